/*
 * Checks that the push-setting switches mirror the server's seven flags and that tapping a switch
 * writes it back. Both sides are compared as seven-character strings of 1s and 0s.
 */
package com.sellavel.zhugecelue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.json.JSONObject;
import org.junit.Test;

/** Message push settings. */
public class MessageSettingActivityTest extends AppTestBase {

    /**
     * BOXES and KEYS are parallel arrays: the box at each index stands for the server key at the
     * same index. This lets checked() and kept() be compared position by position.
     */
    private static final int[] BOXES = {R.id.checkbox_xitong, R.id.checkbox_diyan, R.id.checkbox_daoqi,
            R.id.checkbox_chufa_jian, R.id.checkbox_chufa_add, R.id.checkbox_honhbao_add, R.id.checkbox_share_add};
    private static final String[] KEYS = {"is_system", "is_deferred", "is_evening", "is_stop", "is_profit", "is_bag", "is_share"};

    private Activity screen;

    /** The check boxes' states, as "1"/"0" in the server's order. */
    private String checked() {
        StringBuilder states = new StringBuilder();
        for (int box : BOXES) {
            states.append(((CheckBox) screen.findViewById(box)).isChecked() ? "1" : "0");
        }
        return states.toString();
    }

    private static String kept() throws Exception {
        JSONObject info = postWithToken("Message/setMessage").getJSONObject("info");
        StringBuilder states = new StringBuilder();
        for (String key : KEYS) {
            states.append(info.getString(key));
        }
        return states.toString();
    }

    @Test
    public void switchesShowAndKeepTheServersState() throws Exception {
        screen = openFromMine(R.id.tv_message_setting);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("消息推送设置"));
        waitFor(() -> checked().equals("1101010"));

        // Flipping index 2 and then index 0 turns 1101010 into 1111010, then into 0111010.
        tap(screen.findViewById(R.id.checkbox_daoqi));
        tap(screen.findViewById(R.id.checkbox_xitong));
        waitFor(() -> {
            // kept() throws checked exceptions, which this condition cannot pass on, so they
            // surface as an AssertionError instead.
            try {
                return kept().equals("0111010");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("0111010", checked());
        tap(screen.findViewById(R.id.rl_left));
        assertTrue(screen.isFinishing());
    }
}
