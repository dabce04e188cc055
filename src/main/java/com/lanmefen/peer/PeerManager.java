/*
 * Process-wide singleton that owns the WebRTC PeerConnectionFactory, one shared EGL base, a local
 * camera/audio stream, a screen-share stream, and the PeerClient instances, keyed by id.
 * setFactoryOptions must run first, because every stream and track is built from peerFactory.
 * createLocalStream and createScreenStream store their MediaStreams under the fixed keys
 * "CAMERA_STREAM_ID" and "SCREEN_STREAM_ID", which getStream returns. Per-peer methods look up the
 * PeerClient by id and do nothing for an unknown id, while the local mute and renderer methods act
 * on the single shared tracks. release tears down peers, capture, the factory and then EGL, and
 * destroy also drops the singleton.
 */
package com.lanmefen.peer;

import android.content.Intent;
import android.media.projection.MediaProjection;
import android.util.Log;

import com.lanmefen.common.AppContext;
import com.lanmefen.common.LogUtils;
import com.lanmefen.sdkengine.UCloudRtcSdkEnv;
import com.lanmefen.sdkengine.define.UcloudRtcSdkCaptureMode;
import com.lanmefen.sdkengine.openinterface.UcloudRTCDataProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SessionDescription;
import org.webrtc.URTCCameraRTSPCapturer;
import org.webrtc.URTCCameraRTSPEnumerator;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.ucloud.UcloudRtcExDevice2YUVCapturer;

public class PeerManager
{
    private static final String TAG = "URTCPeerManger";

    /**
     * Created lazily by getInstance and set back to null only by destroy.
     */
    private static PeerManager instance = null;

    /**
     * Static, so release and destroy leave it in place. startScreenCapturer reads it, and while it
     * is null no screen capturer is created.
     */
    private static Intent screenCaptureIntent = null;

    /**
     * Read only in EXTEND capture mode, when initCapturer passes it to the capturer, so it has to
     * be set before the camera stream is created.
     */
    private static UcloudRTCDataProvider dataProvider = null;

    /**
     * 模块句柄
     */
    private Map<String, PeerClient> peerClients = new HashMap<>();

    /**
     * Stays null until setFactoryOptions runs. Each rebuild disposes the previous factory, and
     * release disposes it and sets it to null.
     */
    private PeerConnectionFactory peerFactory = null;
    /**
     * 媒体码流句柄
     */
    private Map<String, MediaStream> mediaStreams = new HashMap<>();
    /**
     * 视频编解码句柄
     */
    private EglBase eglBase;

    /**
     * Passed to ScreenCapturerAndroid. onStop only calls super, so when the system stops the
     * projection, no capturer, track or stream held here is cleared.
     */
    private MediaProjection.Callback projectionCallback = new MediaProjection.Callback()
    {
        @Override
        public void onStop()
        {
            super.onStop();
        }
    };

    /**
     * 视频分辨率的设置
     */
    private VideoConfig videoSettings;

    /**
     * 音频本地采集源
     */
    private AudioSource audioSource = null;
    /**
     * Created by createAudioTrack. The mute methods only toggle its enabled flag, so capture keeps
     * running while it is muted.
     */
    private AudioTrack audioTrack = null;
    /**
     * 视频本地采集源
     */
    private VideoSource videoSource = null;
    private VideoTrack videoTrack = null;
    /**
     * Set by initCapturer according to the capture mode. It stays null when no camera matches
     * cameraFacing.
     */
    private VideoCapturer cameraCapturer = null;

    /**
     * 屏幕共享
     */
    private VideoTrack screenVideoTrack = null;
    private VideoSource screenVideoSource = null;
    /**
     * Created by startScreenCapturer and started only later, inside createScreenVideoTrack.
     */
    private VideoCapturer screenCapturer = null;

    /**
     * 摄像头的设置
     */
    private boolean cameraErrored;
    /**
     * Selects which camera createCameraCapturer looks for: 1 takes the first front-facing device
     * and 2 takes the first non-front device. Any other value gives no capturer.
     */
    private int cameraFacing = 1;

    /**
     * Guards createLocalStream against building a second camera stream. stopLocalCapture and
     * release reset it to false.
     */
    private boolean cameraStreamCreated = false;
    private boolean screenStreamCreated = false;

    private boolean pendingFlag = false;

