// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: what the listeners get to end a refresh or load-more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh(int delayed);

    void finishLoadMore();
}
