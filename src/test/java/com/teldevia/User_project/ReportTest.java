/*
 * Covers reporting a technician from the My tab and the complaints screen, which lists reports in
 * three tabs: all, pending and handled. Reports are made either through the app's form, which
 * needs a technician, a reason and an uploaded photo, or straight through the report route. tab
 * waits for a tab's list to hold an exact row count and returns its adapter. Further tests cover
 * the photo slot's permission path, two cancellations in flight at once, and an upload to an
 * address with no server. The last test has replies arrive after the screen is gone; it passes
 * when no exception reaches it.
 */
package com.teldevia.User_project;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teldevia.User_project.view.activity.myactivity.ComplaintsReportActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import server.Backend;
import server.OrderApi;
import server.ReportApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report a technician from the My tab; the report lists and cancelling a pending report. */
public class ReportTest extends AppTestBase {

    /** Tab i of the complaints screen (0 all, 1 pending, 2 handled) once its list has the given rows. */
    static ListAdapter tab(Activity reports, int i, int listId, int rows) {
        ViewPager pager = reports.findViewById(R.id.youhuijuan_vpager);
        pager.setCurrentItem(i);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        // The adapter can still be null once the fragment's view exists, so it is checked before
        // the count.
        waitFor("tab " + i, () -> f.getView() != null && ((ListView) f.getView().findViewById(listId)).getAdapter() != null
                && ((ListView) f.getView().findViewById(listId)).getAdapter().getCount() == rows);
        // The adapter is returned rather than the ListView, so tests build row views with getView
        // without attaching them to the list.
        return ((ListView) f.getView().findViewById(listId)).getAdapter();
    }

