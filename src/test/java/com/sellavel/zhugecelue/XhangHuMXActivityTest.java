package com.sellavel.zhugecelue;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;

/** Fund details, account and strategy (job 16). */
public class XhangHuMXActivityTest extends AppTestBase {

    private Activity screen;
    private RecyclerView list;

    private void open(int entry) throws Exception {
        screen = openFromMine(entry);
        list = screen.findViewById(R.id.recycler);
        waitForRows(list, 10);
    }

    /** The row at position shows the server's row of that page, type, amount and time. */
    private void assertRow(int position, String path, int page, int index) throws Exception {
        JSONObject expected = postWithToken(path, "page", "" + page).getJSONArray("info").getJSONObject(index);
        assertEquals(expected.getString("cate") + " " + expected.getString("amount") + " " + expected.getString("posttime"),
                String.join(" ", texts(row(list, position))));
    }

    @Test
    public void accountDetailsLoadTheNextPageOnScrollAndReloadOnPulls() throws Exception {
        open(R.id.tv_zhanghu_mingxi);
        assertEquals("[返回, 账户资金明细]", texts(screen.getWindow().getDecorView()).subList(0, 2).toString());
        assertRow(0, "Member/AccountDetails", 0, 0);
        drag(list, -150);
        waitForRows(list, 20);
        assertRow(10, "Member/AccountDetails", 1, 0);

        list.scrollToPosition(0);
        drag(screen.findViewById(R.id.refreshLayout), 600);
        waitForRows(list, 30);
        tap(screen.findViewById(R.id.rl_left));
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void strategyDetailsPageOnScrollAndReloadOnPullsAndLoadMore() throws Exception {
        open(R.id.tv_celue_mingxi);
        assertEquals("[返回, 策略资金明细]", texts(screen.getWindow().getDecorView()).subList(0, 2).toString());
        assertRow(0, "Member/Strategictrading", 0, 0);
        drag(list, -150);
        waitForRows(list, 20);
        assertRow(10, "Member/Strategictrading", 1, 0);

        list.scrollToPosition(0);
        drag(screen.findViewById(R.id.refreshLayout), 600);
        waitForRows(list, 30);
        assertRow(20, "Member/Strategictrading", 1, 0);
        list.scrollToPosition(29);
        drag(screen.findViewById(R.id.refreshLayout), -600);
        waitFor(() -> list.getAdapter().getItemCount() >= 40);
        assertEquals(3, texts(row(list, 39)).size());
    }
}
