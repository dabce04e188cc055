// Stand-in for MPAndroidChart 2.x's Legend: keeps whether it is shown.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    /**
     * Only stored: this stub's LineChart draws no legend, while MPAndroidChart shows or hides it
     * by this flag.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