    /** The photo slot without camera and storage permissions: the explanation dialog, then Android's request. */
    @Test
    public void photoSlotAsksForPermissions() throws Exception {
        signIn("13944440012");
        Activity main = myTab();
        click(main, R.id.jubao_tousu);
        Activity list = next(main);
        click(list, R.id.jubao_liucheng);
        Activity form = next(list);
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With the three permissions denied, the photo slot first shows the explanation dialog.
        shadowOf((Application) context()).denyPermissions(asked);
        // The popup present before any click, compared later to tell whether a new popup opened.
        PopupWindow before = popup();

        // The first round denies and the second grants, so the denied path runs before the granted
        // one on the same form.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            // Reset so the toast check below sees only this round's toast, or null.
            ShadowToast.reset();
            click(form, R.id.pingjia_tu);
            // cancel_bt of the explanation dialog is the button that goes on to Android's request.
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_bt).performClick();
            idle();
            // Android's permission screen, answered as the user does.
            Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
            assertArrayEquals(asked, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
            if (answer == PackageManager.PERMISSION_GRANTED) {
                // Granted permissions are set before the result arrives, so a check made on
                // receiving it finds them held.
                shadowOf((Application) context()).grantPermissions(asked);
            }
            // The result carries the names and one result per name, all three set to this round's
            // answer.
            shadowOf(form).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer, answer, answer}));
            idle();
            boolean denied = answer == PackageManager.PERMISSION_DENIED;
            // A denial gives the settings toast and keeps the earlier popup; a grant gives no
            // toast and opens a new popup.
            assertEquals(denied ? "您已拒绝相关权限，如要使用该功能请打开应用设置开放相关权限" : null, ShadowToast.getTextOfLatestToast());
            assertEquals(denied, before == popup());
        }
        assertTrue(popup().isShowing());
        takePhoto(form);
        waitFor("upload", () -> field(form, "filePath") != null);
        // the worker that took the reply returns to OkHttp's pool
        waitFor("upload worker", () -> Thread.getAllStackTraces().values().stream().noneMatch(t -> Arrays.toString(t).contains("JuBaoActivity")));
    }

    /** Cancel two reports of the all tab, the second before the first reply: each reply removes its own row. */
    @Test
    public void cancelTwoReportsAtOnce() throws Exception {
        String token = signIn("13944440013");
        for (String technician : new String[]{"1", "2"}) {
            // Two reports, on technicians 1 and 2, made through the route so the all tab opens
            // with two rows.
            post("/web/my/report", "token", token, "artificer_id", technician, "label_name", "服务时间不足", "image", "", "order", "");
        }
        Activity main = myTab();
        click(main, R.id.jubao_tousu);
        ListAdapter all = tab(next(main), 0, R.id.all_report_listid, 2);
        // Both row views are built before any click, so the second click uses the view made for
        // position 1 even after the first row is removed.
        View first = all.getView(0, null, null), second = all.getView(1, null, null);
        first.findViewById(R.id.qu_xiao_but).performClick();
        // Polls at most 2000 times at 10 ms, about 20 seconds, until the database holds at most
        // one report.
        for (int i = 0; i < 2000 && backend.db.reports.size() > 1; i++) {
            Thread.sleep(10); // the server has the first; its reply is not delivered yet
        }
        second.findViewById(R.id.qu_xiao_but).performClick();
        // Stops waiting on either an empty list or the bad-data toast, so either outcome reaches
        // the assertions below.
        waitFor("both replies", () -> all.getCount() == 0 || "服务器数据格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, all.getCount()); // the second reply found its row, rather than throwing on a stale index
        // Both reports are gone from the backend as well.
        assertTrue(backend.db.reports.isEmpty());
    }

    /** An upload that cannot reach the server: the toast says so and the upload's thread is let go. */
    @Test
    public void failedUploadSaysSo() throws Exception {
        signIn("13944440013");
        Activity main = myTab();
        click(main, R.id.jubao_tousu);
        Activity list = next(main);
        click(list, R.id.jubao_liucheng);
        Activity form = next(list);
        // Set after the form is open, so the address applies to the photo upload that follows.
        System.setProperty("app.server", "http://127.0.0.1:1"); // nothing listens there
        photo(form, R.id.pingjia_tu);
        waitForToast("Post Form 失败");
        // Passes once no stack frame's class name ends with .ToastUtil, so the thread that showed
        // the failure toast has returned.
        waitFor("upload thread to end", () -> Thread.getAllStackTraces().values().stream()
                .flatMap(Arrays::stream).noneMatch(e -> e.getClassName().endsWith(".ToastUtil")));
    }

    @Test
    public void reportTechnicianThenListAndCancel() throws Exception {
        String token = signIn("13944440011");
        // The user has this one order; the technician list later has one entry, and the stored
        // report names technician 4.
        OrderApi.Order o = order(token, 21, 3);
        // A report on technician 2, made through the route and then set to status 2, fills the
        // handled tab.
        post("/web/my/report", "token", token, "artificer_id", "2", "label_name", "服务时间不足", "image", "", "order", "");
        backend.db.reports.get(backend.db.reports.size() - 1).status = 2; // handled by the platform

        Activity main = launch();
        click(main, R.id.rb_my);
        click(main, R.id.jubao_tousu);
        Activity list = next(main);
        click(list, R.id.jubao_liucheng);
        Activity form = next(list);
        RecyclerView reasons = form.findViewById(R.id.recycler_view);
        // The reason list has seven entries; position 1 is the reason the stored report carries.
        waitFor("reasons", () -> reasons.getAdapter().getItemCount() == 7);
        // Submit checks the technician before the reason, so with neither chosen the technician
        // toast comes first.
        click(form, R.id.tijiao_tousu);
        waitForToast("请选择技师");

        click(form, R.id.xuanze_jishi);
        Activity pick = next(form);
        ListView technicians = pick.findViewById(R.id.xuanze_jishi_list);
        waitFor("technicians", () -> technicians.getAdapter() != null && technicians.getAdapter().getCount() == 1);
        assertTrue(texts(technicians.getAdapter().getView(0, null, technicians)).contains("赵磊"));
        technicians.performItemClick(null, 0, 0);
        // The pick screen's result intent is handed to the form with receiveResult, since
        // Robolectric does not deliver results between activities.
        shadowOf(form).receiveResult(new Intent(form, pick.getClass()), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("赵磊", text(form, R.id.name_js));
        click(form, R.id.tijiao_tousu);
        waitForToast("请选择举报原因");

        layout(reasons).findViewHolderForAdapterPosition(1).itemView.performClick();
        photo(form, R.id.pingjia_tu);
        waitFor("upload", () -> field(form, "filePath") != null);
        click(form, R.id.tijiao_tousu);
        waitForToast("举报成功");
        ReportApi.Report r = backend.db.reports.get(backend.db.reports.size() - 1);
        // One string holds technician id, reason, order number and o.tou, which is 1 after the
        // report.
        assertEquals("4 迟到或爽约 " + o.order + " 1", r.artificer_id + " " + r.label_name + " " + r.order + " " + o.tou);
        // The image is a URL of the local backend's upload route, with a numeric file name ending
        // in .jpg.
        assertTrue(r.image, r.image.matches("http://127.0.0.1:\\d+/upload\\?name=\\d+\\.jpg"));

        Activity reports = next(form);
        // The all tab has the new report and the handled one; row 0 is the new one, still being
        // processed.
        String all = texts(tab(reports, 0, R.id.all_report_listid, 2).getView(0, null, null));
        assertTrue(all, all.contains("处理中\n技师名称:赵磊\n举报原因:迟到或爽约\n订单编号：" + o.order));
        // The handled tab shows the report on technician 2.
        assertTrue(texts(tab(reports, 2, R.id.yichuli_listid, 1).getView(0, null, null)).contains("已处理\n技师名称:王强\n"));
        ListAdapter pending = tab(reports, 1, R.id.weichuli_listid, 1);
        // Cancelling from the pending tab removes its row and the report from the database.
        pending.getView(0, null, null).findViewById(R.id.qu_xiao_but).performClick();
        waitForToast("取消成功");
        assertEquals(0, pending.getCount());
        assertTrue(backend.db.reports.stream().noneMatch(x -> x.id == r.id));
    }

    /** Back out of the complaints screen before its lists arrive: the replies come to tabs no longer attached. */
    @Test
    @SuppressWarnings("unchecked")
    public void leaveBeforeTheListsArrive() throws Exception {
        signIn("13944440013");
        // the backend holds the lists back until the user has left
        CountDownLatch left = new CountDownLatch(1);
        // The original handler is read from the backend's private routes map so the wrapper can
        // still answer with it.
        Backend.Handler lists = ((Map<String, Backend.Handler>) field(backend, "routes")).get("/web/my/reportList");
        backend.on("/web/my/reportList", r -> {
            // Each list request waits on the latch on the server side until the test counts it
            // down.
            left.await();
            return lists.handle(r);
        });
        Activity main = myTab();
        click(main, R.id.jubao_tousu);
        // The screen is built from the intent the My tab started, so the test holds its controller
        // and can run its lifecycle to the end.
        ActivityController<ComplaintsReportActivity> reports = Robolectric.buildActivity(ComplaintsReportActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        click(reports.get(), R.id.return_one_layer);
        // The activity is paused, stopped and destroyed while its list requests are still held.
        reports.pause().stop().destroy();
        left.countDown();
        // A runningCallsCount of 0 on EasyHttp's OkHttp client means every held request has been
        // answered.
        waitFor("replies", () -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // idle runs what the replies queued on the main looper, so their handling on the detached
        // tabs happens inside this test.
        idle();
    }
}
