/*
 * Tests the login screen a user without a token reaches by tapping the My tab. openLogin() waits
 * until MainActivity has queued the next activity, because that redirect follows a server reply.
 * The tests cover the privacy dialog shown until agreed and phone plus SMS login with each refusal
 * in order. They also cover QQ and WeChat logins that bind a phone on first use and sign in at
 * once the second time, and the agreement links. Results are checked against the "user"
 * SharedPreferences and backend.db.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldevia.User_project.view.activity.BdPhoneActivity;
import com.teldevia.User_project.view.activity.LoginActivity;
import com.teldevia.User_project.view.activity.WebViewTwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen as the My tab opens it for a user without a token. */
public class LoginTest extends AppTestBase {

    /** Launcher → My tab → the server answers "请登录" → LoginActivity. */
    private Activity openLogin() throws Exception {
        Activity main = launch();
        click(main, R.id.rb_my);
        // peekNextStartedActivity leaves the intent queued, so next(main) can still take it.
        waitFor("login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static SharedPreferences user(Activity a) {
        // Mode 0 is Context.MODE_PRIVATE; "user" is the preferences file the login results are
        // read from.
        return a.getSharedPreferences("user", 0);
    }

    /** The bind screen the third-party login opened: binds the phone with its SMS code, then MainActivity opens. */
    private Activity bindPhone(Activity login, String phone) throws Exception {
        // The bind screen is started only after the third-party answer has been handled, so the
        // wait is needed before next(login).
        waitFor("bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity bind = next(login);
        assertTrue(bind instanceof BdPhoneActivity);
        type(bind, R.id.phone_number, phone);
        click(bind, R.id.obtain_YZ_code);
        waitForToast("验证码发送成功");
        // The code is read from backend.db.smsCodes under the phone number it was sent to.
        type(bind, R.id.verification_code, backend.db.smsCodes.get(phone));
        click(bind, R.id.bd_button);
        waitForToast("登陆成功");
        assertTrue(next(bind) instanceof MainActivity);
        return bind;
    }

    @Test
    public void privacyDialogShowsUntilAgreed() throws Exception {
        openLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("用户协议与隐私政策"));
        dialog.findViewById(R.id.cancel_bt).performClick();   // 同意
        assertFalse(dialog.isShowing());
        openLogin();
        // Opening the login screen again must not show a new dialog: the latest dialog is still
        // the same object.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** Sign-in with phone and SMS code, with each refusal on the way. */
    @Test
    public void phoneLoginWithSmsCode() throws Exception {
        Activity login = openLogin();
        click(login, R.id.denglu_button);
        // These refusals appear without waiting, in the order: agreement box, then phone, then
        // code.
        assertToast("请勾选用户协议");
        click(login, R.id.rb_xieyi);
        click(login, R.id.denglu_button);
        assertToast("请输入手机号");
        click(login, R.id.obtain_YZ_code);
        assertToast("请输入手机号");
        type(login, R.id.phone_number, "13900000011");
        click(login, R.id.denglu_button);
        assertToast("请输入验证码");
        type(login, R.id.verification_code, "123456");
        // Both a 10-digit number and an 11-digit number starting with 12 are refused as invalid.
        for (String bad : new String[]{"1390000001", "12390000011"}) {
            type(login, R.id.phone_number, bad);
            click(login, R.id.denglu_button);
            assertToast("请输入有效的手机号码！");
        }
        type(login, R.id.phone_number, "13900000011");
        click(login, R.id.obtain_YZ_code);
        // The countdown label is set as soon as the button is tapped, before the server's toast.
        assertTrue(text(login, R.id.obtain_YZ_code).endsWith("秒后重新获取"));
        waitForToast("验证码发送成功");
        String code = backend.db.smsCodes.get("13900000011");
        assertNotNull(code);
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(login, R.id.verification_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.denglu_button);
        waitForToast("验证码错误");
        type(login, R.id.verification_code, code);
        click(login, R.id.denglu_button);
        waitForToast("登陆成功");
        assertTrue(next(login) instanceof MainActivity);
        assertTrue(login.isFinishing());
        SharedPreferences prefs = user(login);
        // The stored token, phone and nickname must match the Db user created for this phone.
        assertEquals(backend.db.userByPhone("13900000011").token, prefs.getString("token", null));
        assertEquals("13900000011", prefs.getString("phone", null));
        assertEquals(backend.db.userByPhone("13900000011").nick_name, prefs.getString("nick_name", null));
    }

    /** The QQ stand-in's identity is new, is bound to a phone, then signs in at once. */
    @Test
    public void qqLoginBindsPhoneThenSignsIn() throws Exception {
        // The property is set before the QQ login and cleared in finally, so later tests do not
        // see it.
        System.setProperty("app.qq.openid", "qq-13900000012");
        try {
            Activity login = openLogin();
            click(login, R.id.rb_xieyi);
            click(login, R.id.qq_login_but);
            Activity bind = bindPhone(login, "13900000012");
            String token = backend.db.userByPhone("13900000012").token;
            assertEquals("qq-13900000012", backend.db.userByPhone("13900000012").qq_openid);
            assertEquals(token, user(bind).getString("token", null));

            // Clearing the stored preferences removes the local token so openLogin reaches the
            // login screen again, while the Db keeps the bound user; the second QQ login therefore
            // goes straight to MainActivity.
            user(bind).edit().clear().commit();
            Activity again = openLogin();
            click(again, R.id.rb_xieyi);
            click(again, R.id.qq_login_but);
            waitFor("main screen", () -> shadowOf(again).peekNextStartedActivity() != null);
            assertTrue(next(again) instanceof MainActivity);
            assertEquals(token, user(again).getString("token", null));
            assertEquals("13900000012", user(again).getString("phone", null));
        } finally {
            System.clearProperty("app.qq.openid");
        }
    }

    /** WeChat sign-in: the WeChat app answers code c1, a new identity, bound to a phone, then signing in at once. */
    @Test
    public void weChatLoginBindsPhoneThenSignsIn() throws Exception {
        Activity login = openLogin();
        click(login, R.id.rb_xieyi);
        click(login, R.id.wx_login_but);
        // Called after the tap, this delivers code "c1"; the Db user then gets openid "wx-c1" and
        // the stored nickname "微信c1", as asserted below.
        weChatAnswers("c1");
        Activity bind = bindPhone(login, "13900000013");
        String token = backend.db.userByPhone("13900000013").token;
        assertEquals("wx-c1 微信c1", backend.db.userByPhone("13900000013").openid + " " + user(bind).getString("nick_name", null));

        user(bind).edit().clear().commit();
        Activity again = openLogin();
        click(again, R.id.rb_xieyi);
        click(again, R.id.wx_login_but);
        weChatAnswers("c1");
        waitFor("main screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertTrue(next(again) instanceof MainActivity);
        assertEquals(token, user(again).getString("token", null));
    }

    /** The login screen's and the privacy dialog's agreement links. */
    @Test
    public void agreementLinksOpenTheirText() throws Exception {
        Activity login = openLogin();
        // ids and titles pair by index; zg_yidong and privacy_policy both open "隐私协议".
        int[] ids = {R.id.zg_yidong, R.id.user_agreement, R.id.privacy_policy, R.id.shangmen_anmo_xieyi};
        String[] titles = {"隐私协议", "用户协议", "隐私协议", "上门按摩协议"};
        for (int i = 0; i < ids.length; i++) {
            click(login, ids[i]);
            assertAgreement(next(login), titles[i]);
        }
        // The privacy dialog from openLogin is still the latest dialog; its text must carry
        // exactly two links.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content_tv);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Calling onClick on each span directly opens its page without needing a touch at the
        // span's position.
        links[0].onClick(content);
        assertAgreement(next(login), "隐私协议");
        links[1].onClick(content);
        assertAgreement(next(login), "用户协议");
    }

    private static void assertAgreement(Activity page, String title) {
        assertTrue(page instanceof WebViewTwoActivity);
        assertEquals(title, text(page, R.id.title_tv));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        waitFor(title, () -> web.getLastLoadDataWithBaseURL() != null);
        // The loaded HTML must begin with the page title inside a paragraph, for example
        // "<p>用户协议：".
        assertTrue(web.getLastLoadDataWithBaseURL().data.startsWith("<p>" + title + "："));
    }
}
