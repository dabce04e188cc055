// Stand-in for the WebRTC fork's CameraVideoCapturer interface and its nested handler types.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);
        void onCameraDisconnected();
        void onCameraFreezed(String errorDescription);
        void onCameraOpening(String cameraName);
        void onFirstFrameAvailable();
        void onCameraClosed();
    }

    /**
     * Empty here; WebRTC's declares onCameraSwitchDone and onCameraSwitchError.
     */
    interface CameraSwitchHandler {
    }

    void switchCamera(CameraSwitchHandler handler);
}
