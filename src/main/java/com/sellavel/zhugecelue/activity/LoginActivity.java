/*
 * Posts the typed mobile number and password to the login URL as a form, with the loading dialog
 * shown while the request runs. A reply whose status is "1" carries the token in info. The token
 * is stored through Prefer, MainActivity is opened, and this screen finishes so Back does not
 * return to it. Any other status shows info as a toast.
 */
package com.sellavel.zhugecelue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sellavel.zhugecelue.BaseActivity;
import com.sellavel.zhugecelue.MainActivity;
import com.sellavel.zhugecelue.R;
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

//登录界面
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.et_mobile)
    private EditText et_mobile;
    @ViewInject(R.id.et_password)
    private EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @Event({R.id.btn_login})
    private void getEvent(View view) {
        Map<String, Object> params = new HashMap<>();
        // Trimmed so stray spaces are not sent, and empty fields are still posted as empty
        // strings.
        params.put("mobile", et_mobile.getText().toString().trim());
        params.put("password", et_password.getText().toString().trim());
        showDialog();
        XUtil.Post(Url.NIUNIUTONLOGIN, params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws if status is missing, which lands in the catch and shows
                    // nothing to the user, while any other value falls to the toast branch.
                    if ("1".equals(jsonObject.getString("status"))) {
                        Prefer.getInstance().setToken(jsonObject.getString("info"));
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        // optString yields an empty text rather than throwing when info is absent.
                        MyToast(jsonObject.optString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // xUtils calls onFinished after success, error and cancel alike, so the dialog
                // closes on every outcome.
                closeDialog();
            }
        });
    }
}
