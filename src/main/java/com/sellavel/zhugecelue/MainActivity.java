/*
 * Hosts the home screen with two bottom tabs: the strategy tab shows one MyZuHeFragment added into
 * fl_content at creation, and the mine tab hides it and reveals the ll_mine panel of entries. Taps
 * on both tabs and on every entry reach one xUtils @Event handler, which either switches tabs in
 * place or builds an Intent for another screen. The fragment's Refresh runs when its tab is shown
 * or when the screen resumes with it visible, and noRefresh runs when the mine tab takes over.
 */
package com.sellavel.zhugecelue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavel.zhugecelue.activity.MessageSettingActivity;
import com.sellavel.zhugecelue.activity.MyDeFenSiActivity;
import com.sellavel.zhugecelue.activity.MyGuanYuActivity;
import com.sellavel.zhugecelue.activity.XhangHuMXActivity;
import com.sellavel.zhugecelue.fragment.MyZuHeFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//首页：底部两个标签，我的策略 和 我的
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @ViewInject(R.id.ll_mine)
    private LinearLayout ll_mine;
    @ViewInject(R.id.tv_tab_celue)
    private TextView tv_tab_celue;
    @ViewInject(R.id.tv_tab_mine)
    private TextView tv_tab_mine;
    private MyZuHeFragment myZuHeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields and the @Event handler, and xUtils also applies
        // @ContentView here, so this must run before any field or view is used.
        x.view().inject(this);
        myZuHeFragment = MyZuHeFragment.newInstance();
        // Added without hiding, so the fragment is visible until the mine tab is tapped.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, myZuHeFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only while the strategy tab is showing, e.g. returning from a screen opened
        // from the mine tab leaves the hidden fragment idle.
        if (!myZuHeFragment.isHidden()) {
            myZuHeFragment.Refresh();
        }
    }

    @Event({R.id.tv_tab_celue, R.id.tv_tab_mine, R.id.tv_message_setting, R.id.tv_dingyue, R.id.tv_fensi,
            R.id.tv_zhanghu_mingxi, R.id.tv_celue_mingxi, R.id.tv_guanyu})
    private void getEvent(View view) {
        // Stays null for the two tab taps, which switch in place and start nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_tab_celue:
                showZuHe(true);
                break;
            case R.id.tv_tab_mine:
                showZuHe(false);
                break;
            case R.id.tv_message_setting:
                intent = new Intent(this, MessageSettingActivity.class);
                break;
            case R.id.tv_dingyue:
                // Both the subscription and follower entries open the same screen, and the
                // "dingyue" extra picks the list: "1" here, "2" for tv_fensi.
                intent = new Intent(this, MyDeFenSiActivity.class).putExtra("dingyue", "1");
                break;
            case R.id.tv_fensi:
                intent = new Intent(this, MyDeFenSiActivity.class).putExtra("dingyue", "2");
                break;
            case R.id.tv_zhanghu_mingxi:
                // The "type" extra is "1" from tv_zhanghu_mingxi and "2" from tv_celue_mingxi, and
                // it selects what the shared detail screen shows.
                intent = new Intent(this, XhangHuMXActivity.class).putExtra("type", "1");
                break;
            case R.id.tv_celue_mingxi:
                intent = new Intent(this, XhangHuMXActivity.class).putExtra("type", "2");
                break;
            case R.id.tv_guanyu:
                intent = new Intent(this, MyGuanYuActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    //显示我的策略时刷新数据，离开时停止刷新
    private void showZuHe(boolean show) {
        // Fragment visibility, ll_mine and both tab colours change together so that after each
        // switch just one of the fragment and ll_mine is visible, e.g. show=false hides the
        // fragment, makes ll_mine VISIBLE and colours tv_tab_mine red.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (show) {
            transaction.show(myZuHeFragment);
            myZuHeFragment.Refresh();
        } else {
            transaction.hide(myZuHeFragment);
            myZuHeFragment.noRefresh();
        }
        transaction.commit();
        ll_mine.setVisibility(show ? View.GONE : View.VISIBLE);
        tv_tab_celue.setTextColor(getResources().getColor(show ? R.color.color_red : R.color.text_het));
        tv_tab_mine.setTextColor(getResources().getColor(show ? R.color.text_het : R.color.color_red));
    }
}
