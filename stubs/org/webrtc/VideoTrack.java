// Stand-in for the WebRTC fork's VideoTrack: a local camera track; with no camera it has no frames for its sinks.
package org.webrtc;

public class VideoTrack {
    /**
     * WebRTC's setEnabled returns a boolean.
     */
    public void setEnabled(boolean enabled) {
    }

    public void addSink(VideoSink sink) {
    }

    public void removeSink(VideoSink sink) {
    }

    public void dispose() {
    }
}
