// Stand-in for the UCloud RTC engine's media type of a stream (the camera/microphone stream).
package com.lanmefen.sdkengine.define;

/**
 * Only the video type exists here, while the UCloud engine also has a screen stream type.
 */
public enum UCloudRtcSdkMediaType {
    UCLOUD_RTC_SDK_MEDIA_TYPE_VIDEO
}
