/*
 * Walks the help pages reached from the My tab, plus the feedback form. page() taps a row, checks
 * the new screen's title and returns the HTML its WebView received through loadDataWithBaseURL.
 * The feedback test checks that an empty submit is refused with a toast straight away. A filled
 * one must close the screen and store the text in backend.db.forms.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FAQ and its answer page, about us, the service and guide pages, feedback. */
public class HelpTest extends AppTestBase {

    /** Opens the page the row starts and returns the HTML its WebView shows once loaded. */
    private String page(Activity from, int row, String title) throws Exception {
        click(from, row);
        Activity page = next(from);
        assertEquals(title, text(page, R.id.title_tv));
        WebView web = page.findViewById(R.id.web_view);
        // The HTML arrives after a load, so the wait runs until the shadow has recorded a
        // loadDataWithBaseURL call; reading it earlier would give null.
        waitFor(title, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void faqAboutUsServiceAndGuide() throws Exception {
        signIn("13955550401");
        Activity main = myTab();
        assertTrue(page(main, R.id.caozuo_liucheng, "操作流程").contains("提交订单并支付"));
        assertTrue(page(main, R.id.lianxi_kefu, "联系客服").contains("400-820-8820"));

        click(main, R.id.guanyu_women);
        Activity about = next(main);
        assertTrue(page(about, R.id.yonghu_xieyi, "用户协议").contains("用户协议："));
        click(about, R.id.changjian_wenti);
        Activity faq = next(about);
        waitFor("questions", () -> texts(faq.getWindow().getDecorView()).contains("如何申请退款？"));
        ListView list = faq.findViewById(R.id.xuanze_jishi_list);
        // Row index 2 is the refund question asserted on the answer screen; getChildAt counts
        // laid-out rows, so the wait above must have let the list show at least three.
        list.getChildAt(2).findViewById(R.id.tiaozhuan_xd).performClick();
        Activity answer = next(faq);
        assertEquals("如何申请退款？", text(answer, R.id.biaoti));
        WebView web = answer.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("选择退款原因后提交"));
    }

    @Test
    public void feedbackRefusesEmptyAndStoresText() throws Exception {
        signIn("13955550402");
        Activity main = myTab();
        click(main, R.id.yijian_fankui);
        Activity fb = next(main);
        click(fb, R.id.tijiao);
        // No wait is used here: the empty-content refusal appears at once, while the later toasts
        // follow a server reply.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        type(fb, R.id.fankui, "希望增加夜间服务");
        click(fb, R.id.tijiao);
        waitForToast("感谢您的反馈");
        assertTrue(fb.isFinishing());
        // The stored form is found by its "content" value, not by its position in the list.
        assertTrue(backend.db.forms.stream().anyMatch(f -> "希望增加夜间服务".equals(f.get("content"))));
    }
}
