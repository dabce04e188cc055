// Stand-in for the WebRTC fork's VideoSource: a capturer's source that produces no frames.
package org.webrtc;

public class VideoSource {
    public void dispose() {
    }
}
