/*
 * Stand-in for SmartRefreshLayout's 1.0 API (not served): the layout as the listener sees it.
 * SmartRefreshLayout of this folder implements it over the served 2.0.5 kernel.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    ViewGroup getLayout();
}
