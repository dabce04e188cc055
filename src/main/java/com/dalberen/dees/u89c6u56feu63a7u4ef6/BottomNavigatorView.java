/*
 * Click handlers go only on the children present when XML inflation finishes, so tabs added later
 * from code get none. Which tab a click selects is left to the listener.
 */
package com.dalberen.dees.u89c6u56feu63a7u4ef6;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Bottom tab bar: each child is a tab; a click reports the child's index, select marks one child.
 */
public class BottomNavigatorView extends LinearLayout {
    public interface OnBottomNavigatorViewItemClickListener {
        void onBottomNavigatorViewItemClick(int position, View view);
    }

    private OnBottomNavigatorViewItemClickListener listener;

    public BottomNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            // A listener must be set before the first tap, because it is read at click time and a
            // null one throws. position is copied because the lambda needs a final value.
            getChildAt(i).setOnClickListener(v -> listener.onBottomNavigatorViewItemClick(position, v));
        }
    }

    public void setOnBottomNavigatorViewItemClickListener(OnBottomNavigatorViewItemClickListener listener) {
        this.listener = listener;
    }

    // setSelected on a child also marks its descendants.
    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // An index out of range, such as -1, leaves every child unselected.
            getChildAt(i).setSelected(i == position);
        }
    }
}
