/*
 * Covers three screens opened from the home tab: messages, VIP plans and the promotion share page.
 * The message test builds rows directly with getView and a null convertView, so rows can be read
 * without scrolling. The VIP test writes the "user" preferences the screen reads, checks the plan
 * prices and the payable amount as the plan selection changes, and confirms a failed payment
 * leaves user.vip at "0". The promotion test checks the share URL carries the token and checks the
 * WebView's mixed-content mode.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldevia.User_project.view.activity.TuiGuangDetilesActivity;

import org.junit.Test;

import server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, VIP privileges and the promotion pages, opened from the home tab. */
public class HomePagesTest extends AppTestBase {

    @Test
    public void messagesListTheServersSystemMessages() throws Exception {
        signIn("13933330003");
        Activity main = launch();
        click(main, R.id.xiaoxi_zx_but);
        Activity messages = next(main);
        ListView list = messages.findViewById(R.id.xuanze_jishi_list);
        // The adapter appears only after the server answers, so the wait checks both that it
        // exists and that it holds exactly two rows.
        waitFor("messages", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("会员特惠\n2024-02-01 09:00\n开通会员，项目享会员价。\n",
                texts(list.getAdapter().getView(0, null, list)));
        // The second row is checked through its title view alone.
        assertEquals("欢迎使用", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void vipShowsPlansAndOpeningStaysUnpaid() throws Exception {
        signIn("13933330004");
        Db.User user = backend.db.userByPhone("13933330004");
        // what LoginActivity keeps after a login
        context().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("vip", user.vip).putString("nick_name", "D用户").commit();
        Activity main = launch();
        click(main, R.id.vip_tequan_button);
        Activity vip = next(main);
        // Waiting on the second plan's price ensures the plans have arrived from the server before
        // any field is read.
        waitFor("plans", () -> text(vip, R.id.jiage2).equals("¥298.00"));
        assertEquals("D用户", text(vip, R.id.ming_cheng));
        assertEquals("未开通", text(vip, R.id.yonghu_huiyan));
        assertEquals("月度会员", text(vip, R.id.yuefen_one));
        assertEquals("¥30.00", text(vip, R.id.jiage1));
        assertEquals("年度会员", text(vip, R.id.yuefen_two));
        // The first plan is selected by default, so 30.00 is payable before any tap.
        assertEquals("需支付：30.00元", text(vip, R.id.xu_zifu_jine));
        click(vip, R.id.two_xz);
        assertEquals("需支付：298.00元", text(vip, R.id.xu_zifu_jine));
        click(vip, R.id.one_xz);
        assertEquals("需支付：30.00元", text(vip, R.id.xu_zifu_jine));

        click(vip, R.id.tijian_zf_but); // Alipay is the default; the stand-in answers unpaid
        waitForToast("支付失败");
        // The failed payment must not change the Db user's vip value.
        assertEquals("0", user.vip);
    }

    @Test
    public void promotionPagesShow() throws Exception {
        String token = signIn("13933330005");
        Activity main = launch();
        click(main, R.id.tg_tj_button);
        Activity landing = next(main);
        click(landing, R.id.ruzhu_button);
        Activity share = next(landing);
        assertTrue(share instanceof TuiGuangDetilesActivity);
        String url = shadowOf((WebView) share.findViewById(R.id.web_view1)).getLastLoadedUrl();
        // The token rides as a query after the "#/" fragment, so the URL is checked by its ending.
        assertTrue(url, url.endsWith("/fenxiang/#/?token=" + token));
        // 带 token 的页面不加载明文 http 子资源
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) share.findViewById(R.id.web_view1)).getSettings().getMixedContentMode());
    }
}
