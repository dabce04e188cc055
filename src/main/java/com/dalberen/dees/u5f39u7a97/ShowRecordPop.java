/*
 * Shows an image loaded from a uri string in a centered, full-width popup that reuses ShowImgPop's
 * layout, and closes it when the close area is tapped.
 */
package com.dalberen.dees.u5f39u7a97;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dalberen.dees.R;
import com.dalberen.dees.u65b9u6cd5.PopupWindowUtil;
import com.dalberen.dees.u65b9u6cd5.ScreenUtil;

/**
 * 点击图片查看大图
 */
public class ShowRecordPop {

    Activity activity;
    String uri;

    public ShowRecordPop(Activity mActivity, String mUri) {
        activity = mActivity;
        uri = mUri;
    }

    public void showPopup(){
        PopupWindowUtil popupWindowUtil = new PopupWindowUtil(activity, R.layout.popup_show_img) {
            @Override
            public int setWidth(View view) {
                return ScreenUtil.getScreenWidth(activity);
            }

            @Override
            public int setHeight(View view) {
                return view.getMeasuredHeight();
            }

            @Override
            public void init(View view, PopupWindow popupWindow) {
                ImageView ivImg = view.findViewById(R.id.iv_img);
                RelativeLayout relativeLayout = view.findViewById(R.id.rl_close_img);
                // Glide loads the image asynchronously and ties the load to the activity's
                // lifecycle, so the popup can appear before the image is drawn. The string is
                // passed on as given, with no check for null or an empty value.
                Glide.with(activity).load(uri).into(ivImg);
                relativeLayout.setOnClickListener(v -> {
                    popupWindow.dismiss();
                });
            }

            @Override
            public void setLocation(PopupWindow popupWindow) {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        };

        popupWindowUtil.createPopupWindow(true, true);
    }
}
