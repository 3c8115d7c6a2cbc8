/*
 * Exercises the Orders tab against the backend, reading lists, detail screens, popups and dialogs
 * by their texts. Orders are made with the order helper from an hour and a status code. page
 * switches the pager and waits for a fragment's list to hold an exact row count, and clickRow
 * clicks a row or one of its buttons and lets queued work run. find walks a view tree for dialog
 * views without ids, and detail opens an order's detail screen directly by id. The status codes
 * asserted here are 0 unpaid, 1 ongoing, 3 to review, 4 reviewed and 5 refund pending.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.teldevia.User_project.adaptor.YuYueShiJianGridNewAdapter;
import com.teldevia.User_project.view.activity.JiShiDetilsActivity;
import com.teldevia.User_project.view.activity.OrderActivity.JinXingOrderDetilsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import server.Db;
import server.OrderApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Orders tab's lists, the order detail, its actions and the review. */
public class OrdersTest extends AppTestBase {

    /** The Orders tab's page i (0 all, 1 ongoing, 2 to review, 3 cancelled/after-sale) once it shows the given rows. */
    static RecyclerView page(Activity main, int i, int rows) {
        ViewPager pager = main.findViewById(R.id.ranking_vpager);
        pager.setCurrentItem(i);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        // The count must match exactly, so page(main, 0, 1) after a delete waits for the shorter
        // list rather than returning the old one.
        waitFor("page " + i, () -> f.getView() != null
                && ((RecyclerView) f.getView().findViewById(R.id.all_order_listid)).getAdapter().getItemCount() == rows);
        // Returned through layout, because clickRow and the tests look rows up with
        // findViewHolderForAdapterPosition, which yields null for a row that has no view holder.
        return layout(f.getView().findViewById(R.id.all_order_listid));
    }

    static void clickRow(RecyclerView list, int row, int id) {
        // row is an adapter position in a laid-out list; id 0 clicks the whole row instead of a
        // view inside it.
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        // idle lets the click's queued work run before the caller looks for a started activity,
        // toast or popup.
        idle();
    }

    static View popup(int id) {
        // id is looked up in the content view of the popup returned by popup(), the one opened by
        // the previous click.
        return popup().getContentView().findViewById(id);
    }

    /** The first view under view that is a T, or a TextView showing text when text is given. */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // The view itself is checked before its children, so matches are found in depth-first
        // order; with text given the view is cast to TextView, so T must then be a TextView type.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // The loop runs only for a ViewGroup; a leaf that does not match ends with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The order detail, as a row of the Orders tab opens it. */
    Activity detail(OrderApi.Order o, String status) {
        // The id extra is passed as a string built from the numeric order id.
        Activity detail = start(JinXingOrderDetilsActivity.class, new Intent(context(), JinXingOrderDetilsActivity.class).putExtra("id", o.id + ""));
        // Returns only once the status label equals status, so a detail opened right after a
        // server change waits for the new state.
        waitFor("detail " + status, () -> status.equals(text(detail, R.id.order_detils_zt)));
        return detail;
    }

