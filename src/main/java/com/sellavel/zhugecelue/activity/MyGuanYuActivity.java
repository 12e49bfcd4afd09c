/*
 * Shows the about-us screen with a fixed title and a menu button that closes it.
 */
package com.sellavel.zhugecelue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.sellavel.zhugecelue.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//这是关于我们的界面
@ContentView(R.layout.activity_main2)
public class MyGuanYuActivity extends AppCompatActivity {


    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs before inject, so tv_title exists in the view tree when the
        // @ViewInject field is filled.
        setContentView(R.layout.activity_main2);
        x.view().inject(this);
        tv_title.setText("关于我们");
    }

    @Event({R.id.rl_caidan})
    private void getEvent(View view) {
        // intent is never assigned, so rl_caidan only closes the screen.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_caidan:
                finish();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
