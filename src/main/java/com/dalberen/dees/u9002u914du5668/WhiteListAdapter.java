/*
 * Lists users with name and phone in rows of alternating colour, each with a call button. When
 * CALL_PHONE is granted a tap dials at once through ACTION_CALL. Otherwise the tap stores the
 * number in phoneNum and requests the permission with code 1, and the host Activity must forward
 * its permission result to onRequestPermissionsResult, which then dials the stored number. The
 * context given to the constructor must be an Activity for that request to be made.
 */
package com.dalberen.dees.u9002u914du5668;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.dees.R;
import com.dalberen.dees.bean.WhiteListBean;
import com.dalberen.dees.u65b9u6cd5.ToastUtil;

import java.util.List;

public class WhiteListAdapter extends RecyclerView.Adapter<WhiteListAdapter.ViewHolder> {
    private List<WhiteListBean.DataBean.ListBean> wArticleBeans;
    private Context mContext;
    /**
     * Holds the most recently tapped number between the tap and the permission callback; if two
     * rows are tapped before the result arrives, the later number is the one dialled.
     */
    private String phoneNum;

    public WhiteListAdapter(Context context, List<WhiteListBean.DataBean.ListBean> articleBeans) {
        this.wArticleBeans = articleBeans;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_white_list, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WhiteListBean.DataBean.ListBean articleBean = wArticleBeans.get(position);
        // Odd positions get grey and even ones white, so position 0 is white and position 1 is
        // grey. Both branches set a colour because recycled rows keep their old background.
        if (position % 2 != 0) {
            holder.llListParent.setBackgroundColor(Color.parseColor("#EEEEEE"));
        } else {
            holder.llListParent.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        holder.tvUserName.setText(articleBean.getUser_name());
        holder.tvUserPhone.setText(articleBean.getPhone());
        holder.ivCall.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 记下号码，授权后在回调中拨打
                phoneNum = articleBean.getPhone();
                // This cast needs the constructor's context to be an Activity; any other context
                // throws ClassCastException here.
                Activity activity = (Activity) mContext;
                // Request code 1 must match the case handled in onRequestPermissionsResult, or the
                // call is never placed.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                // The number is stored on this path too, so phoneNum always holds the last tapped
                // number.
                phoneNum = articleBean.getPhone();
                callPhone(phoneNum);
            }
        });
    }

    // 点击拨打电话
    private void callPhone(String phone) {
        // ACTION_CALL dials without a confirmation screen and needs CALL_PHONE; a
        // SecurityException is only printed, so the user sees no call and no message.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            mContext.startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限回调
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The hosting activity forwards its permission result here, so the call goes out after
        // the user grants it.
        switch (requestCode) {
            case 1:// requestCode参数对应的值
                // An empty grantResults array, as when the request is interrupted, is treated the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 判断grantResults中回调给我们的状态值
                    callPhone(phoneNum);
                } else {
                    ToastUtil.showToast(mContext, "你拒绝了这个权限");
                }
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llListParent;
        TextView tvUserName;
        TextView tvUserPhone;
        ImageView ivCall;
        View vDot;

        public ViewHolder(View itemView) {
            super(itemView);
            llListParent = itemView.findViewById(R.id.ll_list_parent);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvUserPhone = itemView.findViewById(R.id.tv_user_phone);
            ivCall = itemView.findViewById(R.id.iv_call);
        }
    }

    @Override
    public int getItemCount() {
        return wArticleBeans.size();
    }
}
