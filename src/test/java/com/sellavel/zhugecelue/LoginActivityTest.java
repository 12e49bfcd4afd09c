/*
 * Drives LoginActivity through its form and checks both outcomes against the test server. A good
 * login finishes the screen, opens MainActivity and leaves a token the server accepts. A refused
 * login toasts the server's reason and stores no token. A third test plants a token the server
 * never issued and checks that each of five screens finishes and starts LoginActivity.
 */
package com.sellavel.zhugecelue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.sellavel.zhugecelue.activity.LoginActivity;
import com.sellavel.zhugecelue.activity.MessageSettingActivity;
import com.sellavel.zhugecelue.activity.MyDeFenSiActivity;
import com.sellavel.zhugecelue.activity.XhangHuMXActivity;
import com.sellavel.zhugecelue.utils.Prefer;

import org.junit.Test;

/** Logging in, and the lapsed-login path that every screen shares. */
public class LoginActivityTest extends AppTestBase {

    /**
     * Launches a fresh login screen, fills both fields and taps the button. It returns the screen
     * so callers can watch it finish or stay open.
     */
    private LoginActivity submit(String mobile, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void loggingInKeepsTheTokenAndOpensMyStrategy() throws Exception {
        LoginActivity login = submit("13800000001", "123456");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Message/setMessage answers status 1 only for a token the server issued, so this shows
        // the token was kept after login.
        assertEquals("1", postWithToken("Message/setMessage").getString("status"));
    }

    @Test
    public void aWrongOrEmptyFieldToastsTheServersReason() throws Exception {
        LoginActivity login = submit("13800000001", "654321");
        waitFor(() -> "手机号或密码错误".equals(toast()));
        // This submit launches a second screen. The empty mobile is refused with the
        // missing-parameter reason before any password is looked at.
        submit("", "123456");
        waitFor(() -> "缺少参数mobile".equals(toast()));
        // Only the first screen is checked here. After a refusal it stays open, and the stored
        // token stays empty.
        assertFalse(login.isFinishing());
        assertEquals("", Prefer.getInstance().getToken());
    }

    @Test
    public void aLapsedLoginOpensTheLoginScreenAndClosesTheOneShown() {
        Prefer.getInstance().setToken("lapsed");
        // XhangHuMXActivity is launched once for each type, so both detail lists go through the
        // lapsed-login path.
        Activity[] screens = {launch(MainActivity.class), launch(MessageSettingActivity.class),
                launch(MyDeFenSiActivity.class, "dingyue", "1"), launch(XhangHuMXActivity.class, "type", "1"),
                launch(XhangHuMXActivity.class, "type", "2")};
        for (Activity screen : screens) {
            waitFor(screen::isFinishing);
            assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("请重新登录", toast());
    }
}
