// Stand-in for the WebRTC fork's SurfaceViewRenderer: a plain ImageView showing the last frame (a bitmap) handed
// to it, on the main thread, and telling its RendererEvents of the first frame and its size.
package org.webrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanmefen.sdkengine.openinterface.UcloudRTCDataReceiver;

public class SurfaceViewRenderer extends ImageView implements VideoRenderer.Callbacks {
    private RendererCommon.RendererEvents rendererEvents;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, UcloudRTCDataReceiver receiver) {
        this.rendererEvents = rendererEvents;
    }

    public void setScalingType(RendererCommon.ScalingType matchOrientation, RendererCommon.ScalingType mismatchOrientation) {
        // Only the first argument counts; BALANCED crops here, where WebRTC's sits between fit and
        // fill.
        setScaleType(matchOrientation == RendererCommon.ScalingType.SCALE_ASPECT_FIT ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
    }

    public void release() {
        rendererEvents = null;
    }

    @Override
    public void renderFrame(Bitmap frame) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean first = getDrawable() == null;
            setImageDrawable(frame == null ? null : new BitmapDrawable(getResources(), frame));
            RendererCommon.RendererEvents events = rendererEvents;
            // Size is reported only for a frame shown when none was, always with rotation 0;
            // WebRTC's reports every change.
            if (frame != null && first && events != null) {
                events.onFirstFrameRendered();
                events.onFrameResolutionChanged(frame.getWidth(), frame.getHeight(), 0);
            }
        });
    }
}
