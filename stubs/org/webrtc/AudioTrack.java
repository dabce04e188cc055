// Stand-in for the WebRTC fork's AudioTrack: keeps whether it is enabled (a muted microphone is a disabled track).
package org.webrtc;

public class AudioTrack {
    private boolean enabled = true;

    /**
     * WebRTC's setEnabled returns a boolean.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled() {
        return enabled;
    }

    public void dispose() {
    }
}
