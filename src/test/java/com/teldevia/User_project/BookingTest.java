/*
 * Drives the project screen and the booking screen end to end against a backend started fresh for
 * each test. Each flow signs in, opens the first technician from home, opens that technician's
 * first project, picks a slot in the time popup, and books. Expected values such as slots, car fee
 * and totals are computed with the server's own helpers (Slots, ProjectApi) rather than fixed
 * numbers. The tests check both the screen and backend.db, because activity results and payment
 * apps are played by hand here.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.User_project.adaptor.AddressNewAdapter;
import com.teldevia.User_project.adaptor.YuYueShiJianGridNewAdapter;
import com.teldevia.User_project.entity.MyBean.WeiShiYongYouHuiJuanBean;
import com.teldevia.User_project.view.activity.AdressActivity;
import com.teldevia.User_project.view.activity.YouHuiQuanActivty;
import com.teldevia.User_project.view.activity.project.ProjectDetilsActivity;
import com.teldevia.User_project.view.activity.project.XiaDanActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.stream.Collectors;

import server.OrderApi;
import server.ProjectApi;
import server.Slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Project detail (time, favourite, book) and the booking screen with payment. */
public class BookingTest extends AppTestBase {

    /** Technician detail (from home) → first project (中式全身推拿), loaded. */
    Activity project(String phone) throws Exception {
        // Signs in as phone and opens the home list's first technician.
        Activity detail = detailFromHome(phone);
        RecyclerView projects = detail.findViewById(R.id.project_rv);
        // The project list's first row; the holder exists because the list is laid out by then.
        projects.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity project = next(detail);
        // The screen fills itself from a network reply, so the test waits for the title before
        // using it.
        waitFor("project", () -> text(project, R.id.poject_title).length() > 0);
        return project;
    }

