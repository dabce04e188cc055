// Stand-in for SmartRefreshLayout 1.x: a small container around the list. A downward drag while the
// list can't scroll up, released past PULL_DP, calls onRefresh; an upward drag at the end of the list
// calls onLoadMore. The content follows the finger and springs back on release.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int PULL_DP = 64;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh(int delayed) {
        // refreshing stays true until the delay has passed, so a pull during that time starts no
        // new refresh; the library also closes its header with an animation, and this stub has no
        // header.
        postDelayed(() -> refreshing = false, delayed);
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    private boolean contentCanScroll(int direction) {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            return (dy > touchSlop && !contentCanScroll(-1))
                    || (dy < -touchSlop && loadMoreListener != null && !contentCanScroll(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (content != null) content.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.animate().translationY(0).start();
                break;
            case MotionEvent.ACTION_UP:
                if (content != null) content.animate().translationY(0).start();
                float pull = PULL_DP * getResources().getDisplayMetrics().density;
                if (dy > pull && !refreshing && refreshListener != null && !contentCanScroll(-1)) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (dy < -pull && !loading && loadMoreListener != null && !contentCanScroll(1)) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                break;
        }
        return true;
    }
}
