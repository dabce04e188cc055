// Stand-in for the UCloud RTC engine's description of a published stream: whose it is and its media type.
package com.lanmefen.sdkengine.define;

public class UCloudRtcSdkStreamInfo {
    private final String uId;
    private final UCloudRtcSdkMediaType mediaType;

    public UCloudRtcSdkStreamInfo(String uId, UCloudRtcSdkMediaType mediaType) {
        this.uId = uId;
        this.mediaType = mediaType;
    }

    public String getUId() { return uId; }
    public UCloudRtcSdkMediaType getMediaType() { return mediaType; }
}
