/*
 * Tests the technician detail screen, the more-reviews screen and the technician intro screen,
 * each reached through the app's own clicks and checked both on screen and in the shared backend's
 * data. Most tests sign in with their own phone number so follows, likes and searches stay apart
 * per user. The static helpers find users, fragments and lists; fragment() fails the test when the
 * requested fragment type is absent. Two tests re-create or change state that other tests read:
 * one restores a technician's photos in a finally block, the other checks that the intro's old
 * video fragment leaves EventBus after recreation.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teldevia.User_project.frament.JiShiJianJieFrament.PhotoFrament;
import com.teldevia.User_project.frament.JiShiJianJieFrament.VideoFrament;
import com.teldevia.User_project.frament.JiShiJianJieFrament.ZiZiFrament;
import com.teldevia.User_project.frament.WaybillCenterFrament.GengDuoPingJiaFrament;
import com.teldevia.User_project.utils.BPUtil;
import com.teldevia.User_project.utils.NineGridView;
import com.teldevia.User_project.utils.ShareWeChatQQDialog;
import com.teldevia.User_project.view.activity.JiShiDetilsActivity;
import com.teldevia.User_project.view.activity.JiShiJianJieActivity;
import com.teldevia.User_project.view.activity.VideoDetailActivity;
import com.teldevia.User_project.view.activity.WebViewShopActivity;

import byc.imagewatcher.ImageWatcher;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Technician detail, more reviews, technician intro. */
public class TechnicianTest extends AppTestBase {

    static int userId(String phone) {
        // Looks up the backend user by phone number and returns that user's id.
        return backend.db.userByPhone(phone).id;
    }

    static RecyclerView list(Fragment f, int id) {
        // Reads from the fragment's view, so the fragment must already have created its view or
        // this fails with a NullPointerException.
        return f.getView().findViewById(id);
    }

