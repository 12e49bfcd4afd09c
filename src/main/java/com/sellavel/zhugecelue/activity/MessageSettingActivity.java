/*
 * Shows seven push-notification switches and keeps them in step with the server. On create it
 * posts the stored token to the settings endpoint. A reply with status "1" is parsed with Gson
 * into seven flag strings; setChecboxStatus copies them onto the checkboxes, and only then does
 * checboxSetCheck attach listeners. After that, each toggle goes through myChecboxlisner to
 * changChecboxStatus, which posts the one changed flag as "1" or "0" to that switch's own URL. A
 * status of "-1" from either request sends the user to LoginActivity and closes this screen.
 */
package com.sellavel.zhugecelue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sellavel.zhugecelue.BaseActivity;
import com.sellavel.zhugecelue.R;
import com.sellavel.zhugecelue.bean.MessageSetBean;
import com.sellavel.zhugecelue.utils.MyCallBack;
import com.sellavel.zhugecelue.utils.Prefer;
import com.sellavel.zhugecelue.utils.Url;
import com.sellavel.zhugecelue.utils.XUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_message_setting)
public class MessageSettingActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.checkbox_xitong)
    private CheckBox checkbox_xitong;
    @ViewInject(R.id.checkbox_diyan)
    private CheckBox checkbox_diyan;
    @ViewInject(R.id.checkbox_daoqi)
    private CheckBox checkbox_daoqi;
    @ViewInject(R.id.checkbox_chufa_jian)
    private CheckBox checkbox_chufa_jian;
    @ViewInject(R.id.checkbox_chufa_add)
    private CheckBox checkbox_chufa_add;
    @ViewInject(R.id.checkbox_honhbao_add)
    private CheckBox checkbox_honhbao_add;
    @ViewInject(R.id.checkbox_share_add)
    private CheckBox checkbox_share_add;
    /**
     * Raw flag values from the last settings fetch: "1" means on, any other non-empty value means
     * off, and null or empty leaves the checkbox at its layout state.
     */
    private String is_system;
    private String is_deferred;
    private String is_evening;
    private String is_stop;
    private String is_profit;
    private String is_bag;
    private String is_share;
    private MessageSetBean messageSetBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // x.view().inject applies the @ContentView layout and fills the @ViewInject fields, so it
        // has to run before tv_right or tv_title are used.
        x.view().inject(this);
        tv_right.setVisibility(View.GONE);
        tv_title.setText("消息推送设置");
        // No listener exists until this request's reply is handled, so toggling a switch before
        // then sends nothing to the server.
        getdata();
    }

    @Event({R.id.rl_left})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();

                break;
        }
    }

    //获取消息设置
    private void getdata() {
        // Only the token is sent. The reply's status picks the branch: "1" applies the settings,
        // "-1" forces a new login, and anything else toasts the server's info text.
        Map<String, Object> params = new HashMap<>();
        params.put("token", Prefer.getInstance().getToken());
        XUtil.Post(Url.MESSAGE_SETMESSAGE, params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        messageSetBean = gson.fromJson(result, MessageSetBean.class);
                        is_system = messageSetBean.getInfo().getIs_system();
                        is_deferred = messageSetBean.getInfo().getIs_deferred();
                        is_evening = messageSetBean.getInfo().getIs_evening();
                        is_stop = messageSetBean.getInfo().getIs_stop();
                        is_profit = messageSetBean.getInfo().getIs_profit();
                        is_bag = messageSetBean.getInfo().getIs_bag();
                        is_share = messageSetBean.getInfo().getIs_share();
                        // Order matters here. States are set first and listeners attached after,
                        // so these setChecked calls do not fire myChecboxlisner and post the
                        // loaded values straight back to the server.
                        setChecboxStatus();
                        checboxSetCheck();
                    } else if ("-1".equals(status)) {
                        MyToast("请重新登录");
                        startActivity(new Intent(MessageSettingActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        // A reply without an info key makes getString throw JSONException, which
                        // the catch below only prints.
                        MyToast(jsonObject.getString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });


    }

    //设置checkbox的值
    private void setChecboxStatus() {
        // Every block below follows the same rule: a null or empty flag leaves the checkbox
        // untouched, "1" checks it, and any other value, for example "0", unchecks it.
        if (!TextUtils.isEmpty(is_system)) {
            if ("1".equals(is_system)) {
                checkbox_xitong.setChecked(true);
            } else {
                checkbox_xitong.setChecked(false);
            }
        }
        if (!TextUtils.isEmpty(is_deferred)) {
            if ("1".equals(is_deferred)) {
                checkbox_diyan.setChecked(true);
            } else {
                checkbox_diyan.setChecked(false);
            }
        }
        // Note the pairing: is_evening drives checkbox_daoqi, is_stop drives checkbox_chufa_jian,
        // and is_profit drives checkbox_chufa_add. myChecboxlisner uses the same pairing in
        // reverse.
        if (!TextUtils.isEmpty(is_evening)) {
            if ("1".equals(is_evening)) {
                checkbox_daoqi.setChecked(true);
            } else {
                checkbox_daoqi.setChecked(false);
            }
        }
        if (!TextUtils.isEmpty(is_stop)) {
            if ("1".equals(is_stop)) {
                checkbox_chufa_jian.setChecked(true);
            } else {
                checkbox_chufa_jian.setChecked(false);
            }
        }
        if (!TextUtils.isEmpty(is_profit)) {
            if ("1".equals(is_profit)) {
                checkbox_chufa_add.setChecked(true);
            } else {
                checkbox_chufa_add.setChecked(false);
            }
        }
        if (!TextUtils.isEmpty(is_bag)) {
            if ("1".equals(is_bag)) {
                checkbox_honhbao_add.setChecked(true);
            } else {
                checkbox_honhbao_add.setChecked(false);
            }
        }
        if (!TextUtils.isEmpty(is_share)) {
            if ("1".equals(is_share)) {
                checkbox_share_add.setChecked(true);
            } else {
                checkbox_share_add.setChecked(false);
            }
        }
    }

    /**
     * Each checkbox gets its own listener instance. All instances dispatch on the view id, so they
     * behave alike. Setting a listener replaces any listener set on that box before.
     */
    private void checboxSetCheck() {
        checkbox_xitong.setOnCheckedChangeListener(new myChecboxlisner());
        checkbox_diyan.setOnCheckedChangeListener(new myChecboxlisner());
        checkbox_daoqi.setOnCheckedChangeListener(new myChecboxlisner());
        checkbox_chufa_jian.setOnCheckedChangeListener(new myChecboxlisner());
        checkbox_chufa_add.setOnCheckedChangeListener(new myChecboxlisner());
        checkbox_honhbao_add.setOnCheckedChangeListener(new myChecboxlisner());
        checkbox_share_add.setOnCheckedChangeListener(new myChecboxlisner());
    }

    //修改checkbox状态
    private void changChecboxStatus(String type, String url, String status) {

        // Sends only the token and the one changed key, e.g. is_bag=0 when checkbox_honhbao_add is
        // cleared.
        Map<String, Object> params = new HashMap<>();
        params.put("token", Prefer.getInstance().getToken());
        params.put(type, status);
        // The dialog opened here is closed in onFinished, and onError closes it as well.
        showDialog();
        XUtil.Post(url, params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // This local status is the server's reply code and shadows the parameter of
                    // the same name.
                    String status = jsonObject.getString("status");
                    // getString throws JSONException when the reply lacks an info key, and that
                    // skips the status check below.
                    jsonObject.getString("info");
                    // Only -1 is acted on; any other code leaves the checkbox in the state the
                    // user toggled it to.
                    if ("-1".equals(status)) {
                        MyToast("请重新登录");
                        startActivity(new Intent(MessageSettingActivity.this, LoginActivity.class));
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                closeDialog();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
            }
        });

    }

    /**
     * Turns a checkbox change into one update request. Once attached, it also fires on any
     * setChecked call made in code, not only on user taps.
     */
    class myChecboxlisner implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The id picks the key and URL, and b, the new checked state, becomes "1" when on and
            // "0" when off; for example, unchecking checkbox_xitong posts is_system=0 to
            // Url.MESSAGE_ISSYSTEM.
            switch (compoundButton.getId()) {
                case R.id.checkbox_xitong:
                    // is_system  1:开 0：关
                    if (b) {
                        changChecboxStatus("is_system", Url.MESSAGE_ISSYSTEM, "1");
                    } else {
                        changChecboxStatus("is_system", Url.MESSAGE_ISSYSTEM, "0");
                    }
                    break;
                case R.id.checkbox_diyan:
                    //is_deferred  1:开  0：关
                    if (b) {
                        changChecboxStatus("is_deferred", Url.MESSAGE_ISDEFERRED, "1");
                    } else {
                        changChecboxStatus("is_deferred", Url.MESSAGE_ISDEFERRED, "0");
                    }

                    break;
                case R.id.checkbox_daoqi:
                    //is_evening  1:开  0：关
                    if (b) {
                        changChecboxStatus("is_evening", Url.MESSAGE_ISEVENING, "1");
                    } else {
                        changChecboxStatus("is_evening", Url.MESSAGE_ISEVENING, "0");
                    }

                    break;
                case R.id.checkbox_chufa_jian:
                    //is_stop  1:开  0：关
                    if (b) {
                        changChecboxStatus("is_stop", Url.MESSAGE_ISSTOP, "1");
                    } else {
                        changChecboxStatus("is_stop", Url.MESSAGE_ISSTOP, "0");
                    }

                    break;
                case R.id.checkbox_chufa_add:
                    //is_profit  1:开  0：关
                    if (b) {
                        changChecboxStatus("is_profit", Url.MESSAGE_ISPROFIT, "1");
                    } else {
                        changChecboxStatus("is_profit", Url.MESSAGE_ISPROFIT, "0");
                    }

                    break;
                case R.id.checkbox_honhbao_add:
                    //is_bag  1:开  0：关
                    if (b) {
                        changChecboxStatus("is_bag", Url.MESSAGE_ISBAG, "1");
                    } else {
                        changChecboxStatus("is_bag", Url.MESSAGE_ISBAG, "0");
                    }

                    break;
                case R.id.checkbox_share_add:
                    //is_share  1:开  0：关
                    if (b) {
                        changChecboxStatus("is_share", Url.MESSAGE_ISSHARE, "1");
                    } else {
                        changChecboxStatus("is_share", Url.MESSAGE_ISSHARE, "0");
                    }

                    break;
            }
        }
    }
}
