/*
 * Hands this Application to xUtils at startup, before any activity's x calls run.
 */
package com.sellavel.zhugecelue;

import android.app.Application;

import org.xutils.x;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
