// Stand-in for the UCloud RTC engine's environment: process-wide settings the app sets and the engine reads.
package com.lanmefen.sdkengine;

import android.app.Application;
import android.content.Context;

import com.lanmefen.common.AppContext;
import com.lanmefen.sdkengine.define.UCloudRtcSdkLogLevel;
import com.lanmefen.sdkengine.define.UCloudRtcSdkMode;
import com.lanmefen.sdkengine.define.UcloudRtcSdkCaptureMode;

public class UCloudRtcSdkEnv {
    static boolean writeToLogCat;
    static boolean mixSupport;
    static boolean loop;
    static boolean logReport;
    static UCloudRtcSdkLogLevel logLevel = UCloudRtcSdkLogLevel.UCLOUD_RTC_SDK_LogLevelInfo;
    static UCloudRtcSdkMode sdkMode = UCloudRtcSdkMode.UCLOUD_RTC_SDK_MODE_NORMAL;
    static UcloudRtcSdkCaptureMode captureMode = UcloudRtcSdkCaptureMode.UCLOUD_RTC_CAPTURE_MODE_LOCAL;
    /** Key of the HmacSHA256 signature that joinChannel checks room tokens with. */
    static String tokenSeckey;

    /**
     * Keeps only the context and ignores the application. This does none of the engine set-up that
     * the UCloud engine's initEnv performs.
     */
    public static void initEnv(Context context, Application application) {
        AppContext.setContext(context);
    }

    public static void setWriteToLogCat(boolean v) { writeToLogCat = v; }
    public static boolean isWriteToLogCat() { return writeToLogCat; }
    /**
     * Only stored: this stub writes no log output at any level, and neither the logcat flag nor
     * the report flag changes that.
     */
    public static void setLogLevel(UCloudRtcSdkLogLevel v) { logLevel = v; }
    public static void setSdkMode(UCloudRtcSdkMode v) { sdkMode = v; }
    public static UCloudRtcSdkMode getSdkMode() { return sdkMode; }
    public static void setTokenSeckey(String v) { tokenSeckey = v; }
    public static void setMixSupport(boolean v) { mixSupport = v; }
    public static void setLoop(boolean v) { loop = v; }
    public static void setLogReport(boolean v) { logReport = v; }
    public static void setCaptureMode(UcloudRtcSdkCaptureMode v) { captureMode = v; }
    public static UcloudRtcSdkCaptureMode getCaptureMode() { return captureMode; }
}
