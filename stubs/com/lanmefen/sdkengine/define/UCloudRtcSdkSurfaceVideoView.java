// Stand-in for the UCloud RTC engine's video view: a FrameLayout holding the project's RtcRenderView, into which
// the engine renders a remote stream, and the two remote-operation buttons that init adds.
package com.lanmefen.sdkengine.define;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanmefen.peer.RtcRenderView;
import com.lanmefen.sdkengine.openinterface.UcloudRTCSceenShot;

import java.nio.ByteBuffer;

public class UCloudRtcSdkSurfaceVideoView extends FrameLayout {

    public interface RemoteOpTrigger {
        void onRemoteVideo(View v, UCloudRtcSdkSurfaceVideoView parent);
        void onRemoteAudio(View v, UCloudRtcSdkSurfaceVideoView parent);
    }

    /** Child 0; the engine renders into it. */
    private final RtcRenderView renderView;
    private boolean zOrderMediaOverlay;

    public UCloudRtcSdkSurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderView = new RtcRenderView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** With showOps, adds the remote video and audio buttons (ids[0], ids[1], icons[0], icons[1]) at the top right. */
    public void init(boolean showOps, int[] icons, RemoteOpTrigger trigger, int[] ids) {
        if (!showOps) return;
        for (int i = 0; i < 2; i++) {
            ImageView button = new ImageView(getContext());
            button.setId(ids[i]);
            button.setImageResource(icons[i]);
            boolean video = i == 0;
            button.setOnClickListener(v -> {
                if (video) trigger.onRemoteVideo(v, this);
                else trigger.onRemoteAudio(v, this);
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            params.rightMargin = i * 120;
            addView(button, params);
        }
    }

    public void setScalingType(UCloudRtcSdkScaleType type) {
        renderView.setScaleType(type);
    }

    public void setZOrderMediaOverlay(boolean overlay) {
        zOrderMediaOverlay = overlay;
    }

    public void setMirror(boolean mirror) {
        renderView.setScaleX(mirror ? -1 : 1);
    }

    public void release() {
        renderView.release();
    }

    /** Hands the frame shown now, as RGBA bytes, to the callback on the main thread; nothing while no frame is shown. */
    public void setScreenShotBack(UcloudRTCSceenShot callback) {
        Drawable shown = renderView.getDrawable();
        if (!(shown instanceof BitmapDrawable)) return;
        Bitmap frame = ((BitmapDrawable) shown).getBitmap();
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteBuffer rgba = ByteBuffer.allocateDirect(pixels.length * 4);
        for (int p : pixels) {
            rgba.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
        }
        rgba.rewind();
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveRGBAData(rgba, width, height));
    }
}
