// Replacement backend: coupon routes (my coupons by state, coupons usable for a price, the daily popup).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CouponApi {

    static void register(Backend b) {
        Db db = b.db;

        // token, status(0 未使用 1 已使用 2 已过期), page, limit
        b.on("/web/my/myCouple", r -> {
            Db.User u = r.user();
            int status = r.i("status", 0);
            List<Object> out = new ArrayList<>();
            for (Db.Coupon c : mine(db, u)) {
                if (db.couponState(c) == status) out.add(coupon(c));
            }
            return Backend.ok(page(out, r));
        });

        // token, price → 未使用、未过期且满足门槛（man ≤ price）的券，下单页选券用
        b.on("/web/Project/myCouple", r -> {
            Db.User u = r.user();
            double price = r.d("price", Double.MAX_VALUE);
            List<Object> out = new ArrayList<>();
            for (Db.Coupon c : mine(db, u)) {
                if (db.couponState(c) == 0 && money(c.man) <= price) out.add(coupon(c));
            }
            return Backend.ok(page(out, r));
        });

        // token → 今天第一次打开时发放每日券并返回（QuanBean：data 为列表）；今天已领过或未登录时为空列表
        b.on("/web/index/window", r -> {
            List<Object> out = new ArrayList<>();
            Db.User u = r.userOrNull();
            String today = day(Db.now());
            if (u == null || today.equals(db.windowDay.get(u.id))) return Backend.ok(out);
            db.windowDay.put(u.id, today);
            for (Db.CouponTpl t : db.coupons) {
                if (!t.daily) continue;
                Db.Coupon c = grant(db, u, t);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("shop_id", 0);
                m.put("name", c.name);
                m.put("man", c.man);
                m.put("jian", c.jian);
                m.put("end_time", day(c.end));
                m.put("day", t.days);
                m.put("is_del", 0);
                m.put("add_time", day(c.start));
                m.put("explain", t.explain);
                m.put("type", 1);
                out.add(m);
            }
            return Backend.ok(out);
        });
    }

    /** 给用户发一张券（按模板，从今天起 days 天有效） */
    public static Db.Coupon grant(Db db, Db.User u, Db.CouponTpl t) {
        Db.Coupon c = new Db.Coupon();
        c.id = db.nextId();
        c.user_id = u.id;
        c.name = t.name;
        c.man = t.man;
        c.jian = t.jian;
        c.start = Db.now();
        c.end = c.start + t.days * 86400L;
        c.state = 0;
        db.userCoupons.add(c);
        return c;
    }

    static List<Db.Coupon> mine(Db db, Db.User u) {
        List<Db.Coupon> l = new ArrayList<>();
        for (int i = db.userCoupons.size() - 1; i >= 0; i--) {
            Db.Coupon c = db.userCoupons.get(i);
            if (c.user_id == u.id) l.add(c);
        }
        return l;
    }

    /** 优惠券一项（WeiShiYongYouHuiJuanBean.DataBeanX.DataBean 形状） */
    public static Map<String, Object> coupon(Db.Coupon c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(c.id));
        m.put("name", c.name);
        m.put("man", c.man);
        m.put("jian", c.jian);
        m.put("start_time", day(c.start));
        m.put("end_time", day(c.end));
        return m;
    }

    /** {"data":[...]}，按 page/limit 取一页 */
    public static Map<String, Object> page(List<?> all, Req r) {
        int limit = Math.max(1, r.i("limit", 20));
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("data", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    static double money(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String day(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(sec * 1000));
    }

    public static String time(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sec * 1000));
    }
}
