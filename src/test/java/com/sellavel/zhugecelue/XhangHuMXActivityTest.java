/*
 * Tests the fund-detail lists for the account and the strategy. It checks that paging by drag
 * shows every server row exactly once and that a pull-down starts over at the first page. It also
 * checks that a page loads only when the list reaches its end, including after a pause and resume.
 * Expected rows come from paging the server directly with serverRows, and they are compared with
 * the list through shownRows.
 */
package com.sellavel.zhugecelue;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Fund details, account and strategy. */
public class XhangHuMXActivityTest extends AppTestBase {

    private Activity screen;
    private RecyclerView list;
    private View refreshLayout;

    private void open(int entry) throws Exception {
        screen = openFromMine(entry);
        list = screen.findViewById(R.id.recycler);
        refreshLayout = screen.findViewById(R.id.refreshLayout);
        // Ten rows is one full page, the server's page size, so this waits for the first page.
        waitForRows(list, 10);
    }

    /** Every row the server has at path, page after page, as "type amount time". */
    private static List<String> serverRows(String path) throws Exception {
        List<String> rows = new ArrayList<>();
        // Pages are numbered from 0. The first reply whose status is not 1, which is the
        // empty-page refusal, ends the loop, so an empty history gives an empty list.
        for (int page = 0; ; page++) {
            JSONObject reply = postWithToken(path, "page", "" + page);
            if (!"1".equals(reply.getString("status"))) {
                return rows;
            }
            JSONArray info = reply.getJSONArray("info");
            for (int i = 0; i < info.length(); i++) {
                JSONObject row = info.getJSONObject(i);
                rows.add(row.getString("cate") + " " + row.getString("amount") + " " + row.getString("posttime"));
            }
        }
    }

    /** Every row the list shows, in order. */
    private List<String> shownRows() {
        // The idle lets pending loads bind before any row is read. Rows are read in adapter order
        // so they compare directly with serverRows.
        idle(500);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(String.join(" ", texts(row(list, i))));
        }
        return rows;
    }

    /** Drags view by dy until the app says that the server has no more rows. */
    private void dragUntilNoMoreData(View view, float dy) {
        // Resetting first keeps an earlier toast from ending the loop at once. Each poll then
        // drags once more until the end-of-data toast appears.
        ShadowToast.reset();
        waitFor(() -> {
            drag(view, dy);
            return "无更多数据".equals(toast());
        });
    }

    @Test
    public void accountDetailsShowEveryRowOnceAndAPullStartsOver() throws Exception {
        open(R.id.tv_zhanghu_mingxi);
        assertEquals("[返回, 账户资金明细]", texts(screen.getWindow().getDecorView()).subList(0, 2).toString());
        List<String> all = serverRows("Member/AccountDetails");
        dragUntilNoMoreData(list, -600);
        // Equal lists mean no page was skipped and none was loaded twice.
        assertEquals(all, shownRows());

        list.scrollToPosition(0);
        drag(refreshLayout, 600);
        waitForRows(list, 10);
        assertEquals(all.subList(0, 10), shownRows());
        dragUntilNoMoreData(list, -600);
        assertEquals(all, shownRows());
        tap(screen.findViewById(R.id.rl_left));
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void accountDetailsLoadOnePageOnlyAtTheEndAlsoAfterTheScreenResumes() throws Exception {
        open(R.id.tv_zhanghu_mingxi);
        List<String> all = serverRows("Member/AccountDetails");
        // A short drag and a real one-second wait must not load the second page, because the list
        // has not reached its end.
        drag(list, -150);
        Thread.sleep(1000);
        assertEquals(all.subList(0, 10), shownRows());

        RecyclerView.Adapter<?> before = list.getAdapter();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // A pause and resume make the screen replace its adapter. Scrolling to row 9, the last row
        // of page one, must then load exactly page two.
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        waitFor(() -> list.getAdapter() != before);
        list.smoothScrollToPosition(9);
        Thread.sleep(1000);
        assertEquals(all.subList(0, 20), shownRows());
    }

    @Test
    public void strategyDetailsPullUpLoadsEachPageOnceAndAPullStartsOver() throws Exception {
        open(R.id.tv_celue_mingxi);
        assertEquals("[返回, 策略资金明细]", texts(screen.getWindow().getDecorView()).subList(0, 2).toString());
        List<String> all = serverRows("Member/Strategictrading");
        // For the strategy list, the pull-up is dragged on the refresh layout after scrolling to
        // the last row of page one.
        list.scrollToPosition(9);
        dragUntilNoMoreData(refreshLayout, -600);
        assertEquals(all, shownRows());

        list.scrollToPosition(0);
        drag(refreshLayout, 600);
        waitForRows(list, 10);
        assertEquals(all.subList(0, 10), shownRows());
    }
}
