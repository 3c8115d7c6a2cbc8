// Replacement backend: service address routes (list, add or edit, delete).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddressApi {

    static void register(Backend b) {
        Db db = b.db;

        // token, page, limit → 我的地址，最近用过/改过的在前
        b.on("/web/my/addressList", r -> {
            Db.User u = r.user();
            List<Db.Address> mine = new ArrayList<>();
            for (Db.Address a : db.addresses) if (a.user_id == u.id) mine.add(a);
            mine.sort((x, y) -> Long.compare(y.time, x.time));
            List<Object> out = new ArrayList<>();
            for (Db.Address a : mine) out.add(address(a));
            return Backend.ok(CouponApi.page(out, r));
        });

        // token, [id 修改时], name, phone, sex(1 先生 0 女士), province, city, area, address, lat, lng
        b.on("/web/my/addressAdd", r -> {
            Db.User u = r.user();
            String name = LoginApi.trim(r.p("name")), phone = LoginApi.trim(r.p("phone"));
            if (name.isEmpty()) return Backend.reply(400, "请填写联系人", null);
            if (phone.isEmpty()) return Backend.reply(400, "请填写手机号", null);
            Db.Address a = db.address(r.i("id", -1));
            if (a != null && a.user_id != u.id) a = null;
            if (a == null) {
                a = new Db.Address();
                a.id = db.nextId();
                a.user_id = u.id;
                db.addresses.add(a);
            }
            a.name = name;
            a.phone = phone;
            a.sex = r.i("sex", 1);
            a.province = LoginApi.trim(r.p("province"));
            a.city = LoginApi.trim(r.p("city"));
            a.area = LoginApi.trim(r.p("area"));
            a.address = LoginApi.trim(r.p("address"));
            a.lat = r.d("lat", 0);
            a.lng = r.d("lng", 0);
            a.time = Db.now();
            return Backend.reply(200, "保存成功", ArtificerApi.one("id", String.valueOf(a.id)));
        });

        // token, id → 删除我的地址
        b.on("/web/my/addressDel", r -> {
            Db.User u = r.user();
            Db.Address a = db.address(r.i("id", -1));
            if (a == null || a.user_id != u.id) return Backend.reply(400, "地址不存在", null);
            db.addresses.remove(a);
            return Backend.reply(200, "删除成功", null);
        });
    }

    /** 地址一项（AddressBean.DataBeanX.DataBean 形状） */
    public static Map<String, Object> address(Db.Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(a.id));
        m.put("name", a.name);
        m.put("sex", a.sex);
        m.put("phone", a.phone);
        m.put("province", a.province);
        m.put("city", a.city);
        m.put("area", a.area);
        m.put("address", a.address);
        m.put("lat", String.valueOf(a.lat));
        m.put("lng", String.valueOf(a.lng));
        return m;
    }
}
