// Stand-in for the WebRTC fork's AudioSource: a microphone source that produces no samples.
package org.webrtc;

public class AudioSource {
    public void dispose() {
    }
}
