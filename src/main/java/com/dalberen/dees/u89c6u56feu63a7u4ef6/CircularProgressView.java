/*
 * Draws a grey full ring and, over it, a blue arc from the top whose sweep follows progress.
 * startAnimProgress runs a ValueAnimator from the current progress to the target over duration
 * milliseconds. Each step stores the value, redraws and tells the listener.
 */
package com.dalberen.dees.u89c6u56feu63a7u4ef6;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc shows a progress of 0 to 100; startAnimProgress animates it and reports each
 * step to the listener.
 */
public class CircularProgressView extends View {
    public interface OnAnimProgressListener {
        void valueUpdate(int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private OnAnimProgressListener listener;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The width is 20 raw pixels, not dp, so the ring looks thinner on denser screens.
        paint.setStrokeWidth(20);
    }

    public void startAnimProgress(int progress, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            this.progress = (int) animation.getAnimatedValue();
            invalidate();
            // The first step comes from start() itself, before the caller has set its listener.
            if (listener != null) {
                listener.valueUpdate(this.progress);
            }
        });
        animator.start();
    }

    public void setOnAnimProgressListener(OnAnimProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval, so insetting by half its width keeps the whole ring
        // inside the view.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x1E, 0x90, 0xFF));
        // Progress 25 gives 90 degrees, from 12 to 3 o'clock. Float math keeps 33 at 118.8 degrees
        // rather than 118. Values over 100 sweep past 360 and draw the full ring.
        canvas.drawArc(oval, -90, progress * 360f / 100, false, paint);
    }
}
