/*
 * Binds elevator list items to RecyclerView rows, showing name, address, next maintenance date and
 * a health badge. The badge background is chosen from a status code, while its text comes from a
 * separate status name. Tapping a row opens the single-elevator detail screen for that item. The
 * item list is taken by reference in the constructor and read on every bind and count.
 */
package com.dalberen.dees.u9002u914du5668;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.ElevatorListBean;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u754cu9762.OneLadderDetailActivity;

import java.util.List;

// 电梯列表Adapter
public class ElevatorAdapter extends RecyclerView.Adapter<ElevatorAdapter.ViewHolder> {
    /**
     * Backing list, read by position in each bind and sized by getItemCount. Its entries and their
     * healthy_state must not be null.
     */
    private List<ElevatorListBean.DataBean.ListBean> wArticleBeans;
    private Context mContext;

    public ElevatorAdapter(Context context, List<ElevatorListBean.DataBean.ListBean> articleBeans) {
        this.wArticleBeans = articleBeans;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final ElevatorListBean.DataBean.ListBean articleBean = wArticleBeans.get(i);
        viewHolder.tvElevatorName.setText(articleBean.getElevator_name());
        // A start_date of 0 stands for no scheduled task and shows placeholder text instead of a
        // date. Any other value is formatted by TimeUtil, the same helper the alarm list uses.
        if (articleBean.getStart_date() != 0) {
            viewHolder.tvNextMaintDate.setText(TimeUtil.getDateToString(articleBean.getStart_date()));
        } else {
            viewHolder.tvNextMaintDate.setText("暂无维保任务");
        }
        viewHolder.tvElevatorAddress.setText(articleBean.getAddress());
        // healthy_state is compared as a string and must not be null. Four codes each pick a badge
        // background. Any other code gets the plain badge.
        if (articleBean.getHealthy_state().equals("20323")) {
            viewHolder.tvElevatorType.setBackgroundResource(R.drawable.healthy_status_healthy);
        } else if (articleBean.getHealthy_state().equals("20334")) {
            viewHolder.tvElevatorType.setBackgroundResource(R.drawable.healthy_status_call_police);
        } else if (articleBean.getHealthy_state().equals("20338")) {
            viewHolder.tvElevatorType.setBackgroundResource(R.drawable.healthy_status_alarm);
        } else if (articleBean.getHealthy_state().equals("20328")) {
            viewHolder.tvElevatorType.setBackgroundResource(R.drawable.healthy_status_maint);
        } else {
            viewHolder.tvElevatorType.setBackgroundResource(R.color.text_grey);
        }
        // The label comes from healthy_state_name, not from the code, so the text and the
        // background are set from two different fields of the item.
        viewHolder.tvElevatorType.setText(articleBean.getHealthy_state_name());
        // The detail screen is given the name and id of the item from this bind.
        viewHolder.llElevatorParent.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), OneLadderDetailActivity.class);
            intent.putExtra("elevator_name", articleBean.getElevator_name());
            intent.putExtra("elevator_id", articleBean.getElevator_id());
            view.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return wArticleBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * llElevatorParent is the tappable row. The text views are filled on every bind.
         */
        LinearLayout llElevatorParent;
        LinearLayout llElevatorDetail;
        TextView tvElevatorName;
        TextView tvNextMaintDate;
        TextView tvElevatorAddress;
        TextView tvElevatorType;

        public ViewHolder(View itemView) {
            super(itemView);
            llElevatorParent = itemView.findViewById(R.id.ll_elevator_parent);
            tvElevatorName = itemView.findViewById(R.id.tv_elevator_name);
            tvElevatorAddress = itemView.findViewById(R.id.tv_elevator_address);
            tvNextMaintDate = itemView.findViewById(R.id.tv_next_maint_date);
            // The badge is a TextView, looked up under the iv_elevator_type id.
            tvElevatorType = itemView.findViewById(R.id.iv_elevator_type);

        }

    }
}