    /**
     * 本地视频渲染源
     */
    private VideoSink localRenderer = null;
    /**
     * 屏幕共享视频渲染源
     */
    private VideoSink screenRenderer = null;

    private PeerManager()
    {
        LogUtils.d(TAG, " URTCPeerManger ");
        // These defaults stay in use until createLocalStream gets a non-null cfg.
        // createCameraVideoTrack reads width, height and fps from this object.
        videoSettings = new VideoConfig(320, 240, 30, 200, 300, 300);
        // Created once per instance. Its context is given to the factory for video and returned by
        // getEglBaseContext, and release sets it to null, so only a new instance (after destroy)
        // has one again.
        eglBase = EglBase.create();
        LogUtils.d(TAG, " URTCPeerManger " + eglBase);
    }

    public static PeerManager getInstance()
    {
        // Lazy creation without locking. The first call also creates the EGL base.
        if(instance == null)
        {
            instance = new PeerManager();
        }

        return instance;
    }

    /**
     * Runs release and then clears the singleton, so the next getInstance builds a fresh EGL base.
     * The static intent and data provider survive.
     */
    public static void destroy()
    {
        if (instance != null){
            instance.release();
            instance = null;
        }
    }

    /**
     * Keeps the screen-capture permission result for later. Nothing starts until
     * createScreenStream runs.
     */
    public static void onScreenCaptureResult(Intent intent)
    {
        screenCaptureIntent = intent;
    }

    public static void setDataProvider(UcloudRTCDataProvider pro)
    {
        dataProvider = pro;
    }

    /**
     * Must run before any stream or peer is created, because peerFactory stays null until then.
     * Each call disposes the previous factory and builds a new one.
     */
    public void setFactoryOptions(PeerConnectionFactory.Options factoryConfig)
    {
        initPeerConnectionFactory(factoryConfig);
    }

    /**
     * Tears down everything release does, including the factory and EGL, but keeps this instance.
     * Its eglBase stays null afterwards, and setFactoryOptions is needed again before creating
     * streams.
     */
    public void reset()
    {
        releaseAll();
    }

    public PeerConnectionFactory getFactory()
    {
        return peerFactory;
    }

    public EglBase.Context getEglBaseContext()
    {
        LogUtils.d(TAG, "rootegl " + eglBase);
        return eglBase.getEglBaseContext();
    }

    /**
     * Idempotent per id. If a client already exists, the call returns without touching it, and the
     * new index, transport type, flags and listener are ignored.
     */
    public void createPeerClient(String id, int index, int transportType, boolean vad, boolean mixSupport, PeerClient.PeerClientListener listener)
    {
        PeerClient peer = peerClients.get(id);
        LogUtils.d(TAG, " CreatePeerClient "+id+" peer "+peer);
        if(peer == null)
        {
            peer = new PeerClient(AppContext.getContext(), index, id, listener);
            // The peer connection is built before the client is registered, so other lookups by id
            // only ever see a client that already has one.
            peer.createPeerConnection(transportType, mixSupport, vad);
            peerClients.put(id, peer);
        }
    }

    /**
     * Closes the client before removing its entry. An unknown id is a no-op.
     */
    public void closePeer(String id)
    {
        PeerClient peer = peerClients.get(id);
        if(peer != null)
        {
            peer.close();

            peerClients.remove(id);
        }
    }

    public void enableStatsEvents(String id, boolean enable)
    {
        PeerClient peer = peerClients.get(id);
        if(peer != null)
        {
            // The period argument is a fixed 3000 for every peer.
            peer.enableStatsEvents(enable, 3000);
        }
    }

    /**
     * Merges only positive bitrates into the shared videoSettings, so zero or negative values keep
     * the previous ones. For example, with max 800, min 0 and start 500, max becomes 800, start
     * becomes 500 and min is unchanged. Width, height and fps are not merged. The peer still
     * receives the whole cfg, zeros included.
     */
    public void setVideoConfig(String id, VideoConfig videoCfg)
    {
        PeerClient peer = peerClients.get(id);
        if(peer != null && videoCfg != null)
        {
            LogUtils.d(TAG, "min "+ videoCfg.getMinBitrate()+" start "+videoCfg.getStartBitrate() + " max "+videoCfg.getMaxBitrate());
            if(videoCfg.getMaxBitrate() > 0)
            {
                videoSettings.setMaxBitrate(videoCfg.getMaxBitrate());
            }
            if(videoCfg.getMinBitrate() > 0)
            {
                videoSettings.setMinBitrate(videoCfg.getMinBitrate());
            }
            if(videoCfg.getStartBitrate() > 0)
            {
                videoSettings.setStartBitrate(videoCfg.getStartBitrate());
            }

            peer.setVideoConfig(videoCfg);
        }
    }

