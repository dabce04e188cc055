// Stand-in for the UCloud RTC engine's track type: the audio or video track that a callback is about.
package com.lanmefen.sdkengine.define;

public enum UCloudRtcSdkTrackType {
    UCLOUD_RTC_SDK_TRACK_TYPE_AUDIO,
    UCLOUD_RTC_SDK_TRACK_TYPE_VIDEO
}
