// Stand-in for SmartRefreshLayout's OnLoadMoreListener (the served 2.0.x builds need the old
// support library): told when the list reaches its end and more should be loaded.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(SmartRefreshLayout refreshLayout);
}