    static <T> T fragment(Activity a, Class<T> type) {
        // Returns the first fragment of the given type in the support fragment manager, in the
        // manager's list order.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void detailShowsFollowsCertificatesShareAndShop() throws Exception {
        Activity detail = detailFromHome("13911110001");
        assertTrue(detail instanceof JiShiDetilsActivity);
        String screen = texts(detail.getWindow().getDecorView());
        // texts() joins the screen's texts with newlines, so each check pins both the values and
        // their order.
        assertTrue(screen, screen.contains("李静\n可服务\n4.9\n最早可约："));
        assertTrue(screen, screen.contains("已接528单\n0.00Km\n手法细腻，专注肩颈调理\n手法专业\n准时守约\n态度好\n静心养生馆\n"));
        assertTrue(screen, screen.contains("服务项目\n中式全身推拿\n¥198.00\n¥168.00\n60分钟\n90天已售320\n"));
        assertTrue(screen, screen.contains("评价5\n手法专业2\n"));
        ListView reviews = detail.findViewById(R.id.ma_pj_list);
        assertEquals(2, reviews.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, which lets the row be checked
        // without laying out the ListView.
        NineGridView photos = reviews.getAdapter().getView(0, null, reviews).findViewById(R.id.nine_grid_view);
        assertEquals(View.VISIBLE, photos.getVisibility()); // the first review has two photos
        assertEquals(2, photos.getImageViews().size());

        // follow, then unfollow: the server's follow set and the buttons swap
        String key = userId("13911110001") + ":1";
        click(detail, R.id.quxiao_guanzhu_button);
        waitForToast("已关注");
        assertTrue(backend.db.follows.contains(key));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.yi_guanzhu_button).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.quxiao_guanzhu_button).getVisibility());
        click(detail, R.id.yi_guanzhu_button);
        waitForToast("已取消");
        assertFalse(backend.db.follows.contains(key));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.quxiao_guanzhu_button).getVisibility());

        // certificates: the captcha refuses a wrong code, the right one opens the viewer
        click(detail, R.id.zs_tu_pian2);
        Dialog check = ShadowDialog.getLatestDialog();
        ((TextView) check.findViewById(R.id.input_et)).setText("zzzz" + BPUtil.getInstance().getCode());
        check.findViewById(R.id.confirm_bt).performClick();
        waitForToast("您输入的验证码不正确");
        ((TextView) check.findViewById(R.id.input_et)).setText(BPUtil.getInstance().getCode().toLowerCase());
        check.findViewById(R.id.confirm_bt).performClick();
        idle();
        assertFalse(check.isShowing());
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer dialog's content root holds the ImageWatcher as its first child.
        ImageWatcher watcher = (ImageWatcher) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // The second certificate image was clicked, so the viewer opens at index 1.
        assertEquals(1, watcher.getCurrentPosition());

        click(detail, R.id.fenxiang_button);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareWeChatQQDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(detail, R.id.look_shop);
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop page receives the shop id as a string extra.
        assertEquals("1", shop.getStringExtra("shopId"));
    }

    /** A technician with no gallery photos still shows and opens the certificate images. */
    @Test
    public void certificatesOpenWithoutGallery() throws Exception {
        signIn("13911110002");
        // Technician 4's gallery is emptied directly in the backend's data; the finally block puts
        // the photos back even when an assertion fails, since userId() reaches backend statically
        // and its data outlives this test.
        server.Db.Artificer a = backend.db.artificer(4);
        List<String> photos = new ArrayList<>(a.photos);
        a.photos.clear();
        try {
            Activity detail = start(JiShiDetilsActivity.class, new Intent(context(), JiShiDetilsActivity.class).putExtra("id", "4"));
            // The name appears only after the detail response has been applied.
            waitFor("detail", () -> text(detail, R.id.name).length() > 0);
            click(detail, R.id.zs_tu_pian1);
            Dialog check = ShadowDialog.getLatestDialog();
            assertTrue(check != null && check.isShowing());
            ((TextView) check.findViewById(R.id.input_et)).setText(BPUtil.getInstance().getCode());
            check.findViewById(R.id.confirm_bt).performClick();
            idle();
            // After the right code the latest dialog is the viewer, and the captcha dialog has
            // closed.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(check.isShowing());
        } finally {
            a.photos.addAll(photos);
        }
    }

    @Test
    public void moreReviewsTabsListAndLike() throws Exception {
        Activity detail = detailFromHome("13911110003");
        click(detail, R.id.chakan_gengduo);
        Activity more = next(detail);
        com.google.android.material.tabs.TabLayout tabs = more.findViewById(R.id.raking_tablayout);
        // The three tabs are added only after the counts arrive, so the test waits for them.
        waitFor("tabs", () -> tabs.getTabCount() == 3);
        assertEquals("全部(5)", tabs.getTabAt(0).getText().toString());
        assertEquals("最新(3)", tabs.getTabAt(1).getText().toString()); // within 30 days
        assertEquals("差评(1)", tabs.getTabAt(2).getText().toString()); // under 3 stars
        ListView reviews = fragment(more, GengDuoPingJiaFrament.class)
                .getView().findViewById(R.id.my_pingjia_list_view);
        waitFor("reviews", () -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 5);
        // Adapter rows are rebuilt on each getView call, so the check after the like fetches a new
        // row instead of reading this stale one.
        View row = reviews.getAdapter().getView(0, null, reviews);
        TextView zan = row.findViewById(R.id.dianzan_shu);
        assertEquals("0", zan.getText().toString());
        row.findViewById(R.id.zan_ll).performClick();
        waitFor("liked", () -> "1".equals(((TextView) reviews.getAdapter().getView(0, null, reviews).findViewById(R.id.dianzan_shu)).getText().toString()));
        int uid = userId("13911110003");
        // Exactly one review lists this user among its likers, so the tap liked a single review.
        assertEquals(1, backend.db.reviews.stream().filter(v -> v.zan.contains(uid)).count());
    }

    @Test
    public void introTabsFollowAndVideo() throws Exception {
        Activity detail = detailFromHome("13911110004");
        click(detail, R.id.jishi_jianj_but);
        Activity intro = next(detail);
        // The counts are filled by the intro's response; an empty text means it has not arrived.
        waitFor("intro", () -> text(intro, R.id.vicdeo_numb).length() > 0);
        assertTrue(texts(intro.getWindow().getDecorView()).contains("李静\n4.9\n"));
        assertEquals("2", text(intro, R.id.vicdeo_numb));
        assertEquals("4", text(intro, R.id.phone_numb));
        assertEquals("2", text(intro, R.id.zizi_numb));
        ((ViewPager) intro.findViewById(R.id.registered_vpager)).setCurrentItem(2);
        idle();
        RecyclerView videos = list(fragment(intro, VideoFrament.class), R.id.video_recyclerview);
        RecyclerView photos = list(fragment(intro, PhotoFrament.class), R.id.photo_recyclerview);
        // ZiZiFrament uses the same list id as PhotoFrament but lives in its own fragment view.
        RecyclerView certs = list(fragment(intro, ZiZiFrament.class), R.id.photo_recyclerview);
        waitFor("tabs filled", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2
                && photos.getAdapter().getItemCount() == 4 && certs.getAdapter().getItemCount() == 2);

        click(intro, R.id.add_guanzhu);
        waitFor("followed", () -> intro.findViewById(R.id.quxiao_guanzhu).getVisibility() == View.VISIBLE);
        assertTrue(backend.db.follows.contains(userId("13911110004") + ":1"));

        ((ViewPager) intro.findViewById(R.id.registered_vpager)).setCurrentItem(0);
        idle();
        videos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity video = next(intro);
        assertTrue(video instanceof VideoDetailActivity);
        // The second video's file path is served by the test backend, so the expected URI starts
        // with its base URL.
        assertEquals(backend.url() + "/video/a1_2.mp4", shadowOf((android.widget.VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
    }

    /** Rotation re-creates the intro: its three tabs come back for the same technician, and the old video tab lets go. */
    @Test
    public void introTabsSurviveRecreation() throws Exception {
        signIn("13911110005");
        // setup() runs the activity through create, start and resume before the pager is touched.
        ActivityController<JiShiJianJieActivity> controller = Robolectric.buildActivity(JiShiJianJieActivity.class,
                new Intent(context(), JiShiJianJieActivity.class).putExtra("id", "1")).setup();
        ((ViewPager) controller.get().findViewById(R.id.registered_vpager)).setCurrentItem(2);
        idle();
        VideoFrament old = fragment(controller.get(), VideoFrament.class);
        controller.recreate();
        Activity intro = controller.get();
        ((ViewPager) intro.findViewById(R.id.registered_vpager)).setCurrentItem(1);
        idle();
        // A new VideoFrament must exist after recreation, not the old one kept alive.
        assertNotSame(old, fragment(intro, VideoFrament.class));
        assertFalse(EventBus.getDefault().isRegistered(old));
        RecyclerView videos = list(fragment(intro, VideoFrament.class), R.id.video_recyclerview);
        RecyclerView photos = list(fragment(intro, PhotoFrament.class), R.id.photo_recyclerview);
        RecyclerView certs = list(fragment(intro, ZiZiFrament.class), R.id.photo_recyclerview);
        waitFor("tabs filled", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2
                && photos.getAdapter().getItemCount() == 4 && certs.getAdapter().getItemCount() == 2);
    }
}
