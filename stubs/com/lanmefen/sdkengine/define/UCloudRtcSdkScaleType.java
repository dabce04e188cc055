// Stand-in for the UCloud RTC engine's video scale type.
package com.lanmefen.sdkengine.define;

public enum UCloudRtcSdkScaleType {
    UCLOUD_RTC_SDK_SCALE_ASPECT_FIT,
    UCLOUD_RTC_SDK_SCALE_ASPECT_FILL,
    UCLOUD_RTC_SDK_SCALE_ASPECT_BALANCED
}
