/*
 * Stand-in for SmartRefreshLayout's 1.0 API (not served): the served 2.0.5 classic footer under
 * its 1.0 name.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }
}
