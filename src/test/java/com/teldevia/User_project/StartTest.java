/*
 * Checks that the launcher opens MainActivity with a four-button tab bar and records the position
 * the test environment reports, both in MyApplication's static fields and in SystemParams. A
 * second test re-creates MainActivity after visiting every tab, then checks that the old fragments
 * left EventBus, the old home fragment's location client stopped, only four tab containers exist
 * and the order tab still loads its one order.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.User_project.frament.HomePageFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher opens MainActivity with its four tabs and takes the stand-in's position. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensFourTabsAndLocates() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof MainActivity);
        RadioGroup bar = activity.findViewById(R.id.rg_tab_bar);
        assertEquals(4, bar.getChildCount());
        // The bar's texts are split on newlines, so element 1 is the second button's label.
        assertEquals("预约技师", texts(bar).split("\n")[1]);
        // The location arrives asynchronously, so the test polls until MyApplication.lat is set
        // before reading lat, lon and city.
        waitFor("location", () -> MyApplication.lat != null);
        assertEquals(31.2304, MyApplication.lat, 1e-6);
        assertEquals(121.4737, MyApplication.lon, 1e-6);
        assertEquals("上海市", MyApplication.city);
        assertEquals(MyApplication.location, SystemParams.getInstance().getString("location"));
    }

    /** Rotation re-creates MainActivity: the system rebuilds the four tabs, and the old ones let go of events and location. */
    @Test
    public void tabsSurviveRecreation() throws Exception {
        // Creates an order for the signed-in user so that the order tab has exactly one row to
        // show after recreation.
        order(signIn("13900000017"), 10, 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("location", () -> MyApplication.lat != null);
        // Opening these three tabs makes their fragments exist, so the EventBus check after
        // recreate covers all of them, not just the home one.
        for (int tab : new int[]{R.id.rb_jishi, R.id.rb_my, R.id.rb_order}) {
            click(controller.get(), tab);
        }
        List<Fragment> old = controller.get().getSupportFragmentManager().getFragments();
        // The home fragment's location client is read by reflection before recreate, because the
        // old fragment can no longer be reached from the new activity afterwards.
        Object location = field(old.get(0), HomePageFragment.class, "mLocationClient");
        controller.recreate();
        idle();
        for (Fragment f : old) {
            assertFalse(f.toString(), EventBus.getDefault().isRegistered(f));
        }
        assertFalse((Boolean) field(location, "started"));
        ViewGroup tabs = controller.get().findViewById(R.id.main_fl);
        assertEquals(4, tabs.getChildCount()); // the restored tabs, no second copy
        // The last container is the order tab, the one opened last in the loop above.
        View pager = tabs.getChildAt(tabs.getChildCount() - 1).findViewById(R.id.ranking_vpager);
        waitFor("orders", () -> {
            // The list can be null until the pager inflates its page, so it is checked before the
            // adapter is read.
            RecyclerView list = pager.findViewById(R.id.all_order_listid);
            return list != null && list.getAdapter().getItemCount() == 1;
        });
    }
}
