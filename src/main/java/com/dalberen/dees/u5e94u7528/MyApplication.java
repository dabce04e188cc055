/*
 * Sets up process-wide services when the app starts. The constructor stores this instance in a
 * static field, which getAppContext and getInstance expose to the rest of the app. onCreate first
 * initializes the preference manager, then Baidu Map with BD09LL coordinates. After that, in the
 * main process alone, it sets up the UCloud RTC SDK (with grid cell sizes and crash reporting) and
 * JPush. Each SDK step prints and swallows its own exceptions, so one failure does not stop the
 * steps after it.
 */
package com.dalberen.dees.u5e94u7528;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dalberen.dees.u65b9u6cd5.SharePreManager;
import com.dalberen.dees.u65b9u6cd5.UiHelper;
import com.dalberen.dees.u7b2cu4e09u65b9u5e93.UCloud.CommonUtils;
import com.dalberen.dees.u7b2cu4e09u65b9u5e93.UCloud.UCloudRtcSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.lanmefen.sdkengine.UCloudRtcSdkEnv;
import com.lanmefen.sdkengine.define.UCloudRtcSdkLogLevel;

public class MyApplication extends Application {

    private static Context sContext;
    private static MyApplication mInstance;
    private static final String TAG = MyApplication.class.getName();

    /**
     * Assigning the context in the constructor makes it available before onCreate runs.
     */
    public MyApplication() {
        sContext = this;
    }

    public static Context getAppContext() {
        return sContext;
    }
    public static MyApplication getInstance() {
        return (MyApplication) sContext;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        // Called outside any try block, so an exception here aborts onCreate before the map, RTC
        // and push setup.
        SharePreManager.init(this);
        try {
            // 初始化百度地图SDK
            SDKInitializer.initialize(this);
            // 设置坐标类型为BD09LL
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (Exception ex) {
            System.out.println(ex);
        }
        try {
            // 只在主进程中初始化
            if (TextUtils.equals(getCurrentProcessName(this), getPackageName())) {
                初始化UCloudRtcSDK();
                初始化极光推送();
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    private void 初始化UCloudRtcSDK(){
        try {
            UCloudRtcSdkEnv.initEnv(getApplicationContext(), this);
            UCloudRtcSdkEnv.setWriteToLogCat(true);
            UCloudRtcSdkEnv.setLogLevel(UCloudRtcSdkLogLevel.UCLOUD_RTC_SDK_LogLevelInfo);
            // 设置sdk模式
            UCloudRtcSdkEnv.setSdkMode(UCloudRtcSDK.SDK模式);
            // 设置tokenSeckey
            UCloudRtcSdkEnv.setTokenSeckey(UCloudRtcSDK.应用KEY);

            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // The cell side is (screen width minus 15dp in pixels) / 3, using integer division.
            // For example, a 1080 px screen where 15dp converts to 45 px gives (1080 - 45) / 3 =
            // 345. The height is set equal to the width for square cells.
            CommonUtils.mItemWidth = (displayMetrics.widthPixels - UiHelper.dipToPx(this, 15)) / 3;
            CommonUtils.mItemHeight = CommonUtils.mItemWidth;
            // Sits at the end of this try block, so any exception in the RTC or display steps
            // above skips crash reporting.
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    private void 初始化极光推送(){
        try {
            //极光推送
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * Scans the running processes for the one with this pid; it returns null when none matches or
     * when the lookup throws.
     */
    private String getCurrentProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
        return null;
    }
}
