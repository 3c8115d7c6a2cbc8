/*
 * Covers the settings screen: binding Alipay and WeChat, logging out, a sign-out reply that is not
 * JSON and deleting the account. It also covers changing the phone number with a code for the old
 * number, then one for the new. settings signs in, opens the settings screen from the My tab with
 * Robolectric's receiver export check on, and returns it. waitForStarted waits for a named
 * activity to be started from a given one without taking the intent off the queue. Results are
 * checked in the backend's database and in shared preferences as well as on screen.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.teldevia.User_project.view.activity.AlertAliActivity;
import com.teldevia.User_project.view.activity.LoginActivity;
import com.teldevia.User_project.view.activity.myactivity.UpXphoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (Alipay, WeChat state, delete account, log out) and changing the phone. */
public class SettingsTest extends AppTestBase {

    private Activity settings(String phone) throws Exception {
        signIn(phone);
        Activity main = myTab();
        click(main, R.id.setting);
        // as Android 14 does for this target: a receiver without an export flag is refused
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        // The flag is on only while next creates the screen; finally clears it even if creation
        // throws, so later screens are not checked.
        try {
            return next(main);
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    private static void waitForStarted(Activity from, Class<?> type) {
        waitFor(type.getSimpleName(), () -> {
            // peek leaves the intent queued, so a later call can still find it.
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && type.getName().equals(i.getComponent().getClassName());
        });
    }

    @Test
    public void bindAlipayAndShowWeChat() throws Exception {
        String token = signIn("13955550101");
        // WeChat is bound through the route before settings signs in again with the same phone, so
        // the screen loads with a WeChat name and no Alipay.
        post("/web/my/bindWeChat", "token", token, "openid", "wx-settings", "wx_name", "阿周");
        Activity set = settings("13955550101");
        TextView wx = set.findViewById(R.id.weixin_status), ali = set.findViewById(R.id.zhifubao_status);
        waitFor("binding state", () -> "阿周".equals(wx.getText().toString()));
        assertEquals("未绑定", ali.getText().toString());

        click(set, R.id.bangding_zfb);
        Activity alert = next(set);
        assertTrue(alert instanceof AlertAliActivity);
        // The alert checks the name before the account; these checks toast at once, with no wait.
        click(alert, R.id.alert_bt);
        assertEquals("请输入支付宝姓名", ShadowToast.getTextOfLatestToast());
        type(alert, R.id.one_et, "周小明");
        click(alert, R.id.alert_bt);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(alert, R.id.two_et, "zhou@example.com");
        click(alert, R.id.alert_bt);
        // Only the third submit reaches the backend, whose reply is waited for.
        waitForToast("绑定支付宝成功");
        assertTrue(alert.isFinishing());
        Db.User u = backend.db.userByPhone("13955550101");
        // The account is stored in the backend's mine record under the user's id.
        assertEquals("zhou@example.com", backend.db.mine.get(u.id).ali_number);
        // A second settings screen reloads the state and shows Alipay as bound.
        Activity again = settings("13955550101");
        waitFor("alipay bound", () -> "已绑定".equals(text(again, R.id.zhifubao_status)));
    }

    /** 绑定微信: the WeChat app answers code c2; the backend keeps its openid and isBang gives its nickname. */
    @Test
    public void bindWeChat() throws Exception {
        Activity set = settings("13955550105");
        click(set, R.id.bangding_wx);
        weChatAnswers("c2");
        waitForToast("修改绑定微信成功");
        assertEquals("wx-c2", backend.db.userByPhone("13955550105").openid);
        // A fresh settings activity reads the binding again instead of relying on the first
        // screen's state.
        Activity again = start(set.getClass(), new Intent());
        waitFor("wechat bound", () -> "微信c2".equals(text(again, R.id.weixin_status)));
    }

    @Test
    public void logOut() throws Exception {
        Activity set = settings("13955550102");
        click(set, R.id.tuichu_denglu);
        waitForStarted(set, LoginActivity.class);
        assertNull(backend.db.userByPhone("13955550102").token);
        // The default "" makes this hold both for a cleared value and for a removed key.
        assertEquals("", context().getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", ""));
        assertTrue(set.isFinishing());
    }

    /** The server answers the sign-out with a page that is no JSON: the app says so and the user stays signed in. */
    @Test
    public void logOutAnsweredWithAPage() throws Exception {
        Activity set = settings("13955550106");
        // Only the sign-out route is replaced, answering with HTML bytes, so the app's JSON
        // parsing fails.
        backend.on("/web/My/signOut", r -> "<html>502 Bad Gateway</html>".getBytes());
        click(set, R.id.tuichu_denglu);
        waitForToast("服务器数据格式错误");
        assertFalse(set.isFinishing());
    }

    @Test
    public void deleteAccountAfterTickingTheAgreement() throws Exception {
        Activity set = settings("13955550103");
        click(set, R.id.zhuxiao_zh);
        // The latest dialog is the delete confirmation; its cancel_bt button is the one that
        // confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_bt).performClick();
        idle();
        // Without the agreement box ticked the click only shows a toast, seen after idle.
        assertEquals("请先阅读并勾选《注销账号协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.findViewById(R.id.rb_xieyi)).setChecked(true);
        // With the box ticked the same button deletes the user on the backend and starts the login
        // screen.
        dialog.findViewById(R.id.cancel_bt).performClick();
        waitForToast("注销成功");
        assertNull(backend.db.userByPhone("13955550103"));
        waitForStarted(set, LoginActivity.class);
    }

    @Test
    public void changePhoneWithOldThenNewCode() throws Exception {
        signIn("13955550104");
        Activity main = myTab();
        click(main, R.id.ge_ren_xinxi);
        Activity info = next(main);
        click(info, R.id.shouji_rl);
        Activity one = next(info);
        assertEquals("13955550104", text(one, R.id.phone_number));
        click(one, R.id.obtain_YZ_code);
        waitForToast("验证码发送成功");
        // Types whichever of 000000 and 111111 differs from the code sent, so the first try is
        // always wrong.
        type(one, R.id.verification_code, "000000".equals(backend.db.smsCodes.get("13955550104")) ? "111111" : "000000");
        click(one, R.id.xiayibu_but);
        waitForToast("验证码错误");
        type(one, R.id.verification_code, backend.db.smsCodes.get("13955550104"));
        click(one, R.id.xiayibu_but);
        waitForToast("验证成功");
        Activity two = next(one);
        assertTrue(two instanceof UpXphoneActivity);
        // The new phone gets its own code, read from the backend like the first.
        type(two, R.id.phone_number, "13955550105");
        click(two, R.id.obtain_YZ_code);
        waitForToast("验证码发送成功");
        type(two, R.id.verification_code, backend.db.smsCodes.get("13955550105"));
        click(two, R.id.xiayibu_but);
        // The user is then found under the new phone and no longer under the old one.
        waitFor("phone changed", () -> backend.db.userByPhone("13955550105") != null);
        assertNull(backend.db.userByPhone("13955550104"));
    }
}
