// Stand-in for the UCloud WebRTC fork's RTSP camera enumerator: makes the RTSP capturer stand-in, which captures nothing.
package org.webrtc;

public class URTCCameraRTSPEnumerator {
    public VideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new URTCCameraRTSPCapturer();
    }
}
