/*
 * Lists inspection items for a maintenance record, each row showing an item name and a result
 * label. A parent-name header appears above the first item of each parent group. Rows come from
 * mArticleBeans, while mbeans is searched by id to find each row's parent and whether that parent
 * has children. The header test compares neighbouring rows, so a parent's items must be
 * consecutive in mArticleBeans to get a single header per group.
 */
package com.dalberen.dees.u9002u914du5668;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.MaintBean;

import java.util.List;

/**
 * 描述:下一页
 */
public class WorkRecordDetailNextAdapter  extends RecyclerView.Adapter<WorkRecordDetailNextAdapter.ViewHolder> {
    /**
     * Rows to show, indexed by position.
     */
    private List<MaintBean.DataBean.InspectObjectBean> mArticleBeans;
    /**
     * Candidate parents, matched to a row through the row's pid.
     */
    private List<MaintBean.DataBean.InspectObjectBean> mbeans;

    private Context mContext;

    public WorkRecordDetailNextAdapter(Context context, List<MaintBean.DataBean.InspectObjectBean> articleBeans,List<MaintBean.DataBean.InspectObjectBean> beans){
        mArticleBeans=articleBeans;
        mbeans=beans;
        mContext=context;
    }

    /**
     * 创建ViewHolder,即给每个item设置布局
     * @param parent RecyclerView
     * @param viewType   RecyclerView里的item类型
     * @return ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_record_view, null);
        ViewHolder viewHolder=new ViewHolder(view);

        return viewHolder;
    }

    /**
     * 绑定ViewHolder，即给每个item绑定数据
     * @param holder  ViewHolder
     * @param position  RecyclerView里的item位置
     */
    @Override
    public void onBindViewHolder(@NonNull WorkRecordDetailNextAdapter.ViewHolder holder, int position) {
        final MaintBean.DataBean.InspectObjectBean articleBean = mArticleBeans.get(position);
        // Scans every entry in mbeans and sets hasChild when any entry whose id equals this row's
        // pid has a non-null children list. For example, a row with pid 5 and an entry with id 5
        // that has children gives true. The cost of each bind grows with the size of mbeans.
        boolean hasChild=false;
        for (int i=0;i<mbeans.size();i++){
            if (mbeans.get(i).getId()==articleBean.getPid()){
                if (mbeans.get(i).getChildren()!=null){
                    hasChild=true;
                }
            }
        }
        // Result codes 0 to 3 each map to a fixed label.
        if (articleBean.getResult()==0){
            holder.tvResult.setText("未处理");
        }else if (articleBean.getResult()==1){
            holder.tvResult.setText("检查符合");
        }else if (articleBean.getResult()==2){
            holder.tvResult.setText("检查不符合");
        }else if (articleBean.getResult()==3){
            holder.tvResult.setText("检查无此项");
        }

        // The header appears on the first row of each parent: the first row, or one whose parent
        // name differs from the row above it.
        if (hasChild&&(position==0||!mArticleBeans.get(position-1).getPname().equals(articleBean.getPname()))){
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText(articleBean.getPname());
            holder.tv_name.setText(articleBean.getName());

        }else {
            // GONE removes the header's space as well, so later rows of a group sit directly below
            // the previous item.
            holder.tv_title.setVisibility(View.GONE);
            holder.tv_name.setText(articleBean.getName());
        }
    }

    /**
     * RecyclerView的item总个数
     * @return  RecyclerView的item总个数
     */
    @Override
    public int getItemCount() {
        // Counts only the shown rows; mbeans is used just for the parent lookup.
        return mArticleBeans.size();
    }

    /**
     * ViewHolder类
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        RadioGroup rg_rg;
        TextView tv_title;
        TextView tv_name;
        TextView tvResult;
        View vWire;

        /**
         * Looks up each row view once when the holder is created, so binding only sets text and
         * visibility.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            tv_title=itemView.findViewById(R.id.tv_title);
            tv_name=itemView.findViewById(R.id.tv_name);
            rg_rg=itemView.findViewById(R.id.rg_rg);
            vWire=itemView.findViewById(R.id.v_wire);
            tvResult=itemView.findViewById(R.id.tv_result);
        }
    }
}
