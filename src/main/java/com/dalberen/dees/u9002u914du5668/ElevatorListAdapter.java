/*
 * Binds a list of elevator records into RecyclerView rows, each showing a name, a health badge,
 * the next maintenance date and an image. Tapping a row opens ElevatorDetailActivity for that
 * elevator. The list passed in is held by reference, so getItemCount and every bind read the
 * caller's current list. The stored context is used only to tie Glide image loads to it.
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

import com.bumptech.glide.Glide;
import com.dalberen.dees.R;
import com.dalberen.dees.bean.ElevatorListBean;
import com.dalberen.dees.u65b9u6cd5.TimeUtil;
import com.dalberen.dees.u754cu9762.ElevatorDetailActivity;

import java.util.List;

public class ElevatorListAdapter
        extends RecyclerView.Adapter<ElevatorListAdapter.ViewHolder> {

    /**
     * Caller's list, held by reference. Row positions index into it directly.
     */
    private List<ElevatorListBean.DataBean.ListBean> wArticleBeans;
    private Context mContext;
    public ElevatorListAdapter(Context context, List<ElevatorListBean.DataBean.ListBean> articleBeans){
        wArticleBeans=articleBeans;
        mContext=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates elevator_item for each new row. The row's views are then looked up once in
        // ViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.elevator_item, null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 电梯型号RecyclerView的适配器，即绑定电梯型号item数据
     * @param holder 已经设置好的ViewHolder
     * @param position  RecyclerView内item位置
     */
    @Override
    public void onBindViewHolder(@NonNull ElevatorListAdapter.ViewHolder holder, int position) {
        // Every view below is set on each bind, because a recycled holder still carries the
        // previous row's text, badge and image.
        final ElevatorListBean.DataBean.ListBean articleBean = wArticleBeans.get(position);

        holder.tvElevatorName.setText(articleBean.getElevator_name());
        // The badge background is picked by an exact match on the health name. Three names each
        // get their own drawable, and any other text, including empty, falls to the maintenance
        // drawable. For example, "告警" selects healthy_status_alarm.
        if (articleBean.getHealthy_state_name().equals("健康")) {
            holder.tvHealthyStatus.setBackgroundResource(R.drawable.healthy_status_healthy);
        }else if (articleBean.getHealthy_state_name().equals("报警")){
            holder.tvHealthyStatus.setBackgroundResource(R.drawable.healthy_status_call_police);
        }
        else if (articleBean.getHealthy_state_name().equals("告警")){
            holder.tvHealthyStatus.setBackgroundResource(R.drawable.healthy_status_alarm);
        }
        else {
            holder.tvHealthyStatus.setBackgroundResource(R.drawable.healthy_status_maint);
        }
        holder.tvHealthyStatus.setText(articleBean.getHealthy_state_name());
        // A start date of 0 means there is no pending task, so a placeholder is shown instead of a
        // formatted date.
        if (articleBean.getStart_date()!=0) {
            holder.tvNextMaintDate.setText(TimeUtil.getDateToDate(articleBean.getStart_date()));
        }else {
            holder.tvNextMaintDate.setText("暂无维保任务");
        }
        // The listener captures this row's bean, so a tap opens the elevator bound at this time.
        // Each rebind replaces the listener.
        holder.llElevatorDetail.setOnClickListener(view -> {
            Intent intent=new Intent(view.getContext(), ElevatorDetailActivity.class);
            intent.putExtra("elevator_id",articleBean.getElevator_id());
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the view's context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        });
        // The image URL must be non-null. An empty URL clears the row's image.
        if ((!articleBean.getImages_url().equals(""))) {
            Glide.with(mContext).load(articleBean.getImages_url()).into(holder.ivElevatorList);
        } else {
            // Clearing keeps a recycled row from showing the image of the elevator it held before.
            Glide.with(mContext).clear(holder.ivElevatorList);
        }
    }

    /**
     * RecyclerView的item总个数
     * @return RecyclerView的item总个数
     */
    @Override
    public int getItemCount() {
        // Reads the size of the shared list, so the count follows any changes the caller makes to
        // it.
        return wArticleBeans.size();
    }

    /**
     * 电梯型号ViewHolder类
     */
    static class ViewHolder extends RecyclerView.ViewHolder{


        /**
         * These views are found once per holder, so binding avoids repeated findViewById lookups.
         */
        TextView tvElevatorName;
        TextView tvHealthyStatus;
        TextView tvNextMaintDate;
        LinearLayout llElevatorDetail;
        ImageView ivElevatorList;
        public ViewHolder(View itemView) {
            super(itemView);
            llElevatorDetail=itemView.findViewById(R.id.ll_elevator_detail);
            tvElevatorName=itemView.findViewById(R.id.tv_elevator_name);
            tvHealthyStatus=itemView.findViewById(R.id.tv_healthy_status);
            tvNextMaintDate=itemView.findViewById(R.id.tv_elevator_next_maint_date);
            ivElevatorList=itemView.findViewById(R.id.iv_elevator_list);
        }
    }

}