    public void createOffer(String id)
    {
        PeerClient peer = peerClients.get(id);
        if(peer != null)
        {
            LogUtils.d(TAG, " createOffer"+id);
            peer.createOffer();
        }
    }

    public void createAnswer(String id)
    {
        PeerClient peer = peerClients.get(id);
        if(peer != null)
        {
            peer.createAnswer();
        }
    }

    /**
     * Only the exact, case-sensitive string "offer" maps to OFFER, and anything else, such as
     * "Offer" or "pranswer", becomes ANSWER. A null type throws at equals.
     */
    public void setLocalDescription(String id, String type, String sdp)
    {
        PeerClient peer = peerClients.get(id);
        if(peer != null)
        {
            SessionDescription.Type sdptype = SessionDescription.Type.OFFER;
            if(type.equals("offer"))
            {
                sdptype = SessionDescription.Type.OFFER;
            }
            else
            {
                sdptype = SessionDescription.Type.ANSWER;
            }
            peer.setLocalDescription(new SessionDescription(sdptype, sdp));
        }
    }

    /**
     * Uses the same type mapping as setLocalDescription: only "offer" gives OFFER and every other
     * string gives ANSWER.
     */
    public void setRemoteDescription(String id, String type, String sdp)
    {
        PeerClient peer = peerClients.get(id);
        if(peer != null)
        {
            SessionDescription.Type sdptype = SessionDescription.Type.OFFER;
            if(type.equals("offer"))
            {
                sdptype = SessionDescription.Type.OFFER;
            }
            else
            {
                sdptype = SessionDescription.Type.ANSWER;
            }
            peer.setRemoteDescription(new SessionDescription(sdptype, sdp));
        }
    }

    /**
     * The id is ignored. There is one local audio track, so muting applies to every peer that
     * carries it.
     */
    public void setLocalAudioMuted(String id, boolean mute)
    {
        if(audioTrack != null)
        {
            audioTrack.setEnabled(!mute);
        }
    }

    /**
     * Same as audio: the id is ignored and the one shared camera track is toggled.
     */
    public void setLocalVideoMuted(String id, boolean mute)
    {
        if(videoTrack != null)
        {
            videoTrack.setEnabled(!mute);
        }
    }

    public void setScreenMuted(String id, boolean mute)
    {
        if(screenVideoTrack != null)
        {
            screenVideoTrack.setEnabled(!mute);
        }
    }

    /**
     * Unlike the local mute methods, this one acts only on the named peer.
     */
    public void setRemoteAudioMuted(String id, boolean mute)
    {
        PeerClient peer = peerClients.get(id);
        if(peer != null)
        {
            peer.setAudioEnabled(!mute);
        }
    }

    public void setRemoteVideoMuted(String id, boolean mute)
    {
        PeerClient peer = peerClients.get(id);
        if(peer != null)
        {
            peer.setVideoEnabled(!mute);
        }
    }

