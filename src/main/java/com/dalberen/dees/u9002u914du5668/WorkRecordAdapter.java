/*
 * Binds work history records into rows showing elevator name, formatted maintenance start time and
 * a health badge coloured by state code. Tapping a row opens RecordDetailActivity when the plan
 * type equals 20194 and ElevatorWarnDetailActivity for any other value, passing only the record
 * id. Both launches use ScreenUtil.getContext() rather than the view's or the stored context, and
 * add FLAG_ACTIVITY_NEW_TASK. The constructor's list is read by position on bind and sized by
 * getItemCount.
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
import com.dalberen.dees.bean.WorkHisBean;
import com.dalberen.dees.u65b9u6cd5.ScreenUtil;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u754cu9762.ElevatorWarnDetailActivity;
import com.dalberen.dees.u754cu9762.RecordDetailActivity;

import java.util.List;

public class WorkRecordAdapter extends RecyclerView.Adapter<WorkRecordAdapter.ViewHolder> {
    private List<WorkHisBean.DataBean.ListBean> wArticleBeans;
    private Context mContext;

    public WorkRecordAdapter(Context context, List<WorkHisBean.DataBean.ListBean> articleBeans) {
        this.wArticleBeans = articleBeans;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's top-level layout_ attributes are not applied; RecyclerView
        // attaches the view later.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_record_item, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WorkHisBean.DataBean.ListBean articleBean = wArticleBeans.get(position);
        holder.tvName.setText(articleBean.getElevator_name());
        // The start time is handed to TimeUtil as the bean returns it, without the string parsing
        // that TaskAdapter does.
        holder.tvTime.setText(TimeUtil.getDateToString(articleBean.getMaintain_start_time()));
        // Here the state is an integer and is compared numerically. Each of the four codes sets
        // its own background, and any other code gets the plain badge.
        if (articleBean.getHealthy_state() == 20323) {
            holder.ivType.setBackgroundResource(R.drawable.healthy_status_healthy);
        } else if (articleBean.getHealthy_state() == 20334) {
            holder.ivType.setBackgroundResource(R.drawable.healthy_status_call_police);
        } else if (articleBean.getHealthy_state() == 20338) {
            holder.ivType.setBackgroundResource(R.drawable.healthy_status_alarm);
        } else if (articleBean.getHealthy_state() == 20328) {
            holder.ivType.setBackgroundResource(R.drawable.healthy_status_maint);
        } else {
            holder.ivType.setBackgroundResource(R.color.text_grey);
        }
        // The badge text is the server's state name, and it is set after the background is chosen
        // from the code.
        holder.ivType.setText(articleBean.getHealthy_state_name());
        holder.rlWorkHisParent.setOnClickListener(v -> {
            // The plan type is compared as an integer: exactly 20194 leads to the record detail,
            // and every other value, including an unknown one, leads to the warning detail.
            if (articleBean.getPlan_type() == 20194) {
                Intent intent = new Intent(ScreenUtil.getContext(), RecordDetailActivity.class);
                intent.putExtra("id", articleBean.getId());
                // The flag lets the start succeed when the context from ScreenUtil is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ScreenUtil.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(ScreenUtil.getContext(), ElevatorWarnDetailActivity.class);
                intent.putExtra("id", articleBean.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the id is passed, so the detail screen must load everything else itself.
                ScreenUtil.getContext().startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvUserName;
        TextView tvTime;
        LinearLayout rlWorkHisParent;
        TextView ivType;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.work_record_name);
            tvTime = itemView.findViewById(R.id.work_record_date);
            rlWorkHisParent = itemView.findViewById(R.id.work_his_list);
            ivType = itemView.findViewById(R.id.work_record_type);
        }
    }

    @Override
    public int getItemCount() {
        return wArticleBeans.size();
    }
}
