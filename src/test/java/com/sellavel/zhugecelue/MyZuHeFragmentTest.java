/*
 * Exercises the My strategy part of MainActivity against the test server. It covers asset figures
 * for both accounts, the holding rows and their expandable actions, and the sell, redeem,
 * line-editing and deferral flows. Each flow is checked on screen and again by reading the
 * server's state back with postWithToken. Every test begins with open(), which logs in, launches
 * MainActivity and waits for the strategy account's three holdings. Popups are read through the
 * application's latest PopupWindow and dialogs through ShadowDialog, so each check sees whichever
 * was shown last.
 */
package com.sellavel.zhugecelue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sellavel.zhugecelue.activity.LiShiJiLuActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My strategy, as MainActivity shows it. */
public class MyZuHeFragmentTest extends AppTestBase {

    private MainActivity main;
    private RecyclerView list;

    /**
     * Three rows is the strategy account's starting holding count; the sell tests count down from
     * it.
     */
    private void open() throws Exception {
        login();
        main = launch(MainActivity.class);
        list = main.findViewById(R.id.recycler);
        waitForRows(list, 3);
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int color(View view, int id) {
        return ((TextView) view.findViewById(id)).getCurrentTextColor();
    }

    private int res(int color) {
        return main.getResources().getColor(color);
    }

    /**
     * Clicks a view inside the row, idles briefly, then fetches the row again instead of reusing
     * the old view. Callers therefore read the row's state after the click.
     */
    private View tapRow(int position, int id) {
        row(list, position).findViewById(id).performClick();
        idle(20);
        return row(list, position);
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * The latest popup window is still returned after it closes, which is what lets tests assert
     * that it stopped showing.
     */
    private static boolean popupShowing() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.isShowing();
    }

    /** The holdings of account type as the server has them now. */
    private static JSONArray holdings(String type) throws Exception {
        return postWithToken("1".equals(type) ? "Goods/strategyChizang" : "Goods/analogChizang").getJSONArray("info");
    }

    @Test
    public void assetsShowColouredAndReloadEveryTenSeconds() throws Exception {
        open();
        // 65800.00 is 50000 available plus 16000 frozen plus the -200 profit and loss.
        waitFor(() -> shown(R.id.tv_Zongzichan).equals("65800.00元"));
        assertEquals("50000.00元", shown(R.id.tv_keyong));
        assertEquals("16000.00元", shown(R.id.tv_dongjie));
        assertEquals("-200.00元", shown(R.id.tv_yingkui));
        // A negative profit and loss is drawn in the green colour, while the first row's positive
        // +700 uses red.
        assertEquals(res(R.color.color_green76), color(main.getWindow().getDecorView(), R.id.tv_yingkui));

        // The server-side toggle shows only on the next reload, so the total turns to "***" after
        // the 10 s idle without any tap.
        postWithToken("Goods/changeCansee", "type", "1");
        idle(10000);
        waitFor(() -> shown(R.id.tv_Zongzichan).equals("***"));
    }

    @Test
    public void holdingRowsShowEveryField() throws Exception {
        open();
        View row = row(list, 0);
        assertEquals("平安银行(000001)", text(row, R.id.tv_yinhangName));
        assertEquals("到期日2026-12-20", text(row, R.id.tv_tongzhi));
        assertEquals("3000.00", text(row, R.id.tv_xinyong));
        // 700 is (11.20 − 10.50) × 1000 shares, shown with a plus sign.
        assertEquals("+700", text(row, R.id.tv_zhifu));
        assertEquals(res(R.color.color_red254), color(row, R.id.tv_zhifu));
        assertEquals("10.50", text(row, R.id.tv_mairu));
        assertEquals("11.20", text(row, R.id.tv_xianjia));
        assertEquals("12.00", text(row, R.id.tv_zhiying));
        assertEquals("9.80", text(row, R.id.tv_zhishun));
        assertEquals("1000股", text(row, R.id.tv_gu_num));
        // 0.80 is the take-profit of 12.00 minus the current price of 11.20.
        assertEquals("还剩下0.80元即将达到止盈价", text(row, R.id.tv_zhuangtai));
        assertEquals("卖出", text(row, R.id.tv_maichu));

        View losing = row(list, 1);
        assertEquals("-700", text(losing, R.id.tv_zhifu));
        assertEquals(res(R.color.color_green76), color(losing, R.id.tv_zhifu));
        assertEquals("还剩下-1.10元即将达到止损价", text(losing, R.id.tv_zhuangtai));
        // The third row is the suspended holding that the redeem test uses, so its action reads as
        // redeem rather than sell.
        assertEquals("赎回", text(row(list, 2), R.id.tv_maichu));
    }

    @Test
    public void simulatedTabShowsItsAccountAndRanking() throws Exception {
        open();
        // ll_2 switches to the simulated account, changing the total, the first holding, the tab
        // colours, the underline and the ranking entry. ll_1 switches them back.
        main.findViewById(R.id.ll_2).performClick();
        waitFor(() -> shown(R.id.tv_Zongzichan).equals("142200.00元"));
        waitFor(() -> text(row(list, 0), R.id.tv_yinhangName).equals("贵州茅台(600519)"));
        View screen = main.getWindow().getDecorView();
        assertEquals(res(R.color.color_red), color(screen, R.id.ll_2));
        assertEquals(res(R.color.text_het), color(screen, R.id.ll_1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.line2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.line1).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_paihang).getVisibility());

        main.findViewById(R.id.ll_1).performClick();
        waitFor(() -> shown(R.id.tv_Zongzichan).equals("65800.00元"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_paihang).getVisibility());
    }

