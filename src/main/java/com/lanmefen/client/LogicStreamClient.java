/*
 * Mutable record of one stream's state: its two ids, owning user, stream type, media kind,
 * lifecycle status, enable and mute flags, and the view it renders into. All fields are public and
 * have no synchronization, so callers read and write them directly; the class adds nothing besides
 * a text dump.
 */
package com.lanmefen.client;

import com.lanmefen.client.model.StreamStatus;
import com.lanmefen.peer.RtcRenderView;
import com.lanmefen.sdkengine.define.UCloudRtcSdkMediaType;
import com.lanmefen.sdkengine.define.UCloudRtcSdkStreamType;

public class LogicStreamClient {
    public String streamId = "";   // stream id
    public String streamIdOt = ""; // ot stream id
    public String userId = "";
    /**
     * A new instance starts as a published video stream with idle status, every flag false and no
     * view, until callers overwrite these.
     */
    public UCloudRtcSdkStreamType streamType = UCloudRtcSdkStreamType.UCLOUD_RTC_SDK_STREAM_TYPE_PUB;
    public UCloudRtcSdkMediaType mediaType = UCloudRtcSdkMediaType.UCLOUD_RTC_SDK_MEDIA_TYPE_VIDEO;
    public StreamStatus status = StreamStatus.STREAM_STATUS_IDLE;
    public boolean enableVideo = false;
    public boolean enableAudio = false;
    public boolean muteAudio = false;
    public boolean muteVideo = false;
    public boolean quit     = false;
    public boolean reconnecting = false;
    public RtcRenderView videoView = null;

    @Override
    public String  toString() {
        // Joins every field into one line; its labels differ from the field names, and a null view
        // prints as the text null.
        return "URTCLogicStreamClient{" +
                "mStreamid='" + streamId + '\'' +
                ", mStreamidot='" + streamIdOt + '\'' +
                ", mUserid='" + userId + '\'' +
                ", mStreamtype=" + streamType +
                ", mMediatype=" + mediaType +
                ", mStatus=" + status +
                ", mEnablevideo=" + enableVideo +
                ", mEnableaudio=" + enableAudio +
                ", mMuteaudio=" + muteAudio +
                ", mMutevideo=" + muteVideo +
                ", mQuit=" + quit +
                ", mIsrecon=" + reconnecting +
                ", mVieoview=" + videoView +
                '}';
    }
}
