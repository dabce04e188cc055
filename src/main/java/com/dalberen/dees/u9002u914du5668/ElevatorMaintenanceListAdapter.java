/*
 * Binds elevator work records into rows showing the operator, the start time and a health badge.
 * Tapping a row opens one of two detail screens for that record's 编号. The badge background comes
 * from the record's 健康编号 code and its text from 健康状态, so the two are set independently. Navigation
 * starts activities through ScreenUtil.getContext() rather than the row's view.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.api.u7535u68afu76f8u5173u63a5u53e3;
import com.dalberen.dees.u65b9u6cd5.ScreenUtil;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u754cu9762.ElevatorWarnDetailActivity;
import com.dalberen.dees.u754cu9762.RecordDetailActivity;

import java.util.List;

public class ElevatorMaintenanceListAdapter extends RecyclerView.Adapter<ElevatorMaintenanceListAdapter.ViewHolder> {
    /**
     * Caller's list, held by reference. Row positions index into it directly.
     */
    private List<u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c.u7535u68afu5de5u4f5cu5217u8868.u7535u68afu5de5u4f5cu4fe1u606f> 电梯工作信息列表;
    private Context mContext;

    public ElevatorMaintenanceListAdapter(Context context, List<u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c.u7535u68afu5de5u4f5cu5217u8868.u7535u68afu5de5u4f5cu4fe1u606f> 电梯工作信息列表) {
        this.电梯工作信息列表 = 电梯工作信息列表;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_elevator_maint_record for each new row. Its views are looked up once in
        // ViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_elevator_maint_record, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ElevatorMaintenanceListAdapter.ViewHolder holder, int position) {
        final u7535u68afu76f8u5173u63a5u53e3.u83b7u53d6u7535u68afu5de5u4f5cu4fe1u606fu7ed3u679c.u7535u68afu5de5u4f5cu5217u8868.u7535u68afu5de5u4f5cu4fe1u606f 电梯工作信息 = 电梯工作信息列表.get(position);
        holder.tvName.setText(电梯工作信息.操作人员());
        // The start timestamp is formatted by TimeUtil.getDate for display.
        holder.tvTime.setText(TimeUtil.getDate(电梯工作信息.维保开始时间戳()));
        // 健康编号 must be non-null. Each of the four listed codes picks a badge; any other code
        // shows the plain badge.
        String state_id = 电梯工作信息.健康编号();
        // For example, code 20338 selects healthy_status_alarm, while an unlisted code gets the
        // text_grey color as its background resource.
        if (state_id.equals("20323")) {
            holder.tvHealthy.setBackgroundResource(R.drawable.healthy_status_healthy);
        } else if (state_id.equals("20334")) {
            holder.tvHealthy.setBackgroundResource(R.drawable.healthy_status_call_police);
        } else if (state_id.equals("20338")) {
            holder.tvHealthy.setBackgroundResource(R.drawable.healthy_status_alarm);
        } else if (state_id.equals("20328")) {
            holder.tvHealthy.setBackgroundResource(R.drawable.healthy_status_maint);
        } else {
            holder.tvHealthy.setBackgroundResource(R.color.text_grey);
        }
        // Empty health text leaves the badge empty.
        if (!电梯工作信息.健康状态().equals("")) {
            holder.tvHealthy.setText(电梯工作信息.健康状态());
        } else {
            holder.tvHealthy.setText("");
        }
        // The listener captures this row's record. Plan type 20194 opens RecordDetailActivity, and
        // any other type opens ElevatorWarnDetailActivity; both receive the record's 编号 under
        // "id".
        holder.rlWorkHisParent.setOnClickListener(v -> {
            if (电梯工作信息.计划类型编号() == 20194) {
                // FLAG_ACTIVITY_NEW_TASK is added because the intent is started from
                // ScreenUtil.getContext(), which may not be an Activity.
                Intent intent = new Intent(ScreenUtil.getContext(), RecordDetailActivity.class);
                intent.putExtra("id", 电梯工作信息.编号());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ScreenUtil.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(ScreenUtil.getContext(), ElevatorWarnDetailActivity.class);
                intent.putExtra("id", 电梯工作信息.编号());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ScreenUtil.getContext().startActivity(intent);
            }

        });

    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list, so the count follows the caller's current data.
        return 电梯工作信息列表.size();
    }

    /**
     * Looks up the row views once when the holder is created, so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvTime;
        TextView tvHealthy;
        LinearLayout rlWorkHisParent;
        ImageView ivType;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tv_date);
            tvHealthy = itemView.findViewById(R.id.tv_healthy_status);
            rlWorkHisParent = itemView.findViewById(R.id.ll_to_his_detail);
        }
    }
}
