/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served):
 * what a refresh listener is handed to end its refresh or load.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}
