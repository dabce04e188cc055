/*
 * Extends the WebRTC SurfaceViewRenderer and registers itself as the renderer's events listener,
 * so changes in frame resolution drive this view's own layout. Each resolution change is posted to
 * a main-looper Handler, which records the video size after rotation and then recomputes the
 * view's size and margins. These fit the video inside either the screen or the parent view, with
 * letterboxing. Layout is skipped until a video size and a non-fill scale type are both known. A
 * PositionChangedListener is told the vertical margin when there is one, and release() drops the
 * handler so that later resolution changes are ignored.
 */
package com.lanmefen.peer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanmefen.util.DisplayUtils;
import com.lanmefen.util.LogUtils;
import com.lanmefen.sdkengine.define.UCloudRtcSdkScaleType;
import com.lanmefen.sdkengine.define.UCloudRtcSdkSurfaceVideoView;
import com.lanmefen.sdkengine.openinterface.UcloudRTCDataReceiver;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class RtcRenderView extends SurfaceViewRenderer implements RendererCommon.RendererEvents {

    private static final String TAG = "URTCRenderView";

    /**
     * Main-looper handler, so layout changes run on the UI thread; it is null after release(),
     * which turns onFrameResolutionChanged into a log-only call.
     */
    private Handler handler = null;

    /**
     * Displayed video size after rotation; it stays 0 until the first resolution change, and while
     * it is 0 updateVideoLayout does nothing.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    /**
     * Ordinal of the last type passed to setScaleType, or -1 if none was set; both -1 and the fill
     * ordinal disable updateVideoLayout.
     */
    private int scaleType = -1;

    /**
     * When true, the layout is fitted to the screen size from DisplayUtils instead of the parent's
     * size.
     */
    boolean needFullScreen;

    private PositionChangedListener positionListener;
    public void setPositionChangedListener(PositionChangedListener listener) {
        positionListener = listener;
    }

    public boolean getNeedFullScreen() {
        return needFullScreen;
    }
    public void setNeedFullScreen(boolean needFullScreen) {
        this.needFullScreen = needFullScreen;
    }

    public RtcRenderView(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
    }

    public RtcRenderView(Context context, AttributeSet attributes) {
        super(context, attributes);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void init(EglBase.Context sharedContext,
             RendererCommon.RendererEvents rendererEvents,UcloudRTCDataReceiver myCallBack) {
        // This view is passed as the events listener so that resolution changes reach
        // onFrameResolutionChanged, and aspect-fit is used for both matching and mismatched
        // orientation.
        super.init(sharedContext, this,myCallBack);
        super.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }

    @Override
    public void release() {
        // Clearing the handler after the renderer is released means that any later resolution
        // callback posts nothing.
        super.release();
        if (handler != null) {
            handler = null;
        }
    }

    /**
     * Maps the SDK scale type onto the WebRTC type for matching orientation, while mismatched
     * orientation stays aspect-fit; a type not in the switch falls back to aspect-fill. Layout is
     * not recomputed here, so the new ordinal only takes effect on the next resolution change.
     */
    public void setScaleType(UCloudRtcSdkScaleType type) {
        RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
        switch (type) {
            case UCLOUD_RTC_SDK_SCALE_ASPECT_FIT:
                scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                break;
            case UCLOUD_RTC_SDK_SCALE_ASPECT_FILL:
                scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                break;
            case UCLOUD_RTC_SDK_SCALE_ASPECT_BALANCED:
                scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
                break;
        }

        this.scaleType = type.ordinal();
        super.setScalingType(scalingType, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }

    @Override
    public void onFirstFrameRendered() {
        LogUtils.d(TAG, " onFirstFrameRendered ");
    }

    @Override
    public void onFrameResolutionChanged(int width, int height, int rotation) {
        LogUtils.d(TAG, " onFrameResolutionChanged " + width + "*" + height + " rotation " + rotation);
        // Copied to a local so that a release() after the null check cannot leave a null reference
        // for the post call.
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // rotated frames swap width and height
                    if (rotation == 0 || rotation == 180) {
                        videoWidth = width;
                        videoHeight = height;
                    } else if (rotation == 90 || rotation == 270) {
                        videoWidth = height;
                        videoHeight = width;
                    }
                    // Runs even for a rotation other than the four listed angles, in which case
                    // the previous size is kept.
                    updateVideoLayout();
                }
            });
        }
    }

    // fits the video into the window keeping its aspect ratio and centers it with margins
    protected void updateVideoLayout() {
        // Fill mode covers the whole view, so no letterbox margins are computed for it.
        if (videoWidth == 0 || videoHeight == 0 || scaleType == -1 || scaleType == UCloudRtcSdkScaleType.UCLOUD_RTC_SDK_SCALE_ASPECT_FILL.ordinal()) {
            return;
        }

        int winWidth;
        if(needFullScreen){
            winWidth = DisplayUtils.getScreenWidth(getContext()) - getPaddingLeft() - getPaddingRight();
        }else {
            // Padding is subtracted from the available size; the parent must be the SDK surface
            // video view or this cast fails.
            winWidth = ((UCloudRtcSdkSurfaceVideoView)getParent()).getWidth() - getPaddingLeft() - getPaddingRight();
        }

        int winHeight;
        if(needFullScreen){
            winHeight = DisplayUtils.getScreenHeight(getContext()) - getPaddingTop() - getPaddingBottom();
        }else {
            winHeight = ((UCloudRtcSdkSurfaceVideoView)getParent()).getHeight() - getPaddingTop() - getPaddingBottom();
        }

        LogUtils.d(TAG, " winWidth " + winWidth + " winHeight " + winHeight);
        float xRatio = (float) winWidth / (float) videoWidth;
        float yRatio = (float) winHeight / (float) videoHeight;

        // The smaller ratio makes the video fit both dimensions. For a 1080x1920 window and
        // 640x480 video, the ratios are 1.6875 and 4.0, giving a 1080x810 draw size, a 555
        // top/bottom margin and a 0 left/right margin.
        float ratio = Math.min(xRatio, yRatio);
        int drawWidth = (int) (videoWidth * ratio);
        int drawHeight = (int) (videoHeight * ratio);

        // Integer division drops an odd leftover pixel, so the margins plus the draw size can be
        // one short of the window.
        int topBottomMargin = (winHeight - drawHeight) / 2;
        int leftRightMargin = (winWidth - drawWidth) / 2;

        LogUtils.d(TAG, " drwan width " + drawWidth + " drwan height " + drawHeight + " topBottomMargin " + topBottomMargin + " leftRightMargin " + leftRightMargin);
        // Layout params are only rewritten when there is some letterboxing now or from an earlier
        // size, which a video that fills the window resets. They must be FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (topBottomMargin > 0 || leftRightMargin > 0 || params.topMargin > 0 || params.leftMargin > 0) {
            LogUtils.d(TAG, " setlinearlayout ");

            params.width = drawWidth;
            params.height = drawHeight;

            params.topMargin = topBottomMargin;
            params.bottomMargin = topBottomMargin;
            // Called only for a positive vertical margin, so a video that fills the height does
            // not notify the listener.
            if (params.bottomMargin > 0 && positionListener != null) {
                positionListener.onPositionChanged(topBottomMargin);
            }
            params.leftMargin = leftRightMargin;
            params.rightMargin = leftRightMargin;

            // Applying the changed params requests a new layout with the computed size and centred
            // margins.
            setLayoutParams(params);
        }
    }

    /**
     * Receives the top/bottom margin whenever updateVideoLayout sets a positive one.
     */
    public interface PositionChangedListener {
        void onPositionChanged(int topBottomMargin);
    }

}
