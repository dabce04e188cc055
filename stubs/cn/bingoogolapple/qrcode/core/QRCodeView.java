// Stand-in for the BGA QR code library's QRCodeView: no camera device, a plain dark box that keeps
// the camera and spotting state. A decoded text is handed in through onDecoded(String), the way the
// camera's decoder delivers it: one result per startSpot(), and only while the camera and spotting are on.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOn, spotting, scanRectShown;
    private final Paint paint = new Paint();

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Here this only sets a flag and opens no device, so onScanQRCodeOpenCameraError is never
     * called; the BGA view opens the camera and its preview here.
     */
    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        spotting = false;
        cameraOn = false;
    }

    public void startSpot() {
        spotting = true;
    }

    public void showScanRect() {
        scanRectShown = true;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** The decoder's result: reaches the Delegate only while the camera is on and spotting. */
    public void onDecoded(String text) {
        if (!cameraOn || !spotting) return;
        spotting = false;
        delegate.onScanQRCodeSuccess(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scanRectShown) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
