/*
 * Builds a PopupWindow around an inflated layout and lets a subclass choose its size, fill in its
 * views and place it. The constructor inflates and measures once. createPopupWindow then calls
 * setWidth, setHeight, init and setLocation in that order.
 */
package com.dalberen.dees.u65b9u6cd5;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * 弹窗：子类给出宽高、初始化内容和显示位置
 */
public abstract class PopupWindowUtil {

    private final View contentView;

    public PopupWindowUtil(Activity activity, @LayoutRes int layoutId) {
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        // Measuring with no limit lets setWidth and setHeight use the content's natural size
        // through getMeasuredWidth and getMeasuredHeight.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    public abstract int setWidth(View contentView);

    public abstract int setHeight(View contentView);

    public abstract void init(View contentView, PopupWindow popupWindow);

    public abstract void setLocation(PopupWindow popupWindow);

    public PopupWindow createPopupWindow(boolean focusable, boolean outsideTouchable) {
        PopupWindow popupWindow = new PopupWindow(contentView, setWidth(contentView), setHeight(contentView), focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        init(contentView, popupWindow);
        setLocation(popupWindow);
        return popupWindow;
    }
}
