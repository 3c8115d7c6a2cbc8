// Replacement backend: home-tab routes (home page, VIP packages and opening, system messages, landing images, merchant/technician join forms).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IndexApi {

    static void register(Backend b) {
        Db db = b.db;

        // token, lat, lng, city, page, limit → 轮播图、接单最多的三位技师、附近技师（近的在前）
        b.on("/web/index/indexHome", r -> {
            Db.User u = r.userOrNull();
            double[] at = ArtificerApi.position(r, u);
            String city = ArtificerApi.city(r.p("city"));
            List<Object> banner = new ArrayList<>();
            for (Db.Banner x : db.banners) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", x.id);
                m.put("name", x.name);
                m.put("url", x.image);
                m.put("web_url", x.url);
                banner.add(m);
            }
            List<Db.Artificer> near = new ArrayList<>();
            for (Db.Artificer a : db.artificers) {
                if (city.isEmpty() || city.equals(ArtificerApi.city(a.city))) near.add(a);
            }
            near.sort(ArtificerApi.nearest(db, at));
            List<Db.Artificer> top = new ArrayList<>(near);
            top.sort(Comparator.comparingInt((Db.Artificer a) -> -a.complete_num));
            List<Object> three = new ArrayList<>();
            for (Db.Artificer a : top.subList(0, Math.min(3, top.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.id);
                m.put("artificer_name", a.name);
                m.put("artificer_image", a.image);
                m.put("complete_num", a.complete_num);
                three.add(m);
            }
            List<Object> list = new ArrayList<>();
            for (Db.Artificer a : near) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.id);
                m.put("artificer_image", a.image);
                m.put("artificer_status", Slots.status(db, a));
                m.put("z_time", Slots.earliest(db, a.id));
                m.put("shop_name", a.shop_name);
                m.put("star", CouponApi.money(a.star));
                m.put("artificer_name", a.name);
                m.put("sign_name", a.sign_name);
                m.put("complete_num", a.complete_num);
                m.put("juli", ArtificerApi.juli(db, at, a));
                list.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("banner", banner);
            d.put("three", three);
            d.put("list", CouponApi.page(list, r).get("data"));
            return Backend.ok(d);
        });

        // token → 会员套餐
        b.on("/web/index/vipShow", r -> {
            r.user();
            List<Object> vip = new ArrayList<>();
            for (Db.VipPackage v : db.vipPackages) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", v.id);
                m.put("name", v.name);
                m.put("price", v.price);
                vip.add(m);
            }
            return Backend.ok(ArtificerApi.one("vip", vip));
        });

        // token, pay_type(1 支付宝 2 微信), id(套餐) → 支付参数；计费不回确认，用户仍不是会员
        b.on("/web/index/vipOpen", r -> {
            Db.User u = r.user();
            Db.VipPackage v = OrderApi.vipPackage(db, r.i("id", -1));
            if (v == null) return Backend.reply(400, "请选择会员套餐", null);
            return OrderApi.payReply(r.p("pay_type"), "VIP" + u.id + "T" + Db.now(), v.price, v.name);
        });

        // token, page, limit → 系统消息（seed "system_messages"），新的在前
        b.on("/web/index/systemMessage", r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            if (db.seed.has("system_messages")) {
                for (com.google.gson.JsonElement e : db.seed.getAsJsonArray("system_messages")) {
                    out.add(0, e);
                }
            }
            return Backend.ok(CouponApi.page(out, r));
        });

        // token, type(1 商家入驻 2 技师入驻 3 推广) → 页面图与按钮图（seed "two_stage"）
        b.on("/web/index/twoStage", r -> {
            List<Object> out = new ArrayList<>();
            String type = LoginApi.trim(r.p("type"));
            if (db.seed.has("two_stage") && db.seed.getAsJsonObject("two_stage").has(type)) {
                for (com.google.gson.JsonElement e : db.seed.getAsJsonObject("two_stage").getAsJsonArray(type)) {
                    out.add(ArtificerApi.one("image", e.getAsString()));
                }
            }
            return Backend.ok(out);
        });

        // token, name, phone, city, weixin_hao, mail, notes, is_massage, is_money → 存下商家入驻申请
        b.on("/web/index/shopSettled", r -> settled(db, r, "shop"));

        // token, name, sex, phone, city, weixin_hao, notes → 存下技师入驻申请
        b.on("/web/index/artificerSettled", r -> settled(db, r, "artificer"));
    }

    static Map<String, Object> settled(Db db, Req r, String kind) {
        Db.User u = r.user();
        if (LoginApi.trim(r.p("name")).isEmpty() || LoginApi.trim(r.p("phone")).isEmpty()) {
            return Backend.reply(400, "请填写姓名和电话", null);
        }
        Map<String, String> f = new LinkedHashMap<>(r.params);
        f.remove("token");
        f.put("kind", kind);
        f.put("user_id", String.valueOf(u.id));
        f.put("time", CouponApi.time(Db.now()));
        db.forms.add(f);
        return Backend.reply(200, "提交成功，请等待审核", null);
    }
}
