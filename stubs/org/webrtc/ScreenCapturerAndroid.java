// Stand-in for the WebRTC fork's screen capturer: holds the projection permission; captures nothing.
package org.webrtc;

import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {
    public ScreenCapturerAndroid(Intent permissionData, MediaProjection.Callback callback) {
    }

    /**
     * WebRTC's starts a virtual display of the screen.
     */
    public void startCapture(int width, int height, int framerate) {
    }

    public void stopCapture() {
    }

    public void dispose() {
    }
}
