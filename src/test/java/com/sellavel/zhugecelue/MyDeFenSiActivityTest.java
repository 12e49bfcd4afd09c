/*
 * Tests the one screen that lists either the people the user follows or the user's followers,
 * depending on which Mine entry opened it. It also tests the follow button on each row, which
 * toggles the follow on the server. The row then changes its label or drops out of the list.
 */
package com.sellavel.zhugecelue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.sellavel.zhugecelue.activity.MyDeFenSiActivity;

import org.junit.Test;

/** My subscriptions and my fans. */
public class MyDeFenSiActivityTest extends AppTestBase {

    private Activity screen;
    private RecyclerView list;

    private void open(int entry) throws Exception {
        screen = openFromMine(entry);
        list = screen.findViewById(R.id.recycler_view2);
        // Both lists start with two rows, so each test that opens from Mine waits for them before
        // reading any row.
        waitForRows(list, 2);
    }

    private String row(int position) {
        return String.join(" ", texts(row(list, position)));
    }

    @Test
    public void subscriptionsListThePeopleFollowedAndUnsubscribe() throws Exception {
        open(R.id.tv_dingyue);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("我的订阅"));
        assertEquals("刘备 总收益：860.00 已订阅", row(0));
        assertEquals("关羽 总收益：2310.50 已订阅", row(1));
        ImageView avatar = row(list, 0).findViewById(R.id.iv_head);
        waitFor(() -> avatar.getDrawable() != null);

        // Unfollowing from the subscriptions list removes that row, so the list is awaited down to
        // one row.
        row(list, 1).findViewById(R.id.tv_dingyue).performClick();
        waitFor(() -> "取消订阅成功".equals(toast()));
        waitForRows(list, 1);
        tap(screen.findViewById(R.id.rl_right_img));
        assertTrue(texts(start(shadowOf(screen).getNextStartedActivity()).getWindow().getDecorView()).contains("消息中心"));
        tap(screen.findViewById(R.id.rl_left));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fansListFollowersAndSubscribeBack() throws Exception {
        open(R.id.tv_fensi);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("我的粉丝"));
        assertEquals("刘备 总收益：860.00 已订阅", row(0));
        assertEquals("张飞 总收益：-120.00 订阅", row(1));

        row(list, 1).findViewById(R.id.tv_dingyue).performClick();
        waitFor(() -> "订阅成功".equals(toast()));
        waitFor(() -> row(1).equals("张飞 总收益：-120.00 已订阅"));
    }

    @Test
    public void noSubscriptionsLeaveAnEmptyList() throws Exception {
        login();
        // Each member/guanzhu call toggles one follow, so these two calls undo both subscriptions
        // listed in the first test. The server then answers the list with a refusal, which must
        // leave an empty list and an open screen.
        postWithToken("member/guanzhu", "uid", "2");
        postWithToken("member/guanzhu", "uid", "3");
        screen = launch(MyDeFenSiActivity.class, "dingyue", "1");
        list = screen.findViewById(R.id.recycler_view2);
        waitForRows(list, 0);
        assertFalse(screen.isFinishing());
    }
}
