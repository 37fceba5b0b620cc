/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served):
 * told when the user pulls the end of the list up to load more.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
