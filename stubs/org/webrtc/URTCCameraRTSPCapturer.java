// Stand-in for the UCloud WebRTC fork's RTSP camera capturer: captures nothing.
package org.webrtc;

public class URTCCameraRTSPCapturer implements VideoCapturer {
    public void startCapture(int width, int height, int framerate) {
    }

    public void stopCapture() {
    }

    public void dispose() {
    }
}
