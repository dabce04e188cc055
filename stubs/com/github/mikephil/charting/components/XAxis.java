// Stand-in for MPAndroidChart 2.x's XAxis: keeps its label position and grid-line setting.
package com.github.mikephil.charting.components;

public class XAxis {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean drawGridLines = true;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /**
     * Only stored: this stub's LineChart draws no x grid lines or axis at any position, while
     * MPAndroidChart draws them as set.
     */
    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }
}
