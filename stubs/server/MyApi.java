// Replacement backend: "my" tab routes (profile, daily sign-in and points, follows, favourites, my reviews, earnings and withdrawal, bindings, FAQ, feedback, phone change, sign-out, account deletion).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyApi {

    /** 积分或收益的一笔 */
    public static class Flow {
        public int id;
        public int user_id;
        public String kind;             // "integral" 积分，"money" 分销收益
        public int status;              // 0 收入 1 支出
        public String money;            // 数额
        public String name;
        public long time;               // 秒
    }

    /** 一个用户的绑定、签到与换手机号进度 */
    public static class Mine {
        public String ali_name = "";
        public String ali_number = "";
        public String wx_name = "";
        public String sign_day = "";    // 最近签到日期 yyyy-MM-dd
        public boolean old_phone_ok;    // phoneOne 已验证原手机号
    }

    static void register(Backend b) {
        Db db = b.db;

        // token → 我的页资料（PersonalInforBean 形状）
        b.on("/web/my/indexHome", r -> {
            Db.User u = r.user();
            Map<String, Object> m = LoginApi.profile(u);
            m.put("money", u.money);
            m.put("image_one", OrderApi.seedString(db, "my_image_one", ""));
            m.put("image_two", OrderApi.seedString(db, "my_image_two", ""));
            return Backend.ok(m);
        });

        // token → 每天一次，加积分（seed "sign_integral"）
        b.on("/web/my/sign", r -> {
            Db.User u = r.user();
            Mine me = mine(db, u);
            String today = CouponApi.day(Db.now());
            if (today.equals(me.sign_day)) return Backend.reply(400, "今天已经签到过了", null);
            int add = LoginApi.num(OrderApi.seedString(db, "sign_integral", "10"));
            me.sign_day = today;
            u.integral = String.valueOf(LoginApi.num(u.integral) + add);
            flow(db, u, "integral", 0, String.valueOf(add), "每日签到");
            return Backend.reply(200, "签到成功，积分+" + add, null);
        });

        // token, page, limit → 积分明细，按月分组（JiFenNewBean 形状）
        b.on("/web/my/integralList", r -> {
            Db.User u = r.user();
            return Backend.ok(CouponApi.page(months(db, u, "integral", -1, "add_time"), r));
        });

        // token, page, limit → 关注的技师
        b.on("/web/my/followList", r -> {
            Db.User u = r.user();
            double[] at = ArtificerApi.position(u);
            List<Object> out = new ArrayList<>();
            for (int id : ids(db.follows, u)) {
                Db.Artificer a = db.artificer(id);
                if (a == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("other_id", a.id);
                m.put("artificer_image", a.image);
                m.put("artificer_name", a.name);
                m.put("fans", a.fans);
                m.put("complete_num", a.complete_num);
                m.put("juli", ArtificerApi.juli(db, at, a));
                out.add(0, m);
            }
            return Backend.ok(CouponApi.page(out, r));
        });

        // token, page, limit → 收藏的项目（ShouCangBean 形状）
        b.on("/web/my/collectList", r -> {
            Db.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (int id : ids(db.collects, u)) {
                Db.Project x = db.project(id);
                if (x == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", x.id);
                m.put("image", x.image);
                m.put("project_name", x.name);
                m.put("price", x.price);
                m.put("vip_price", x.vip_price);
                m.put("server_time", x.duration);
                m.put("content", x.content);
                out.add(0, m);
            }
            return Backend.ok(CouponApi.page(out, r));
        });

        // token, page, limit → 我发表的评价，新的在前
        b.on("/web/my/evaluateList", r -> {
            Db.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Db.Review v : db.reviews) {
                if (v.user_id != u.id) continue;
                Db.Artificer a = db.artificer(v.artificer_id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", v.id);
                m.put("image", String.join(",", v.images));
                m.put("artificer_image", a == null ? "" : a.image);
                m.put("artificer_name", a == null ? "" : a.name);
                m.put("add_time", CouponApi.time(v.time));
                m.put("content", v.content);
                m.put("see", v.views);
                m.put("zan", v.zan.size());
                out.add(0, m);
            }
            return Backend.ok(CouponApi.page(out, r));
        });

        // token → 分销汇总：一/二级下线人数、其中下过单的人数、在路上的收益（累计收益中既未提现也未到余额的部分）、累计收益、余额、官方微信号
        b.on("/web/my/distribution", r -> {
            Db.User u = r.user();
            Set<Integer> one = invited(db, Set.of(u.id));
            Set<Integer> two = invited(db, one);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("one_user", one.size());
            m.put("one_order_user", ordered(db, one));
            m.put("two_user", two.size());
            m.put("two_order_user", ordered(db, two));
            m.put("passage_money", OrderApi.money(Math.max(0, sum(db, u, 0) - sum(db, u, 1) - CouponApi.money(u.money))));
            m.put("total_money", OrderApi.money(sum(db, u, 0)));
            m.put("money", u.money);
            m.put("vx", OrderApi.seedString(db, "vx", ""));
            return Backend.ok(m);
        });

        // token, type(1 收益明细 2 提现明细), page, limit → 按月分组（MyBean.ShouYiBean 形状）
        b.on("/web/my/distributionDetailed", r -> {
            Db.User u = r.user();
            int status = "2".equals(LoginApi.trim(r.p("type"))) ? 1 : 0;
            return Backend.ok(CouponApi.page(months(db, u, "money", status, "create_time"), r));
        });

        // token → 可提现余额、每天可提现次数
        b.on("/web/my/withdrawalShow", r -> {
            Db.User u = r.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("money", u.money);
            m.put("withdrawal", perDay(db));
            return Backend.ok(m);
        });

        // token, type(1 支付宝 2 微信), money → 记一笔提现，余额减少
        b.on("/web/my/withdrawal", r -> {
            Db.User u = r.user();
            double want = r.d("money", 0);
            if (want <= 0) return Backend.reply(400, "请输入正确的提现金额", null);
            if (want > CouponApi.money(u.money) + 1e-9) return Backend.reply(400, "可提现余额不足", null);
            String today = CouponApi.day(Db.now());
            int n = 0;
            for (Flow f : db.flows) {
                if (f.user_id == u.id && "money".equals(f.kind) && f.status == 1 && today.equals(CouponApi.day(f.time))) n++;
            }
            if (n >= perDay(db)) return Backend.reply(400, "每天只能提现" + perDay(db) + "次", null);
            u.money = OrderApi.money(CouponApi.money(u.money) - want);
            flow(db, u, "money", 1, OrderApi.money(want), "2".equals(LoginApi.trim(r.p("type"))) ? "提现到微信" : "提现到支付宝");
            return Backend.reply(200, "提交成功", null);
        });

        // token, name, number → 绑定支付宝
        b.on("/web/my/bindAlipay", r -> {
            Db.User u = r.user();
            String name = LoginApi.trim(r.p("name")), number = LoginApi.trim(r.p("number"));
            if (name.isEmpty() || number.isEmpty()) return Backend.reply(400, "请填写姓名和支付宝账号", null);
            Mine me = mine(db, u);
            me.ali_name = name;
            me.ali_number = number;
            return Backend.reply(200, "绑定成功", null);
        });

        // token → 已绑的支付宝；没绑时为空串
        b.on("/web/my/bindAlipayShow", r -> {
            Db.User u = r.user();
            Mine me = mine(db, u);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("user_id", u.id);
            m.put("name", me.ali_name);
            m.put("number", me.ali_number);
            return Backend.ok(m);
        });

        // token → 微信、支付宝是否已绑（"1"/"0"）
        b.on("/web/my/isBang", r -> {
            Db.User u = r.user();
            Mine me = mine(db, u);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("weixin", u.openid != null && !u.openid.isEmpty() ? 1 : 0);
            m.put("wx_name", me.wx_name.isEmpty() ? u.nick_name : me.wx_name);   // 微信登录的用户没走绑定时，显示其昵称
            m.put("zhifubao", me.ali_number.isEmpty() ? 0 : 1);
            return Backend.ok(m);
        });

        // token, openid, wx_name → 绑定微信；该微信已绑在别的账号上时 400
        b.on("/web/my/bindWeChat", r -> {
            Db.User u = r.user();
            String openid = LoginApi.trim(r.p("openid"));
            if (openid.isEmpty()) return Backend.reply(400, "授权失败", null);
            for (Db.User x : db.users) {
                if (x != u && openid.equals(x.openid)) return Backend.reply(400, "微信已绑定", null);
            }
            u.openid = openid;
            mine(db, u).wx_name = LoginApi.trim(r.p("wx_name"));
            return Backend.reply(200, "绑定成功", null);
        });

        // token → 常见问题（seed "problems"：name、text、url）
        b.on("/web/my/problem", r -> {
            List<Object> out = new ArrayList<>();
            if (db.seed.has("problems")) {
                for (com.google.gson.JsonElement e : db.seed.getAsJsonArray("problems")) out.add(e);
            }
            return Backend.ok(out);
        });

        // token, content → 存下意见反馈
        b.on("/web/my/feedback", r -> {
            Db.User u = r.user();
            String content = LoginApi.trim(r.p("content"));
            if (content.isEmpty()) return Backend.reply(400, "请填写反馈内容", null);
            Map<String, String> f = new LinkedHashMap<>();
            f.put("kind", "feedback");
            f.put("user_id", String.valueOf(u.id));
            f.put("content", content);
            f.put("time", CouponApi.time(Db.now()));
            db.forms.add(f);
            return Backend.reply(200, "感谢您的反馈", null);
        });

        // token → 注销：删掉这个用户和他的地址、关注、收藏
        b.on("/web/my/cancellation", r -> {
            Db.User u = r.user();
            db.users.remove(u);
            db.mine.remove(u.id);
            db.addresses.removeIf(a -> a.user_id == u.id);
            db.follows.removeIf(k -> k.startsWith(u.id + ":"));
            db.collects.removeIf(k -> k.startsWith(u.id + ":"));
            return Backend.reply(200, "注销成功", null);
        });

        // token, phone(原手机号), code → 换手机号第一步：验证原手机号
        b.on("/web/my/phoneOne", r -> {
            Db.User u = r.user();
            String phone = LoginApi.trim(r.p("phone"));
            if (!phone.equals(u.phone)) return Backend.reply(400, "请输入当前绑定的手机号", null);
            LoginApi.checkCode(db, phone, r.p("code"));
            mine(db, u).old_phone_ok = true;
            return Backend.reply(200, "验证成功", null);
        });

        // token, phone(新手机号), code → 换手机号第二步
        b.on("/web/my/phoneTwo", r -> {
            Db.User u = r.user();
            Mine me = mine(db, u);
            if (!me.old_phone_ok) return Backend.reply(400, "请先验证原手机号", null);
            String phone = LoginApi.trim(r.p("phone"));
            Db.User other = db.userByPhone(phone);
            if (other != null && other != u) return Backend.reply(400, "该手机号已注册", null);
            LoginApi.checkCode(db, phone, r.p("code"));
            u.phone = phone;
            me.old_phone_ok = false;
            return Backend.reply(200, "修改成功", null);
        });

        // token → 退出登录，token 作废
        b.on("/web/My/signOut", r -> {
            Db.User u = r.user();
            u.token = null;
            return Backend.reply(200, "退出成功", null);
        });
    }

    static Mine mine(Db db, Db.User u) {
        return db.mine.computeIfAbsent(u.id, k -> new Mine());
    }

    /** "userId:id" 键（关注、收藏）里属于该用户的 id */
    static List<Integer> ids(Set<String> keys, Db.User u) {
        List<Integer> l = new ArrayList<>();
        for (String k : keys) {
            String[] p = k.split(":");
            if (p[0].equals(String.valueOf(u.id))) l.add(Integer.parseInt(p[1]));
        }
        return l;
    }

    static void flow(Db db, Db.User u, String kind, int status, String money, String name) {
        Flow f = new Flow();
        f.id = db.nextId();
        f.user_id = u.id;
        f.kind = kind;
        f.status = status;
        f.money = money;
        f.name = name;
        f.time = Db.now();
        db.flows.add(f);
    }

    /**
     * 该用户某类流水按月分组，新的在前：[{time:"yyyy年MM月", data:[{id, money, name, status, add_time|create_time}]}]。
     * status 为 -1 时收支都要。
     */
    static List<Object> months(Db db, Db.User u, String kind, int status, String timeKey) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        SimpleDateFormat month = new SimpleDateFormat("yyyy年MM月");
        for (int i = db.flows.size() - 1; i >= 0; i--) {
            Flow f = db.flows.get(i);
            if (f.user_id != u.id || !kind.equals(f.kind) || (status >= 0 && f.status != status)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.id);
            m.put("user_id", f.user_id);
            m.put("money", f.money);
            m.put("name", f.name);
            m.put("status", f.status);
            m.put(timeKey, CouponApi.time(f.time));
            groups.computeIfAbsent(month.format(new Date(f.time * 1000)), k -> new ArrayList<>()).add(m);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("time", e.getKey());
            g.put("data", e.getValue());
            out.add(g);
        }
        return out;
    }

    /** 被 ids 里的人邀请的用户 */
    static Set<Integer> invited(Db db, Set<Integer> ids) {
        Set<Integer> s = new LinkedHashSet<>();
        for (Map.Entry<Integer, Integer> e : db.inviters.entrySet()) if (ids.contains(e.getValue())) s.add(e.getKey());
        return s;
    }

    /** 其中有过已支付订单的人数 */
    static int ordered(Db db, Set<Integer> ids) {
        Set<Integer> s = new LinkedHashSet<>();
        for (OrderApi.Order o : db.orders) if (ids.contains(o.user_id) && OrderApi.paid(o)) s.add(o.user_id);
        return s.size();
    }

    /** 收益（status 0）或提现（status 1）合计 */
    static double sum(Db db, Db.User u, int status) {
        double t = 0;
        for (Flow f : db.flows) if (f.user_id == u.id && "money".equals(f.kind) && f.status == status) t += CouponApi.money(f.money);
        return t;
    }

    static int perDay(Db db) {
        return LoginApi.num(OrderApi.seedString(db, "withdrawal_per_day", "1"));
    }
}
