// Stand-in for the UCloud RTC engine's track type: only named as a callback parameter.
package com.lanmefen.sdkengine.define;

public enum UCloudRtcSdkTrackType {
}
