// Stand-in for the UCloud WebRTC fork's capturer fed by an external data provider: produces no frames.
package org.webrtc.ucloud;

import com.lanmefen.sdkengine.openinterface.UcloudRTCDataProvider;

import org.webrtc.VideoCapturer;

public class UcloudRtcExDevice2YUVCapturer implements VideoCapturer {
    public UcloudRtcExDevice2YUVCapturer(UcloudRTCDataProvider provider) {
    }

    public void startCapture(int width, int height, int framerate) {
    }

    public void stopCapture() {
    }

    public void dispose() {
    }
}
