/*
 * Listener with one method per room, stream, media, network and session event. Each method gets
 * its details as one string, except the error callback, which also gets an integer code, and the
 * status callback, which gets only an integer.
 */
package com.lanmefen.client;

public interface RtcEventCallback {
    void onUserJoined(String reason);

    void onUserLeft(String reason);

    void onStreamAdded(String reason);

    void onStreamRemoved(String reason);

    void onStreamMuted(String reason);

    void onStreamUnmuted(String reason);

    void onReconnecting(String reason);

    void onReconnected(String reason);

    /**
     * This is the only callback with two arguments: a numeric code plus its message text.
     */
    void onErrorWithCode(int errorCode, String errMsg);

    void onStatusChanged(int reason);

    void onAudioLevel(String reason);

    void onVideoFrame(String reason);

    void onPublishState(String reason);

    void onSubscribeState(String reason);

    void onRoomState(String Dict);

    void onMessageReceived(String Dict);

    void onServerNotice(String Dict);

    void onNetworkQuality(String Dict);

    void onDeviceChanged(String Dict);

    void onCaptureStarted(String Dict);

    void onCaptureStopped(String Dict);

    void onRecordingState(String Dict);

    void onStatsReport(String Dict);

    void onTokenExpiring(String Dict);


}
