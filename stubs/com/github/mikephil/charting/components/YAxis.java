// Stand-in for MPAndroidChart 2.x's YAxis: keeps whether it, its grid lines and its axis line are drawn.
package com.github.mikephil.charting.components;

public class YAxis {
    private boolean enabled = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;

    /**
     * These flags are only stored: this stub's LineChart draws no y axis, grid lines or axis line,
     * unlike MPAndroidChart.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }
}
