// Stand-in for the UCloud RTC engine's stream direction: published by this engine or subscribed from another.
package com.lanmefen.sdkengine.define;

public enum UCloudRtcSdkStreamType {
    UCLOUD_RTC_SDK_STREAM_TYPE_PUB,
    UCLOUD_RTC_SDK_STREAM_TYPE_SUB
}
