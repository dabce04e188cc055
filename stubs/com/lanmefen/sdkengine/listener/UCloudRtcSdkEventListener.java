// Stand-in for the UCloud RTC engine's event listener: every callback the engine delivers (on the main thread).
package com.lanmefen.sdkengine.listener;

import com.lanmefen.sdkengine.define.UCloudRtcSdkAudioDevice;
import com.lanmefen.sdkengine.define.UCloudRtcSdkMediaType;
import com.lanmefen.sdkengine.define.UCloudRtcSdkStats;
import com.lanmefen.sdkengine.define.UCloudRtcSdkStreamInfo;
import com.lanmefen.sdkengine.define.UCloudRtcSdkTrackType;

public interface UCloudRtcSdkEventListener {
    void onServerDisconnect();
    void onJoinRoomResult(int code, String msg, String roomId);
    void onLeaveRoomResult(int code, String msg, String roomId);
    void onRejoiningRoom(String roomId);
    void onRejoinRoomResult(String roomId);
    void onLocalPublish(int code, String msg, UCloudRtcSdkStreamInfo info);
    void onLocalUnPublish(int code, String msg, UCloudRtcSdkStreamInfo info);
    void onRemoteUserJoin(String uid);
    void onRemoteUserLeave(String uid, int reason);
    void onRemotePublish(UCloudRtcSdkStreamInfo info);
    void onRemoteUnPublish(UCloudRtcSdkStreamInfo info);
    void onSubscribeResult(int code, String msg, UCloudRtcSdkStreamInfo info);
    void onUnSubscribeResult(int code, String msg, UCloudRtcSdkStreamInfo info);
    void onLocalStreamMuteRsp(int code, String msg, UCloudRtcSdkMediaType mediaType, UCloudRtcSdkTrackType trackType, boolean mute);
    void onRemoteStreamMuteRsp(int code, String msg, String uid, UCloudRtcSdkMediaType mediaType, UCloudRtcSdkTrackType trackType, boolean mute);
    void onRemoteTrackNotify(String uid, UCloudRtcSdkMediaType mediaType, UCloudRtcSdkTrackType trackType, boolean mute);
    void onSendRTCStats(UCloudRtcSdkStats stats);
    void onRemoteRTCStats(UCloudRtcSdkStats stats);
    void onLocalAudioLevel(int level);
    void onRemoteAudioLevel(String uid, int level);
    void onKickoff(int code);
    void onWarning(int warn);
    void onError(int error);
    void onRecordStart(int code, String path);
    void onRecordStop(int code);
    void onAudioDeviceChanged(UCloudRtcSdkAudioDevice device);
}
