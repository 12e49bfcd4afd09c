/*
 * Shows the shared title-bar layout with a fixed title, and a tap on rl_left just finishes the
 * screen, returning to whatever started it.
 */
package com.sellavel.zhugecelue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellavel.zhugecelue.BaseActivity;
import com.sellavel.zhugecelue.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//创建策略
@ContentView(R.layout.layout_title)
public class ChuangJianCLActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before tv_title is used, since the field is null until injected.
        x.view().inject(this);
        tv_title.setText("创建策略");
    }

    @Event({R.id.rl_left})
    private void getEvent(View view) {
        finish();
    }
}
