/*
 * Signs in a user, gives them two extra coupons, then starts the app and checks the daily coupon
 * popup and the coupon screen it leads to. One extra coupon is marked used with state 1. The other
 * has its end set a minute in the past, so it counts as expired. The tab loop checks each of the
 * three pages in order, and its expected rows come straight from those two grants.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teldevia.User_project.view.activity.myactivity.YouHuiJuanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.CouponApi;
import server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The daily coupon popup at start, then the coupon screen's three tabs. */
public class CouponTest extends AppTestBase {

    @Test
    public void dailyPopupOpensCouponTabs() throws Exception {
        Db.User user = backend.db.userByToken(signIn("13900000031"));
        // Setting state to 1 on the granted copy of coupons.get(2) puts it under the second tab
        // only, which is the single row expected there.
        CouponApi.grant(backend.db, user, backend.db.coupons.get(2)).state = 1;   // 已使用：新人满200减30
        // Ending this copy 60 seconds before Db.now() puts it under the third tab, yet the same
        // name is also expected under the first tab, so the row counts are what tell the tabs
        // apart.
        CouponApi.grant(backend.db, user, backend.db.coupons.get(0)).end = Db.now() - 60;   // 已过期：每日满100减10

        Activity main = launch();
        // Requiring R.id.to_detail as well as a dialog makes the wait end on the coupon popup
        // rather than on any earlier dialog.
        waitFor("daily popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.to_detail) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        String shown = texts(popup.getWindow().getDecorView());
        assertTrue(shown, shown.contains("每日满100减10") && shown.contains("每日无门槛5元"));
        popup.findViewById(R.id.to_detail).performClick();
        // The detail button must close the popup before the coupon screen is taken with next.
        assertFalse(popup.isShowing());

        Activity coupons = next(main);
        assertTrue(coupons instanceof YouHuiJuanActivity);
        TabLayout tabs = coupons.findViewById(R.id.youhuijian_tablayout);
        ViewPager pager = coupons.findViewById(R.id.youhuijuan_vpager);
        String[] titles = {"未使用", "已使用", "已过期"};
        String[][] expected = {{"每日满100减10", "每日无门槛5元"}, {"新人满200减30"}, {"每日满100减10"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // 下一帧布局时 ViewPager 才建出该页
            // The third tab's page uses a different list id; the first two pages share
            // weishiyong_listid.
            ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView()
                    .findViewById(i == 2 ? R.id.yishiyong_listid : R.id.weishiyong_listid);
            waitFor(titles[i], () -> list.getAdapter() != null);
            // Expected counts per tab are 2, 1 and 1, matching the lengths in expected.
            assertEquals(expected[i].length, list.getAdapter().getCount());
            String rows = texts(list);
            for (String name : expected[i]) {
                // The list's joined text must hold both the coupon name and the tab's own title.
                assertTrue(rows, rows.contains(name) && rows.contains(titles[i]));
            }
        }
    }
}
