/*
 * Keeps the state of one connection and paints its renderer from that state. Setting the remote
 * description, toggling video or attaching a renderer each call render. render sends a solid
 * frame, or null when video is off or no remote description is set. close and stopRender send null
 * and drop the renderer. createOffer and createAnswer only record a local description whose text
 * is this client's id.
 */
package com.lanmefen.peer;

import android.content.Context;
import android.graphics.Bitmap;

import org.webrtc.SessionDescription;
import org.webrtc.VideoRenderer;

/**
 * Connection to one remote party, over the WebRTC stand-ins: there is no network, and the remote side's video is a
 * solid colour made from its session description (0xFF000000 | description.hashCode()), at the size of the video
 * config, rendered to the renderer while video is enabled.
 */
public class PeerClient {

    public interface PeerClientListener {
    }

    private final String id;
    private VideoConfig videoConfig = new VideoConfig();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean audioEnabled = true;
    /**
     * Starts as true, so attaching a renderer after setRemoteDescription shows a frame at once.
     */
    private boolean videoEnabled = true;
    private boolean statsEnabled;
    private VideoRenderer.Callbacks renderer;

    /**
     * Only id is kept; context, index and listener are not stored.
     */
    public PeerClient(Context context, int index, String id, PeerClientListener listener) {
        this.id = id;
    }

    public void createPeerConnection(int transportType, boolean mixSupport, boolean vad) {
    }

    public void close() {
        // The renderer is blanked and released before the description is cleared. A later
        // startRender therefore gets a null frame until a new remote description is set.
        stopRender();
        remoteDescription = null;
    }

    public void enableStatsEvents(boolean enable, int intervalMs) {
        statsEnabled = enable;
    }

    public void setVideoConfig(VideoConfig config) {
        videoConfig = config;
    }

    public void createOffer() {
        // The description text is the id, so two clients with the same id produce the same colour
        // when either is the other's remote.
        setLocalDescription(new SessionDescription(SessionDescription.Type.OFFER, id));
    }

    public void createAnswer() {
        setLocalDescription(new SessionDescription(SessionDescription.Type.ANSWER, id));
    }

    public void setLocalDescription(SessionDescription sdp) {
        localDescription = sdp;
    }

    public void setRemoteDescription(SessionDescription sdp) {
        remoteDescription = sdp;
        // Redraws at once, so the renderer follows each new remote description.
        render();
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        // Turning video off makes render send a null frame, and turning it back on repaints from
        // the stored description.
        render();
    }

    public void startRender(VideoRenderer.Callbacks callbacks) {
        // Replaces any earlier renderer without sending a blank frame to it.
        renderer = callbacks;
        render();
    }

    /** Blanks the renderer and lets it go. */
    public void stopRender() {
        if (renderer != null) {
            renderer.renderFrame(null);
            renderer = null;
        }
    }

    private void render() {
        if (renderer == null) {
            return;
        }
        Bitmap frame = null;
        if (videoEnabled && remoteDescription != null) {
            // The size is read from videoConfig on each render, so setVideoConfig takes effect at
            // the next redraw. A zero width or height would make createBitmap throw.
            frame = Bitmap.createBitmap(videoConfig.getWidth(), videoConfig.getHeight(), Bitmap.Config.ARGB_8888);
            // The OR sets the top byte, so alpha is always 255 and the colour is opaque. The low
            // 24 bits of the hash give the red, green and blue values.
            frame.eraseColor(0xFF000000 | remoteDescription.description.hashCode());
        }
        renderer.renderFrame(frame);
    }
}
