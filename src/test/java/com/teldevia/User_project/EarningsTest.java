/*
 * Builds an invite chain and two earnings flows directly in the backend's Db, then walks the
 * earnings summary, its detail list and the withdrawal screen. The total comes from the two flows
 * (30.00 + 20.00 = 50.00). The withdrawable balance is the user's money field, set separately to
 * 30.00. The withdrawal steps run as a chain: no method, no amount, too much, success, then a
 * second try on the same day. Each step relies on what the one before left behind.
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import server.Db;
import server.MyApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Earnings totals, the detail tabs and withdrawal. */
public class EarningsTest extends AppTestBase {

    /**
     * Appends one "money" flow dated now for the user straight into backend.db, without going
     * through the app; nextId keeps each flow's id apart.
     */
    private static void earned(Db.User u, String money, String name) {
        MyApi.Flow f = new MyApi.Flow();
        f.id = backend.db.nextId();
        f.user_id = u.id;
        f.kind = "money";
        f.money = money;
        f.name = name;
        f.time = Db.now();
        backend.db.flows.add(f);
    }

    @Test
    public void totalsDetailsAndWithdrawal() throws Exception {
        signIn("13955550301");
        Db db = backend.db;
        Db.User u = db.userByPhone("13955550301"), one = db.newUser(), two = db.newUser();
        // inviters maps invitee id to inviter id: one was invited by u, and two by one, so u has
        // one first-level and one second-level user, the "1" and "1" checked below.
        db.inviters.put(one.id, u.id);
        db.inviters.put(two.id, one.id);
        earned(u, "30.00", "一级用户下单收益");
        earned(u, "20.00", "二级用户下单收益");
        // The balance is set apart from the flows; this 30.00 is what withdrawal may take.
        u.money = "30.00";

        Activity main = myTab();
        click(main, R.id.fenxiao_shouyi);
        Activity sum = next(main);
        waitFor("totals", () -> "50.00元".equals(text(sum, R.id.total_money)));
        // The two amounts asserted here match the second flow's 20.00 and the balance set above.
        assertEquals("20.00元", text(sum, R.id.passage_money));
        assertEquals("30.00元", text(sum, R.id.money));
        assertEquals("1", text(sum, R.id.one_ji));
        assertEquals("1", text(sum, R.id.two_ji));

        click(sum, R.id.chakan_mingxi);
        Activity detail = next(sum);
        waitFor("income rows", () -> texts(detail.getWindow().getDecorView()).contains("二级用户下单收益"));
        // The first flow must appear with a plus sign, "+30.00".
        assertTrue(texts(detail.getWindow().getDecorView()).contains("+30.00"));

        click(sum, R.id.ti_xian_button);
        Activity tx = next(sum);
        waitFor("balance", () -> "30.00".equals(text(tx, R.id.tixian_zs_money)));
        click(tx, R.id.tixian_button);
        waitForToast("请输入提现方式");
        click(tx, R.id.select_rl);
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Tapping the picker's first "确定" view confirms its default choice, which then shows as
        // "支付宝".
        ok.get(0).performClick();
        assertEquals("支付宝", text(tx, R.id.tx_fx_content));
        click(tx, R.id.tixian_button);
        waitForToast("请输入提现金额");
        EditText amount = tx.findViewById(R.id.tx_jin_e);
        // Appending one character at a time means anything filtering the field sees each keystroke
        // separately; the six keystrokes "04a0.5" leave "40.".
        for (char c : "04a0.5".toCharArray()) {
            amount.getText().append(String.valueOf(c));
        }
        assertEquals("40.", amount.getText().toString());
        amount.getText().insert(0, "2.5"); // pasted beside the point: no number, refused
        // Replacing the first three characters of "40." with "45" gives "45".
        amount.getText().replace(0, 3, "45"); // typed over the selection
        assertEquals("45", amount.getText().toString());
        click(tx, R.id.tixian_button);
        // 45 is more than the 30.00 balance, so it is refused.
        waitForToast("可提现余额不足");
        amount.setText("12");
        click(tx, R.id.tixian_button);
        // 12 is within the balance, so the balance becomes 30.00 − 12 = 18.00, both on screen and
        // in the Db user.
        waitForToast("提交成功");
        waitFor("new balance", () -> "18.00".equals(text(tx, R.id.tixian_zs_money)));
        assertEquals("18.00", u.money);
        click(tx, R.id.tixian_button);
        // A second withdrawal the same day is refused even though 18.00 remains.
        waitForToast("每天只能提现1次");

        click(sum, R.id.chakan_mingxi);
        Activity after = next(sum);
        // The detail screen is opened again so its list is loaded after the withdrawal, and it
        // must now show a "-12.00" row.
        waitFor("withdrawal row", () -> texts(after.getWindow().getDecorView()).contains("提现到支付宝"));
        assertTrue(texts(after.getWindow().getDecorView()).contains("-12.00"));
    }
}