    @Test
    public void eyeHidesAndShowsTheTabsAssets() throws Exception {
        open();
        ImageView eye = main.findViewById(R.id.img_look);
        eye.performClick();
        waitFor(() -> shown(R.id.tv_keyong).equals("***"));
        assertEquals(R.drawable.eye_bi, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        waitFor(() -> shown(R.id.tv_keyong).equals("50000.00元"));
        assertEquals(R.drawable.yanjing_open2x, shadowOf(eye.getDrawable()).getCreatedFromResId());
        // Two taps leave the strategy figures visible again. The simulated flag still reads 1, so
        // the eye toggled only the shown tab's flag.
        assertEquals("1", postWithToken("Goods/analogMyAssets").getJSONObject("info").getString("mncan_see"));
    }

    @Test
    public void tappingARowOpensItAndClosesTheOthers() throws Exception {
        open();
        View second = tapRow(1, R.id.ll_item);
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_item2).getVisibility());
        assertEquals("自动递延", text(second, R.id.tv_diyan_change));

        View first = tapRow(0, R.id.ll_item);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_item2).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_item2).getVisibility());
        assertEquals("手动递延", text(first, R.id.tv_diyan_change));
    }

    @Test
    public void sellingAHoldingPostsItsAccountAndDropsTheRow() throws Exception {
        open();
        tapRow(0, R.id.ll_item);
        tapRow(0, R.id.tv_maichu);
        // The sell popup lists name, share count and current price, followed by its cancel and
        // confirm buttons.
        assertEquals("[平安银行(000001), 1000股, 11.20元, 取消, 确定]", texts(popup()).toString());
        popup().findViewById(R.id.tv_sell_quxiao).performClick();
        assertFalse(popupShowing());

        tapRow(0, R.id.tv_maichu);
        // Confirming shows a progress dialog. After the 3 s idle the server's success reason is
        // toasted, the list drops to two rows and the dialog has closed.
        popup().findViewById(R.id.tv_sell_queding).performClick();
        Dialog arc = ShadowDialog.getLatestDialog();
        assertTrue(arc.isShowing());
        assertTrue(texts(arc.getWindow().getDecorView()).contains("卖出中..."));
        idle(3000);
        waitFor(() -> "卖出成功".equals(toast()));
        waitForRows(list, 2);
        assertFalse(arc.isShowing());
        assertEquals(2, holdings("1").length());
        // The server lists strategy money rows newest first, so row 0 must be the one for this
        // sale.
        assertEquals("卖出平安银行", postWithToken("Member/Strategictrading").getJSONArray("info").getJSONObject(0).getString("cate"));
    }

    @Test
    public void redeemingASuspendedHoldingCreditsTheAmount() throws Exception {
        open();
        tapRow(2, R.id.ll_item);
        tapRow(2, R.id.tv_maichu);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // 160.0 is the amount offered for the suspended third row. The negative button must close
        // the dialog without posting anything.
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(java.util.List.of("确定赎回?", "赎回金额为160.0")));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(20);
        assertFalse(dialog.isShowing());

        tapRow(2, R.id.tv_maichu);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "赎回成功".equals(toast()));
        // Confirming credits the amount to the strategy account's available money: 50000 + 160 =
        // 50160.00.
        assertEquals("50160.00", postWithToken("Goods/strategyMyAssets").getJSONObject("info").getString("ky_money"));
    }

    @Test
    public void changingTheLinesStepsRecomputesAndSaves() throws Exception {
        open();
        tapRow(0, R.id.tv_zhisun_change);
        // The popup lists the title, the take-profit with its − and + steps and percentage, the
        // stop-loss in the same form, and then cancel and confirm.
        assertEquals("[修改止盈止损, -, 12.00, +, 15%, -, 9.80, +, 7%, 取消, 确定]", texts(popup()).toString());
        popup().findViewById(R.id.tv_zhiying_add).performClick();
        // One + step raises the take-profit by 0.01, and the percentage beside it is recomputed at
        // once.
        assertEquals("12.01", text(popup(), R.id.tv_zhiying));
        assertEquals("14%", text(popup(), R.id.tv_confine));
        ((EditText) popup().findViewById(R.id.tv_zhisun)).setText("9.50");
        assertEquals("9%", text(popup(), R.id.tv_confine_sun));
        // Typing 9.50 recomputes the stop-loss percentage and fills in the extra margin of 420.0.
        assertEquals("420.0", text(popup(), R.id.et_xinyongjin));

        popup().findViewById(R.id.tv_queding).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        waitFor(() -> text(row(list, 0), R.id.tv_zhishun).equals("9.50"));
        assertEquals("12.01", text(row(list, 0), R.id.tv_zhiying));
        // After saving, the row shows the new lines and a margin of 3000.00 + 420 = 3420.00.
        assertEquals("3420.00", text(row(list, 0), R.id.tv_xinyong));
    }

    @Test
    public void stopLossAtOrAboveThePriceIsRefusedAndCancelCloses() throws Exception {
        open();
        tapRow(0, R.id.tv_zhisun_change);
        popup().findViewById(R.id.tv_quxiao).performClick();
        assertFalse(popupShowing());

        tapRow(0, R.id.tv_zhisun_change);
        ((EditText) popup().findViewById(R.id.tv_zhisun)).setText("11.50");
        popup().findViewById(R.id.tv_queding).performClick();
        waitFor(() -> "止损价须低于现价".equals(toast()));
        assertFalse(popupShowing());
        assertEquals("9.80", holdings("1").getJSONObject(0).getString("target_loss"));
    }

    @Test
    public void deferralActsOnTheOpenedRowOnly() throws Exception {
        open();
        // Opening and then cancelling row 1's line popup must not make row 1 the target of the
        // deferral that follows.
        tapRow(1, R.id.tv_zhisun_change);
        popup().findViewById(R.id.tv_quxiao).performClick();
        tapRow(0, R.id.ll_item);
        tapRow(0, R.id.tv_diyan_change);
        // Manual deferral moves row 0's due date one day later, while row 1 keeps its own date.
        waitFor(() -> "已手动递延一天".equals(toast()));
        assertEquals("到期日2026-12-21", holdings("1").getJSONObject(0).getString("next_time"));
        assertEquals("到期日2026-12-21", holdings("1").getJSONObject(1).getString("next_time"));

        tapRow(1, R.id.ll_item);
        tapRow(1, R.id.tv_diyan_change);
        // Row 1 switches to automatic deferral, which the server shows as a prefix on the same
        // date; row 0 is untouched.
        waitFor(() -> "已开启自动递延".equals(toast()));
        assertEquals("自动递延至2026-12-21", holdings("1").getJSONObject(1).getString("next_time"));
        assertEquals("到期日2026-12-21", holdings("1").getJSONObject(0).getString("next_time"));

        main.findViewById(R.id.ll_2).performClick();
        waitFor(() -> text(row(list, 0), R.id.tv_yinhangName).equals("贵州茅台(600519)"));
        tapRow(0, R.id.ll_item);
        tapRow(0, R.id.tv_diyan_change);
        // In the simulated account deferring is refused, and the toast is read at once, with no
        // waiting.
        assertEquals("还未到递延日期", toast());
    }

    @Test
    public void entriesOpenTheirScreensWithTheTabsAccount() throws Exception {
        open();
        main.findViewById(R.id.ll_zhanji).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // On the strategy tab the records entry passes lsLR as 1.
        assertEquals("1", next.getStringExtra("lsLR"));
        assertTrue(texts(start(next).getWindow().getDecorView()).contains("历史记录"));
        main.findViewById(R.id.ll_lishi).performClick();
        assertEquals(LiShiJiLuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.ll_2).performClick();
        main.findViewById(R.id.ll_dianji).performClick();
        next = shadowOf(main).getNextStartedActivity();
        // On the simulated tab the buy entry passes mairuType as 2, and the ranking entry is
        // started for a result with type 201.
        assertEquals("2", next.getStringExtra("mairuType"));
        assertTrue(texts(start(next).getWindow().getDecorView()).contains("创建策略"));
        main.findViewById(R.id.tv_paihang).performClick();
        next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(201, next.getIntExtra("type", 0));
        assertTrue(texts(start(next).getWindow().getDecorView()).contains("排行榜"));
    }

    @Test
    public void pullingDownReloadsAssetsAndHoldings() throws Exception {
        open();
        postWithToken("order/makeSellOrder", "order_id", "102", "order_no", "ON20261202002", "sell_num", "500",
                "sell_price", "20.00", "type", "1");
        // The sale is made on the server directly, so only the pull-down refresh can bring the
        // list to two rows. That refresh also raises available money to 53300.00, which is 3300
        // more than before.
        drag(main.findViewById(R.id.refreshLayout), 600);
        idle(1000);
        waitForRows(list, 2);
        waitFor(() -> shown(R.id.tv_keyong).equals("53300.00元"));
    }
}