    @Test
    public void ordersTabListsByStatusAndOpensDetail() throws Exception {
        String token = signIn("13944440001");
        // The second argument is the slot's hour (10 gives 10:00-11:00 on DAY below) and the third
        // the status code; these four orders give one row on each page but the first.
        order(token, 9, 0);
        OrderApi.Order ongoing = order(token, 10, 1);
        order(token, 11, 3);
        OrderApi.Order refund = order(token, 12, 5);
        // These fields are set on the order object the backend lists, which is how the refund row
        // gets its reason line.
        refund.reason_status = "0";
        refund.reason_msg = "预约时间选错了";
        Activity main = launch();
        click(main, R.id.rb_order);
        // texts ends each shown text with a newline, the form every expected string here uses.
        assertEquals("全部\n进行中\n待评价\n取消/售后\n", texts(main.findViewById(R.id.raking_tablayout)));
        String all = texts(page(main, 0, 4));
        // The refund order, made last, heads the all page; its row carries the reason and the
        // price 198.00.
        assertTrue(all, all.startsWith(DAY + " 12:00-13:00\n退款中\n中式全身推拿\n退款原因:预约时间选错了\n¥198.00\n订单编号：" + refund.order));
        assertTrue(all, all.contains("待评价\n") && all.contains("进行中\n") && all.contains("未支付\n"));
        assertTrue(texts(page(main, 1, 1)).contains("进行中\n中式全身推拿\n" + DAY + " 10:00-11:00\n"));
        String review = texts(page(main, 2, 1));
        // Rows waiting for review end with the review and complaint buttons.
        assertTrue(review, review.startsWith(DAY + " 11:00-12:00\n待评价\n") && review.endsWith("\n评价\n投诉\n"));
        assertTrue(texts(page(main, 3, 1)).contains("退款中\n"));

        clickRow(page(main, 1, 1), 0, 0);
        Activity detail = next(main);
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("进行中"));
        String screen = texts(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("订单详情\n进行中\n服务码\n上海市上海市徐汇区漕溪北路1号\n张三     手机号：13944440000\n中式全身推拿\n预定时间："
                + DAY + " 10:00-11:00\n198.00/小时\n"));
        assertTrue(screen, screen.contains("实付金额\n¥" + ongoing.money + "\n联系人：张三\n订单标签：准时守约\n订单编号：" + ongoing.order));
        // The ongoing detail ends with its three actions: refund, complete and change.
        assertTrue(screen, screen.endsWith("申请退款\n完成订单\n修改订单\n"));
    }

    @Test
    public void payCompleteAndDeleteFromTheList() throws Exception {
        String token = signIn("13944440002");
        // Made first, the unpaid order sits at position 1 and the ongoing one at 0, which the
        // button clicks below rely on.
        OrderApi.Order unpaid = order(token, 13, 0);
        OrderApi.Order ongoing = order(token, 14, 1);
        Activity main = launch();
        click(main, R.id.rb_order);
        RecyclerView list = page(main, 0, 2);

        clickRow(list, 1, R.id.three_bt); // 去支付: the billing stand-in answers unpaid
        popup(R.id.xz_zhifubao_zf).performClick();
        waitForToast("支付失败");
        // A failed payment leaves the status at 0.
        assertEquals(0, unpaid.status);

        clickRow(list, 0, R.id.one_bt); // 完成订单
        waitForToast("订单已完成");
        // Completing moves the order to status 3, and the list reloads to show it as waiting for
        // review.
        assertEquals(3, ongoing.status);
        waitFor("reload", () -> texts(list).contains("待评价\n"));

        // page is called again to get the reloaded list; position 1 is still the unpaid order.
        clickRow(page(main, 0, 2), 1, R.id.two_bt); // 删除订单
        waitForToast("删除成功");
        assertTrue(unpaid.del);
        // The deleted order has del set on the backend and drops out of the all page, leaving one
        // row.
        assertEquals(1, page(main, 0, 1).getAdapter().getItemCount());
    }

    @Test
    public void refundWithReasonCallServiceThenCancel() throws Exception {
        OrderApi.Order o = order(signIn("13944440003"), 15, 1);
        Activity detail = detail(o, "进行中");
        click(detail, R.id.tui_kuan);
        Activity refund = next(detail);
        // Submitting with no reason gives a toast first.
        click(refund, R.id.tijiao_tuikuan);
        waitForToast("请填写退款原因");
        // select_ll is clicked again on every poll until a dialog is showing, so the test does not
        // depend on when the form is ready to open it.
        waitFor("reasons", () -> {
            click(refund, R.id.select_ll);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker and its button have no ids, so find locates them by type and by the button
        // text; value 2 picks the reason later stored as reason_msg.
        find(root, NumberPicker.class, null).setValue(2);
        find(root, TextView.class, "确定").performClick();
        click(refund, R.id.tijiao_tuikuan);
        waitForToast("退款申请已提交，请等待审核");
        assertEquals(5, o.status);
        assertEquals("预约时间选错了", o.reason_msg);
        // After submission the latest dialog is the service call dialog, whose chat button starts
        // a dial intent for the shown number rather than placing a call.
        View call = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("400-820-8820", ((TextView) call.findViewById(R.id.phone_tv)).getText().toString());
        call.findViewById(R.id.chat_bt).performClick();
        Intent dial = shadowOf(refund).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-8820", dial.getDataString());

        // Reopening the detail shows the refund state, where the first button cancels the refund
        // and restores status 1.
        Activity again = detail(o, "退款中");
        assertEquals("取消", text(again, R.id.one_bt));
        click(again, R.id.one_bt);
        waitForToast("已取消退款");
        assertEquals(1, o.status);
        waitFor("reload", () -> "进行中".equals(text(again, R.id.order_detils_zt)));
    }

    @Test
    public void changeTimeToAFreeSlot() throws Exception {
        String token = signIn("13944440004");
        OrderApi.Order o = order(token, 16, 1);
        // A second ongoing order at hour 18 holds that slot, so it shows as taken in DAY's grid.
        order(token, 18, 1);
        Activity detail = detail(o, "进行中");
        click(detail, R.id.two_bt);
        Activity update = next(detail);
        // The update screen opens with the order's current slot, hour 16.
        assertEquals("预定时间：" + DAY + " 16:00-17:00", text(update, R.id.time_tv));
        click(update, R.id.xiugai_time);
        popup(R.id.three_ll).performClick();
        RecyclerView grid = (RecyclerView) popup(R.id.shijian_recyclerview);
        YuYueShiJianGridNewAdapter slots = (YuYueShiJianGridNewAdapter) grid.getAdapter();
        // Position 18 is 18:00 and 20 is 19:00, two positions per hour; status "1" at 18 is the
        // slot held by the other order.
        waitFor("slots of " + DAY, () -> slots.getData().size() == 28 && "1".equals(slots.getData().get(18).getStatus()));
        popup(R.id.queren_xz).performClick();
        waitForToast("请选择服务时间");
        layout(grid).findViewHolderForAdapterPosition(18).itemView.performClick(); // 18:00, held by the other order: not taken
        popup(R.id.queren_xz).performClick();
        // Clicking the taken slot leaves no choice, so the same toast comes again.
        waitForToast("请选择服务时间");
        layout(grid).findViewHolderForAdapterPosition(20).itemView.performClick(); // 19:00
        popup(R.id.queren_xz).performClick();
        // The grid showed DAY's slots, so DAY is the day this label calls the day after tomorrow.
        assertEquals("后天19:00", text(update, R.id.yuyue_time));
        click(update, R.id.tijiao_xiugai);
        waitForToast("修改成功");
        assertTrue(update.isFinishing());
        // The new slot is read back from the backend's detail route, not from the screen.
        assertEquals(DAY + " 19:00-20:00", post("/web/Orders/orderDetails", "token", token, "id", o.id + "")
                .getAsJsonObject("data").get("server_time_quantum").getAsString());
    }

    @Test
    public void reviewCompletedOrder() throws Exception {
        String token = signIn("13944440005");
        // Status 3 puts the order on the to-review page, whose first button opens the review form.
        OrderApi.Order o = order(token, 20, 3);
        Activity main = launch();
        click(main, R.id.rb_order);
        clickRow(page(main, 2, 1), 0, R.id.one_bt); // 评价
        Activity review = next(main);
        FlexboxLayout labels = review.findViewById(R.id.biaoqian_flex);
        // The form loads five labels; clicking 0 and 2 selects the two labels later stored on the
        // review.
        waitFor("labels", () -> labels.getChildCount() == 5);
        labels.getChildAt(0).performClick();
        labels.getChildAt(2).performClick();
        ((RatingBar) review.findViewById(R.id.pingfen_star)).setRating(4);
        click(review, R.id.tijiao_pingjia);
        // Content is required even when labels and stars are set.
        waitForToast("请填写评价内容");
        type(review, R.id.pingjia_neirong, "按得很舒服");
        photo(review, R.id.pingjia_tu);
        // filePaths is read from the activity's field; its first entry is filled when the photo
        // upload completes.
        String[] paths = (String[]) field(review, "filePaths");
        waitFor("upload", () -> paths[0] != null);
        click(review, R.id.tijiao_pingjia);
        waitForToast("评价成功");

        assertEquals(4, o.status);
        Db.Review r = backend.db.reviews.get(backend.db.reviews.size() - 1);
        // One string holds content, star, labels and technician id, so a single assertion checks
        // the stored review.
        assertEquals("按得很舒服 4.0 [手法专业, 态度好] 4", r.content + " " + r.star + " " + r.labels + " " + r.artificer_id);
        assertEquals(Arrays.asList(paths[0]), r.images);
        // The stored image URL is fetched and must serve a JPEG with exactly the bytes of PHOTO.
        URLConnection image = new URL(paths[0]).openConnection();
        assertEquals("image/jpeg", image.getContentType());
        try (InputStream in = image.getInputStream()) {
            assertArrayEquals(PHOTO, in.readAllBytes());
        }
        // The list route with type 2 returns nothing for this user once the order is reviewed.
        assertEquals(0, post("/web/Orders/orderList", "token", token, "type", "2", "page", "1", "limit", "500")
                .getAsJsonObject("data").getAsJsonArray("data").size());
        // The technician screen for id 4 shows the new review's text.
        Activity technician = start(JiShiDetilsActivity.class, new Intent(context(), JiShiDetilsActivity.class).putExtra("id", "4"));
        waitFor("review under the technician", () -> texts(technician.getWindow().getDecorView()).contains("按得很舒服"));
    }
}
