/*
 * Covers navigation in MainActivity: the about page opened from Mine, and the periodic asset
 * reload, which must pause while another tab is shown and resume on return.
 */
package com.sellavel.zhugecelue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** The bottom bar, about us, and the 10 s reload that runs only while My strategy shows. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void aboutUsOpensFromMineAndCloses() throws Exception {
        Activity about = openFromMine(R.id.tv_guanyu);
        assertTrue(texts(about.getWindow().getDecorView()).contains("关于我们"));
        tap(about.findViewById(R.id.rl_caidan));
        assertTrue(about.isFinishing());
    }

    @Test
    public void leavingMyStrategyStopsTheReloadAndComingBackReloads() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class);
        TextView total = main.findViewById(R.id.tv_Zongzichan);
        waitFor(() -> total.getText().toString().equals("65800.00元"));
        tap(main.findViewById(R.id.tv_tab_mine));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_mine).getVisibility());

        // Toggling can_see on the server makes the next reload show the total as "***". An
        // unchanged total after 12 s, longer than one 10 s period, shows that no reload ran while
        // Mine was shown.
        postWithToken("Goods/changeCansee", "type", "1");
        idle(12000);
        assertEquals("65800.00元", total.getText().toString());
        tap(main.findViewById(R.id.tv_tab_celue));
        assertEquals(View.GONE, main.findViewById(R.id.ll_mine).getVisibility());
        waitFor(() -> total.getText().toString().equals("***"));
    }
}
