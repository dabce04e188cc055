/*
 * Static, mutable RTC settings read across the app; 应用KEY is the HMAC key that AppHttpUtil signs
 * tokens with.
 */
package com.dalberen.dees.u7b2cu4e09u65b9u5e93.UCloud;

import com.lanmefen.sdkengine.define.UCloudRtcSdkMode;
import com.lanmefen.sdkengine.define.UCloudRtcSdkVideoProfile;

/**
 * 视频对讲（RTC）设置
 */
public class UCloudRtcSDK {

    public static String 应用编号 = "YOUR_URTC_APP_ID";
    public static String 应用KEY = "YOUR_URTC_APP_KEY";
    public static boolean 测试模式 = false;
    /**
     * Stores the enum's ordinal, so reordering the profile constants changes which profile this
     * value means.
     */
    public static int 视频摄像头配置 = UCloudRtcSdkVideoProfile.UCLOUD_RTC_SDK_VIDEO_PROFILE_640_480.ordinal();
    public static UCloudRtcSdkMode SDK模式 = UCloudRtcSdkMode.UCLOUD_RTC_SDK_MODE_NORMAL;
}