    /**
     * Builds the camera stream at most once, adding audio and/or camera video, and stores it under
     * "CAMERA_STREAM_ID".
     */
    public void createLocalStream(VideoConfig cfg, boolean videoEnabled, boolean audioEnabled)
    {
        // A camera error reported after creation disposes the old source and builds a new source
        // and track from the existing capturer. The new track is not added to the stored stream
        // here.
        if(cameraStreamCreated && cameraErrored)
        {
            // The flag is cleared before rebuilding, so a further camera error during the rebuild
            // sets it again for the next call.
            cameraErrored = false;
            if (videoSource != null) {
                videoSource.dispose();
            }
            // Starts capture again on the same capturer and replaces the videoTrack field. A sink
            // added earlier by setLocalRenderer remains on the previous track.
            createCameraVideoTrack();
        }

        // Once the stream exists, later calls return here, so a different cfg or different flags
        // have no effect until stopLocalCapture or release runs. The error-recovery step above
        // still runs first.
        if(cameraStreamCreated || mediaStreams.get("CAMERA_STREAM_ID") != null)
        {
            return;
        }

        // When both flags are false, nothing is stored and cameraStreamCreated stays false.
        if (audioEnabled || videoEnabled) {
        
            if(cfg != null)
            {
            // Stores the caller's object itself, so later setVideoConfig bitrate merges write into
            // that same cfg.
            this.videoSettings = cfg;
            }

            LogUtils.d(TAG, " CreateStream " + audioEnabled+ " " + videoEnabled);

            // Requires peerFactory to be set, which is why setFactoryOptions has to come first.
            MediaStream mediaStream = peerFactory.createLocalMediaStream("CAMERA_STREAM_ID");

            if (audioEnabled)
            {
                createAudioTrack();
                LogUtils.d(TAG, " createAudioTrack " + audioTrack);
                mediaStream.addTrack(audioTrack);
            }

            if (videoEnabled)
            {
            // Gives the factory the shared EGL context for video encoding and decoding each time a
            // video stream is created.
            peerFactory.setVideoHwAccelerationOptions(eglBase.getEglBaseContext(), eglBase.getEglBaseContext());
            // initCapturer has to run before createCameraVideoTrack, which builds the source from
            // cameraCapturer and starts it.
            initCapturer();
            createCameraVideoTrack();
            mediaStream.addTrack(videoTrack);
            }

            mediaStreams.put("CAMERA_STREAM_ID", mediaStream);
            cameraStreamCreated = true;
        }
    }

    /**
     * Guarded only by the map entry, and it needs screenCaptureIntent from onScreenCaptureResult
     * so that startScreenCapturer produces a capturer.
     */
    public void createScreenStream()
    {
        if(mediaStreams.get("SCREEN_STREAM_ID") != null)
        {
            return;
        }

        MediaStream mediaStream = peerFactory.createLocalMediaStream("SCREEN_STREAM_ID");

        peerFactory.setVideoHwAccelerationOptions(eglBase.getEglBaseContext(), eglBase.getEglBaseContext());
        startScreenCapturer(projectionCallback);
        createScreenVideoTrack();
        mediaStream.addTrack(screenVideoTrack);

        mediaStreams.put("SCREEN_STREAM_ID", mediaStream);
    }

    /**
     * Always detaches the current sink first. The new one is attached and remembered only while a
     * video track exists, so calling this before the stream is created, or with null, only
     * detaches.
     */
    public void setLocalRenderer(VideoSink displayRenderer)
    {
        if (this.localRenderer != null)
        {
            if(videoTrack != null)
            {
                videoTrack.removeSink(this.localRenderer);
            }
            localRenderer = null;
        }
        if (displayRenderer != null && videoTrack != null)
        {
            localRenderer = displayRenderer;
            videoTrack.addSink(localRenderer);
        }
    }

    /**
     * If videoTrack is already null, localRenderer is kept as it is.
     */
    public void removeLocalRenderer()
    {
        if (videoTrack != null && localRenderer != null)
        {
            videoTrack.removeSink(localRenderer);
            localRenderer = null;
        }
    }

    /**
     * Same rules as setLocalRenderer, applied to the screen track.
     */
    public void setScreenRenderer(VideoSink displayRenderer)
    {
        if (this.screenRenderer != null)
        {
            if(screenVideoTrack != null)
            {
                screenVideoTrack.removeSink(this.screenRenderer);
            }
            screenRenderer = null;
        }
        if (displayRenderer != null && screenVideoTrack != null)
        {
            screenRenderer = displayRenderer;
            screenVideoTrack.addSink(screenRenderer);
        }
    }

    public void removeScreenRenderer()
    {
        if (screenVideoTrack != null && screenRenderer != null)
        {
            screenVideoTrack.removeSink(screenRenderer);
            screenRenderer = null;
        }
    }

    /**
     * 远端视频图像渲染开始
     */
    public void startRemoteRender(String id, VideoRenderer.Callbacks render)
    {
        // Passes the callbacks to the named peer's renderer. An unknown id is ignored.
        PeerClient peer = peerClients.get(id);
        LogUtils.d(TAG, " startRemoteRender " + render + " client " +peer);
        if(peer != null)
        {
            peer.startRender(render);
        }
    }

    /**
     * 远端视频图像渲染终止
     */
    public void stopRemoteRender(String id)
    {
        PeerClient peer = peerClients.get(id);
        if(peer != null)
        {
            peer.stopRender();
        }
    }

