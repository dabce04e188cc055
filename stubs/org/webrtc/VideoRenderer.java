// Stand-in for the WebRTC fork's VideoRenderer: its Callbacks receive a remote track's frames as plain bitmaps.
package org.webrtc;

import android.graphics.Bitmap;

public class VideoRenderer {
    /**
     * WebRTC's renderFrame takes a VideoRenderer.I420Frame.
     */
    public interface Callbacks {
        /** A null frame blanks the renderer. */
        void renderFrame(Bitmap frame);
    }
}
