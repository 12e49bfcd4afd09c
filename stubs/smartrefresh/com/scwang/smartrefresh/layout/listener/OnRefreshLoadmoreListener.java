/*
 * Stand-in for SmartRefreshLayout's 1.0 API (not served): the two callbacks of a pull down and
 * a pull up, handed on from the served 2.0.5 kernel by SmartRefreshLayout of this folder.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {

    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
