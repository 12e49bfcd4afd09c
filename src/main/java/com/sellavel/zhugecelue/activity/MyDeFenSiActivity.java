/*
 * Lists either the accounts the user subscribes to or the user's followers, depending on the
 * "dingyue" intent extra. UpDeFenSiData posts the token to one of two endpoints, parses the reply
 * into the matching list, and then calls setRecycler_view2 to bind it. Tapping a row's subscribe
 * label runs UpDingYue, which toggles that subscription on the server and then reloads the whole
 * list. finish is overridden so the caller always gets RESULT_OK.
 */
package com.sellavel.zhugecelue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sellavel.zhugecelue.BaseActivity;
import com.sellavel.zhugecelue.R;
import com.sellavel.zhugecelue.adapter.BaseRVAdapter;
import com.sellavel.zhugecelue.adapter.BaseViewHolder;
import com.sellavel.zhugecelue.bean.MyDeFenSiBean;
import com.sellavel.zhugecelue.bean.MyDeFenSisBean;
import com.sellavel.zhugecelue.utils.MyCallBack;
import com.sellavel.zhugecelue.utils.Prefer;
import com.sellavel.zhugecelue.utils.Url;
import com.sellavel.zhugecelue.utils.XUtil;
import com.sellavel.zhugecelue.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//这是我的粉丝和订阅的界面
@ContentView(R.layout.activity_my_de_fen_si)
public class MyDeFenSiActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.recycler_view2)
    private RecyclerView recycler_view2;

    private List<MyDeFenSiBean.InfoBean> infoBean = new ArrayList<>();//这是订阅的数据集合
    private List<MyDeFenSisBean.InfoBean> infoBeans = new ArrayList<>();//这是粉丝的数据集合
    //1是我的订阅，其他是我的粉丝
    private String dingyue;
    /**
     * Becomes true once a subscription change succeeds, that is, on reply status 1 or 2.
     */
    private boolean needRefreshDingYue = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        //        dingyue为1 从我的订阅到此界面，显示我的订阅界面 否则从我的粉丝到此界面，显示我的粉丝界面
        dingyue = getIntent().getStringExtra("dingyue");
        // Any value other than "1", including a missing extra (null), selects the followers title
        // and endpoint.
        if ("1".equals(dingyue)) {
            tv_title.setText("我的订阅");
        } else {
            tv_title.setText("我的粉丝");
        }
        // The layout manager is set once here; setRecycler_view2 replaces only the adapter.
        initView();

        //        联网请求数据
        UpDeFenSiData();
    }

    private void initView() {
        recycler_view2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * A new adapter is built on every load because UpDeFenSiData replaces the list fields with
     * freshly parsed lists, and an adapter made earlier would still hold the old list object.
     */
    private void setRecycler_view2() {
//订阅
        if ("1".equals(dingyue)) {
            recycler_view2.setAdapter(new BaseRVAdapter(this, infoBean) {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.recy_fensi_item;
                }

                @Override
                public void onBind(BaseViewHolder holder, final int position) {
                    CircleImageView iv_head = (CircleImageView) holder.getView(R.id.iv_head);
                    // The two bean types expose the same data through differently named getters
                    // (getPersonImg and getUid here, getPerson_img and getUser_id for followers),
                    // so each branch must call its own.
                    Glide.with(MyDeFenSiActivity.this).load(infoBean.get(position).getPersonImg()).into(iv_head);
                    holder.getTextView(R.id.tv_name).setText(infoBean.get(position).getPersonName());
                    holder.getTextView(R.id.tv_shouyi).setText("总收益：" + infoBean.get(position).getShouyi());
                    final TextView tv_dingyue = holder.getTextView(R.id.tv_dingyue);
                    // An isGz of "0" shows the subscribe label; any other value, null included,
                    // shows the already-subscribed label.
                    if ("0".equals(infoBean.get(position).getIsGz())) {
                        tv_dingyue.setText("订阅");
                    } else {
                        tv_dingyue.setText("已订阅");
                    }
                    // position is captured as final, so a tap reads the row's user id from the
                    // list field as it stands at tap time.
                    tv_dingyue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UpDingYue(tv_dingyue, infoBean.get(position).getUid());
                        }
                    });
                }

            });
        } else {
//                粉丝
            recycler_view2.setAdapter(new BaseRVAdapter(this, infoBeans) {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.recy_fensi_item;
                }

                @Override
                public void onBind(BaseViewHolder holder, final int position) {
                    CircleImageView iv_head = (CircleImageView) holder.getView(R.id.iv_head);
                    Glide.with(MyDeFenSiActivity.this).load(infoBeans.get(position).getPerson_img()).into(iv_head);
                    holder.getTextView(R.id.tv_name).setText(infoBeans.get(position).getPerson_name());
                    holder.getTextView(R.id.tv_shouyi).setText("总收益：" + infoBeans.get(position).getShouyi());
                    final TextView tv_dingyue = holder.getTextView(R.id.tv_dingyue);
                    if ("0".equals(infoBeans.get(position).getIs_gz())) {
                        tv_dingyue.setText("订阅");
                    } else {
                        tv_dingyue.setText("已订阅");
                    }
                    tv_dingyue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UpDingYue(tv_dingyue, infoBeans.get(position).getUser_id());
                        }
                    });
                }

            });
        }
    }


    @Event({R.id.rl_left, R.id.rl_right_img})
    private void getEvent(View view) {
        // intent stays null for the back button, so only rl_right_img starts an activity after the
        // switch.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_right_img:
                intent = new Intent(this, MessageActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Reloads the list for the current mode. Status "1" replaces the list with the parsed one,
     * "-1" sends the user to log in, and any other status empties the current list, so an error
     * shows as an empty screen.
     */
    private void UpDeFenSiData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", Prefer.getInstance().getToken());
        String url = null;
        if ("1".equals(dingyue)) {
            url = Url.member_mydingyue;
        } else {
            url = Url.member_dingyuemy;
        }
        showDialog();
        XUtil.Post(url, params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if ("1".equals(dingyue)) {
                    Log.e("===我的订阅", result);
                } else {
                    Log.e("===我的粉丝", result);
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        if ("1".equals(dingyue)) {
                            MyDeFenSiBean myDeFenSiBean = gson.fromJson(result, MyDeFenSiBean.class);
                            infoBean = myDeFenSiBean.getInfo();
                        } else {
                            MyDeFenSisBean myDeFenSisBean = gson.fromJson(result, MyDeFenSisBean.class);
                            infoBeans = myDeFenSisBean.getInfo();
                        }
                    } else if ("-1".equals(status)) {
                        MyToast("请重新登录");
                        startActivity(new Intent(MyDeFenSiActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        if ("1".equals(dingyue)) {
                            infoBean.clear();
                        } else {
                            infoBeans.clear();
                        }
                    }
                    // Runs for every parsed status, including -1 after finish(), so the adapter
                    // always reflects the list fields as they now stand.
                    setRecycler_view2();

                } catch (JSONException e) {
                    // A reply that is not JSON or lacks a status key ends here, and the adapter is
                    // left as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Closing in onFinished covers success, error and cancel alike.
                closeDialog();
            }
        });


    }

    /**
     * Posts the tapped row's user id to Url.member_guanzhu. The server decides whether to
     * subscribe or unsubscribe and replies 1 for subscribed, 2 for unsubscribed.
     */
    private void UpDingYue(final TextView tv_dingyue, String user_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", Prefer.getInstance().getToken());
        params.put("uid", user_id);
        showDialog();
        XUtil.Post(Url.member_guanzhu, params, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.i("===是否订阅", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if ("1".equals(status)) {
                        MyToast("订阅成功");
                        needRefreshDingYue = true;
                    } else if ("2".equals(status)) {
                        MyToast("取消订阅成功");
                        needRefreshDingYue = true;
                    } else if ("-1".equals(status)) {
                        MyToast("请重新登录");
                        startActivity(new Intent(MyDeFenSiActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        MyToast("已取消订阅");
                    }
                    // The list is reloaded after every parsed reply, so labels come from the
                    // server rather than being flipped locally. A tap therefore refreshes that
                    // row's label only once the reload returns.
                    UpDeFenSiData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
            }
        });


    }

    @Override
    public void finish() {
        // Every exit through finish reports RESULT_OK to a caller that used
        // startActivityForResult. That includes the back button's default handling and the
        // re-login path.
        setResult(RESULT_OK);
        super.finish();
    }
}
