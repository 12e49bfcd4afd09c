/*
 * Shows an asset summary and a list of held positions for one of two account modes, chosen by the
 * ll_1 and ll_2 tabs, and keeps both current by polling the server every ten seconds through
 * timeHandler. UpZuHeData fills the summary views, while UpZuHemoreData refills infoBeanArrayList
 * and then calls setRecycler, which binds a new adapter. The adapter's rows expand on tap and
 * offer sell, redeem, defer and target-price actions. Each action opens a dialog or PopupWindow
 * and posts to a server endpoint through XUtil; most requests answer status "-1" by opening
 * LoginActivity and finishing the host. Row taps copy the chosen position's order_id, prices,
 * counts and flags into fields, and onClick, the popups and the request methods read those fields
 * later.
 */
package com.sellavel.zhugecelue.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sellavel.zhugecelue.MainActivity;
import com.sellavel.zhugecelue.R;
import com.sellavel.zhugecelue.activity.ChuangJianCLActivity;
import com.sellavel.zhugecelue.activity.LiShiJiLuActivity;
import com.sellavel.zhugecelue.activity.LoginActivity;
import com.sellavel.zhugecelue.activity.PaiHangBangActivity;
import com.sellavel.zhugecelue.adapter.BaseRVAdapter;
import com.sellavel.zhugecelue.adapter.BaseViewHolder;
import com.sellavel.zhugecelue.bean.MyZuHeMoreBean;
import com.sellavel.zhugecelue.bean.MyZuheZiChanBean;
import com.sellavel.zhugecelue.dialog.ArcConfiguration;
import com.sellavel.zhugecelue.dialog.SimpleArcDialog;
import com.sellavel.zhugecelue.utils.MyCallBack;
import com.sellavel.zhugecelue.utils.Prefer;
import com.sellavel.zhugecelue.utils.ToastUtils;
import com.sellavel.zhugecelue.utils.Url;
import com.sellavel.zhugecelue.utils.XUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 我的策略
 */
public class MyZuHeFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener {

    /**
     * Host cast from getActivity in onCreateView; the request callbacks call its showDialog,
     * closeDialog, MyToast and finish, so this fragment only runs inside MainActivity.
     */
    private MainActivity activity;
    private View view;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout ll_item, ll_dianji, ll_zhanji, ll_lishi;
    private RecyclerView recycler;
    private TextView ll_1, ll_2, tv_paihang, tv_Zongzichan, tv_keyong, tv_dongjie, tv_yingkui;
    private ImageView img_look;
    private TextView tv_title, tv_zhiying_jian, tv_zhiying, tv_zhiying_add, tv_confine, tv_confine_sun, tv_quxiao, tv_queding, tv_zhisun_jian, tv_zhisun_add;
    private TextView tv_gupiao_name, tv_gupiao_number, tv_gupiao_price, tv_sell_quxiao, tv_sell_queding;
    private EditText et_xinyongjin, tv_zhisun;
    private View line1, line2, headView, footView;
    private PopupWindow zhisunpop, sellpop;
    /**
     * Tab text colours loaded in initData: hideFragment gives textColorCli to the selected tab and
     * textColorNor to the other.
     */
    private int textColorNor, textColorCli;

    /**
     * Latest summary parsed by UpZuHeData; each successful response replaces it.
     */
    private MyZuheZiChanBean.InfoBean infoBean = new MyZuheZiChanBean.InfoBean();
    /**
     * Parallel lists that initData fills in the same order (ll_1 with line1, ll_2 with line2), so
     * indices 0 and 1 in hideFragment select a matching tab text and underline.
     */
    private List<TextView> texts = new ArrayList<>();
    private List<View> lines = new ArrayList<>();
    /**
     * The pattern always prints two decimals but drops the leading zero below one, so 0.5 becomes
     * ".50"; the status texts in onBind add their own "0" for that case.
     */
    private DecimalFormat df = new DecimalFormat("#.00");//数据保留
    /**
     * Rebuilt for each row's coloured status text on every bind.
     */
    private SpannableString msp = null;

    /**
     * Last parsed list response; the ll_item tap reads its is_change_buy flag, and rows reach the
     * list only after a response has been parsed into it.
     */
    private MyZuHeMoreBean myZuHeMoreBean;
    /**
     * Page index sent with list requests; page 0 makes UpZuHemoreData clear infoBeanArrayList
     * before adding the response. Tab switches and pull-to-refresh reset it to 0.
     */
    private int page = 0;
    /**
     * Copied from the last tapped row in the ll_item handler; the defer button reads it to choose
     * the diyanopen type, and a value of 1 always sends type "2".
     */
    private int is_oneday = 0;
    private Integer is_defer;
    /**
     * Set from the row's getIs_defer on tap, and set to 0 or 1 by diyanopen after type "1" or "2"
     * succeeds; while it is 1 and is_oneday is not, the defer button only shows a toast.
     */
    private int is_setoneday = 0;

    /**
     * Order of the row acted on last; the ll_item and target-change taps write it, and
     * changzhiyingsun, diyanopen and makesell send it.
     */
    private String order_id;
    /**
     * Read from the popup's two price fields on confirm and posted by changzhiyingsun.
     */
    private String target_profit = "0.00", target_loss = "0.00";
    private String zsPay_price;//新用金
    private String zsNum;//止损手数
    private String zsBay_price;//买入价

