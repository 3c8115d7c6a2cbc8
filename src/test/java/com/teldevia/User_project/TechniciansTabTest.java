/*
 * Tests the Technicians tab of MainActivity against the test backend. The main test waits for the
 * location, checks the nearby list in distance order, narrows it with the distance popup, reorders
 * it with the sort popup, moves the location to another city and fires a refresh, then opens a
 * row's detail. The list is read from the adapter's data, and each popup choice is made on the
 * latest popup window. A second test shows that, signed out, the tab toasts, starts LoginActivity
 * and leaves the refresh spinner off.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldevia.User_project.adaptor.JiShiShaiXuanNewAdapter;
import com.teldevia.User_project.entity.JiShiBean;
import com.teldevia.User_project.view.activity.JiShiDetilsActivity;
import com.teldevia.User_project.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Technicians tab ("预约技师") of MainActivity. */
public class TechniciansTabTest extends AppTestBase {

    @Test
    public void tabListsNearbyTechniciansFiltersSortsRefreshesAndOpensDetail() throws Exception {
        signIn("13922220001");
        Activity main = launch();
        waitFor("location", () -> MyApplication.lat != null);
        click(main, R.id.rb_jishi);
        // 上海的四位技师，距离优先（定位在 31.2304,121.4737）
        waitFor("list", () -> names(main).equals("李静,王强,陈晓,赵磊"));
        assertTrue(texts(main.getWindow().getDecorView()).contains("已接528单"));

        // 距离弹窗：1 公里内只有一位
        click(main, R.id.quan_cheng_sx);
        popupClick(R.id.one_km);
        waitFor("1km", () -> names(main).equals("李静"));
        assertEquals("1Km", text(main, R.id.qunchneg));
        click(main, R.id.quan_cheng_sx);
        popupClick(R.id.five_km);
        waitFor("5km", () -> names(main).equals("李静,王强,陈晓"));

        // 排序弹窗：新人推荐（入驻新的在前）、评价最高
        click(main, R.id.ju_li_sx);
        popupClick(R.id.xinren_tuijian);
        waitFor("新人推荐", () -> names(main).equals("陈晓,王强,李静"));
        assertEquals("新人推荐", text(main, R.id.juli));
        click(main, R.id.ju_li_sx);
        popupClick(R.id.pjzg);
        waitFor("评价最高", () -> names(main).equals("李静,陈晓,王强"));

        // 下拉刷新：换到杭州后重新取列表，转圈停下
        click(main, R.id.quan_cheng_sx);
        popupClick(R.id.quancheng);
        waitFor("全城", () -> names(main).equals("李静,陈晓,王强,赵磊"));
        // The static location is changed before the refresh so the reload asks the server for the
        // new city and coordinates.
        MyApplication.lat = 30.2741;
        MyApplication.lon = 120.1551;
        MyApplication.city = "杭州市";
        SwipeRefreshLayout refresh = main.findViewById(R.id.swiperefreshlayout);
        // No pull gesture is simulated; the private listener is read by reflection and called
        // directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turning the spinner on first lets the later isRefreshing check prove that the reload
        // switched it off.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor("杭州", () -> names(main).equals("孙悦"));
        assertFalse(refresh.isRefreshing());

        // 点一行打开技师详情
        RecyclerView list = main.findViewById(R.id.jishi_sx_list);
        // Measure and layout create the child row that is clicked next.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Activity detail = next(main);
        assertTrue(detail instanceof JiShiDetilsActivity);
        // The detail receives the clicked technician's id as a string extra.
        assertEquals("5", detail.getIntent().getStringExtra("id"));
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("孙悦"));
    }

    @Test
    public void signedOutTabOpensLogin() throws Exception {
        context().getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
        Activity main = launch();
        waitFor("location", () -> MyApplication.lat != null);
        click(main, R.id.rb_jishi);
        waitForToast("登录过期重新登陆");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        SwipeRefreshLayout refresh = main.findViewById(R.id.swiperefreshlayout);
        assertFalse(refresh.isRefreshing());
    }

    private static String names(Activity main) {
        RecyclerView list = main.findViewById(R.id.jishi_sx_list);
        StringBuilder out = new StringBuilder();
        for (JiShiBean.DataBeanX.DataBean bean : ((JiShiShaiXuanNewAdapter) list.getAdapter()).getData()) {
            // A comma goes before each name except the first, e.g. "李静,王强".
            out.append(out.length() > 0 ? "," : "").append(bean.getArtificer_name());
        }
        return out.toString();
    }

    private static void popupClick(int id) {
        // Takes the most recent popup the application has shown, which is the one just opened by
        // the preceding click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        idle();
        // A choice must close the popup, otherwise the next click on the filter would find it
        // still open.
        assertFalse(popup.isShowing());
    }
}
