/*
 * Drives the technician search screen opened from the Technicians tab against the test backend.
 * The first test searches by name, checks that each non-empty query goes to the history grid with
 * the newest first, re-runs a query from history, clears the history on both the server and the
 * screen, and confirms that an empty query lists the whole city without adding history. The second
 * test shows that a signed-out search toasts and starts LoginActivity.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldevia.User_project.view.activity.LoginActivity;
import com.teldevia.User_project.view.activity.SerchJlActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Technician search (SerchJlActivity) from the Technicians tab's search bar. */
public class TechnicianSearchTest extends AppTestBase {

    @Test
    public void searchKeepsHistoryAndClearsIt() throws Exception {
        signIn("13922220002");
        Activity main = launch();
        waitFor("location", () -> MyApplication.lat != null);
        click(main, R.id.rb_jishi);
        click(main, R.id.sousuo);
        Activity search = next(main);
        assertTrue(search instanceof SerchJlActivity);

        // 按名字搜：只有王强；搜过的词进历史
        search(search, "王");
        // shown() lays the list out first, because rows only exist as child views after measure
        // and layout.
        waitFor("王强", () -> shown(search, R.id.jishi_sx_list).equals("王强\n"));
        waitFor("history", () -> grid(search).getAdapter().getItemCount() == 1);
        // 清空输入框回到历史；点历史词再搜一次
        type(search, R.id.sosou_neirong, "");
        assertEquals(View.VISIBLE, grid(search).getVisibility());
        assertEquals("王\n", shown(search, R.id.guige_recyclerview));
        // Tapping a history word fills the box and searches again, which hides the grid.
        grid(search).getChildAt(0).performClick();
        waitFor("again", () -> grid(search).getVisibility() == View.GONE);
        assertEquals("王", ((EditText) search.findViewById(R.id.sosou_neirong)).getText().toString());

        // 搜不到：提示并回到历史，新词排在前面
        search(search, "不存在");
        waitForToast("暂无记录");
        // The failed query is added ahead of the earlier word, so history runs newest first.
        waitFor("history 2", () -> shown(search, R.id.guige_recyclerview).equals("不存在\n王\n"));

        // 清空历史：服务器和页面都空了
        click(search, R.id.qingkong_sosou);
        waitForToast("已清空");
        // The server must hold no saved search for this user any more, not just an empty grid.
        assertTrue(backend.db.searches.stream().noneMatch(s -> s.user_id == backend.db.userByPhone("13922220002").id));
        assertEquals(0, grid(search).getAdapter().getItemCount());

        // 空搜索框：按服务器所给列出本城全部技师，不记历史
        search(search, "");
        // startsWith is used because only the first three names of the server's order are fixed
        // here.
        waitFor("all", () -> shown(search, R.id.jishi_sx_list).startsWith("李静\n王强\n陈晓\n"));
        assertEquals(0, grid(search).getAdapter().getItemCount());
    }

    @Test
    public void signedOutSearchOpensLogin() throws Exception {
        // Clearing the "user" preferences signs the app out before the screen starts.
        context().getSharedPreferences("user", 0).edit().clear().commit();
        Activity search = start(SerchJlActivity.class, null);
        search(search, "王");
        waitForToast("登录过期重新登陆");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * setText alone does not search; onEditorAction with IME_ACTION_SEARCH runs the same path as
     * the keyboard's search key.
     */
    private static void search(Activity search, String text) {
        EditText box = search.findViewById(R.id.sosou_neirong);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RecyclerView grid(Activity search) {
        return search.findViewById(R.id.guige_recyclerview);
    }

    /** 列表可见时各行的名字（技师行的 name，历史格的词）。 */
    private static String shown(Activity search, int id) {
        RecyclerView list = search.findViewById(id);
        // Width is fixed at 480 px and height capped at 2000 px, so only rows that fit in 2000 px
        // are created and read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        // A hidden list yields "", so waits on it keep polling until it becomes visible.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            // Technician rows carry the name in R.id.name, history cells the word in
            // R.id.xuanxiang_op.
            View name = list.getChildAt(i).findViewById(id == R.id.jishi_sx_list ? R.id.name : R.id.xuanxiang_op);
            out.append(((TextView) name).getText()).append('\n');
        }
        return out.toString();
    }
}
