// Replacement backend: order routes (create, payment request, lists, detail, complete, delete, refund, change time, review, labels, service phone).
package server;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 订单状态 status（订单列表 OrderNewAdapter 与详情 JinXingOrderDetilsActivity 按它显示文字和按钮）：
 * <pre>
 *  0 未支付   web/Project/createOrder 建单即为 0，同时占住技师的时段、用掉优惠券。
 *             web/Orders/orderPay 只回支付参数；计费不回确认，所以订单留在 0。
 *             建单 30 分钟后仍未支付 → 6（读到时判定），放开时段、退回优惠券。
 *  7 待接单   支付确认之后（本服务没有计费回调，App 里到不了；seed 可给）。技师接单 → 1。
 *  1 进行中   2 已到达（技师端改，App 里没有）。1/2：orderComplete → 3；orderModify 改时间；refundOrder → 5。
 *  3 待评价   evaluate → 4，评价记到技师的评价里。可投诉一次（web/my/report 把 tou 设为 "1"）。
 *  4 已完成
 *  5 退款     reason_status "0" 退款中：refundOrderCancel → 回到申请前的状态；orderComplete → 3。
 *             "1" 退款成功、"2" 退款失败由平台审核给出（本服务不改；seed 可给）。
 *  6 订单关闭
 * -1 取消
 * </pre>
 * refundOrder 可在 7/1/2 时申请，申请后放开时段；取消退款再占回。
 * orderDel 可删 0/4/6/-1 与退款已有结果的 5（只是用户看不见）。
 * orderList 的 type：0 全部，1 进行中（7/1/2），2 待评价（3），3 取消/售后（5/6/-1）。
 */
public class OrderApi {

    /** 一张订单；下单时把项目、地址抄进来，之后改资料不影响已下的单 */
    public static class Order {
        public int id;
        public String order;            // 订单号
        public int user_id;
        public int artificer_id;
        public String project_name = "";
        public String image = "";       // 项目图
        public String price = "0.00";   // 单价：项目价，会员或加购会员时为会员价
        public String vip_money = "0.00";   // 加购的会员套餐价
        public String car_money = "0.00";
        public String coupon_money = "0.00";
        public String money = "0.00";   // 实付
        public int coupon_id;
        public String label = "";
        public long y_time;             // 预约开始（秒）
        public int minutes = 60;
        public String province = "", city = "", area = "", address_details = "", address_name = "", address_phone = "";
        public int status;
        public int before_refund;       // 申请退款前的状态
        public String reason_status = "";
        public String reason_msg = "";
        public String tou = "0";
        public long add_time;
        public long pay_time;
        public boolean del;
    }

    /** 未支付订单保留的时间（秒），与 App 支付弹窗的 30 分钟倒计时一致 */
    static final long PAY_WINDOW = 30 * 60;

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        Db db = b.db;

