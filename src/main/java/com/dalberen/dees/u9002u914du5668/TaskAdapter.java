/*
 * Binds a list of task records into task_list rows showing elevator name, formatted start date, a
 * health badge coloured by state code, type name and address. The list given to the constructor is
 * kept by reference, read by position on each bind and sized by getItemCount. Tapping a row opens
 * one of three screens, chosen by whether the record has a sign-in time and whether its plan type
 * name equals "搜梯". Tapping the address opens a map only when both coordinates are non-empty.
 * Every launch adds FLAG_ACTIVITY_NEW_TASK and passes the record's id and elevator id.
 */
package com.dalberen.dees.u9002u914du5668;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.MyTaskBean;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u754cu9762.MapActivity;
import com.dalberen.dees.u754cu9762.SignInActivity;
import com.dalberen.dees.u754cu9762.WarnProcessActivity;
import com.dalberen.dees.u754cu9762.MaintenanceActivity;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    /**
     * This is the caller's own list, not a copy, so whatever the caller later puts in it is what
     * gets bound.
     */
    private List<MyTaskBean.DataBean.ListBean> wArticleBeans;
    private Context mContext;

    public TaskAdapter(Context context, List<MyTaskBean.DataBean.ListBean> articleBeans) {
        this.wArticleBeans = articleBeans;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's top-level layout_ attributes are not applied and the view is
        // not attached here; RecyclerView attaches it later.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyTaskBean.DataBean.ListBean articleBean = wArticleBeans.get(position);
        holder.tvTaskName.setText(articleBean.getElevator_name());
        // The start date arrives as a numeric string and is parsed to a long before formatting; a
        // null or non-numeric value throws NumberFormatException during binding.
        Long startDate = Long.parseLong(articleBean.getStart_date());
        holder.tvTaskStartTime.setText(TimeUtil.getDateToString(startDate));
        // The state is compared as a string. Each of the four codes sets its own background. Any
        // other code gets the plain badge, and a null state throws.
        if (articleBean.getHealthy_state().equals("20323")) {
            holder.tvPlanType.setBackgroundResource(R.drawable.healthy_status_healthy);
        } else if (articleBean.getHealthy_state().equals("20334")) {
            holder.tvPlanType.setBackgroundResource(R.drawable.healthy_status_call_police);
        } else if (articleBean.getHealthy_state().equals("20338")) {
            holder.tvPlanType.setBackgroundResource(R.drawable.healthy_status_alarm);
        } else if (articleBean.getHealthy_state().equals("20328")) {
            holder.tvPlanType.setBackgroundResource(R.drawable.healthy_status_maint);
        } else {
            holder.tvPlanType.setBackgroundResource(R.color.text_grey);
        }
        // The badge text comes from the record's state name, while its background was chosen from
        // the state code above.
        holder.tvPlanType.setText(articleBean.getHealthy_state_name());
        holder.tvType.setText(articleBean.getType_name());
        holder.tvTaskAddress.setText(articleBean.getAddress());
        /**
         * 布局点击事件
         */
        holder.rlTaskDetail.setOnClickListener(v -> {
            /**
             * 判断是跳转工单详情还是签到页面
             */
            if (articleBean.getSign_time() != null) {
                // A record with a sign-in time skips sign-in: "搜梯" records open
                // MaintenanceActivity, and all others open WarnProcessActivity, which also
                // receives the status as "state".
                if (articleBean.getPlan_type_name().equals("搜梯")) {
                    Intent intent = new Intent(v.getContext(), MaintenanceActivity.class);
                    intent.putExtra("id", articleBean.getId());
                    intent.putExtra("elevator_id", articleBean.getElevator_id());
                    // The flag lets startActivity succeed even when the view's context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(v.getContext(), WarnProcessActivity.class);
                    intent.putExtra("id", articleBean.getId());
                    intent.putExtra("elevator_id", articleBean.getElevator_id());
                    intent.putExtra("state", articleBean.getStatus());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    v.getContext().startActivity(intent);
                }
            } else {
                // A record with no sign-in time always goes to SignInActivity first, whatever its
                // plan type.
                int num;
                if (articleBean.getPlan_type_name().equals("搜梯")) {
                    /**
                     * 搜梯 value=1，其余 value=2
                     */
                    num = 1;
                } else {
                    num = 2;
                }
                // SignInActivity gets the flow number, status, id and elevator id, so it can tell
                // which kind of task it is signing in to.
                Intent intent = new Intent(v.getContext(), SignInActivity.class);
                intent.putExtra("value", num);
                intent.putExtra("state", articleBean.getStatus());
                intent.putExtra("id", articleBean.getId());
                intent.putExtra("elevator_id", articleBean.getElevator_id());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
        /**
         * 地址点击跳转地图事件
         */
        holder.rlTaskAddress.setOnClickListener(v -> {
            // Both coordinate strings must be non-empty; otherwise the tap does nothing. They are
            // passed on as strings, without parsing.
            if (!articleBean.getLatitude().equals("") && !articleBean.getLongitude().equals("")) {
                Intent intent = new Intent(v.getContext(), MapActivity.class);
                intent.putExtra("name", articleBean.getElevator_name());
                intent.putExtra("address", articleBean.getAddress());
                intent.putExtra("latitude", articleBean.getLatitude());
                intent.putExtra("longitude", articleBean.getLongitude());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Looks up the row's views once when the row is created, so each later bind only sets their
     * content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llTaskList;
        TextView tvTaskName;
        TextView tvTaskStatu;
        TextView tvTaskStartTime;
        TextView tvTaskAddress;
        RelativeLayout rlTaskDetail;
        RelativeLayout rlTaskAddress;
        TextView tvPlanType;
        TextView tvType;

        public ViewHolder(View taskItemView) {
            super(taskItemView);
            tvTaskName = taskItemView.findViewById(R.id.task_name);
            tvTaskStartTime = taskItemView.findViewById(R.id.tv_task_start_date);
            tvTaskAddress = taskItemView.findViewById(R.id.task_local);
            rlTaskDetail = taskItemView.findViewById(R.id.rl_task_list);
            rlTaskAddress = taskItemView.findViewById(R.id.rl_task_address);
            tvPlanType = taskItemView.findViewById(R.id.tv_plan_name);
            tvType = taskItemView.findViewById(R.id.tv_maint_type);
        }
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return wArticleBeans.size();
    }
}
