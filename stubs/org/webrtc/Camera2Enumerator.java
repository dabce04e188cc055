// Stand-in for the WebRTC fork's Camera2Enumerator: Camera2 is not supported and no camera exists.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) {
        super(false);
    }

    /**
     * Always false; WebRTC's checks whether the device supports Camera2.
     */
    public static boolean isSupported(Context context) {
        return false;
    }
}
