// Stand-in for the WebRTC fork's CameraEnumerator interface.
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();
    boolean isFrontFacing(String deviceName);
    /**
     * WebRTC's also declares isBackFacing and getSupportedFormats.
     */
    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