    /**
     * Removes the camera stream entry, then disposes the audio source, stops and disposes the
     * capturer, and disposes the video source. Tracks are dropped without being disposed, unlike
     * in release. Clearing cameraStreamCreated lets the next createLocalStream build a new stream.
     */
    public void stopLocalCapture()
    {
        mediaStreams.remove("CAMERA_STREAM_ID");
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }

        LogUtils.d(TAG, "Stopping capture.");
        if (cameraCapturer != null) {
            try {
                cameraCapturer.stopCapture();
            } catch (InterruptedException e) {
                // An interruption escapes as a RuntimeException, which skips the remaining
                // teardown below.
                throw new RuntimeException(e);
            }
            cameraCapturer.dispose();
            cameraCapturer = null;
        }

        LogUtils.d(TAG, "Closing video source.");
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        localRenderer = null;
        videoTrack = null;
        audioTrack = null;
        cameraStreamCreated = false;
    }

    /**
     * Mirrors stopLocalCapture for screen share. The map entry is removed first, so
     * createScreenStream can run again afterwards.
     */
    public void stopScreenStream()
    {
        mediaStreams.remove("SCREEN_STREAM_ID");
        if (screenCapturer != null){
            try {
                screenCapturer.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            screenCapturer.dispose();
            screenCapturer = null;
        }
        if (screenVideoSource != null) {
            screenVideoSource.dispose();
            screenVideoSource = null;
        }
        screenRenderer = null;
        screenVideoTrack = null;
    }

    /**
     * The keys in use are "CAMERA_STREAM_ID" and "SCREEN_STREAM_ID". Any other id, or a stream
     * that was not created, gives null.
     */
    public MediaStream getStream(String id)
    {
        return mediaStreams.get(id);
    }

    /**
     * Acts only when the capturer is a CameraVideoCapturer and passes no completion handler.
     * cameraFacing is not updated, so getCameraFacing keeps reporting the original choice.
     */
    public void switchCamera2()
    {
        if(cameraCapturer instanceof CameraVideoCapturer)
        {
            CameraVideoCapturer ccapturer = (CameraVideoCapturer)cameraCapturer;
            ccapturer.switchCamera(null);
        }
    }

    public PeerClient getPeerClient(String id)
    {
        return peerClients.get(id);
    }

    /**
     * 创建音频轨道
     */
    private AudioTrack createAudioTrack()
    {
        // Uses empty constraints. Both fields are overwritten, and the createLocalStream guard
        // keeps this from running twice per stream.
        audioSource = peerFactory.createAudioSource(new MediaConstraints());
        audioTrack = peerFactory.createAudioTrack("ANDOIT_AUDIO_TRACK", audioSource);
        audioTrack.setEnabled(true);
        return audioTrack;
    }

    /**
     * Uses the fixed name "rtspCamera" and a handler that ignores every event, so RTSP errors
     * never set cameraErrored and never trigger the rebuild in createLocalStream.
     */
    private URTCCameraRTSPCapturer createRtspCapturer(URTCCameraRTSPEnumerator enumerator)
    {
        return ((URTCCameraRTSPCapturer)enumerator.createCapturer("rtspCamera", new CameraVideoCapturer.CameraEventsHandler() {
            public void onCameraError(String errorDescription)
            {
            }

            public void onCameraDisconnected()
            {
            }

            public void onCameraFreezed(String errorDescription)
            {
            }

            public void onCameraOpening(String cameraName)
            {
            }

            public void onFirstFrameAvailable()
            {
            }

            public void onCameraClosed()
            {
            }
        }));
    }

    /**
     * Returns a capturer for the first device whose facing matches cameraFacing and whose capturer
     * creation gives non-null. Its error handler raises cameraErrored, which the next
     * createLocalStream call consumes.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator)
    {
        final String[] deviceNames = enumerator.getDeviceNames();

        LogUtils.d(TAG, "Looking for front facing cameras.");
        if (cameraFacing == 1)
        {
            for (String deviceName : deviceNames)
            {
                if (enumerator.isFrontFacing(deviceName))
                {
                    LogUtils.d(TAG, "Creating front facing camera capturer.");
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, new CameraVideoCapturer.CameraEventsHandler()
                    {
                        @Override
                        public void onCameraError(String s)
                        {
                            Log.d(TAG, "onCameraError: " + s);
                            // Only sets the flag. Recovery waits until createLocalStream is called
                            // again.
                            cameraErrored = true;
                        }

                        @Override
                        public void onCameraDisconnected() {
                        }

                        @Override
                        public void onCameraFreezed(String s) {
                        }

                        @Override
                        public void onCameraOpening(String s) {
                        }

                        @Override
                        public void onFirstFrameAvailable()
                        {
                        }

                        @Override
                        public void onCameraClosed() {
                        }
                    });

                    if (videoCapturer != null)
                    {
                        return videoCapturer;
                    }
                }
            }
        }
        else if (cameraFacing == 2)
        {
            LogUtils.d(TAG, "Looking for other cameras.");
            for (String deviceName : deviceNames)
            {
                if (!enumerator.isFrontFacing(deviceName))
                {
                    LogUtils.d(TAG, "Creating other camera capturer.");
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, new CameraVideoCapturer.CameraEventsHandler()
                    {
                        @Override
                        public void onCameraError(String s)
                        {
                            Log.d(TAG, "onCameraError: " + s);
                            cameraErrored = true;
                        }

                        @Override
                        public void onCameraDisconnected() {
                        }

                        @Override
                        public void onCameraFreezed(String s) {
                        }

                        @Override
                        public void onCameraOpening(String s) {
                        }

                        @Override
                        public void onFirstFrameAvailable()
                        {
                        }

                        @Override
                        public void onCameraClosed() {
                        }
                    });

                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
        }

        // Reached when no device matches or cameraFacing is neither 1 nor 2.
        return null;
    }

    /**
     * The capture mode is read on every call.
     */
    public void initCapturer()
    {
        // Each branch replaces cameraCapturer without disposing the previous one. If the mode
        // matches none of the three, the field keeps its old value.
        if(UCloudRtcSdkEnv.getCaptureMode() == UcloudRtcSdkCaptureMode.UCLOUD_RTC_CAPTURE_MODE_LOCAL)
        {
            // Camera2 is preferred when the device supports it. The Camera1 fallback passes false,
            // so it does not capture to texture.
            if (Camera2Enumerator.isSupported(AppContext.getContext())) {
                cameraCapturer = createCameraCapturer(new Camera2Enumerator(AppContext.getContext()));
            } else {
                cameraCapturer = createCameraCapturer(new Camera1Enumerator(false));
            }
        }
        else if(UCloudRtcSdkEnv.getCaptureMode() == UcloudRtcSdkCaptureMode.UCLOUD_RTC_CAPTURE_MODE_EXTEND)
        {
            // Frames come from the static dataProvider, which is null unless setDataProvider ran
            // first.
            cameraCapturer = new UcloudRtcExDevice2YUVCapturer(dataProvider);
        }
        else if(UCloudRtcSdkEnv.getCaptureMode() == UcloudRtcSdkCaptureMode.UCLOUD_RTC_CAPTURE_MODE_RTSP){
            cameraCapturer = createRtspCapturer(new URTCCameraRTSPEnumerator());
        }
    }

    /**
     * Only creates the capturer and does not start it. With a null intent, screenCapturer keeps
     * any previous value.
     */
    public void startScreenCapturer(MediaProjection.Callback pcallback)
    {
        if (screenCaptureIntent != null)
        {
            screenCapturer = new ScreenCapturerAndroid(screenCaptureIntent, pcallback );
        }
    }

    /**
     * Unlike stopScreenStream, an interruption is only printed, and then dispose and the null
     * assignment are skipped. The source, track and map entry are left untouched.
     */
    public void stopScreenCapturer()
    {
        if (screenCapturer != null)
        {
            try {
                screenCapturer.stopCapture();
                screenCapturer.dispose();
                screenCapturer = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private VideoTrack createCameraVideoTrack()
    {
        // The source is created before capture starts, so it is ready to receive the capturer's
        // frames. Capture size and rate come from videoSettings.
        videoSource  = peerFactory.createVideoSource(cameraCapturer);

        LogUtils.d(TAG, "videowidth " + videoSettings.getWidth());
        cameraCapturer.startCapture(videoSettings.getWidth(), videoSettings.getHeight(), videoSettings.getFps());

        // The track id is fixed, so a track rebuilt after a camera error has the same id as the
        // one it replaces.
        videoTrack = peerFactory.createVideoTrack("ANDOIT_VIDEO_TRACK", videoSource);
        videoTrack.setEnabled(true);
        return videoTrack;
    }

    private VideoTrack createScreenVideoTrack()
    {
        screenVideoSource  = peerFactory.createVideoSource(screenCapturer);
        // Screen capture always uses 640x480 at 10 fps, regardless of videoSettings.
        screenCapturer.startCapture(640, 480, 10);

        screenVideoTrack = peerFactory.createVideoTrack("SCREEN_VIDEO_TRACK_ID", screenVideoSource);
        screenVideoTrack.setEnabled(true);
        return screenVideoTrack;
    }

    /**
     * Initializes WebRTC globally on every call, with video hardware acceleration off at this
     * stage. createLocalStream and createScreenStream later give the factory EGL contexts. Options
     * are applied only when they are non-null.
     */
    private void initPeerConnectionFactory(PeerConnectionFactory.Options options)
    {
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(AppContext.getContext())
                        .setEnableVideoHwAcceleration(false)
                        .setEnableInternalTracer(true)
                        .createInitializationOptions();

        PeerConnectionFactory.initialize(initializationOptions);
        PeerConnectionFactory.Builder builder = PeerConnectionFactory.builder();

        if (options != null)
        {
            LogUtils.d(TAG, "InitPeerConnectionFactory mixsupport:" + options.mixSupport  + " mixFilePath: " + options.mixFilePath + " options.loop: " + options.isLoop);
            builder.setOptions(options);
        }

        // The old factory is disposed just before its replacement is created. Tracks built from
        // the old one are not rebuilt here.
        if (peerFactory != null) {
            peerFactory.dispose();
        }
        peerFactory = builder.createPeerConnectionFactory();

        // Native WebRTC logging is limited to warnings when logcat output is enabled, and turned
        // off otherwise.
        if (UCloudRtcSdkEnv.isWriteToLogCat()) {    
            Logging.enableLogToDebugOutput(Logging.Severity.LS_WARNING);
        } else {
            Logging.enableLogToDebugOutput(Logging.Severity.LS_NONE);
        }
    }

    private void releaseAll()
    {
        release();
    }

    /**
     * Closes the peers first, then camera and audio capture and their tracks, then screen capture,
     * then the factory that created them all, and releases the EGL base last.
     */
    private void release()
    {
        LogUtils.d(TAG, "release");

        Iterator<Map.Entry<String, PeerClient>> peersIter = peerClients.entrySet().iterator();

        while(peersIter.hasNext())
        {
            Map.Entry<String, PeerClient> entry = peersIter.next();
            PeerClient peer = entry.getValue();

            LogUtils.d(TAG, "URTCPeerConClient " + peer);

            if(peer != null)
            {
                peer.close();
            }
        }
        // Cleared after the loop rather than removed inside it, so the iteration is not disturbed.
        peerClients.clear();

        mediaStreams.remove("CAMERA_STREAM_ID");
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }

        LogUtils.d(TAG, "Stopping capture.");
        if (cameraCapturer != null) {
            try {
                cameraCapturer.stopCapture();
            } catch (InterruptedException e) {
                // Rethrowing here aborts release, leaving the screen capture, factory and EGL base
                // unreleased.
                throw new RuntimeException(e);
            }
            cameraCapturer.dispose();
            cameraCapturer = null;
        }

        LogUtils.d(TAG, "Closing video source.");
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }

        // Unlike stopLocalCapture, release also disposes the local tracks.
        if (videoTrack != null) {
            videoTrack.dispose();
            videoTrack = null;
        }
        if (audioTrack != null) {
            audioTrack.dispose();
            audioTrack = null;
        }
        localRenderer = null;
        screenRenderer = null;
        cameraStreamCreated = false;
        screenStreamCreated = false;

        // The screen track is only dropped below, not disposed.
        mediaStreams.remove("SCREEN_STREAM_ID");

        if (screenCapturer != null){
            try {
                screenCapturer.stopCapture();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            screenCapturer.dispose();
            screenCapturer = null;
        }
        if (screenVideoSource != null) {
            screenVideoSource.dispose();
            screenVideoSource = null;
        }

        screenRenderer = null;
        screenVideoTrack = null;

        LogUtils.d(TAG, "Closing video factory ");
        if (peerFactory != null) {
            peerFactory.dispose();
            peerFactory = null;
        }

        LogUtils.d(TAG, "egl root ");
        if (eglBase != null) {
            LogUtils.d(TAG, "egl release ");
            eglBase.release();
            eglBase = null;
        }
    }

    /**
     * Reports the initial selection, since switchCamera2 does not change it.
     */
    public int getCameraFacing()
    {
        return cameraFacing;
    }

}
