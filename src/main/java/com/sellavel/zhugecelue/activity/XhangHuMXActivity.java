/*
 * Shows a scrolling list of fund-detail rows: account details when the launching intent's "type"
 * extra is "1", and strategy details otherwise, fetched by POST with the stored token. Each
 * onResume and each pull-to-refresh fetches the first page without a page parameter. Once that
 * request completes, the screen rebuilds the layout manager, adapter and scroll listener.
 * Scrolling to the end of the list, or pulling up for more, adds one to the shared page counter
 * and requests that page, whose rows are appended to the current adapter. A response status of "1"
 * is success, "-1" opens the login screen and closes this one, and any other status shows a toast.
 */
package com.sellavel.zhugecelue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sellavel.zhugecelue.BaseActivity;
import com.sellavel.zhugecelue.R;
import com.sellavel.zhugecelue.adapter.BaseRVAdapter;
import com.sellavel.zhugecelue.adapter.BaseViewHolder;
import com.sellavel.zhugecelue.bean.ZiJinCeLueBean;
import com.sellavel.zhugecelue.bean.ZiJinMingXiBean;
import com.sellavel.zhugecelue.utils.MyCallBack;
import com.sellavel.zhugecelue.utils.Prefer;
import com.sellavel.zhugecelue.utils.Url;
import com.sellavel.zhugecelue.utils.XUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_xhang_hu_mx)
public class XhangHuMXActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * Rows of the first strategy page; the strategy adapter is built on this list and onBind reads
     * from it by position.
     */
    private List<ZiJinCeLueBean.InfoBean> ziJinCeLueBeanInfo;
    /**
     * Holds only the latest strategy page fetched by number; each paged response replaces it
     * before it is handed to the adapter.
     */
    private List<ZiJinCeLueBean.InfoBean> ziJinCeLueBeanInfos;
    /**
     * Rows of the first account page; the account adapter is built on this list and onBind reads
     * from it by position.
     */
    private List<ZiJinMingXiBean.InfoBean> ziJinMingXiBeanInfo;
    /**
     * Working buffer for paged account rows; it starts empty and is never null, so clear and
     * addAll need no check.
     */
    private List<ZiJinMingXiBean.InfoBean> ziJinMingXiBeanInfos = new ArrayList<>();
    /**
     * Page number kept as text. The scroll listeners and load more parse it, add one and store it
     * back, so "0" becomes "1". Building the list from the first page sets it back to "0".
     */
    private String page = "0";
    /**
     * The scroll listeners read positions from this manager, so it must be the one currently
     * attached to recycler; each build replaces both together.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * The paged loaders append to this adapter, so they require a first-page load to have
     * completed and built it.
     */
    private BaseRVAdapter adapter;

    @ViewInject(R.id.recycler)
    private RecyclerView recycler;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * "1" selects account data; any other value, including a missing extra (null), selects
     * strategy data, because "1".equals(null) is false.
     */
    private String type;
    /**
     * Set to 0 by pull-to-refresh and never raised. A value of 0 tells loadZiJinDatas to drop the
     * rows it has gathered before appending, so only the new page reaches the adapter.
     */
    private int pages = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before tv_right and the other annotated views are touched on the next
        // lines, or they are still null.
        x.view().inject(this);
        tv_right.setVisibility(View.GONE);
        // The type is read before the title and the loaders are chosen, since both branch on it.
        type = getIntent().getStringExtra("type");
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // This activity receives both the pull-down onRefresh and the pull-up onLoadmore
        // callbacks.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);
        if ("1".equals(type)){
            tv_title.setText("账户资金明细");
        }else{
            tv_title.setText("策略资金明细");
        }
        // This manager only fills the list until the first load completes; setRecyclerData and
        // setRecyclerDataCeLue then attach a new one that is kept in the field.
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the first page and rebuilds the list each
        // time the screen returns to the foreground.
        if ("1".equals(type)){
            loadZiJinData();                //资金数据
        }else{
            loadCeLueData();            //策略数据
        }
    }

    private void loadCeLueData() {
        // Only the token is sent, so the server returns its first page.
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        Set<String> keys = map.keySet();
        if (keys != null) {
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = map.get(key);
                // Each request parameter is logged, with the token value masked as "***".
                Log.e("--策略资金明细--" + key, ("token".equals(key) ? "***" : value) + "\n");
            }
        }
        // The progress dialog is closed in both onFinished and onError.
        showDialog();
        XUtil.Post(Url.MEMBER_STRATEGICTRADING, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    Log.e("===策略资金明细==", result);
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    String info = object.optString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        ZiJinCeLueBean ziJinCeLueBean = gson.fromJson(result, ZiJinCeLueBean.class);
                        // The rows are only stored here; the list is built from them in
                        // onFinished.
                        ziJinCeLueBeanInfo = ziJinCeLueBean.getInfo();
                    } else if ("-1".equals(status)) {
                        MyToast("请重新登录");
                        // The login screen is opened and this one finished, so going back does not
                        // return to a list that has no session.
                        startActivity(new Intent(XhangHuMXActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
                // The list is rebuilt whenever this hook runs, including after a status other than
                // "1". In that case the field still holds the rows of an earlier load, or null
                // before any load has succeeded.
                setRecyclerDataCeLue();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                closeDialog();
                ex.printStackTrace();
            }
        });
    }

    private void loadCeLueDatas(String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        // The page arrives as text from the shared counter, for example "1" for the first request
        // after a rebuild.
        map.put("page", page);
        Set<String> keys = map.keySet();
        if (keys != null) {
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = map.get(key);
                Log.e("--策略资金明细--" + key, ("token".equals(key) ? "***" : value) + "\n");
            }
        }
        showDialog();
        XUtil.Post(Url.MEMBER_STRATEGICTRADING, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    Log.e("===策略资金明细==", result);
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    String info = object.optString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        ZiJinCeLueBean ziJinCeLueBean = gson.fromJson(result, ZiJinCeLueBean.class);
                        ziJinCeLueBeanInfos = ziJinCeLueBean.getInfo();
                        // The new rows are appended to the adapter built from the first page; the
                        // layout manager and scroll listener are left as they are.
                        adapter.addDataLs(ziJinCeLueBeanInfos);
                    } else if ("-1".equals(status)) {
                        MyToast("请重新登录");
                        startActivity(new Intent(XhangHuMXActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        // Any status other than "1" or "-1" is treated as the end of the data, and
                        // the server's info message is not shown.
                        MyToast("无更多数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Unlike the first-page loader, this one does not rebuild the list, so rows
                // already shown stay in the adapter.
                closeDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                closeDialog();
                ex.printStackTrace();
            }
        });
    }


    private void loadZiJinData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        Set<String> keys = map.keySet();
        if (keys != null) {
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = map.get(key);
                Log.e("--资金明细--" + key, ("token".equals(key) ? "***" : value) + "\n");
            }
        }
        showDialog();
        // Same flow as loadCeLueData, but against the account-details endpoint and the account
        // bean.
        XUtil.Post(Url.MEMBER_ACCOUNTDETAILS, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    Log.e("===资金明细==", result);
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    String info = object.optString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        ZiJinMingXiBean ziJinMingXiBean = gson.fromJson(result, ZiJinMingXiBean.class);
                        // The rows are only stored here; setRecyclerData in onFinished builds the
                        // list from them.
                        ziJinMingXiBeanInfo = ziJinMingXiBean.getInfo();
                    } else if ("-1".equals(status)) {
                        MyToast("请重新登录");
                        startActivity(new Intent(XhangHuMXActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        MyToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
                // The list is rebuilt even when the status was not "1", using whatever
                // ziJinMingXiBeanInfo holds at that moment.
                setRecyclerData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                closeDialog();
                ex.printStackTrace();
            }
        });
    }

    private void loadZiJinDatas(String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        map.put("page", page);
        Set<String> keys = map.keySet();
        if (keys != null) {
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object value = map.get(key);
                Log.e("--资金明细--" + key, ("token".equals(key) ? "***" : value) + "\n");
            }
        }
        showDialog();
        // Same endpoint as loadZiJinData, but with a page number, and the response is appended
        // rather than rebuilt.
        XUtil.Post(Url.MEMBER_ACCOUNTDETAILS, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // pages is 0, so earlier pages are dropped before the new rows are added.
                if (pages == 0){
                    ziJinMingXiBeanInfos.clear();
                }
                try {
                    Log.e("===资金明细==", result);
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    String info = object.optString("info");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        ZiJinMingXiBean ziJinMingXiBean = gson.fromJson(result, ZiJinMingXiBean.class);
                        // An empty page adds nothing to the adapter, and no "no more data" toast
                        // is shown for it.
                        if (ziJinMingXiBean.getInfo().size() > 0) {
                            ziJinMingXiBeanInfos.addAll(ziJinMingXiBean.getInfo());
                            // The whole buffer is passed, and because it was cleared above, it
                            // holds only this page's rows. For example, a page of 10 rows passes
                            // exactly those 10.
                            adapter.addDataLs(ziJinMingXiBeanInfos);
                        }
                    } else if ("-1".equals(status)) {
                        MyToast("请重新登录");
                        startActivity(new Intent(XhangHuMXActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        MyToast("无更多数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                closeDialog();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                closeDialog();
                ex.printStackTrace();
            }

        });
    }


    private void setRecyclerData() {
        // Resetting the counter makes the next scroll or load-more request ask for page "1", since
        // the first page was fetched without a number.
        page = "0";
            // A fresh manager is attached on each build, and the field is updated so the new
            // scroll listener reads the manager that is actually in use.
            linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recycler.setLayoutManager(linearLayoutManager);
        // The adapter wraps the first-page list, and later pages are appended to it through
        // addDataLs.
        adapter = new BaseRVAdapter(this, ziJinMingXiBeanInfo) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.zhanghu_mingxi_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Each row fills its type, amount and time views from the category, amount and
                // post time of the item at that position.
                holder.setTextView(R.id.tv_type, ziJinMingXiBeanInfo.get(position).getCate());
                holder.setTextView(R.id.tv_money, ziJinMingXiBeanInfo.get(position).getAmount());
                holder.setTextView(R.id.tv_time, ziJinMingXiBeanInfo.get(position).getPosttime());
            }
        };
        recycler.setAdapter(adapter);
        // The list is built on every resume and pull, so the listener of an earlier build goes.
        recycler.clearOnScrollListeners();
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastdata = linearLayoutManager.findLastVisibleItemPosition();
                    // getChildCount counts only the laid-out rows, so the first test holds once
                    // the list has scrolled past its first screenful. The second holds when the
                    // last row of the list is shown. Only then is the next page requested.
                    if (lastdata > linearLayoutManager.getChildCount() - 1 && lastdata == linearLayoutManager.getItemCount() - 1) {
                        // The counter is parsed, raised by one and stored back as text, so "0"
                        // becomes "1" and the request is for page 1.
                        page = String.valueOf(Integer.valueOf(page) + 1);
                        loadZiJinDatas(page);
                    }
                }
            }
        });
    }

    private void setRecyclerDataCeLue() {
        // Same reset as in setRecyclerData, because the strategy list also fetches its first page
        // without a number.
        page = "0";
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter wraps the first strategy page, and loadCeLueDatas appends later pages to it.
        adapter = new BaseRVAdapter(this, ziJinCeLueBeanInfo) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.zhanghu_mingxi_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Each row fills the same three views from the strategy item at that position,
                // using the same row layout as the account list.
                holder.setTextView(R.id.tv_type, ziJinCeLueBeanInfo.get(position).getCate());
                holder.setTextView(R.id.tv_money, ziJinCeLueBeanInfo.get(position).getAmount());
                holder.setTextView(R.id.tv_time, ziJinCeLueBeanInfo.get(position).getPosttime());
            }
        };
        recycler.setAdapter(adapter);
        recycler.clearOnScrollListeners();
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This uses the same rule as the account list: the load fires only when the
                    // list is idle, past its first screenful, and shows its last row.
                    int lastdata = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastdata > linearLayoutManager.getChildCount() - 1 && lastdata == linearLayoutManager.getItemCount() - 1) {
                        // The same counter as load more is used, so the two triggers advance one
                        // shared sequence of page numbers.
                        page = String.valueOf(Integer.valueOf(page) + 1);
                        loadCeLueDatas(page);
                    }
                }
            }
        });
    }


    /**
     * xUtils binds this handler to clicks on rl_left, and that click closes the screen.
     */
    @Event({R.id.rl_left})
    private void getEvent(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The counter is shared with the scroll listeners. For example, if scrolling has already
        // requested "1", pulling up now requests "2".
        page = String.valueOf(Integer.valueOf(page) + 1);
        if ("1".equals(type)){
            loadZiJinDatas(page);
        }else{
            loadCeLueDatas(page);
        }
        // The footer is closed straight away, before the page request returns.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The loaders that onResume uses build the list afresh from the first page.
        pages =0;
        // The same type test as onResume picks which first-page loader runs.
        if ("1".equals(type)){
            loadZiJinData();
        }else{
            loadCeLueData();
        }
        // The header is closed straight away; the request started above rebuilds the list when it
        // completes.
        refreshLayout.finishRefresh();
    }
}
