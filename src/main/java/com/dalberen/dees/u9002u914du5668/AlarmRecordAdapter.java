/*
 * Binds alarm record items to rows of a RecyclerView, one row per entry of the list given to the
 * constructor. Each bind fills the elevator name, a formatted time, the first image loaded with
 * Glide, a connection label and an unread dot. It then sets a tap that opens the record's detail
 * screen. The list is held by reference, so a caller that changes it must notify the adapter.
 */
package com.dalberen.dees.u9002u914du5668;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalberen.dees.R;
import com.dalberen.dees.bean.AlarmRecordBean;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u754cu9762.AlarmRecordDetailActivity;

import java.util.List;

public class AlarmRecordAdapter extends RecyclerView.Adapter<AlarmRecordAdapter.ViewHolder> {
    /**
     * Backing list that getItemCount and every bind read directly, so its entries must not be
     * null.
     */
    private List<AlarmRecordBean.DataBean.ListBean> wArticleBeans;
    private Context mContext;

    public AlarmRecordAdapter(Context context, List<AlarmRecordBean.DataBean.ListBean> articleBeans) {
        this.wArticleBeans = articleBeans;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_alarm_record, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final AlarmRecordBean.DataBean.ListBean articleBean = wArticleBeans.get(i);
        viewHolder.tvAlarmRecordName.setText(articleBean.getElevator_name());
        viewHolder.tvAlarmRecordDate.setText(TimeUtil.getDateToString(articleBean.getTime()));
        // Only the first image is shown. An empty array clears the row's image, and the array must
        // not be null.
        if (articleBean.getImages_url().length > 0) {
            Glide.with(mContext).load(articleBean.getImages_url()[0]).into(viewHolder.imageView);
        } else {
            Glide.with(mContext).clear(viewHolder.imageView);
        }
        // An is_connect of 1 gives the connected label. Any other value, such as 0 or 2, gives the
        // not-connected label.
        if (articleBean.getIs_connect() == 1) {
            viewHolder.tvIsConnect.setText("已接通");
        } else {
            viewHolder.tvIsConnect.setText("未接通");
        }
        int read = articleBean.getIs_read();
        // The dot is hidden only when is_read equals 1, and any other value shows it. Both
        // branches set visibility because a recycled row can still carry the previous item's
        // state.
        if (articleBean.getId() == wArticleBeans.get(i).getId() && read == 1) {
            viewHolder.vDot.setVisibility(View.GONE);
        } else {
            viewHolder.vDot.setVisibility(View.VISIBLE);
        }
        // The detail screen gets the elevator id and the record id, the latter under the key
        // conversation_id.
        viewHolder.llToAlarmRecordDetail.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), AlarmRecordDetailActivity.class);
            intent.putExtra("elevator_id", articleBean.getElevator_id());
            intent.putExtra("conversation_id", articleBean.getId());
            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return wArticleBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvAlarmRecordName;
        TextView tvAlarmRecordDate;
        TextView tvIsConnect;
        LinearLayout llToAlarmRecordDetail;
        ImageView imageView;
        View vDot;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every rebind of that holder.
            llToAlarmRecordDetail = itemView.findViewById(R.id.ll_to_alarm_record_detail);
            tvAlarmRecordName = itemView.findViewById(R.id.tv_alarm_record_name);
            tvAlarmRecordDate = itemView.findViewById(R.id.tv_alarm_record_date);
            tvIsConnect = itemView.findViewById(R.id.tv_is_connect);
            imageView = itemView.findViewById(R.id.iv_image);
            vDot = itemView.findViewById(R.id.v_dot);
        }

    }
}
