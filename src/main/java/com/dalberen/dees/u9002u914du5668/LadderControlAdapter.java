/*
 * Binds elevator records into rows showing a name and an address. Tapping a row opens
 * OneLadderDetailActivity with that elevator's name and id. Unlike the neighbouring list adapters,
 * it inflates rows with the constructor's context rather than the parent's.
 */
package com.dalberen.dees.u9002u914du5668;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.ElevatorListBean;
import com.dalberen.dees.u754cu9762.OneLadderDetailActivity;

import java.util.List;

public class LadderControlAdapter
        extends RecyclerView.Adapter<LadderControlAdapter.ViewHolder> {

    /**
     * Caller's list, held by reference. Row positions index into it directly.
     */
    private List<ElevatorListBean.DataBean.ListBean> wArticleBeans;
    private Context mContext;
    public LadderControlAdapter(Context context, List<ElevatorListBean.DataBean.ListBean> articleBeans){
        wArticleBeans=articleBeans;
        mContext=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater comes from mContext, so rows take their theme from the context passed in
        // rather than from the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ladder_list, null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 电梯型号RecyclerView的适配器，即绑定电梯型号item数据
     * @param holder 已经设置好的ViewHolder
     * @param position  RecyclerView内item位置
     */
    @Override
    public void onBindViewHolder(@NonNull LadderControlAdapter.ViewHolder holder, int position) {
        final ElevatorListBean.DataBean.ListBean articleBean = wArticleBeans.get(position);
        holder.tvElevatorName.setText(articleBean.getElevator_name());
        // A null address shows no address.
        if (articleBean.getAddress()!=null){
            holder.tvElevatorAddress.setText(articleBean.getAddress());
        }else {
            holder.tvElevatorAddress.setText("");
        }
        // The listener captures the bean bound here and passes it under "elevator_name" and
        // "elevator_id". No NEW_TASK flag is added, so the activity starts from the view's own
        // context.
        holder.llELadderDetail.setOnClickListener(view -> {
            Intent intent=new Intent(view.getContext(), OneLadderDetailActivity.class);
            intent.putExtra("elevator_name",articleBean.getElevator_name());
            intent.putExtra("elevator_id",articleBean.getElevator_id());
            view.getContext().startActivity(intent);
        });
    }

    /**
     * RecyclerView的item总个数
     * @return RecyclerView的item总个数
     */
    @Override
    public int getItemCount() {
        // Reads the size of the shared list, so the count follows the caller's current data.
        return wArticleBeans.size();
    }

    /**
     * 电梯型号ViewHolder类
     */
    static class ViewHolder extends RecyclerView.ViewHolder{


        TextView tvElevatorName;
        TextView tvElevatorAddress;
        LinearLayout llELadderDetail;
        /**
         * Finds the row's views once per holder, so each bind only sets text and the listener.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            llELadderDetail=itemView.findViewById(R.id.ll_to_elevator_detail);
            tvElevatorName=itemView.findViewById(R.id.tv_elevator_name);
            tvElevatorAddress=itemView.findViewById(R.id.tv_elevator_address);
        }
    }

}
