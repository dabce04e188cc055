// Stand-in for the UCloud RTC engine. No media and no room server: rooms live in this process (a static registry),
// so an engine that joins a room and publishes raises the join and publish events on the other engines in it.
// joinChannel accepts only the token signed with the key set through UCloudRtcSdkEnv.setTokenSeckey. The local audio
// stream goes through the project's PeerManager; a remote stream's video (a solid colour per user) is rendered by a
// project PeerClient into the view's RtcRenderView. Listener callbacks are delivered on the main thread.
package com.lanmefen.sdkengine;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanmefen.client.LogicStreamClient;
import com.lanmefen.peer.PeerManager;
import com.lanmefen.peer.RtcRenderView;
import com.lanmefen.peer.VideoConfig;
import com.lanmefen.sdkengine.define.UCloudRtcSdkAuthInfo;
import com.lanmefen.sdkengine.define.UCloudRtcSdkMediaType;
import com.lanmefen.sdkengine.define.UCloudRtcSdkRoomType;
import com.lanmefen.sdkengine.define.UCloudRtcSdkStreamInfo;
import com.lanmefen.sdkengine.define.UCloudRtcSdkStreamRole;
import com.lanmefen.sdkengine.define.UCloudRtcSdkStreamType;
import com.lanmefen.sdkengine.define.UCloudRtcSdkSurfaceVideoView;
import com.lanmefen.sdkengine.define.UCloudRtcSdkVideoProfile;
import com.lanmefen.sdkengine.define.UcloudRtcSdkRecordProfile;
import com.lanmefen.sdkengine.listener.UCloudRtcSdkEventListener;

