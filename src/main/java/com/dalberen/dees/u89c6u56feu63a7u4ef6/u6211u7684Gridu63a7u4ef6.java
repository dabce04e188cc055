/*
 * Measures with an effectively unbounded AT_MOST height in place of the parent's limit.
 */
package com.dalberen.dees.u89c6u56feu63a7u4ef6;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 我的Grid控件: a GridView that is as tall as all its rows, so it can sit inside a scrolling parent.
 */
public class u6211u7684Gridu63a7u4ef6 extends GridView {
    public u6211u7684Gridu63a7u4ef6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so the size is shifted right by two
        // to fit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
