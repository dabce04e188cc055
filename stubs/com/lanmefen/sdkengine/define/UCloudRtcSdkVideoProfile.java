// Stand-in for the UCloud RTC engine's video profile: the size of the video a published stream carries.
package com.lanmefen.sdkengine.define;

public enum UCloudRtcSdkVideoProfile {
    UCLOUD_RTC_SDK_VIDEO_PROFILE_640_480(640, 480);

    public final int width;
    public final int height;

    UCloudRtcSdkVideoProfile(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The stand-in has the one 640x480 profile, which every value matches. */
    public static UCloudRtcSdkVideoProfile matchValue(int value) {
        return UCLOUD_RTC_SDK_VIDEO_PROFILE_640_480;
    }
}
