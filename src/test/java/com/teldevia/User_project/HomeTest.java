/*
 * Checks the home tab and the location picker. The first test waits for the nearby list, then
 * reads the screen text for the location, the top-three block and the first row. It then checks
 * the two-page banner and the taps that open technician details. Those taps are checked through
 * the started intent, via detailId, without the detail screen running. The second test keeps an
 * ActivityController so MainActivity can be paused and resumed after the picker closes. That
 * resume is when the home list is expected to reload for the chosen place.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teldevia.User_project.adaptor.HomePageNewAdapter;
import com.teldevia.User_project.view.activity.JiShiDetilsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and its location picker. */
public class HomeTest extends AppTestBase {

    private static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Counts adapter items rather than laid-out children, so rows off screen count too.
        return list.getAdapter().getItemCount();
    }

    /** Opens the technician detail the last tap asked for and returns its "id" extra. */
    private static String detailId(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started after the previous check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JiShiDetilsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("id");
    }

    @Test
    public void homeShowsBannersTopThreeAndNearbyList() throws Exception {
        signIn("13933330001");
        Activity main = launch();
        waitFor("home list", () -> rows(main, R.id.sy_list_view) > 0);
        String screen = texts(main.getWindow().getDecorView());
        assertTrue(screen, screen.contains("人民广场\n"));
        assertTrue(screen, screen.contains("李静\n已接单528次\n王强\n已接单312次\n陈晓\n已接单205次\n"));
        assertEquals(4, rows(main, R.id.sy_list_view)); // the four technicians in 上海市, nearest first
        assertTrue(screen, screen.contains("李静\n可服务\n手法细腻，专注肩颈调理\n4.9\n已接528单\n0.00Km\n静心养生馆\n"));

        // The banner view's first child is its ViewPager, which should hold two pages.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Tapping the first page opens a web screen titled "新人专享" that loads backend.url() +
        // "/h5/new".
        pager.getChildAt(0).performClick();
        Activity web = next(main);
        assertEquals("新人专享", text(web, R.id.biaoti));
        assertEquals(backend.url() + "/h5/new", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        click(main, R.id.js_but2);
        // The second slot of the top three opens the technician with id "2".
        assertEquals("2", detailId(main));
        RecyclerView list = main.findViewById(R.id.sy_list_view);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The expected id is read from the adapter's data at position 1, so the check does not
        // depend on which technician sorts second.
        assertEquals(((HomePageNewAdapter) list.getAdapter()).getData().get(1).getId() + "", detailId(main));

        click(main, R.id.yuyue_fujin_jishi);
        // This button switches the bottom bar to the technician tab in place; no activity is
        // started for it.
        assertEquals(R.id.rb_jishi, ((RadioGroup) main.findViewById(R.id.rg_tab_bar)).getCheckedRadioButtonId());
    }

    @Test
    public void locationPickerRelocatesPicksCityAndPlace() throws Exception {
        signIn("13933330002");
        // setup() runs the activity through create, start and resume; the controller is kept for
        // the pause and resume at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor("home list", () -> rows(main, R.id.sy_list_view) == 4);
        click(main, R.id.location_ll);
        Activity picker = next(main);
        TextView city = picker.findViewById(R.id.city_tv);
        assertEquals("上海市", city.getText().toString());
        // Five places are listed around the starting position in 上海市.
        waitFor("nearby places", () -> rows(picker, R.id.recycler_view) == 5);

        // the city picker lists province.json's provinces and cities; pick 北京市
        click(picker, R.id.city_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker provinces = findPicker(dialog, 0);
        assertEquals("北京市", provinces.getDisplayedValues()[0]);
        // The province wheel holds one value per entry of MyApplication.options1Items.
        assertEquals(MyApplication.options1Items.size(), provinces.getDisplayedValues().length);
        confirmPicker(dialog);
        assertEquals("北京市", city.getText().toString());
        // Choosing 北京市 reruns the place search, which now returns four places.
        waitFor("Beijing places", () -> rows(picker, R.id.recycler_view) == 4);

        // relocating takes the stand-in's position, and the search follows the new city
        click(picker, R.id.re_tv);
        // Relocating sets the city back to 上海市 and the address to "人民广场", and the search returns
        // five places again.
        waitFor("relocated", () -> city.getText().toString().equals("上海市"));
        assertEquals("人民广场", text(picker, R.id.address_tv));
        waitFor("Shanghai places again", () -> rows(picker, R.id.recycler_view) == 5);

        click(picker, R.id.city_tv);
        // Confirming without turning the wheel takes the first province, 北京市.
        confirmPicker(ShadowDialog.getLatestDialog()); // 北京市 again
        type(picker, R.id.content_et, "王府井");
        // Typing narrows the Beijing search to a single match.
        waitFor("match", () -> rows(picker, R.id.recycler_view) == 1);
        RecyclerView places = picker.findViewById(R.id.recycler_view);
        assertEquals("王府井大街\n北京市东城区王府井大街\n", texts(places));
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing a place closes the picker.
        assertTrue(picker.isFinishing());

        // The home list is expected to reload only on resume, so the pause and resume are what
        // make it show the one technician near 王府井大街.
        controller.pause().resume();
        waitFor("home reloaded", () -> rows(main, R.id.sy_list_view) == 1);
        assertEquals("王府井大街", text(main, R.id.weizhi_infor));
        assertTrue(texts(main.findViewById(R.id.sy_list_view)).contains("周涛"));
    }
}
