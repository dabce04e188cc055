/*
 * Hands out the context from MyApplication and the activity's display width in pixels, which
 * follows the current orientation.
 */
package com.dalberen.dees.u65b9u6cd5;

import android.app.Activity;
import android.content.Context;

import com.dalberen.dees.u5e94u7528.MyApplication;

/**
 * 屏幕与全局上下文
 */
public class ScreenUtil {

    public static Context getContext() {
        return MyApplication.getAppContext();
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
