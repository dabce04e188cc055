// Stand-in for the UCloud WebRTC fork's RTSP camera enumerator: no RTSP camera exists here.
package org.webrtc;

public class URTCCameraRTSPEnumerator {
    public VideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return null;
    }
}
