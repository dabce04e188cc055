// Stand-in for MPAndroidChart 2.x's LineDataSet: one line's entries, label and drawing settings.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private boolean drawCubic;
    private boolean drawFilled;
    private boolean drawCircles = true;
    private int color = 0xFF8CEAFF;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Only stored: this stub's LineChart always joins the points with straight segments, while
     * MPAndroidChart draws a cubic curve when this is true.
     */
    public void setDrawCubic(boolean enabled) {
        drawCubic = enabled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public boolean isDrawCircles() {
        return drawCircles;
    }

    public int getColor() {
        return color;
    }
}