    /** Opens the time popup, takes tomorrow's first free slot and confirms it; returns "HH:mm". */
    static String pickTomorrow(Activity project) {
        // Tomorrow is taken from the real clock. Callers that fake the clock use pick with an
        // explicit date instead.
        return pick(project, R.id.two_ll, new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)));
    }

    /** Opens the time popup, taps the day's tab, takes the day's first free slot and confirms it; returns "HH:mm". */
    static String pick(Activity project, int tab, String day) {
        click(project, R.id.yuyue_time_but);
        View pop = popup().getContentView();
        RecyclerView grid = pop.findViewById(R.id.shijian_recyclerview);
        YuYueShiJianGridNewAdapter slots = (YuYueShiJianGridNewAdapter) grid.getAdapter();
        // 28 is the half-hour steps from 09:00 to 22:30: (22.5 - 9) / 0.5 + 1 = 28. The test waits
        // for today's grid before switching tabs so a late reply for today can't overwrite the
        // chosen day.
        waitFor("today's slots", () -> slots.getItemCount() == 28);
        pop.findViewById(tab).performClick();
        // Waits until no EasyHttp call is running, which means the tab's slot request has come
        // back.
        waitFor("slot request", () -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // the day's 09:00–22:30 slots, free where the server has no booking (status "0")
        String expected = Slots.of(backend.db, 1, day, 60, null).stream().map(m -> m.get("start_time") + " " + m.get("status"))
                .collect(Collectors.joining(","));
        // The grid must match the server's slots exactly, start time and status, pair by pair and
        // in order.
        waitFor(day + "'s slots", () -> expected.equals(slots.getData().stream()
                .map(t -> t.getStartTime() + " " + t.getStatus()).collect(Collectors.joining(","))));
        int free = 0;
        // Finds the first slot with status "0". If none is free, get runs past the end and the
        // test fails.
        while (!"0".equals(slots.getData().get(free).getStatus())) {
            free++;
        }
        // findViewHolderForAdapterPosition returns null for rows that have no view yet, so the
        // grid is laid out tall enough for the chosen row.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 4000);
        grid.findViewHolderForAdapterPosition(free).itemView.performClick();
        // Confirming closes the popup; idle lets the screen show the chosen time.
        pop.findViewById(R.id.queren_xz).performClick();
        idle();
        // Returns "HH:mm", which callers match against the booking intent's time extra.
        return slots.getData().get(free).getStartTime();
    }

    Activity booking(Activity project) throws Exception {
        pickTomorrow(project);
        click(project, R.id.liji_yuyue_but);
        // peek leaves the intent queued, so next() can still take it.
        waitFor("booking", () -> shadowOf(project).peekNextStartedActivity() != null);
        return next(project);
    }

    @Test
    public void projectDetailTimesFavouriteAndBook() throws Exception {
        Activity project = project("13911110005");
        assertTrue(project instanceof ProjectDetilsActivity);
        String screen = texts(project.getWindow().getDecorView());
        // texts() joins every visible text with '\n', so this checks the order of title, prices,
        // duration, sales and tags as well as their values.
        assertTrue(screen, screen.contains("中式全身推拿\n¥198.00\n¥198.00\n¥168.00\n60分钟\n90天已售320\n正规资质,上门服务,准时到达\n"));
        assertEquals("李静   女", text(project, R.id.jishi_name));

        // Booking before a time is chosen must be refused with a toast.
        click(project, R.id.liji_yuyue_but);
        waitForToast("请选择服务时间");

        // A favourite is stored on the server as "<user id>:<project id>".
        String key = backend.db.userByPhone("13911110005").id + ":1";
        click(project, R.id.shoucang_image);
        waitForToast("收藏成功");
        assertTrue(backend.db.collects.contains(key));
        // Un-favouriting uses a different view from favouriting.
        click(project, R.id.yi_shoucang_button);
        waitForToast("取消收藏");
        assertFalse(backend.db.collects.contains(key));

        String slot = pickTomorrow(project);
        // A slot for tomorrow is shown with the prefix 明天 in front of the time.
        assertEquals("明天" + slot, text(project, R.id.yuyue_time));
        click(project, R.id.liji_yuyue_but);
        waitFor("booking", () -> shadowOf(project).peekNextStartedActivity() != null);
        Intent intent = shadowOf(project).getNextStartedActivity();
        assertEquals(XiaDanActivity.class.getName(), intent.getComponent().getClassName());
        // Only the time part is checked here; the date part is checked in
        // dayAfterTomorrowPastNewYear.
        assertTrue(intent.getStringExtra("time"), intent.getStringExtra("time").endsWith(" " + slot));
        // The image URL points at the fresh backend's own address, so it changes with its port.
        assertEquals(backend.url() + "/img?name=p1.png", intent.getStringExtra("proImg"));
        assertEquals("198.00", intent.getStringExtra("yuji_jiage"));
    }

    /** Opened on December 30 (the clock of the screen's package, instrumented here): 后天 is January 1 of the next year. */
    @Test
    @Config(instrumentedPackages = "com.teldevia.User_project.view.activity.project")
    public void dayAfterTomorrowPastNewYear() throws Exception {
        Calendar c = Calendar.getInstance();
        // 10:00 on December 30 of the current year.
        c.set(c.get(Calendar.YEAR), Calendar.DECEMBER, 30, 10, 0, 0);
        // Only classes in the instrumented package see this clock; the test's own code still uses
        // the real one.
        SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
        Activity project = project("13911110008");
        // December 30 plus two days crosses the year: for year Y the expected date is (Y+1)-01-01.
        String day = (c.get(Calendar.YEAR) + 1) + "-01-01";
        String slot = pick(project, R.id.three_ll, day);
        click(project, R.id.liji_yuyue_but);
        waitFor("booking", () -> shadowOf(project).peekNextStartedActivity() != null);
        // The full time extra must carry the next year's date, not a wrapped date in the current
        // year.
        assertEquals(day + " " + slot, shadowOf(project).getNextStartedActivity().getStringExtra("time"));
    }

    /**
     * Returns the first order of that phone's user, or null if the user has none; fresh backends
     * make this that test's order.
     */
    static OrderApi.Order order(String phone) {
        int uid = backend.db.userByPhone(phone).id;
        for (OrderApi.Order o : backend.db.orders) {
            if (o.user_id == uid) {
                return o;
            }
        }
        return null;
    }

    /** Runs the main looper for half a second, for replies that change nothing visible. */
    static void settle() {
        // Passes only after 500 ms of real time, idling the main looper the whole time.
        long end = System.currentTimeMillis() + 500;
        waitFor("time", () -> System.currentTimeMillis() > end);
    }

    static String money(double d) {
        // Rounds to cents and prints without padding: 203.456 gives "203.46", but 210.5 stays
        // "210.5", so the expected texts carry no trailing zero.
        return String.valueOf(Math.round(d * 100) / 100.0);
    }

    @Test
    public void bookingAddressCouponVipAndAlipayStaysUnpaid() throws Exception {
        String phone = "13911110006";
        String token = signIn(phone);
        post("/web/index/window", "token", token); // today's coupons: 满100减10 and 无门槛5
        // Added without lat/lng; the server returns it as the latest address.
        post("/web/my/addressAdd", "token", token, "name", "旧地址", "phone", "13911119999", "sex", "1",
                "province", "上海市", "city", "上海市", "area", "黄浦区", "address", "旧路1号");
        Activity xiaDan = booking(project(phone));
        // the server gave back the latest address; delete it in the picker and add a new one
        assertEquals("旧地址(先生)139****9999", text(xiaDan, R.id.xingming_dianhua));

        click(xiaDan, R.id.jisi_detils_button);
        Intent pick = shadowOf(xiaDan).getNextStartedActivityForResult().intent;
        // Built through a controller so the list can be paused and resumed after the new address
        // is saved.
        ActivityController<AdressActivity> controller = Robolectric.buildActivity(AdressActivity.class, pick).setup();
        AdressActivity adress = controller.get();
        RecyclerView list = adress.findViewById(R.id.address_list);
        waitFor("addresses", () -> list.getAdapter().getItemCount() == 1);
        settle(); // the list loads twice (onCreate and onResume)
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_bt).performClick();
        waitForToast("删除成功");
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(backend.db.addresses.stream().noneMatch(a -> "旧地址".equals(a.name)));

        click(adress, R.id.xinzeng_address);
        Activity add = next(adress);
        // Saving an empty form is refused with a toast.
        click(add, R.id.baocun_bt);
        waitForToast("请输入联系人");
        type(add, R.id.lianxiren_et, "张三");
        type(add, R.id.phone_et, phone);
        type(add, R.id.xiangxi_et, "人民大道1号");
        click(add, R.id.diqu_tv);
        Dialog region = ShadowDialog.getLatestDialog();
        NumberPicker provinces = findPicker(region, 0);
        // Sets the first wheel to the index of 上海市 among its displayed values.
        provinces.setValue(Arrays.asList(provinces.getDisplayedValues()).indexOf("上海市"));
        confirmPicker(region);
        click(add, R.id.baocun_bt);
        waitForToast("保存成功");
        assertTrue(add.isFinishing());

        // Pause and resume make the list reload, which brings in the new address.
        controller.pause().resume();
        waitFor("new address", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("张三先生139****0006"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(adress.isFinishing());
        // Robolectric does not deliver activity results, so the picker's result is passed to the
        // booking screen by hand.
        shadowOf(xiaDan).receiveResult(pick, Activity.RESULT_OK, shadowOf(adress).getResultIntent());
        server.Db.Address ad = backend.db.addresses.stream().filter(a -> "张三".equals(a.name)).findFirst().get();
        // The expected car fee comes from the server's own distance between the new address and
        // technician 1.
        String car = ProjectApi.carMoney(backend.db, ProjectApi.km(backend.db, ad, backend.db.artificer(1)));
        // Waits for both texts, so neither the old address nor a stale fee passes the check.
        waitFor("car fee", () -> text(xiaDan, R.id.che_fei).equals("¥" + car) && text(xiaDan, R.id.xingming_dianhua).startsWith("张三"));
        assertEquals("张三(先生)139****0006", text(xiaDan, R.id.xingming_dianhua));
        assertEquals(money(198 + Double.parseDouble(car)), text(xiaDan, R.id.z_jine));

        click(xiaDan, R.id.juan_rl);
        Intent couponPick = shadowOf(xiaDan).getNextStartedActivityForResult().intent;
        Activity coupons = start(YouHuiQuanActivty.class, couponPick);
        RecyclerView couponList = coupons.findViewById(R.id.recycler_view);
        waitFor("coupons", () -> couponList.getAdapter().getItemCount() == 2);
        couponList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(xiaDan).receiveResult(couponPick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        WeiShiYongYouHuiJuanBean.DataBeanX.DataBean coupon = (WeiShiYongYouHuiJuanBean.DataBeanX.DataBean)
                shadowOf(coupons).getResultIntent().getSerializableExtra("data");
        // The discount is read from the coupon actually chosen, because list order decides which
        // of the two is first.
        double jian = Double.parseDouble(coupon.getJian());
        assertEquals(coupon.getName(), text(xiaDan, R.id.juan_tv));
        assertEquals(money(198 + Double.parseDouble(car) - jian), text(xiaDan, R.id.z_jine));

        // the VIP upsell: member price plus the package price
        assertEquals("¥30.00", text(xiaDan, R.id.huiyuan_fuli));
        click(xiaDan, R.id.vip_ll);
        // Member price 168 plus the 30 package replaces 198. With a car fee of 10 and a discount
        // of 10: 168 + 30 + 10 - 10 = 198, shown "198.0".
        String total = money(168 + 30 + Double.parseDouble(car) - jian);
        assertEquals(total, text(xiaDan, R.id.z_jine));

        ((RecyclerView) xiaDan.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second row of the booking screen's list was tapped first; it becomes the order's
        // label checked below.
        click(xiaDan, R.id.liji_xd_but);
        // The order exists on the server before any payment, with status 0.
        waitFor("pay popup", () -> popup() != null && popup().isShowing() && order(phone) != null);
        OrderApi.Order o = order(phone);
        assertEquals(0, o.status);
        assertEquals("力度重一点", o.label);
        // The server's order money must equal the total on screen.
        assertEquals(total, money(Double.parseDouble(o.money)));
        // Alipay fails here, and the order stays unpaid while the screen stays open.
        popup().getContentView().findViewById(R.id.xz_zhifubao_zf).performClick();
        waitForToast("支付失败");
        assertEquals(0, order(phone).status);
        assertFalse(xiaDan.isFinishing());
    }

    /** Delete an address, then scroll on before the reply: its row's holder shows another address by then. */
    @Test
    public void deleteThenScrollRemovesTheTappedAddress() throws Exception {
        String phone = "13911110008";
        String token = signIn(phone);
        // Twenty addresses, so scrolling can reuse row 0's holder for another address.
        for (int i = 0; i < 20; i++) {
            post("/web/my/addressAdd", "token", token, "name", "地址" + i, "phone", phone, "sex", "1",
                    "province", "上海市", "city", "上海市", "area", "黄浦区", "address", "路" + i);
        }
        Activity xiaDan = booking(project(phone));
        click(xiaDan, R.id.jisi_detils_button);
        Activity adress = start(AdressActivity.class, shadowOf(xiaDan).getNextStartedActivityForResult().intent);
        RecyclerView list = adress.findViewById(R.id.address_list);
        waitFor("addresses", () -> list.getAdapter().getItemCount() == 20);
        settle(); // the list loads twice (onCreate and onResume)
        AddressNewAdapter adapter = (AddressNewAdapter) list.getAdapter();
        // The data object itself is kept, not the row's view, since the holder changes.
        Object tapped = adapter.getData().get(0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_bt).performClick();
        // Scrolls far past the end before the delete reply arrives.
        list.scrollBy(0, 100000);
        waitForToast("删除成功");
        assertEquals(19, adapter.getItemCount());
        // The removed item must be the one tapped, not the one the reused holder shows by then.
        assertFalse(adapter.getData().contains(tapped));
    }

    @Test
    public void bookingRefusesNoAddressThenWeChatStaysUnpaid() throws Exception {
        String phone = "13911110007";
        String token = signIn(phone);
        Activity xiaDan = booking(project(phone));
        // With no address, the placeholder shows and the total has no car fee.
        assertEquals(View.VISIBLE, xiaDan.findViewById(R.id.no_tv).getVisibility());
        assertEquals("198.00", text(xiaDan, R.id.z_jine));
        click(xiaDan, R.id.liji_xd_but);
        waitForToast("请选择地址");
        // No order reaches the server while the address is missing.
        assertEquals(null, order(phone));

        // sex "0" is shown as 女士 below; with lat/lng given, the car fee comes out above zero.
        post("/web/my/addressAdd", "token", token, "name", "李四", "phone", phone, "sex", "0",
                "province", "上海市", "city", "上海市", "area", "宝山区", "address", "友谊路2号", "lat", "31.30", "lng", "121.50");
        click(xiaDan, R.id.jisi_detils_button);
        Intent pick = shadowOf(xiaDan).getNextStartedActivityForResult().intent;
        Activity adress = start(AdressActivity.class, pick);
        RecyclerView list = adress.findViewById(R.id.address_list);
        waitFor("addresses", () -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(xiaDan).receiveResult(pick, Activity.RESULT_OK, shadowOf(adress).getResultIntent());
        server.Db.Address ad = backend.db.addresses.stream().filter(a -> "李四".equals(a.name)).findFirst().get();
        String car = ProjectApi.carMoney(backend.db, ProjectApi.km(backend.db, ad, backend.db.artificer(1)));
        assertTrue(car, Double.parseDouble(car) > 0);
        waitFor("car fee", () -> text(xiaDan, R.id.che_fei).equals("¥" + car));
        assertEquals("李四(女士)139****0007", text(xiaDan, R.id.xingming_dianhua));
        assertEquals(money(198 + Double.parseDouble(car)), text(xiaDan, R.id.z_jine));

        click(xiaDan, R.id.liji_xd_but);
        waitFor("pay popup", () -> popup() != null && popup().isShowing() && order(phone) != null);
        popup().getContentView().findViewById(R.id.xz_weixin_zf).performClick();
        // Choosing WeChat closes the pay popup at once.
        assertFalse(popup().isShowing());
        settle();
        // payType is set so that WXPayEntryActivity would forward a payment reply to this screen.
        assertEquals("XiaDan", MyApplication.payType);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast()); // no error since
        assertEquals(0, order(phone).status); // no WeChat app here: nothing is paid
        assertFalse(xiaDan.isFinishing());
    }
}
