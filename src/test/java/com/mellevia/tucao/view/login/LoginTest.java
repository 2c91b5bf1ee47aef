/*
 * Drives the login screen under Robolectric against the stub server. The SMS path clicks the
 * get-code button, runs its countdown to the end on the main looper, types the code the stub
 * issued and logs in; the test then checks the next screen and where the token is stored. Input
 * checks are driven from a table of phone, code, button and expected toast, and end with the
 * empty-name check on the rename screen. The user-agreement and privacy links are checked for the
 * URL and title they pass to WebActivity.
 */
package com.mellevia.tucao.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mellevia.tucao.AppTestBase;
import com.mellevia.tucao.R;
import com.mellevia.tucao.base.MyApplication;
import com.mellevia.tucao.view.EditNameActivity;
import com.mellevia.tucao.view.WebActivity;
import com.mellevia.tucao.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LoginTest extends AppTestBase {
    /**
     * Builds a fresh LoginActivity and fills both fields; passing "" leaves a field empty, which
     * is what the input-check cases rely on.
     */
    private LoginActivity open(String phone, String code) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_yanzhengma)).setText(code);
        return login;
    }

    /** Sends a code through get_yanzhengma, then logs in with it; returns the next screen's class. */
    private String smsLogin(String phone) {
        LoginActivity login = open(phone, "");
        TextView getCode = login.findViewById(R.id.get_yanzhengma);
        getCode.performClick();
        // A click that sends a code disables the button and starts a countdown; the pattern 5\d
        // expects the label to read between 50 and 59 seconds.
        waitFor(() -> !getCode.isEnabled());
        assertTrue(getCode.getText().toString().matches("5\\ds重新获取"));
        // Advancing the main looper by 60 seconds lets the countdown finish, which must restore
        // the label and re-enable the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        ((EditText) login.findViewById(R.id.et_yanzhengma)).setText(server.smsCode(phone));
        login.findViewById(R.id.bt_login).performClick();
        // Waiting until the activity is finishing ensures next(login) reads the intent the login
        // started.
        waitFor(login::isFinishing);
        return next(login).getComponent().getClassName();
    }

    /** a new phone logs in to EditNameActivity, a known one to MainActivity; the two links open WebActivity. */
    @Test
    public void smsLoginAndLinks() {
        // Clearing the stored user makes this run start from no session.
        MyApplication.userBO = null;
        // The first login for a number not seen before goes to EditNameActivity; the token is then
        // expected both in MyApplication and in spUtils under "token".
        assertEquals(EditNameActivity.class.getName(), smsLogin("13800000301"));
        assertEquals(MyApplication.userBO.getUserToken(), MyApplication.token);
        assertEquals(MyApplication.token, MyApplication.spUtils.getString("token"));
        // Logging in again with the same number now goes to MainActivity, and the stored user must
        // report login type 1.
        assertEquals(MainActivity.class.getName(), smsLogin("13800000301"));
        assertEquals(1, MyApplication.userBO.getLoginType());

        LoginActivity login = open("", "");
        for (String[] link : new String[][]{{"https://www.app-site.example/useragree.htm", "用户协议"},
                {"https://www.app-site.example/privacy.htm", "隐私政策"}}) {
            // The link title selects which view is clicked: "用户协议" is the agreement link, anything
            // else the privacy link.
            login.findViewById(link[1].equals("用户协议") ? R.id.yonghuxieyi : R.id.yinsizhengce).performClick();
            waitFor(() -> true);
            Intent web = next(login);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(link[0], web.getStringExtra("url"));
            assertEquals(link[1], web.getStringExtra("title"));
        }
    }

    /** Each input check toasts and sends nothing; a wrong SMS code gets the server's message. */
    @Test
    public void inputChecksToast() {
        // Columns: phone, code, button ("get" or "login"), expected toast. For example, "1380000"
        // with get is rejected as a wrong number. The last case passes the local checks and
        // reaches the server, whose error text is what gets toasted.
        String[][] cases = {{"", "", "get", "请输入手机号码"}, {"", "", "login", "请输入手机号！"},
                {"1380000", "", "get", "请输入正确的手机号码！"}, {"1380000", "1", "login", "请输入正确的手机号码！"},
                {"13800000302", "", "login", "请输入验证码！"}, {"13800000302", "0000", "login", "验证码错误"}};
        for (String[] c : cases) {
            LoginActivity login = open(c[0], c[1]);
            login.findViewById(c[2].equals("get") ? R.id.get_yanzhengma : R.id.bt_login).performClick();
            waitFor(() -> c[3].equals(toast()));
            // In every case the screen stays open and the get-code button stays enabled, so no
            // countdown was started.
            assertFalse(login.isFinishing());
            assertTrue(login.findViewById(R.id.get_yanzhengma).isEnabled());
        }

        EditNameActivity edit = Robolectric.buildActivity(EditNameActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.edit_name)).setText("  ");
        edit.findViewById(R.id.commit).performClick();
        assertEquals("请输入名称！", toast());
        assertFalse(edit.isFinishing());
    }
}
