// Stand-in for SmartRefreshLayout's OnRefreshListener (the served 2.0.x builds are compiled against
// the old support library, which this androidx build lacks): told when the user pulls to refresh.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface OnRefreshListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
}
