/*
 * Shows a full-width bottom sheet with four alarm options and publishes the chosen one as an
 * integer code on PublishEvent.TYPE. showPopup wires each option to one of fire, sleepyMan, fault
 * or repair, and each of these sends its fixed code. The sheet closes right after the code is
 * sent. Nothing is returned to the caller, so a listener must subscribe to TYPE to learn the
 * choice.
 */
package com.dalberen.dees.u5f39u7a97;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalberen.dees.R;
import com.dalberen.dees.u65b9u6cd5.PopupWindowUtil;
import com.dalberen.dees.u65b9u6cd5.PublishEvent;
import com.dalberen.dees.u65b9u6cd5.ScreenUtil;
import com.linchaolong.android.imagepicker.ImagePicker;

/**
 * 选择报警属性
 */
public class SelectAlarmPropertyPop {

    Activity activity;
    ImagePicker mImagePicker;
    int mode;
    int position;

    public SelectAlarmPropertyPop(Activity mActivity) {
        activity = mActivity;
    }

    public void showPopup(){
        PopupWindowUtil popupWindowUtil = new PopupWindowUtil(activity, R.layout.popup_select_alarm_property) {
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
                TextView tvFire = view.findViewById(R.id.tv_fire);
                TextView tvSleepyMan = view.findViewById(R.id.tv_sleepy_man);
                TextView tvFault = view.findViewById(R.id.tv_fault);
                TextView tvRepair = view.findViewById(R.id.tv_repair);

                // Each option publishes its code and then dismisses the sheet, so a single tap
                // sends exactly one code.
                tvFire.setOnClickListener(v -> {
                    fire();
                    popupWindow.dismiss();
                });

                tvSleepyMan.setOnClickListener(v -> {
                    sleepyMan();
                    popupWindow.dismiss();
                });

                tvFault.setOnClickListener(v -> {
                    fault();
                    popupWindow.dismiss();
                });

                tvRepair.setOnClickListener(v -> {
                    repair();
                    popupWindow.dismiss();
                });
            }

            @Override
            public void setLocation(PopupWindow popupWindow) {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        };

        popupWindowUtil.createPopupWindow(true, true);
    }

    /**
     * The four public methods send the fixed codes 20330 to 20333, one per option in layout order.
     * Subscribers compare against these exact values, so changing one here means matching changes
     * wherever TYPE is read. These methods can also be called directly, without showing the popup.
     */
    public void fire(){
        PublishEvent.TYPE.onNext(20330);
    }

    public void sleepyMan(){
        PublishEvent.TYPE.onNext(20331);
    }

    public void fault(){
        PublishEvent.TYPE.onNext(20332);
    }

    public void repair(){
        PublishEvent.TYPE.onNext(20333);
    }
}
