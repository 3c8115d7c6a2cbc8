/*
 * Checks that the My tab's follows, favourites, points and reviews pages show records made
 * beforehand, and that each empty list raises its own toast. The records come from the backend's
 * web routes, or are written straight into its database. open clicks a row of the My tab, takes
 * the activity that click started and waits for a given text on it. The My tab's activity stays in
 * place, so the next row can be clicked on it.
 */
package com.teldevia.User_project;

import android.app.Activity;

import org.junit.Test;

import java.util.Arrays;

import server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Follows, favourites, points history and my reviews list what the user did. */
public class MyListsTest extends AppTestBase {

    private Activity open(Activity main, int row, String shows) throws Exception {
        click(main, row);
        Activity page = next(main);
        waitFor(shows, () -> texts(page.getWindow().getDecorView()).contains(shows));
        return page;
    }

    @Test
    public void listsShowWhatTheUserDid() throws Exception {
        String token = signIn("13955550201");
        post("/web/Artificer/artificerFollow", "token", token, "id", "1");
        post("/web/Project/projectColl", "token", token, "project_id", "1");
        post("/web/my/sign", "token", token);
        // The review uses no web route: it is built in the backend's database with the signed-in
        // user's id, so only the reviews page itself is under test.
        Db.Review review = new Db.Review();
        review.id = backend.db.nextId();
        review.user_id = backend.db.userByPhone("13955550201").id;
        review.artificer_id = 1;
        review.content = "手法专业，很准时";
        review.images = Arrays.asList(backend.url() + "/img?name=r1.png");
        review.time = Db.now();
        backend.db.reviews.add(review);

        Activity main = myTab();
        waitFor("profile", () -> text(main, R.id.ming_cheng).length() > 0);
        open(main, R.id.guanzhu_button, "李静");
        open(main, R.id.shoucang_button, "中式全身推拿");
        // The points page is kept so the balance and the sign-in entry can be checked; one daily
        // sign-in gives 10 points and a matching +10 line.
        Activity points = open(main, R.id.jifen_button, "每日签到");
        assertEquals("10", text(points, R.id.jifen_numb));
        assertTrue(texts(points.getWindow().getDecorView()).contains("+10"));
        open(main, R.id.my_pingjia, "手法专业，很准时");
    }

    @Test
    public void emptyListsSaySo() throws Exception {
        // A fresh phone number gives a user with no follows, favourites or reviews.
        signIn("13955550202");
        Activity main = myTab();
        click(main, R.id.guanzhu_button);
        next(main);
        waitForToast("暂无关注记录");
        click(main, R.id.shoucang_button);
        next(main);
        waitForToast("暂无收藏记录");
        click(main, R.id.my_pingjia);
        next(main);
        waitForToast("暂无评价记录");
    }
}
