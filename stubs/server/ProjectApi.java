// Replacement backend: project and booking routes (detail, specs, free times, favourites, booking sheet, travel fee, technician choice).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProjectApi {

    static void register(Backend b) {
        Db db = b.db;

        // token, id(技师), project_id → 项目详情与技师
        b.on("/web/Project/projectDetails", r -> {
            Db.User u = r.userOrNull();
            Db.Project p = project(db, r.p("project_id"));
            Db.Artificer a = db.artificer(r.i("id", -1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("banner_image", String.join(",", p.images.isEmpty() ? List.of(p.image) : p.images));
            m.put("project_name", p.name);
            m.put("price", p.price);
            m.put("vip_price", p.vip_price);
            m.put("is_vip", u != null && "1".equals(u.vip) ? "1" : "0");
            m.put("server_time", p.duration);
            m.put("count", p.sales);
            m.put("label", p.label);
            if (a != null) {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("id", a.id);
                x.put("sex", a.sex);
                x.put("artificer_name", a.name);
                x.put("artificer_image", a.image);
                m.put("artificer", x);
            } else {
                m.put("artificer", null);
            }
            return Backend.ok(m);
        });

        // token, project_id → 规格列表
        b.on("/web/Project/projectSpecs", r -> {
            Db.Project p = project(db, r.p("project_id"));
            List<Object> out = new ArrayList<>();
            for (Db.Spec s : db.specs) {
                if (s.project_id != p.id) continue;
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("id", s.id);
                x.put("image", s.image == null ? p.image : s.image);
                x.put("specs_name", s.name);
                x.put("price", s.price);
                x.put("vip_price", s.vip_price);
                x.put("server_time", String.valueOf(s.duration));
                out.add(x);
            }
            return Backend.ok(out);
        });

        // token, id(技师), day "yyyy-MM-dd", project_id → 当天时段，按项目时长与技师已有预约算
        b.on("/web/Project/selectTime", r -> {
            Db.Artificer a = ArtificerApi.artificer(db, r.p("id"));
            Db.Project p = db.project(r.i("project_id", -1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("text", Slots.of(db, a.id, r.p("day"), p == null ? 60 : p.duration, null));
            return Backend.ok(m);
        });

        // token, project_id → 收藏/取消收藏（切换）
        b.on("/web/Project/projectColl", r -> {
            Db.User u = r.user();
            Db.Project p = project(db, r.p("project_id"));
            String key = u.id + ":" + p.id;
            if (db.collects.remove(key)) return Backend.reply(200, "已取消收藏", ArtificerApi.one("coll", 0));
            db.collects.add(key);
            return Backend.reply(200, "收藏成功", ArtificerApi.one("coll", 1));
        });

        // token, artificer_id, time(秒) → 下单页资料：会员状态、最近用的地址及车费、偏好标签、会员套餐
        b.on("/web/Project/appointment", r -> {
            Db.User u = r.user();
            Db.Artificer a = ArtificerApi.artificer(db, r.p("artificer_id"));
            long t = (long) r.d("time", 0);
            if (t <= Db.now()) return Backend.reply(400, "该时间已过，请重新选择", null);
            if (Slots.busy(db, a.id, t, 1, null)) return Backend.reply(400, "该时段已被预约，请重新选择", null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user", ArtificerApi.one("vip", LoginApi.num(u.vip)));
            Db.Address ad = null;
            for (Db.Address x : db.addresses) {
                if (x.user_id == u.id && (ad == null || x.time >= ad.time)) ad = x;
            }
            if (ad != null) {
                double km = km(db, ad, a);
                Map<String, Object> x = AddressApi.address(ad);
                x.put("juli", String.format("%.2f", km));
                m.put("address", x);
                m.put("car_money", carMoney(db, km));
            } else {
                m.put("address", null);
                m.put("car_money", "0.00");
            }
            List<Object> labels = new ArrayList<>();
            for (Db.Label l : db.labelsOfType(2)) labels.add(ArtificerApi.one("label_name", l.label_name));
            m.put("label", labels);
            if (!db.vipPackages.isEmpty()) {
                Db.VipPackage v = db.vipPackages.get(0);
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("id", String.valueOf(v.id));
                x.put("price", v.price);
                x.put("text", v.text);
                m.put("vip", x);
            } else {
                m.put("vip", null);
            }
            return Backend.ok(m);
        });

        // token, address_id, artificer_id → 距离与车费
        b.on("/web/Project/carMoney", r -> {
            Db.User u = r.user();
            Db.Address ad = db.address(r.i("address_id", -1));
            if (ad == null || ad.user_id != u.id) return Backend.reply(400, "请选择服务地址", null);
            Db.Artificer a = ArtificerApi.artificer(db, r.p("artificer_id"));
            double km = km(db, ad, a);
            if (km > db.carMaxKm) return Backend.reply(400, "该地址超出技师服务范围", null);
            ad.time = Db.now();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("car_money", carMoney(db, km));
            m.put("juli", String.format("%.2f", km));
            return Backend.ok(m);
        });

        // token, project_id, lat, lng → 做这个项目的技师，近的在前（XzJsBean 形状）
        b.on("/web/Project/selectArtificer", r -> {
            Db.User u = r.userOrNull();
            double[] at = ArtificerApi.position(r, u);
            int pid = r.i("project_id", -1);
            List<Db.Artificer> list = new ArrayList<>();
            for (Db.Artificer a : db.artificers) if (pid < 0 || a.projects.contains(pid)) list.add(a);
            list.sort(ArtificerApi.nearest(db, at));
            List<Object> out = new ArrayList<>();
            for (Db.Artificer a : list) {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("user_id", a.id);
                x.put("artificer_image", a.image);
                x.put("artificer_name", a.name);
                x.put("sex", a.sex);
                x.put("complete_num", a.complete_num);
                x.put("artificer_status", Slots.status(db, a));
                x.put("sign_name", a.sign_name);
                x.put("label", a.label);
                x.put("artificer_lat", String.valueOf(a.lat));
                x.put("artificer_lng", String.valueOf(a.lng));
                x.put("shop_name", a.shop_name);
                x.put("star", a.star);
                x.put("juli", at == null ? 0 : Math.round(db.km(at[0], at[1], a.lat, a.lng) * 100) / 100.0);
                x.put("z_time", Slots.earliest(db, a.id));
                out.add(x);
            }
            return Backend.ok(out);
        });
    }

    /** 按 project_id 参数找项目；没有时 400 "项目不存在" */
    static Db.Project project(Db db, String id) {
        Db.Project p = null;
        try {
            p = db.project(Integer.parseInt(LoginApi.trim(id)));
        } catch (NumberFormatException ignored) {
        }
        if (p == null) throw new Backend.Fail(400, "项目不存在");
        return p;
    }

    /** 地址到技师的距离（公里）；地址没有坐标时用所在城市（或省）的中心点，都不认识时为 0 */
    public static double km(Db db, Db.Address ad, Db.Artificer a) {
        double lat = ad.lat, lng = ad.lng;
        if (lat == 0 && lng == 0) {
            double[] c = db.cities.get(ad.city);
            if (c == null) c = db.cities.get(ad.city + "市");
            if (c == null) c = db.cities.get(ad.province);
            if (c == null) return 0;
            lat = c[0];
            lng = c[1];
        }
        return db.km(lat, lng, a.lat, a.lng);
    }

    /** 车费：carFreeKm 以内免费，超出部分每公里 carPerKm，往返算两趟，两位小数 */
    public static String carMoney(Db db, double km) {
        return OrderApi.money(Math.max(0, km - db.carFreeKm) * db.carPerKm * 2);
    }
}
