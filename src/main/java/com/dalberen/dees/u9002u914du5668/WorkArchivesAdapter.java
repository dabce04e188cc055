/*
 * Lists elevator material entries by name; tapping a row opens ShowPropertyActivity with that
 * entry's image URL under "url". The constructor's list is read by position on bind and sized by
 * getItemCount, and the stored context starts the activity.
 */
package com.dalberen.dees.u9002u914du5668;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.OneLadderBean;
import com.dalberen.dees.u754cu9762.ShowPropertyActivity;

import java.util.List;

public class WorkArchivesAdapter extends RecyclerView.Adapter<WorkArchivesAdapter.ViewHolder> {
    private List<OneLadderBean.DataBean.ElevatorMaterialBean> wArticleBeans;
    private Context mContext;

    public WorkArchivesAdapter(Context context, List<OneLadderBean.DataBean.ElevatorMaterialBean> articleBeans) {
        this.wArticleBeans = articleBeans;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's top-level layout_ attributes are not applied; RecyclerView
        // attaches the view later.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_archives, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OneLadderBean.DataBean.ElevatorMaterialBean articleBean = wArticleBeans.get(position);
        holder.tvName.setText(articleBean.getName());
        holder.rlToImage.setOnClickListener(v -> {
            // Unlike the other adapters in this package, no FLAG_ACTIVITY_NEW_TASK is added, so
            // the constructor's context must be able to start an activity by itself, such as an
            // Activity.
            Intent intent = new Intent(mContext, ShowPropertyActivity.class);
            intent.putExtra("url", articleBean.getImages_url());
            mContext.startActivity(intent);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RelativeLayout rlToImage;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_work_archives_name);
            rlToImage = itemView.findViewById(R.id.rl_to_image);
        }
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return wArticleBeans.size();
    }
}
