/*
 * Converts dip to whole pixels: 3 dip at density 1.5 gives 4.5, rounded to 5.
 */
package com.dalberen.dees.u65b9u6cd5;

import android.content.Context;

public class UiHelper {

    public static int dipToPx(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
