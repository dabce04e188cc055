// Stand-in for the UCloud RTC engine's capture mode: the device camera, an external data provider, or an RTSP camera.
package com.lanmefen.sdkengine.define;

public enum UcloudRtcSdkCaptureMode {
    UCLOUD_RTC_CAPTURE_MODE_LOCAL,
    UCLOUD_RTC_CAPTURE_MODE_EXTEND,
    UCLOUD_RTC_CAPTURE_MODE_RTSP
}
