/*
 * Binds the inspection items of one work record into rows showing a numbered standard name, a pass
 * or fail text, an optional image section with a nested grid of image URLs, and a memo. The
 * constructor's list is read by position on bind and sized by getItemCount. Each bind builds a new
 * WorkRecordGridviewAdapter for the row's grid from the stored context.
 */
package com.dalberen.dees.u9002u914du5668;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.MaintBean;
import com.dalberen.dees.bean.WorkHisInfoBean;
import com.dalberen.dees.u89c6u56feu63a7u4ef6.u6211u7684Gridu63a7u4ef6;

import java.util.Arrays;
import java.util.List;

public class WorkRecordDetailAdapter extends RecyclerView.Adapter<WorkRecordDetailAdapter.ViewHolder> {
    private List<WorkHisInfoBean.DataBean.InspectObjectBean> mArticleBeans;
    private List<WorkHisInfoBean.DataBean.InspectObjectBean> mbeans;
    private List<MaintBean.DataBean.InspectObjectBean> inspectObjectBean;
    /**
     * Overwritten on every bind, so it holds only the most recently bound item, not the item of
     * any given row.
     */
    private WorkHisInfoBean.DataBean.InspectObjectBean articleBean;
    private Context mContext;

    public WorkRecordDetailAdapter(Context context, List<WorkHisInfoBean.DataBean.InspectObjectBean> articleBeans) {
        this.mArticleBeans = articleBeans;
        mbeans = articleBeans;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_record, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        articleBean = mArticleBeans.get(position);
        // The int addition runs before the string join, so position 0 shows "1、" followed by the
        // standard name.
        holder.tv_name.setText(position + 1 + "、" + articleBean.getStandard_name());
        // Only a result of exactly 1 counts as passing; any other value shows the second text.
        if (articleBean.getResult() == 1) {
            holder.isAccordWith.setText("检查符合");
        } else {
            holder.isAccordWith.setText("未检查或不符合");
        }
        // An is_images of 0 hides the image section and any other value shows it; both cases are
        // set because recycled rows keep their old visibility.
        if (articleBean.getIs_images() == 0) {
            holder.llParent.setVisibility(View.GONE);
        } else {
            holder.llParent.setVisibility(View.VISIBLE);
        }
        // A grid adapter is set only when URLs exist. With null URLs, the grid is emptied.
        if (articleBean.getImages_url() != null) {
            // A fresh grid adapter is made on every bind, and it is also stored in the holder.
            holder.gridViewAdapter = new WorkRecordGridviewAdapter(mContext, Arrays.asList(articleBean.getImages_url()));
            holder.gridView.setAdapter(holder.gridViewAdapter);
        } else {
            holder.gridView.setAdapter(null);
        }
        // The memo is set on every bind, so a recycled row never shows the previous item's remark.
        holder.tvMemo.setText(articleBean.getMemo());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView isAccordWith;
        LinearLayout llParent;
        private u6211u7684Gridu63a7u4ef6 gridView;
        private WorkRecordGridviewAdapter gridViewAdapter;
        TextView tvMemo;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.item_record_name);
            isAccordWith = itemView.findViewById(R.id.item_record_is_accord_with);
            llParent = itemView.findViewById(R.id.ll_parent_work_his_is_images);
            gridView = itemView.findViewById(R.id.work_record_gridview);
            tvMemo = itemView.findViewById(R.id.tv_remark);
        }
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return mArticleBeans.size();
    }
}
