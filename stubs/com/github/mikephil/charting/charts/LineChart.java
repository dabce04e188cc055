// Stand-in for MPAndroidChart 2.x's LineChart: a plain View that keeps its LineData and draws the line
// (a polyline of the entries scaled into the view, filled below if the set asks) with the x labels below.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final float density = getResources().getDisplayMetrics().density;
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description = "Description";
    private float descriptionTextSize = 8f;
    private boolean drawGridBackground = true;
    private float phaseX = 1f;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionTextSize(float size) {
        descriptionTextSize = size;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        // Only stored: onDraw never paints a grid background, whereas MPAndroidChart's LineChart
        // paints a grey one while this is true.
        drawGridBackground = enabled;
    }

    // Reveals the line from left to right over the given time.
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Draws no axes, grid lines, legend or cubic curve whatever the settings say, unlike
     * MPAndroidChart, which honours each of them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        LineDataSet set = data.getDataSet();
        List<String> labels = data.getXVals();
        float labelSize = 10 * density;
        float left = 16 * density, right = getWidth() - 16 * density;
        float top = 16 * density, bottom = getHeight() - labelSize - 8 * density;
        float min = 0, max = 0;
        for (Entry e : set.getEntries()) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
        }
        float range = max > min ? max - min : 1;
        float step = labels.size() > 1 ? (right - left) / (labels.size() - 1) : 0;
        int shown = Math.round(set.getEntries().size() * phaseX);
        Path line = new Path();
        for (int i = 0; i < shown; i++) {
            Entry e = set.getEntries().get(i);
            float x = left + e.getXIndex() * step;
            float y = bottom - (e.getVal() - min) / range * (bottom - top);
            if (i == 0) line.moveTo(x, y); else line.lineTo(x, y);
            if (set.isDrawCircles()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawCircle(x, y, 3 * density, paint);
            }
        }
        if (shown > 1 && set.isDrawFilled()) {
            Path fill = new Path(line);
            fill.lineTo(left + set.getEntries().get(shown - 1).getXIndex() * step, bottom);
            fill.lineTo(left + set.getEntries().get(0).getXIndex() * step, bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
        paint.setTextSize(labelSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < labels.size(); i++) {
            canvas.drawText(labels.get(i), left + i * step, getHeight() - 4 * density, paint);
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(descriptionTextSize * density);
        canvas.drawText(description, right, top, paint);
    }
}