        // token, project_id, artificer_id, address_id, coupon_id("0" 无), label("a,b"), y_time "yyyy-MM-dd HH:mm", vip_id("0" 无)
        b.on("/web/Project/createOrder", r -> {
            Db.User u = r.user();
            Db.Project p = ProjectApi.project(db, r.p("project_id"));
            Db.Artificer a = ArtificerApi.artificer(db, r.p("artificer_id"));
            Db.Address ad = db.address(r.i("address_id", -1));
            if (ad == null || ad.user_id != u.id) return Backend.reply(400, "请选择服务地址", null);
            long t = parseTime(r.p("y_time"));
            if (t <= 0) return Backend.reply(400, "请选择服务时间", null);
            if (t <= Db.now()) return Backend.reply(400, "该时间已过，请重新选择", null);
            int minutes = p.duration > 0 ? p.duration : 60;
            if (Slots.busy(db, a.id, t, minutes, null)) return Backend.reply(400, "该时段已被预约，请重新选择", null);

            Order o = new Order();
            o.id = db.nextId();
            o.user_id = u.id;
            o.artificer_id = a.id;
            o.project_name = p.name;
            o.image = p.image;
            o.y_time = t;
            o.minutes = minutes;
            o.label = LoginApi.trim(r.p("label"));
            o.province = ad.province;
            o.city = ad.city;
            o.area = ad.area;
            o.address_details = ad.address;
            o.address_name = ad.name;
            o.address_phone = ad.phone;

            // 单价：会员用会员价；加购会员套餐时会员价 + 套餐价
            double price = CouponApi.money(p.price), vip = 0;
            Db.VipPackage pkg = vipPackage(db, r.i("vip_id", 0));
            if ("1".equals(u.vip)) {
                price = CouponApi.money(p.vip_price);
            } else if (pkg != null) {
                price = CouponApi.money(p.vip_price);
                vip = CouponApi.money(pkg.price);
            }
            double car = CouponApi.money(ProjectApi.carMoney(db, ProjectApi.km(db, ad, a)));
            double jian = 0;
            int couponId = r.i("coupon_id", 0);
            Db.Coupon c = null;
            if (couponId != 0) {
                c = db.userCoupon(couponId);
                if (c == null || c.user_id != u.id || db.couponState(c) != 0 || CouponApi.money(c.man) > price + vip) {
                    return Backend.reply(400, "优惠券不可用", null);
                }
                jian = CouponApi.money(c.jian);
            }
            o.price = money(price);
            o.vip_money = money(vip);
            o.car_money = money(car);
            o.coupon_money = money(jian);
            o.money = money(Math.max(0, price + vip + car - jian));
            if (c != null) {
                c.state = 1;
                o.coupon_id = c.id;
            }
            o.add_time = Db.now();
            o.order = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(o.add_time * 1000)) + o.id;
            o.status = 0;
            db.orders.add(o);
            book(db, o);
            return Backend.reply(200, "下单成功", ArtificerApi.one("order", o.order));
        });

        // token, order(订单号), pay_type 1 支付宝 / 2 微信 → 支付参数；计费不回确认，订单仍是未支付
        b.on("/web/Orders/orderPay", r -> {
            Db.User u = r.user();
            Order o = null;
            for (Order x : db.orders) {
                if (x.user_id == u.id && !x.del && x.order.equals(LoginApi.trim(r.p("order")))) o = x;
            }
            if (o == null) return Backend.reply(400, "订单不存在", null);
            expire(db, o);
            if (o.status != 0) return Backend.reply(400, o.status == 6 ? "订单已关闭" : "订单已支付", null);
            return payReply(r.p("pay_type"), o.order, o.money, o.project_name);
        });

        // token, type(0 全部 1 进行中 2 待评价 3 取消/售后), page, limit
        b.on("/web/Orders/orderList", r -> {
            Db.User u = r.user();
            String type = LoginApi.trim(r.p("type"));
            List<Object> out = new ArrayList<>();
            for (int i = db.orders.size() - 1; i >= 0; i--) {
                Order o = db.orders.get(i);
                if (o.user_id != u.id || o.del) continue;
                expire(db, o);
                if (!inTab(type, o.status)) continue;
                out.add(row(db, o));
            }
            return Backend.ok(CouponApi.page(out, r));
        });

        // token, id
        b.on("/web/Orders/orderDetails", r -> {
            Order o = mine(db, r);
            expire(db, o);
            Map<String, Object> m = row(db, o);
            m.put("province", o.province);
            m.put("city", o.city);
            m.put("area", o.area);
            m.put("address_details", o.address_details);
            m.put("address_name", o.address_name);
            m.put("address_phone", o.address_phone);
            m.put("car_money", o.car_money);
            m.put("coupon_money", o.coupon_money);
            m.put("label", o.label);
            m.put("pay_time", o.pay_time > 0 ? CouponApi.time(o.pay_time) : "");
            return Backend.ok(m);
        });

        // token, id：服务完成 → 待评价；退款中的单点“完成”即撤回退款并完成
        b.on("/web/Orders/orderComplete", r -> {
            Order o = mine(db, r);
            boolean refunding = o.status == 5 && "0".equals(o.reason_status);
            if (o.status != 1 && o.status != 2 && !refunding) return Backend.reply(400, "订单当前状态不能完成", null);
            if (refunding) {
                o.reason_status = "";
                book(db, o);
            }
            o.status = 3;
            Db.Artificer a = db.artificer(o.artificer_id);
            if (a != null) a.complete_num++;
            return Backend.reply(200, "订单已完成", null);
        });

        // token, id
        b.on("/web/Orders/orderDel", r -> {
            Order o = mine(db, r);
            expire(db, o);
            boolean refunded = o.status == 5 && ("1".equals(o.reason_status) || "2".equals(o.reason_status));
            if (o.status != 0 && o.status != 4 && o.status != 6 && o.status != -1 && !refunded) {
                return Backend.reply(400, "订单当前状态不能删除", null);
            }
            if (o.status == 0) release(db, o, true);
            o.del = true;
            return Backend.reply(200, "删除成功", null);
        });

        // token, id, reason_msg
        b.on("/web/Orders/refundOrder", r -> {
            Order o = mine(db, r);
            String why = LoginApi.trim(r.p("reason_msg"));
            if (why.isEmpty()) return Backend.reply(400, "请填写退款原因", null);
            if (o.status != 7 && o.status != 1 && o.status != 2) return Backend.reply(400, "订单当前状态不能退款", null);
            o.before_refund = o.status;
            o.status = 5;
            o.reason_status = "0";
            o.reason_msg = why;
            release(db, o, false);
            return Backend.reply(200, "退款申请已提交，请等待审核", null);
        });

        // token, id
        b.on("/web/Orders/refundOrderCancel", r -> {
            Order o = mine(db, r);
            if (o.status != 5 || !"0".equals(o.reason_status)) return Backend.reply(400, "没有可取消的退款申请", null);
            o.status = o.before_refund;
            o.reason_status = "";
            book(db, o);
            return Backend.reply(200, "已取消退款", null);
        });

        // token, id(技师 id), day "yyyy-MM-dd", order_id → 改约可选的时段（本单自己的预约不算占用）
        b.on("/web/Orders/showTime", r -> {
            r.user();
            Db.Artificer a = ArtificerApi.artificer(db, r.p("id"));
            String orderId = LoginApi.trim(r.p("order_id"));
            int minutes = 60;
            for (Order o : db.orders) if (String.valueOf(o.id).equals(orderId)) minutes = o.minutes;
            return Backend.ok(ArtificerApi.one("text", Slots.of(db, a.id, LoginApi.trim(r.p("day")), minutes, orderId)));
        });

        // token, id, y_time "yyyy-MM-dd HH:mm" → 改到一个空闲时段
        b.on("/web/Orders/orderModify", r -> {
            Order o = mine(db, r);
            if (o.status != 0 && o.status != 7 && o.status != 1 && o.status != 2) return Backend.reply(400, "订单当前状态不能修改", null);
            long t = parseTime(r.p("y_time"));
            if (t <= 0) return Backend.reply(400, "请选择服务时间", null);
            if (t <= Db.now()) return Backend.reply(400, "该时间已过，请重新选择", null);
            if (Slots.busy(db, o.artificer_id, t, o.minutes, String.valueOf(o.id))) {
                return Backend.reply(400, "该时段已被预约，请重新选择", null);
            }
            release(db, o, false);
            o.y_time = t;
            book(db, o);
            return Backend.reply(200, "修改成功", null);
        });

        // token, id(订单 id), star, content, label_name("a,b"), image("url,url") → 技师的一条评价
        b.on("/web/Orders/evaluate", r -> {
            Db.User u = r.user();
            Order o = mine(db, r);
            if (o.status != 3) return Backend.reply(400, "订单当前状态不能评价", null);
            String content = LoginApi.trim(r.p("content"));
            if (content.isEmpty()) return Backend.reply(400, "请填写评价内容", null);
            Db.Review v = new Db.Review();
            v.id = db.nextId();
            v.artificer_id = o.artificer_id;
            v.user_id = u.id;
            v.nick_name = u.nick_name;
            v.head_image = u.image;
            v.content = content;
            v.star = Math.max(1, Math.min(5, r.d("star", 5)));
            v.images = split(r.p("image"));
            v.labels = split(r.p("label_name"));
            v.time = Db.now();
            db.reviews.add(v);
            o.status = 4;
            return Backend.reply(200, "评价成功", null);
        });

        // token, type：1 评价标签，7 退款原因 → 该类型的标签 [{id, label_name, type}]
        b.on("/web/Orders/evaluateLabel", r -> Backend.ok(db.labelsOfType(r.i("type", 0))));

        // 客服电话
        b.on("/web/Orders/kefu", r -> Backend.ok(ArtificerApi.one("phone", kefu(db))));
    }

    // ---- 列表与详情 ----

    static boolean inTab(String type, int status) {
        switch (type) {
            case "1": return status == 7 || status == 1 || status == 2;
            case "2": return status == 3;
            case "3": return status == 5 || status == 6 || status == -1;
            default: return true;
        }
    }

    /** 已支付过：不是未支付（0）也不是未支付就关闭的（6） */
    static boolean paid(Order o) {
        return o.status != 0 && o.status != 6;
    }

    /** 列表一项（AllOrderBean / OrderJxBean / OrderPjBean / OrderQxBean 的 DataBean 形状） */
    static Map<String, Object> row(Db db, Order o) {
        Db.Artificer a = db.artificer(o.artificer_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(o.id));
        m.put("order", o.order);
        m.put("status", o.status);
        m.put("image", o.image);
        m.put("project_name", o.project_name);
        m.put("server_time_quantum", quantum(o));
        m.put("price", o.price);
        m.put("money", o.money);
        m.put("add_time", CouponApi.time(o.add_time));
        m.put("artificer_id", String.valueOf(o.artificer_id));
        m.put("artificer_name", a == null ? "" : a.name);
        // 技师资料里没有电话，联系技师走平台客服电话
        m.put("artificer_phone", kefu(db));
        m.put("tou", o.tou);
        m.put("reason_status", o.reason_status);
        m.put("reason_msg", o.reason_msg);
        return m;
    }

    /** "yyyy-MM-dd HH:mm-HH:mm" */
    static String quantum(Order o) {
        return CouponApi.time(o.y_time) + "-" + new SimpleDateFormat("HH:mm").format(new java.util.Date((o.y_time + o.minutes * 60L) * 1000));
    }

    /** 参数 id 指的本人订单；没有时 400 "订单不存在" */
    static Order mine(Db db, Req r) {
        Db.User u = r.user();
        String id = LoginApi.trim(r.p("id"));
        for (Order o : db.orders) {
            if (o.user_id == u.id && !o.del && String.valueOf(o.id).equals(id)) return o;
        }
        throw new Backend.Fail(400, "订单不存在");
    }

    // ---- 时段与优惠券 ----

    /** 未支付超过 30 分钟的单关闭 */
    static void expire(Db db, Order o) {
        if (o.status == 0 && o.add_time + PAY_WINDOW < Db.now()) {
            o.status = 6;
            release(db, o, true);
        }
    }

    static void book(Db db, Order o) {
        Db.Booking k = new Db.Booking();
        k.order_id = String.valueOf(o.id);
        k.artificer_id = o.artificer_id;
        k.start = o.y_time;
        k.minutes = o.minutes;
        db.bookings.add(k);
    }

    /** 放开该单占的时段；coupon 为真时把用掉的优惠券退回 */
    static void release(Db db, Order o, boolean coupon) {
        db.bookings.removeIf(k -> String.valueOf(o.id).equals(k.order_id));
        if (coupon && o.coupon_id != 0) {
            Db.Coupon c = db.userCoupon(o.coupon_id);
            if (c != null && c.state == 1) c.state = 0;
            o.coupon_id = 0;
        }
    }

    static Db.VipPackage vipPackage(Db db, int id) {
        for (Db.VipPackage v : db.vipPackages) if (v.id == id) return v;
        return null;
    }

    // ---- 支付参数（订单与开通会员共用） ----

    /**
     * pay_type 1：data.data 为支付宝订单串；2：data.data 为微信调起参数（ZhiFuBaoBean / WeiXinZfBean 形状）。
     * 只是请求支付，计费不会回来确认。
     */
    static Map<String, Object> payReply(String payType, String tradeNo, String amount, String subject) {
        Map<String, Object> d = new LinkedHashMap<>();
        if ("1".equals(LoginApi.trim(payType))) {
            // The Alipay string puts out_trade_no, total_amount and subject at the top level and
            // carries no sign or sign_type. Alipay's app payment API expects those order fields
            // inside biz_content and a signature made with the merchant's private key, so the
            // Alipay SDK cannot complete a payment with this string.
            d.put("data", "app_id=alipay_app&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + tradeNo
                    + "&total_amount=" + amount + "&subject=" + java.net.URLEncoder.encode(subject == null ? "" : subject, java.nio.charset.StandardCharsets.UTF_8)
                    + "&timestamp=" + Db.now());
            return Backend.reply(200, "请支付", d);
        }
        if ("2".equals(LoginApi.trim(payType))) {
            Map<String, String> w = new TreeMap<>();
            w.put("appid", "wx_app");
            w.put("partnerid", "wx_partner");
            // The prepayid is built locally from the trade number. WeChat Pay issues a real prepay
            // id only through its unified order call, which this code never makes, so WeChat will
            // not recognise this one.
            w.put("prepayid", "wx" + tradeNo);
            w.put("noncestr", Long.toHexString(RANDOM.nextLong()));
            w.put("timestamp", String.valueOf(Db.now()));
            w.put("package", "Sign=WXPay");
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> e : w.entrySet()) s.append(s.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            // The sign is the uppercase MD5 of the key-sorted fields with no "&key=" merchant API
            // key appended. WeChat Pay appends that key before hashing, so this signature will not
            // match the one WeChat computes.
            w.put("sign", md5(s.toString()));
            d.put("data", w);
            return Backend.reply(200, "请支付", d);
        }
        return Backend.reply(400, "请选择支付方式", null);
    }

    static String md5(String s) {
        try {
            StringBuilder h = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                h.append(String.format("%02X", x));
            }
            return h.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- 小工具 ----

    /** "yyyy-MM-dd HH:mm" → 秒；解析不了时 0 */
    static long parseTime(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(LoginApi.trim(s)).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        for (String x : LoginApi.trim(s).split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    /** seed 里字符串数组键的内容；没有时空表 */
    static List<String> strings(Db db, String key) {
        List<String> l = new ArrayList<>();
        if (db.seed.has(key)) {
            for (com.google.gson.JsonElement e : db.seed.getAsJsonArray(key)) l.add(e.getAsString());
        }
        return l;
    }

    /** seed 里字符串键的值；没有时 def */
    static String seedString(Db db, String key, String def) {
        return db.seed.has(key) ? db.seed.get(key).getAsString() : def;
    }

    static String kefu(Db db) {
        return seedString(db, "kefu", "");
    }
}
