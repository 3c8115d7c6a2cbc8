/*
 * Drives the technician and shop join forms field by field. Each submit expects the toast for the
 * first field still missing; that field is then filled and the next submit moves on. submit()
 * clears OnClickUtils' static lastClickTime by reflection first, so the double-tap guard does not
 * swallow taps made in quick succession. After the last submit, lastForm() reads the newest map in
 * backend.db.forms and checks the kind and the fields joined with "|".
 */
package com.teldevia.User_project;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;

import com.teldevia.User_project.utils.OnClickUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Technician join and shop join forms, opened from the home tab. */
public class JoinTest extends AppTestBase {

    /** Taps submit after the double-tap guard's second has passed, and expects the toast. */
    private static void submit(Activity activity, int id, String toast) throws Exception {
        Field last = OnClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, so the receiver is null; setting it to 0 makes the previous click
        // look long past.
        last.setLong(null, 0);
        click(activity, id);
        waitForToast(toast);
    }

    /** Opens the city picker and confirms province index province (its first city). */
    private static void pickCity(Activity form, int province) {
        click(form, R.id.btnDiqu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wheel value is the province index; confirming takes that province's first city, and
        // index 2 gives 上海市 as the stored forms show.
        findPicker(dialog, 0).setValue(province);
        confirmPicker(dialog);
    }

    /** Signs in, taps the home tab's button, then the landing page's apply button: the form. */
    private Activity form(String phone, int button) throws Exception {
        signIn(phone);
        Activity main = launch();
        click(main, button);
        Activity landing = next(main);
        click(landing, R.id.ruzhu_button);
        return next(landing);
    }

    private Map<String, String> lastForm() {
        // Takes the most recent entry; forms must not be empty here, or the index is -1 and get
        // throws.
        return backend.db.forms.get(backend.db.forms.size() - 1);
    }

    @Test
    public void technicianJoinRefusesEmptyFieldsThenIsStored() throws Exception {
        Activity form = form("13933330006", R.id.jishi_ruzhu_button);
        submit(form, R.id.jishi_tijiao_button, "请填写姓名");
        type(form, R.id.name, "张技师");
        submit(form, R.id.jishi_tijiao_button, "请选择性别");
        ((RadioButton) form.findViewById(R.id.radio_nv)).setChecked(true);
        submit(form, R.id.jishi_tijiao_button, "请填写手机号");
        type(form, R.id.phone_number, "13933330060");
        submit(form, R.id.jishi_tijiao_button, "请选择地址");
        pickCity(form, 2);
        type(form, R.id.weixin_hao, "wx_zhang");
        submit(form, R.id.jishi_tijiao_button, "申请提交成功");
        Map<String, String> f = lastForm();
        assertEquals("artificer", f.get("kind"));
        // Joining the fields into one string puts every stored value in a single failure message.
        assertEquals("张技师|0|13933330060|上海市|wx_zhang",
                f.get("name") + "|" + f.get("sex") + "|" + f.get("phone") + "|" + f.get("city") + "|" + f.get("weixin_hao"));
    }

    @Test
    public void shopJoinRefusesEmptyFieldsThenIsStored() throws Exception {
        Activity form = form("13933330007", R.id.shop_button);
        submit(form, R.id.shop_tijiao_button, "请填写姓名");
        type(form, R.id.name, "李店长");
        submit(form, R.id.shop_tijiao_button, "请选择地址");
        pickCity(form, 0);
        // Picking index 0 and then index 2 checks that a second use of the picker replaces the
        // first choice: the address must read 上海市.
        pickCity(form, 2); // a second opening of the picker still picks the right city
        assertEquals("上海市", text(form, R.id.address_conter));
        submit(form, R.id.shop_tijiao_button, "请填写手机号");
        type(form, R.id.phone_number, "13933330070");
        submit(form, R.id.shop_tijiao_button, "请填写邮箱");
        type(form, R.id.emale, "li@example.com");
        ((RadioButton) form.findViewById(R.id.radio1)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.radio4)).setChecked(true);
        submit(form, R.id.shop_tijiao_button, "申请提交成功");
        Map<String, String> f = lastForm();
        assertEquals("shop", f.get("kind"));
        assertEquals("李店长|13933330070|上海市|li@example.com|0|2",
                f.get("name") + "|" + f.get("phone") + "|" + f.get("city") + "|" + f.get("mail") + "|"
                        + f.get("is_massage") + "|" + f.get("is_money"));
    }
}