    /**
     * lsLR holds "1" or "2" in step with qie_type; it is sent as the type parameter and is parsed
     * back to an int when the list or summary is reloaded. order_no and isbuy come from the last
     * ll_item tap.
     */
    private String isbuy = "", order_no = "", gupiaoname = "", pay_price, lsLR = "1";//判断路由跳转到哪个界面  1:实盘  2：模拟
    private boolean iszidong = true, iseye = true, isShow = true;
    /**
     * The target-change tap records curPosition; sell_num is the share count from the last ll_item
     * tap and is what makesell sends.
     */
    private int curPosition = -1, sell_num;//标识当前点击 后的索引
    /**
     * Target-loss price the row had when its popup opened; JisuanXinYongMoney measures how far a
     * new loss price falls below it.
     */
    private String qishizhisun = "0.00";
    private String priceLeftText;
    /**
     * v is shared scratch space: the popup's text watcher and the plus and minus buttons store the
     * value they just parsed here. The target-change tap sets buy_price, and every percentage in
     * the popup is measured against it. The ll_item tap sets sell_price and nowprice.
     */
    private double shuhuiMoney, shuhui_money, sell_price, zhiyingmoney = 0.00, zhisunmoney = 0.00, target_profit_max = 0.01, target_loss_max = 0.01, target_losss = 0.01, target_profits = 0.01, buy_price = 0.00, nowprice = 0.00, v = 0.00, priceLeft = 0.00;
    /**
     * Chooses both the summary endpoint and the list endpoint, and the timeHandler poll requests
     * this mode.
     */
    private int qie_type = 1;//1:是实盘界面   2是模拟界面;
    /**
     * Backing list for the adapter; each new BaseRVAdapter receives this same instance, so refills
     * appear after setRecycler or notifyDataSetChanged.
     */
    private List<MyZuHeMoreBean.InfoBean> infoBeanArrayList = new ArrayList<>();
    private BaseRVAdapter adapter;
    /**
     * Progress dialog shown from the moment a sale is confirmed until makesell finishes.
     */
    private SimpleArcDialog simpleArcDialog;

    public static MyZuHeFragment newInstance() {
        return new MyZuHeFragment();
    }