import org.webrtc.PeerConnectionFactory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UCloudRtcSdkEngine {
    /** Engines in each room, by room id. */
    private static final Map<String, List<UCloudRtcSdkEngine>> rooms = new HashMap<>();
    private static final List<UCloudRtcSdkEngine> engines = new ArrayList<>();

    private final UCloudRtcSdkEventListener listener;
    private boolean audioOnlyMode;
    private boolean screenPublish;
    private boolean cameraPublish = true;
    private boolean audioPublish = true;
    private boolean autoPublish = true;
    private boolean autoSubscribe = true;
    private boolean videoMuted;
    private boolean micMuted;
    private boolean speakerOn;
    private UCloudRtcSdkStreamRole streamRole = UCloudRtcSdkStreamRole.UCLOUD_RTC_SDK_STREAM_ROLE_BOTH;
    private UCloudRtcSdkRoomType classType = UCloudRtcSdkRoomType.UCLOUD_RTC_SDK_ROOM_SMALL;
    private UCloudRtcSdkVideoProfile videoProfile = UCloudRtcSdkVideoProfile.UCLOUD_RTC_SDK_VIDEO_PROFILE_640_480;

    private String uid;
    /** Null while not in a room. */
    private String roomId;
    /** The published stream (its PeerManager peer id is uid); null while not published. */
    private LogicStreamClient local;
    private UCloudRtcSdkStreamInfo localInfo;
    /** Subscribed streams by publisher uid. */
    private final Map<String, LogicStreamClient> remotes = new HashMap<>();

    private UCloudRtcSdkEngine(UCloudRtcSdkEventListener listener) {
        this.listener = listener;
    }

    public static UCloudRtcSdkEngine createEngine(UCloudRtcSdkEventListener listener) {
        UCloudRtcSdkEngine engine = new UCloudRtcSdkEngine(listener);
        engines.add(engine);
        return engine;
    }

    /** Releases every engine of the process (each leaves its room without answering) and the media of PeerManager. */
    public static void destory() {
        for (UCloudRtcSdkEngine engine : engines) {
            if (engine.roomId != null) engine.leave();
        }
        engines.clear();
        PeerManager.destroy();
    }

    public static void onScreenCaptureResult(Intent data) {
        PeerManager.onScreenCaptureResult(data);
    }

    public void setAudioOnlyMode(boolean v) { audioOnlyMode = v; }
    /**
     * Only stored: publish never sends a screen stream, whereas the UCloud engine can publish a
     * screen capture as well.
     */
    public void configLocalScreenPublish(boolean v) { screenPublish = v; }
    public void configLocalCameraPublish(boolean v) { cameraPublish = v; }
    public void configLocalAudioPublish(boolean v) { audioPublish = v; }
    public void setStreamRole(UCloudRtcSdkStreamRole v) { streamRole = v; }
    public void setClassType(UCloudRtcSdkRoomType v) { classType = v; }
    public void setAutoPublish(boolean v) { autoPublish = v; }
    public void setAutoSubscribe(boolean v) { autoSubscribe = v; }
    public void setVideoProfile(UCloudRtcSdkVideoProfile v) { videoProfile = v; }
    /**
     * Only sets the flag and ignores the media type, so a stream already published keeps its
     * video. The flag counts only in the next publish, unlike the UCloud engine, which mutes the
     * video being sent.
     */
    public void muteLocalVideo(boolean mute, UCloudRtcSdkMediaType type) { videoMuted = mute; }
    /**
     * Only stored: no audio route is switched here, unlike the UCloud engine, which moves playback
     * to or from the loudspeaker.
     */
    public void setSpeakerOn(boolean on) { speakerOn = on; }

    public void muteLocalMic(boolean mute) {
        micMuted = mute;
        if (local != null) {
            local.muteAudio = mute;
            PeerManager.getInstance().setLocalAudioMuted(uid, mute);
        }
    }

    public void joinChannel(UCloudRtcSdkAuthInfo auth) {
        String room = auth.getRoomId();
        if (!validToken(auth)) {
            post(() -> listener.onJoinRoomResult(5005, "invalid token", room));
            return;
        }
        uid = auth.getUId();
        roomId = room;
        String me = uid;
        post(() -> listener.onJoinRoomResult(0, "join room success", room));
        List<UCloudRtcSdkEngine> members = rooms.computeIfAbsent(room, k -> new ArrayList<>());
        for (UCloudRtcSdkEngine other : members) {
            String otherUid = other.uid;
            post(() -> listener.onRemoteUserJoin(otherUid));
            post(() -> other.listener.onRemoteUserJoin(me));
            if (other.local != null) published(other);
        }
        members.add(this);
        if (autoPublish) publish();
    }

    /** Token = base64url, without padding, of the UTF-8 "uid:roomId:appId", "." and the lowercase hex HmacSHA256 of it. */
    private static boolean validToken(UCloudRtcSdkAuthInfo auth) {
        try {
            byte[] payload = (auth.getUId() + ":" + auth.getRoomId() + ":" + auth.getAppId()).getBytes(StandardCharsets.UTF_8);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(UCloudRtcSdkEnv.tokenSeckey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder token = new StringBuilder(Base64.getUrlEncoder().withoutPadding().encodeToString(payload)).append('.');
            for (byte b : mac.doFinal(payload)) token.append(String.format("%02x", b));
            return token.toString().equals(auth.getToken());
        } catch (Exception e) {
            return false;
        }
    }

    private void publish() {
        PeerManager pm = PeerManager.getInstance();
        if (pm.getFactory() == null) {
            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            options.mixSupport = UCloudRtcSdkEnv.mixSupport;
            options.isLoop = UCloudRtcSdkEnv.loop;
            pm.setFactoryOptions(options);
        }
        VideoConfig config = new VideoConfig(videoProfile.width, videoProfile.height, 20, 100, 200, 300);
        // No camera here: the local stream carries audio only.
        pm.createLocalStream(config, false, audioPublish);
        if (micMuted) pm.setLocalAudioMuted(uid, true);
        pm.createPeerClient(uid, 0, 0, false, UCloudRtcSdkEnv.mixSupport, null);
        pm.setVideoConfig(uid, config);
        pm.createOffer(uid);
        local = new LogicStreamClient();
        local.streamId = uid;
        local.userId = uid;
        local.enableAudio = audioPublish;
        local.enableVideo = cameraPublish && !audioOnlyMode && !videoMuted;
        local.muteAudio = micMuted;
        UCloudRtcSdkStreamInfo info = localInfo = new UCloudRtcSdkStreamInfo(uid, UCloudRtcSdkMediaType.UCLOUD_RTC_SDK_MEDIA_TYPE_VIDEO);
        post(() -> listener.onLocalPublish(0, "", info));
        for (UCloudRtcSdkEngine other : rooms.get(roomId)) {
            if (other != this) other.published(this);
        }
    }

    /** Another engine's stream appeared in the room: tell the listener, and subscribe to it if auto-subscribing. */
    private void published(UCloudRtcSdkEngine publisher) {
        UCloudRtcSdkStreamInfo info = publisher.localInfo;
        post(() -> listener.onRemotePublish(info));
        if (!autoSubscribe) return;
        String peerId = uid + ">" + publisher.uid;
        PeerManager pm = PeerManager.getInstance();
        pm.createPeerClient(peerId, remotes.size() + 1, 0, false, UCloudRtcSdkEnv.mixSupport, null);
        pm.setVideoConfig(peerId, new VideoConfig(publisher.videoProfile.width, publisher.videoProfile.height, 20, 100, 200, 300));
        // The stand-in's session description is the publisher's uid, which gives its video colour.
        pm.setRemoteDescription(peerId, "offer", publisher.uid);
        pm.setRemoteVideoMuted(peerId, !publisher.local.enableVideo);
        pm.createAnswer(peerId);
        LogicStreamClient stream = new LogicStreamClient();
        stream.streamId = peerId;
        stream.userId = publisher.uid;
        stream.streamType = UCloudRtcSdkStreamType.UCLOUD_RTC_SDK_STREAM_TYPE_SUB;
        stream.enableAudio = publisher.local.enableAudio;
        stream.enableVideo = publisher.local.enableVideo;
        remotes.put(publisher.uid, stream);
        post(() -> listener.onSubscribeResult(0, "", info));
    }

    private void unpublished(UCloudRtcSdkEngine publisher) {
        UCloudRtcSdkStreamInfo info = publisher.localInfo;
        LogicStreamClient stream = remotes.remove(publisher.uid);
        if (stream != null) PeerManager.getInstance().closePeer(stream.streamId);
        post(() -> listener.onRemoteUnPublish(info));
    }

    public void leaveChannel() {
        if (roomId == null) return;
        String room = roomId;
        UCloudRtcSdkStreamInfo unpublished = local != null ? localInfo : null;
        leave();
        if (unpublished != null) post(() -> listener.onLocalUnPublish(0, "", unpublished));
        post(() -> listener.onLeaveRoomResult(0, "leave room success", room));
    }

    /** Unpublishes, leaves the room (the others hear of it) and closes this engine's peers. */
    private void leave() {
        List<UCloudRtcSdkEngine> members = rooms.get(roomId);
        members.remove(this);
        if (members.isEmpty()) rooms.remove(roomId);
        String me = uid;
        for (UCloudRtcSdkEngine other : members) {
            if (local != null) other.unpublished(this);
            post(() -> other.listener.onRemoteUserLeave(me, 0));
        }
        PeerManager pm = PeerManager.getInstance();
        for (LogicStreamClient stream : remotes.values()) pm.closePeer(stream.streamId);
        remotes.clear();
        if (local != null) pm.closePeer(uid);
        local = null;
        roomId = null;
    }

    public void stopPreview(UCloudRtcSdkMediaType type) {
        PeerManager.getInstance().removeLocalRenderer();
    }

    /** Renders the subscribed stream into the view's RtcRenderView; nothing for a stream not subscribed. */
    public void startRemoteView(UCloudRtcSdkStreamInfo info, UCloudRtcSdkSurfaceVideoView view) {
        LogicStreamClient stream = info == null ? null : remotes.get(info.getUId());
        if (stream == null) return;
        PeerManager pm = PeerManager.getInstance();
        stream.videoView = (RtcRenderView) view.getChildAt(0);
        stream.videoView.init(pm.getEglBaseContext(), null, null);
        pm.startRemoteRender(stream.streamId, stream.videoView);
    }

    public void stopRemoteView(UCloudRtcSdkStreamInfo info) {
        LogicStreamClient stream = remotes.get(info.getUId());
        if (stream == null) return;
        PeerManager.getInstance().stopRemoteRender(stream.streamId);
        stream.videoView = null;
    }

    /**
     * Records nothing: it only reports a start with a file name made from the room, the main view
     * user and the current time. For example, room r1 and user u2 give r1_u2_ followed by the
     * milliseconds and .mp4. The UCloud engine starts an actual recording.
     */
    public void startRecord(UcloudRtcSdkRecordProfile profile) {
        String path = roomId + "_" + profile.mainViewUserId + "_" + System.currentTimeMillis() + ".mp4";
        post(() -> listener.onRecordStart(0, path));
    }

    /**
     * Only reports a stop, since nothing was recorded.
     */
    public void stopRecord() {
        post(() -> listener.onRecordStop(0));
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
