// Stand-in for the WebRTC fork's VideoCapturer interface.
package org.webrtc;

public interface VideoCapturer {
    void startCapture(int width, int height, int framerate);
    void stopCapture() throws InterruptedException;
    /**
     * WebRTC's also declares initialize, changeCaptureFormat and isScreencast.
     */
    void dispose();
}
