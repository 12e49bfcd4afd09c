/*
 * Stand-in for SmartRefreshLayout's 1.0 API (not served): the served 2.0.5 classic header under
 * its 1.0 name.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
