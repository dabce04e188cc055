/*
 * Binds team members into team_list rows showing name, phone and post, and gives each row a map
 * button that opens MapNavigationActivity with that member's coordinates. The constructor's list
 * is read by position on bind and sized by getItemCount. The stored context is used only for the
 * toast shown when a member has no latitude.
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
import com.dalberen.dees.bean.TeamBean;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;
import com.dalberen.dees.u754cu9762.MapNavigationActivity;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {
    private List<TeamBean.DataBean.ListBean> wArticleBeans;
    private Context mContext;

    public TeamAdapter(Context context, List<TeamBean.DataBean.ListBean> articleBeans) {
        this.wArticleBeans = articleBeans;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's top-level layout_ attributes are not applied; RecyclerView
        // attaches the view later.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_list, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeamBean.DataBean.ListBean articleBean = wArticleBeans.get(position);
        holder.tvUserName.setText(articleBean.getName());
        holder.tvUserPhone.setText(articleBean.getPhone());
        holder.tvPost.setText(articleBean.getPost_name());
        /**
         * 判断队员是否开启定位服务
         */
        holder.tvToMap.setOnClickListener(v -> {
            // Only the latitude is tested: an empty one means the member has no location to show,
            // and the longitude is passed on as it is.
            if (!articleBean.getLatitude().equals("")) {
                Intent intent = new Intent(v.getContext(), MapNavigationActivity.class);
                intent.putExtra("latitude", articleBean.getLatitude());
                intent.putExtra("longitude", articleBean.getLongitude());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            } else {
                // The toast uses the adapter's stored context, not the view's.
                ToastUtil.showToast(mContext, "该队员没有开启定位服务!");
            }
        });
    }

    /**
     * Only the four views read by onBindViewHolder are looked up here.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llListParent;
        TextView tvUserName;
        TextView tvUserPhone;
        TextView tvPost;
        TextView tvToMap;
        View view;
        View vDot;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.team_men);
            tvUserPhone = itemView.findViewById(R.id.tv_phone);
            tvPost = itemView.findViewById(R.id.team_post);
            tvToMap = itemView.findViewById(R.id.tv_to_map);
        }
    }

    @Override
    public int getItemCount() {
        return wArticleBeans.size();
    }
}