    /**
     * Inflates the layout and wires the views and tabs, then posts message 0 with no delay, so the
     * first summary and list loads run through the same loop that repeats every ten seconds.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_zu_he, container, false);
        activity = (MainActivity) getActivity();
        initView();
        initData();
        timeHandler.sendEmptyMessageDelayed(0, 0);
        return view;
    }

    private void initView() {
        // Built once; outside taps cannot close it, so it stays up until makesell's onFinished
        // dismisses it.
        ArcConfiguration configuration = new ArcConfiguration(activity);
        configuration.setText("卖出中...");
        simpleArcDialog = new SimpleArcDialog(activity, configuration);
        simpleArcDialog.setCanceledOnTouchOutside(false);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more stays off, so pulls on the layout only trigger onRefresh.
        refreshLayout.setEnableLoadmore(false);
        ll_item = view.findViewById(R.id.ll_item);
        recycler = view.findViewById(R.id.recycler);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        ll_1 = view.findViewById(R.id.ll_1);
        ll_2 = view.findViewById(R.id.ll_2);
        ll_zhanji = view.findViewById(R.id.ll_zhanji);
        ll_lishi = view.findViewById(R.id.ll_lishi);
        tv_paihang = view.findViewById(R.id.tv_paihang);
        tv_Zongzichan = view.findViewById(R.id.tv_Zongzichan);
        tv_keyong = view.findViewById(R.id.tv_keyong);
        tv_dongjie = view.findViewById(R.id.tv_dongjie);
        tv_yingkui = view.findViewById(R.id.tv_yingkui);
        img_look = view.findViewById(R.id.img_look);
        ll_dianji = view.findViewById(R.id.ll_dianji);

        // The fragment itself is the click listener, and onClick dispatches on the view id.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        tv_paihang.setOnClickListener(this);
        ll_lishi.setOnClickListener(this);
        ll_zhanji.setOnClickListener(this);
        ll_dianji.setOnClickListener(this);
        img_look.setOnClickListener(this);

    }

    private void initData() {
        // The layout manager is set once here; each list reload replaces only the adapter.
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        textColorNor = getResources().getColor(R.color.text_het);
        textColorCli = getResources().getColor(R.color.color_red);

        texts.add(ll_1);
        texts.add(ll_2);
        lines.add(line1);
        lines.add(line2);
        // Highlights the first tab to match the starting qie_type of 1.
        hideFragment(0);
    }

    /**
     * 切换选中按钮样式
     */
    private void hideFragment(int index) {
        // The fixed count of 2 matches the two entries initData adds to texts and lines, so this
        // must run after initData. The chosen index gets the highlight colour and a visible
        // underline; the other tab is greyed and its underline set to GONE.
        for (int i = 0; i < 2; i++) {
            if (i == index) {
                texts.get(i).setTextColor(textColorCli);
                lines.get(i).setVisibility(View.VISIBLE);
            } else {
                texts.get(i).setTextColor(textColorNor);
                lines.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a fresh adapter over infoBeanArrayList on every list response. Its click handlers
     * copy the row's values into fragment fields, and the popups and requests read those fields.
     */
    private void setRecycler() {
        adapter = new BaseRVAdapter(activity, infoBeanArrayList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.my_zuhe_recy_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                int itemCount = getItemCount();
                holder.getTextView(R.id.tv_yinhangName).setText(infoBeanArrayList.get(position).getGoods_name() + "(" + infoBeanArrayList.get(position).getGid() + ")");
                holder.getTextView(R.id.tv_tongzhi).setText(infoBeanArrayList.get(position).getNext_time());//通知信息
                holder.getTextView(R.id.tv_xinyong).setText(infoBeanArrayList.get(position).getPay_price());
                // A profit/loss below zero is shown green as sent; zero or more is shown red with
                // a "+" prefix, so "12.5" becomes "+12.5".
                if (Double.valueOf(infoBeanArrayList.get(position).getProfit_loss()) < 0) {
                    holder.getTextView(R.id.tv_zhifu).setText(infoBeanArrayList.get(position).getProfit_loss());
                    holder.getTextView(R.id.tv_zhifu).setTextColor(getResources().getColor(R.color.color_green76));//浮动盈亏
                } else {
                    holder.getTextView(R.id.tv_zhifu).setTextColor(getResources().getColor(R.color.color_red254));
                    holder.getTextView(R.id.tv_zhifu).setText("+" + infoBeanArrayList.get(position).getProfit_loss());
                }
                // The buy price is parsed and reformatted to two decimals, so "9.5" shows as
                // "9.50".
                holder.getTextView(R.id.tv_mairu).setText(df.format(new Double(infoBeanArrayList.get(position).getBuy_price())));//买入价格
                holder.getTextView(R.id.tv_zhiying).setText(infoBeanArrayList.get(position).getTarget_profit());//止盈线
                holder.getTextView(R.id.tv_gu_num).setText(infoBeanArrayList.get(position).getNum() + "股");//持仓股数
                String nowpricemoney;
                // An empty current price is replaced by "0.00", so the comparison and arithmetic
                // below still parse a number.
                if (infoBeanArrayList.get(position).getNowprice().equals("")) {
                    nowpricemoney = "0.00";
                    holder.getTextView(R.id.tv_xianjia).setText(nowpricemoney);
                } else {
                    nowpricemoney = infoBeanArrayList.get(position).getNowprice();
                    holder.getTextView(R.id.tv_xianjia).setText(df.format(new Double(nowpricemoney)));//现价
                }
                holder.getTextView(R.id.tv_zhishun).setText(infoBeanArrayList.get(position).getTarget_loss());//止损线

                // isShow drives the expandable second panel: shown with the arrow at 0 degrees,
                // hidden with the arrow turned 90 degrees.
                if (infoBeanArrayList.get(position).isShow()) {
                    holder.getView(R.id.ll_item2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img_xianshi).setRotation(0f);
                } else {
                    holder.getView(R.id.ll_item2).setVisibility(View.GONE);
                    holder.getView(R.id.img_xianshi).setRotation(90f);
                }
                // A buy price above the current price selects the loss wording, which measures the
                // gap down to target_loss; otherwise the profit wording measures the gap up to
                // target_profit.
                if (Double.valueOf(infoBeanArrayList.get(position).getBuy_price()) > Double.valueOf(nowpricemoney)) {
                    // Example: a current price of 9.00 and a target_loss of 8.50 give a priceLeft
                    // of 0.5.
                    priceLeft = Double.parseDouble(nowpricemoney) - Double.parseDouble(infoBeanArrayList.get(position).getTarget_loss());
                    // There are three cases because df drops the leading zero below one: 1.5 gives
                    // "-1.50", 0.5 reaches the last branch and gives "-0.50", and a negative gap
                    // such as -0.3 formats as "-.30" with its own sign.
                    if (priceLeft > 1) {
                        priceLeftText = "还剩下-" + df.format(priceLeft) + "元即将达到止损价";
                    } else if (priceLeft < 0) {
                        priceLeftText = "还剩下" + df.format(priceLeft) + "元即将达到止损价";
                    } else {
                        priceLeftText = "还剩下-0" + df.format(priceLeft) + "元即将达到止损价";
                    }
                    msp = new SpannableString(priceLeftText);
                    // The span skips the 3-character prefix and the 8-character suffix, so only
                    // the amount is coloured.
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_green76)), 3, priceLeftText.length() - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getTextView(R.id.tv_zhuangtai).setText(msp);//「止损状态」
                    holder.getTextView(R.id.tv_titleqqqq).setText("当前亏损：");
                } else {
                    // Example: a target_profit of 11.00 and a current price of 10.20 give 0.8,
                    // which falls to the else branch and reads "0.80"; a gap of 1.5 reads "1.50".
                    priceLeft = Double.parseDouble(infoBeanArrayList.get(position).getTarget_profit()) - Double.parseDouble(nowpricemoney);
                    if (priceLeft > 1) {
                        priceLeftText = "还剩下" + df.format(priceLeft) + "元即将达到止盈价";
                    } else {
                        priceLeftText = "还剩下0" + df.format(priceLeft) + "元即将达到止盈价";
                    }
                    msp = new SpannableString(priceLeftText);
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red254)), 3, priceLeftText.length() - 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getTextView(R.id.tv_zhuangtai).setText(msp);//「止损状态」
                    holder.getTextView(R.id.tv_titleqqqq).setText("当前盈利：");
                }
                holder.getTextView(R.id.tv_ever_day_time).setText(infoBeanArrayList.get(position).getEver_day_time());
                // Defer button: reads is_oneday, is_setoneday and order_id from the last row tap,
                // not the values at this holder's position.
                holder.getTextView(R.id.tv_diyan_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (is_oneday == 1) {
                            diyanopen(order_id, "2");
                        } else if (is_setoneday == 1) {
                            activity.MyToast("还未到递延日期");
                        } else {
                            diyanopen(order_id, "1");
                        }
                    }
                });
                // Accordion toggle: the tapped row flips its isShow, every other row closes, and
                // the whole list rebinds. The row's ids, share count, prices and defer flags are
                // then copied into fields that the sell popup, makesell and the defer button read
                // later.
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < infoBeanArrayList.size(); i++) {
                            MyZuHeMoreBean.InfoBean infoBean = infoBeanArrayList.get(i);
                            if (position == i) {
                                if (infoBeanArrayList.get(position).isShow()) {
                                    infoBean.setShow(false);
                                } else {
                                    infoBean.setShow(true);
                                }
                            } else {
                                infoBean.setShow(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        order_id = infoBeanArrayList.get(position).getOrder_id();
                        order_no = infoBeanArrayList.get(position).getOrder_no();
                        sell_num = Integer.valueOf(infoBeanArrayList.get(position).getNum());
                        // nowprice keeps its previous value when this row has no current price.
                        if (!infoBeanArrayList.get(position).getNowprice().equals("")) {
                            nowprice = Double.valueOf(infoBeanArrayList.get(position).getNowprice());
                        }
                        isbuy = myZuHeMoreBean.getIs_change_buy().trim();
                        gupiaoname = infoBeanArrayList.get(position).getGoods_name();
                        sell_price = Double.valueOf(infoBeanArrayList.get(position).getBuy_price().trim());
                        is_oneday = Integer.valueOf(infoBeanArrayList.get(position).getIs_oneday());
                        is_setoneday = Integer.valueOf(infoBeanArrayList.get(position).getIs_defer());
                        // When is_oneday is 1, the label switches to the automatic wording and
                        // this holder's button gets a listener that always requests type "2".
                        if (is_oneday == 1) {//是否强制自动递延
                            holder.getTextView(R.id.tv_diyan_change).setText("自动递延");
                            holder.getTextView(R.id.tv_diyan_change).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    diyanopen(order_id, "2");
                                }
                            });
                        } else {
                            holder.getTextView(R.id.tv_diyan_change).setText("手动递延");
                        }
                    }
                });

                final TextView tv_mai_chu = holder.getTextView(R.id.tv_maichu);
                // An is_suspension of "0" labels the action as sell and any other value as redeem;
                // the click handler below branches on that label text.
                if (infoBeanArrayList.get(position).getIs_suspension().equals("0")) {
                    //是否停牌   0 卖出     1：赎回
                    tv_mai_chu.setText("卖出");
                } else {
                    tv_mai_chu.setText("赎回");
                }
                final TextView tv_xinyong = holder.getTextView(R.id.tv_xinyong);//新用金
                final TextView tv_gu_num = holder.getTextView(R.id.tv_gu_num);//持仓股数
                tv_mai_chu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tv_mai_chu.getText().toString().equals("卖出")) {
                            // Sell path: the popup shows the name, the share count and the
                            // two-decimal current price. Its confirm button sends the values
                            // captured by the last ll_item tap.
                            SellPopup(infoBeanArrayList.get(position).getGoods_name() + "(" + infoBeanArrayList.get(position).getGid() + ")",
                                    infoBeanArrayList.get(position).getNum() + "股",
                                    df.format(new Double(nowpricemoney)) + "元");//卖出
                        } else {
                            // Redeem amount = (credit shown − current price × shares) × stop_rate,
                            // and a stop_rate above 1 is treated as a percentage. Example: credit
                            // 1000, price 9.00 and 100 shares give 100 × 20 × 0.01 = 20 with
                            // stop_rate 20, and 100 × 0.2 = 20 with stop_rate 0.2.
                            if (infoBeanArrayList.get(position).getCanshu().getStop_rate() > 1) {
                                shuhui_money = ((Double.parseDouble(tv_xinyong.getText().toString()) - (Double.parseDouble(infoBeanArrayList.get(position).getNowprice()) * Double.parseDouble(tv_gu_num.getText().toString().replace("股", "")))) * infoBeanArrayList.get(position).getCanshu().getStop_rate()) * 0.01;
                            } else {
                                shuhui_money = (Double.parseDouble(tv_xinyong.getText().toString()) - (Double.parseDouble(infoBeanArrayList.get(position).getNowprice()) * Double.parseDouble(tv_gu_num.getText().toString().replace("股", "")))) * infoBeanArrayList.get(position).getCanshu().getStop_rate();
                            }
                            ShuHuiPop(infoBeanArrayList.get(position).getOrder_id(), shuhui_money);//回收
                        }
                    }
                });
                // Opens the target-price popup for this row. It sets buy_price and default targets
                // from the row's canshu fractions, derives whole-number percents, and records the
                // original loss price and share count that JisuanXinYongMoney needs.
                holder.getTextView(R.id.tv_zhisun_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        order_id = infoBeanArrayList.get(position).getOrder_id().trim();//已成交单数id
                        buy_price = Double.parseDouble(infoBeanArrayList.get(position).getBuy_price());//买入价
                        target_profits = Double.parseDouble(infoBeanArrayList.get(position).getCanshu().getZy_bfb());//止盈百分比
                        target_losss = Double.parseDouble(infoBeanArrayList.get(position).getCanshu().getZs_bfb());
                        // Example: a buy price of 10.00 with zy_bfb 0.1 and zs_bfb 0.05 gives
                        // 11.00 and 9.50. The percents (1.00 × 100 / 10 and 0.50 × 100 / 10)
                        // format as "10.00" and "5.00" and truncate to 10 and 5.
                        target_profit_max = buy_price + target_profits * buy_price;
                        zhiyingmoney = target_profit_max;
                        target_loss_max = buy_price - target_losss * buy_price;//止损线价格
                        zhisunmoney = target_loss_max;

                        Double yingmoney = zhiyingmoney - buy_price;
                        String yingformat1 = df.format(yingmoney * 100 / buy_price);
                        // intValue truncates, so 9.90 shows as 9.
                        int i11 = new Double(yingformat1).intValue();

                        Double money = buy_price - zhisunmoney;
                        String sunformat3 = df.format(money * 100 / buy_price);
                        int i3 = new Double(sunformat3).intValue();

                        zsPay_price = infoBeanArrayList.get(position).getPay_price();
                        zsNum = infoBeanArrayList.get(position).getNum();
                        zsBay_price = infoBeanArrayList.get(position).getBuy_price();
                        qishizhisun = infoBeanArrayList.get(position).getTarget_loss();//原止损价，用于计算新用金
                        // The price fields start from the row's current target_profit and
                        // target_loss; the percent labels come from the canshu defaults computed
                        // above.
                        ZhiSunChange(infoBeanArrayList.get(position).getTarget_profit(), infoBeanArrayList.get(position).getTarget_loss(), "" + i11, "" + i3, position);
                        curPosition = position;//标识当前点击 后的索引
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
    }

    /**
     * 回收请求
     */
    private void ShuHuiPop(final String order_id, final double shuhui_money) {
        // Confirmation dialog that shows the computed amount; the positive button posts order_id
        // and shuhui_money. Status "1" closes the dialog and toasts the server's info, "-1" forces
        // a new login, and any other status toasts info. The list is not reloaded here. getButton
        // only returns a button after show(), which is why the negative button is recoloured on
        // the shown dialog.
        new AlertDialog.Builder(getContext()).setTitle("确定赎回?").setMessage("赎回金额为" + shuhui_money)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> map = new HashMap<>();
                map.put("token", Prefer.getInstance().getToken());
                map.put("order_id", order_id);
                map.put("shuhui_money", shuhui_money);
                XUtil.Post(Url.GOODS_SHU_HUI_MONEY, map, new MyCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        LogUtil.e("赎回=====================" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if ("1".equals(jsonObject.getString("status"))) {
                                dialog.dismiss();
                                ToastUtils.showToast(getContext(), jsonObject.getString("info"));
                            } else if ("-1".equals(jsonObject.getString("status"))) {
                                activity.MyToast("请重新登录");
                                startActivity(new Intent(activity, LoginActivity.class));
                                activity.finish();
                            } else {
                                ToastUtils.showToast(getContext(), jsonObject.getString("info"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        LogUtil.d(ex.getMessage());
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                    }
                });
            }
        }).show().getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.gray217));
    }

    /**
     * Builds a new full-screen popup on every call and rebinds the shared popup fields, so onClick
     * always works on the latest popup. It is focusable so the price field can take keyboard
     * input. zyNum and zsNum fill the price fields, and zy_bfb and zs_bfb fill the percent labels.
     */
    private void ZhiSunChange(final String zyNum, final String zsNum, final String zy_bfb, final String zs_bfb, final int position) {//止损弹窗
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_pop_zhisun, null);
        zhisunpop = new PopupWindow(contentView);
        zhisunpop.setOutsideTouchable(true);
        zhisunpop.setFocusable(true);
        zhisunpop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        zhisunpop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tv_title = contentView.findViewById(R.id.tv_title);
        tv_zhiying_jian = contentView.findViewById(R.id.tv_zhiying_jian);
        tv_zhiying = contentView.findViewById(R.id.tv_zhiying);
        tv_zhiying_add = contentView.findViewById(R.id.tv_zhiying_add);
        tv_confine = contentView.findViewById(R.id.tv_confine);
        tv_confine_sun = contentView.findViewById(R.id.tv_confine_sun);
        et_xinyongjin = contentView.findViewById(R.id.et_xinyongjin);
        tv_quxiao = contentView.findViewById(R.id.tv_quxiao);
        tv_queding = contentView.findViewById(R.id.tv_queding);
        tv_zhisun_jian = contentView.findViewById(R.id.tv_zhisun_jian);
        tv_zhisun_add = contentView.findViewById(R.id.tv_zhisun_add);
        tv_zhisun = contentView.findViewById(R.id.tv_zhisun);
        tv_zhiying.setText(zyNum);
        tv_zhisun.setText(zsNum);
        tv_confine.setText(zy_bfb + "%");
        tv_confine_sun.setText(zs_bfb + "%");
        tv_zhisun.setOnClickListener(this);
        tv_zhiying_jian.setOnClickListener(this);
        tv_zhiying_add.setOnClickListener(this);
        tv_zhisun_jian.setOnClickListener(this);
        tv_zhisun_add.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        et_xinyongjin.setOnClickListener(this);
        // Each edit of the loss price recomputes its percent below buy_price and the credit field.
        tv_zhisun.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading dot is parsed with "0" in front, so ".5" becomes 0.5, and an emptied
                // field counts as 0.
                if (s.toString().startsWith(".")) {
                    v = Double.parseDouble("0" + s.toString());
                } else {
                    if (s.length() == 0) {
                        v = 0.0;
                    } else {
                        v = Double.parseDouble(s.toString().trim());
                    }
                }
                // Example: a buy price of 10.00 and a typed 9.20 give 0.80 × 100 / 10 = 8 percent.
                Double money = buy_price - v;
                String sunformat3 = df.format(money * 100 / buy_price);
                int i3 = new Double(sunformat3).intValue();
                tv_confine_sun.setText(i3 + "%");
                JisuanXinYongMoney(v);
            }
        });
        // showAtLocation takes its window from ll_item; CENTER with zero offsets centres the
        // full-screen popup.
        zhisunpop.showAtLocation(ll_item, Gravity.CENTER, 0, 0);
    }

    /**
     * Sell confirmation popup holding display-only texts; its two buttons route to onClick. It is
     * not set focusable and has no input field.
     */
    private void SellPopup(String name, String guNum, String newPrice) {//卖出弹窗
        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_pop_sell, null);
        sellpop = new PopupWindow(contentView);
        sellpop.setOutsideTouchable(true);
        sellpop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sellpop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tv_gupiao_name = contentView.findViewById(R.id.tv_gupiao_name);
        tv_gupiao_number = contentView.findViewById(R.id.tv_gupiao_number);
        tv_gupiao_price = contentView.findViewById(R.id.tv_gupiao_price);//最新现价
        tv_sell_quxiao = contentView.findViewById(R.id.tv_sell_quxiao);
        tv_sell_queding = contentView.findViewById(R.id.tv_sell_queding);
        tv_gupiao_name.setText(name);
        tv_gupiao_number.setText(guNum);
        tv_gupiao_price.setText(newPrice);
        tv_sell_quxiao.setOnClickListener(this);
        tv_sell_queding.setOnClickListener(this);
        sellpop.showAtLocation(ll_item, Gravity.CENTER, 0, 0);
    }

    /**
     * One handler serves the tabs and header links and the buttons inside whichever popups were
     * built last; the popup cases expect their popup to exist.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_queding://修改止盈止损
                // Confirm reads both prices as text and posts them, together with the credit
                // field's text, through changzhiyingsun; the popup closes only after the server
                // answers.
                target_profit = tv_zhiying.getText().toString().trim();
                target_loss = tv_zhisun.getText().toString().trim();
                changzhiyingsun(curPosition);
                break;
            case R.id.tv_quxiao:
                zhisunpop.dismiss();
                break;
            // Switching tab resets paging, stores the mode in lsLR and qie_type (the poll reads
            // qie_type too), shows the ranking link only in mode 2, then reloads the summary and
            // the list. Mode 2 list loads skip the loading dialog, because UpZuHemoreData shows it
            // only when passed "1".
            case R.id.ll_1://实盘
                page = 0;
                lsLR = "1";
                qie_type = 1;
                hideFragment(0);
                tv_paihang.setVisibility(View.GONE);
                UpZuHeData(qie_type);
                UpZuHemoreData(qie_type, lsLR, page);
                break;
            case R.id.ll_2://模拟
                page = 0;
                lsLR = "2";
                qie_type = 2;
                hideFragment(1);
                tv_paihang.setVisibility(View.VISIBLE);
                UpZuHeData(qie_type);
                UpZuHemoreData(qie_type, lsLR, page);
                break;
            // Focus is enabled on tap so the field can be edited.
            case R.id.et_xinyongjin:
                et_xinyongjin.setFocusable(true);
                et_xinyongjin.setFocusableInTouchMode(true);
                break;
            case R.id.tv_zhiying_jian:
                // Lowers the profit price by 0.01 and recomputes its percent over buy_price.
                // Example: 11.00 becomes 10.99 on a buy price of 10.00, giving 9.9, formatted
                // "9.90" and shown as 9%.
                v = Double.parseDouble(tv_zhiying.getText().toString());
                v -= 0.01;
                Double yingmoney = v - buy_price;
                String yingformat1 = df.format(yingmoney * 100 / buy_price);
                int i11 = new Double(yingformat1).intValue();
                tv_confine.setText(i11 + "%");
                tv_zhiying.setText(df.format(v));
                break;
            case R.id.tv_zhiying_add:
                v = Double.parseDouble(tv_zhiying.getText().toString());
                v += 0.01;
                Double yingmoney1 = v - buy_price;
                String yingformat11 = df.format(yingmoney1 * 100 / buy_price);
                int i111 = new Double(yingformat11).intValue();
                tv_confine.setText(i111 + "%");
                tv_zhiying.setText(df.format(v));
                break;
            // Same 0.01 step for the loss price, with the percent measured downward from
            // buy_price. Setting tv_zhisun fires its text watcher, which repeats the percent and
            // credit work on the formatted text before the explicit JisuanXinYongMoney call.
            case R.id.tv_zhisun_jian:
                v = Double.parseDouble(tv_zhisun.getText().toString());
                v -= 0.01;
                Double money = buy_price - v;
                String sunformat3 = df.format(money * 100 / buy_price);
                int i3 = new Double(sunformat3).intValue();
                tv_confine_sun.setText(i3 + "%");
                tv_zhisun.setText(df.format(v));
                JisuanXinYongMoney(v);
                break;
            case R.id.tv_zhisun_add:
                v = Double.parseDouble(tv_zhisun.getText().toString());
                v += 0.01;
                Double money1 = buy_price - v;
                String sunformat2 = df.format(money1 * 100 / buy_price);
                int i2 = new Double(sunformat2).intValue();
                tv_confine_sun.setText(i2 + "%");
                tv_zhisun.setText(df.format(v));
                JisuanXinYongMoney(v);
                break;
            // This case and ll_lishi open the same history screen for the current mode.
            case R.id.ll_zhanji://战报
                startActivity(new Intent(activity, LiShiJiLuActivity.class).putExtra("lsLR", lsLR));
                break;
            // The create screen receives the current mode under "mairuType".
            case R.id.ll_dianji://点击进入创建策略界面
                Intent intent1 = new Intent(activity, ChuangJianCLActivity.class);
                intent1.putExtra("mairuType", lsLR);
                startActivity(intent1);
                break;
            case R.id.ll_lishi:
                startActivity(new Intent(activity, LiShiJiLuActivity.class).putExtra("lsLR", lsLR));
                break;
            case R.id.tv_paihang://进入排行榜
                startActivityForResult(new Intent(getContext(), PaiHangBangActivity.class).putExtra("type", 201), 201);
                break;
            case R.id.img_look://设置资产是否可见
                // Toggles visibility for the current mode; setCanSee then reloads the summary.
                setCanSee(lsLR);
                break;
            case R.id.tv_sell_quxiao:
                sellpop.dismiss();
                break;
            case R.id.tv_sell_queding:
                // On confirm the popup closes and the progress dialog shows; message 2, sent 3000
                // ms later, makes mrHandler call makesell.
                if (!TextUtils.isEmpty(String.valueOf(sell_price)) && !TextUtils.isEmpty(String.valueOf(sell_num)) && !TextUtils.isEmpty(String.valueOf(order_no))) {
                    sellpop.dismiss();
                    simpleArcDialog.show();
                    mrHandler.sendEmptyMessageDelayed(2, 3000);
                } else {
                    if (TextUtils.isEmpty(String.valueOf(sell_price))) {
                        activity.MyToast("股票价格为空");
                    } else if (TextUtils.isEmpty(String.valueOf(sell_num))) {
                        activity.MyToast("股票股数为空");
                    }
                }
                break;
            case R.id.tv_zhisun:
                tv_zhisun.setFocusable(true);
                tv_zhisun.setFocusableInTouchMode(true);
                break;
            default:
                break;
        }
    }

    /**
     * Credit from lowering the loss price: zero when the new price is at or above qishizhisun,
     * otherwise (qishizhisun − new) × shares × 1.4, rounded to two decimals and made positive.
     * Example: 9.50 lowered to 9.00 on 100 shares gives 0.5 × 100 × 1.4 = 70, shown as "70.0".
     */
    private void JisuanXinYongMoney(Double textStr) {
        Double v = Double.parseDouble(qishizhisun);
        if (textStr >= v) {
            et_xinyongjin.setText("0.0");
        } else {
            Double temp = (v - textStr) * Double.parseDouble(zsNum) * 1.4;
            String format = df.format(temp);
            double abs = Math.abs(Double.parseDouble(format));
            et_xinyongjin.setText("" + abs);
        }
    }

    /**
     * 设置资产是否可见
     */
    private void setCanSee(final String type) {
        // Posts the mode as type; on status "1" it reloads the summary for that mode, which
        // redraws the eye icon and shows either the amounts or "***". The loading dialog opened
        // here closes in onFinished whatever the outcome.
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        map.put("type", type);
        activity.showDialog();
        XUtil.Post(Url.GOODS_CHANGECANSEE, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("===设置资产可见-" + type, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status");
                    if ("1".equals(status)) {
                        UpZuHeData(Integer.parseInt(type));
                    } else if ("-1".equals(status)) {
                        activity.MyToast("请重新登录");
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        activity.MyToast(jsonObject.optString("info"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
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
                activity.closeDialog();
            }
        });
    }

    /**
     * 请求策略数据
     */
    private void UpZuHeData(final int qie_type) {
        // Loads the summary from the endpoint for the given mode. The profit/loss colour follows
        // its sign. The amounts show only when that mode's own flag (can_see for mode 1, mncan_see
        // for mode 2) is "1"; otherwise each one shows "***". Statuses other than "1" and "-1"
        // change nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        String url;
        if (qie_type == 1) {
            url = Url.Goods_strategyMyAssets;
        } else {
            url = Url.Goods_analogMyAssets;
        }
        activity.showDialog();
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (qie_type == 1) {
                    Log.e("===我的策略--炒股资产", result);
                } else {
                    Log.e("===我的策略--模拟资产", result);
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        MyZuheZiChanBean myZuheZiChanBean = gson.fromJson(result, MyZuheZiChanBean.class);
                        infoBean = myZuheZiChanBean.getInfo();
                        if (Double.parseDouble(infoBean.getProfit_loss()) < 0) {
                            tv_yingkui.setTextColor(getResources().getColor(R.color.color_green76));
                        } else {
                            tv_yingkui.setTextColor(getResources().getColor(R.color.color_red197));
                        }
                        if (qie_type == 1) {
                            if ("1".equals(infoBean.getCan_see())) {
                                img_look.setImageResource(R.drawable.yanjing_open2x);
                                tv_Zongzichan.setText(infoBean.getZ_money() + "元");
                                tv_keyong.setText(infoBean.getKy_money() + "元");
                                tv_dongjie.setText(infoBean.getDj_money() + "元");
                                tv_yingkui.setText(infoBean.getProfit_loss() + "元");
                            } else {
                                img_look.setImageResource(R.drawable.eye_bi);
                                tv_Zongzichan.setText("***");
                                tv_keyong.setText("***");
                                tv_dongjie.setText("***");
                                tv_yingkui.setText("***");
                            }
                        } else {
                            if ("1".equals(infoBean.getMncan_see())) {
                                img_look.setImageResource(R.drawable.yanjing_open2x);
                                tv_Zongzichan.setText(infoBean.getZ_money() + "元");
                                tv_keyong.setText(infoBean.getKy_money() + "元");
                                tv_dongjie.setText(infoBean.getDj_money() + "元");
                                tv_yingkui.setText(infoBean.getProfit_loss() + "元");
                            } else {
                                img_look.setImageResource(R.drawable.eye_bi);
                                tv_Zongzichan.setText("***");
                                tv_keyong.setText("***");
                                tv_dongjie.setText("***");
                                tv_yingkui.setText("***");
                            }
                        }
                    } else if ("-1".equals(status)) {
                        activity.MyToast("请重新登录");
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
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
                activity.closeDialog();
            }
        });
    }

    /**
     * 更多数据
     */
    private void UpZuHemoreData(final int qie_type, final String string, final int page) {
        // Loads one page of positions. On page 0 the list is cleared before parsing, so a status
        // other than "1" leaves an empty list. Every parsed item gets isShow false, which
        // collapses any open row on each poll, and setRecycler rebuilds the adapter for either
        // status. The string argument only controls the loading dialog ("1" shows it), and
        // onFinished closes the dialog either way.
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        map.put("page", page);
        String url;
        if (qie_type == 1) {
            url = Url.Goods_strategyChizang;
        } else {
            url = Url.Goods_analogChizang;
        }
        if (string.equals("1")) {
            activity.showDialog();
        }
        XUtil.Post(url, map, new MyCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (page == 0) {
                    infoBeanArrayList.clear();
                }
                if (qie_type == 1) {
                    Log.e("===炒股策略--更多", result);
                } else {
                    Log.e("===模拟炒股--更多", result);
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if ("1".equals(status)) {
                        Gson gson = new Gson();
                        myZuHeMoreBean = gson.fromJson(result, MyZuHeMoreBean.class);
                        for (int i = 0; i < myZuHeMoreBean.getInfo().size(); i++) {
                            myZuHeMoreBean.getInfo().get(i).setShow(false);
                        }
                        if (myZuHeMoreBean.getInfo().size() > 0) {
                            infoBeanArrayList.addAll(myZuHeMoreBean.getInfo());
                        }
                        setRecycler();
                    } else {
                        setRecycler();
                    }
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
                activity.closeDialog();
            }
        });
    }


    /**
     * Posts the edited target prices, order_id, the credit field's text and the mode. Success
     * closes the popup and reloads the list without the loading dialog; any other status except
     * "-1" also closes the popup and toasts the server's message.
     */
    private void changzhiyingsun(final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        map.put("target_profit", target_profit);
        map.put("target_loss", target_loss);
        map.put("order_id", order_id);
        map.put("pay_price", et_xinyongjin.getText().toString().trim());
        map.put("type", lsLR);
        // Logs every parameter except token.
        Set<String> set = map.keySet();
        for (String s : set) {
            if ("token".equals(s)) continue;
            LogUtil.e(s + "====修改止盈止损===" + map.get(s));
        }
        XUtil.Post(Url.GOODS_EDITYINGKUI, map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.getString("status");
                    if ("1".equals(status)) {
                        activity.MyToast(json.getString("info"));
                        zhisunpop.dismiss();
                        UpZuHemoreData(Integer.valueOf(lsLR), "0", page);
                    } else if ("-1".equals(status)) {
                        activity.MyToast("请重新登录");
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        activity.MyToast(json.getString("info"));
                        zhisunpop.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Type "1" or "2" selects the defer setting to send. After success, is_setoneday becomes 0 for
     * "1" and 1 for "2", which changes what the next defer tap does: with is_oneday not 1 and
     * is_setoneday 1, the tap only shows a toast.
     */
    private void diyanopen(String order_id, final String type) {//递延开关
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        map.put("order_id", order_id);
        map.put("type", type);
        Set<String> set = map.keySet();
        for (String s : set) {
            if ("token".equals(s)) continue;
            LogUtil.e(s + "====递延开关===" + map.get(s));
        }
        XUtil.Post(Url.GOODS_DIYANISOPEN, map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("====递延开关===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if ("1".equals(status)) {
                        activity.MyToast(jsonObject.getString("info"));
                        if (type.equals("1")) {
                            is_setoneday = 0;
                        } else {
                            is_setoneday = 1;
                        }
                    } else if ("-1".equals(status)) {
                        activity.MyToast("请重新登录");
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        activity.MyToast(jsonObject.getString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 卖出股票 请求
     */
    private void makesell() {
        // Sends the sale built from fields set by earlier row taps. Success toasts and reloads the
        // list without the loading dialog; onFinished dismisses the progress dialog in every
        // outcome, ending the wait that began in onClick.
        Map<String, Object> map = new HashMap<>();
        map.put("token", Prefer.getInstance().getToken());
        map.put("order_id", order_id);
        map.put("sell_price", sell_price);
        map.put("order_no", order_no);
        map.put("sell_num", sell_num);
        map.put("type", lsLR);
        Set<String> set = map.keySet();
        for (String s : set) {
            if ("token".equals(s)) continue;
            LogUtil.e(s + "====卖出===" + map.get(s));
        }
        XUtil.Post(Url.ORDER_MAKESELLORDER, map, new MyCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtil.e("====卖出===" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if ("1".equals(status)) {
                        activity.MyToast(jsonObject.getString("info"));
                        UpZuHemoreData(Integer.valueOf(lsLR), "0", page);
                    } else if ("-1".equals(status)) {
                        activity.MyToast("请重新登录");
                        startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    } else {
                        activity.MyToast(jsonObject.getString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                simpleArcDialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Created with the looper of the thread that builds the fragment; message 2 is the delayed
     * sell trigger.
     */
    private Handler mrHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    makesell();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        page = 0;
        UpZuHemoreData(Integer.valueOf(lsLR), lsLR, page);
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 0;
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                UpZuHemoreData(Integer.valueOf(lsLR), lsLR, page);
                UpZuHeData(Integer.valueOf(lsLR));
            }
        }, 1000);
        refreshLayout.finishRefresh();
    }

    /**
     * Poll loop. Message 0 first drops any queued 0, so repeated triggers leave only one pending
     * cycle; it then loads the list (with the loading dialog) and the summary for qie_type and
     * requeues itself after 10 seconds. Message 1 stops the loop.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    timeHandler.removeMessages(0);
                    UpZuHemoreData(qie_type, "1", page);
                    UpZuHeData(qie_type);
                    timeHandler.sendEmptyMessageDelayed(0, 10 * 1000);
                    break;
                case 1:
                    timeHandler.removeMessages(0);
                    break;
                default:
                    break;
            }
        }
    };

    public void Refresh() {//刷新数据
        // Restarts polling at once; if a cycle is already queued, handling this message removes
        // the duplicate.
        timeHandler.sendEmptyMessageDelayed(0, 0);
    }

    public void noRefresh() {
        // Stops polling by discarding the pending poll message.
        timeHandler.removeMessages(0);
    }

    @Override
    public void onResume() {
        // Polling is not restarted here; once onPause has cancelled it, only Refresh starts it
        // again.
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending poll so no reloads are queued while paused.
        timeHandler.removeMessages(0);
    }

}
