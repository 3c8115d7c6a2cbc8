/*
 * Drives the My tab for a signed-in user whose database record is edited before the tab opens. The
 * header shows the nickname and member label, and the daily sign-in credits points once but
 * refuses a second time with the points unchanged. The personal information page shows the phone
 * number.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.widget.TextView;

import com.teldevia.User_project.view.activity.myactivity.PersonalInformationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The My tab's header, daily sign-in and personal information. */
public class MyTabTest extends AppTestBase {

    @Test
    public void signedInHeaderSignInOncePersonalInfo() throws Exception {
        signIn("13955550001");
        // The record is changed before myTab, so the header's load already reads these values; vip
        // "1" is shown as the member label.
        Db.User u = backend.db.userByPhone("13955550001");
        u.nick_name = "小周";
        u.sex = "1";
        u.vip = "1";
        Activity main = myTab();
        TextView name = main.findViewById(R.id.ming_cheng);
        waitFor("profile", () -> "小周".equals(name.getText().toString()));
        assertEquals("会员用户", text(main, R.id.yonghu_leixing));

        click(main, R.id.meiri_qiandoa);
        waitFor("sign toast", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("签到成功"));
        // integral is a string on the user record, so it is parsed to compare the balance before
        // and after the refused second sign-in.
        int after = Integer.parseInt(u.integral);
        assertTrue(after > 0);
        click(main, R.id.meiri_qiandoa);
        waitForToast("今天已经签到过了");
        assertEquals(after, Integer.parseInt(u.integral));

        click(main, R.id.ge_ren_xinxi);
        Activity info = next(main);
        assertTrue(info instanceof PersonalInformationActivity);
        assertTrue(texts(info.getWindow().getDecorView()).contains("13955550001"));
    }
}
