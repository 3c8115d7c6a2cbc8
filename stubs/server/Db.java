// Replacement backend: in-memory state, loaded from /server/seed.json (one top-level key per collection).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 内存数据。seed.json 里与下面同名的键读进同名字段；整个 JSON 留在 seed 里，其余键（协议、客服电话等）由接口从那里读。
 */
public class Db {

    public static class User {
        public int id;
        public String token;
        public String phone = "";
        public String nick_name = "";
        public String image = "";
        public String sex = "0";        // 0 女 1 男（与 App 的“我的”页一致；回复里按数字发）
        public String vip = "0";        // 0 非会员 1 会员（计费未接通，不会自己变 1；回复里按数字发）
        public String integral = "0";   // 积分（回复里按数字发）
        public String openid = "";      // 微信 openid
        public String qq_openid = "";
        public String money = "0.00";   // 分销收益余额
        public double lat, lng;         // 最近一次列表请求带来的位置
    }

    /** 技师 */
    public static class Artificer {
        public int id;
        public String name;
        public String image;
        public int sex;                 // 0 女 1 男
        public String city;             // 如 "上海市"
        public double lat, lng;
        public String star = "5.0";     // 评分
        public int complete_num;        // 已接单数
        public int fans;
        public String sign_name = "";   // 签名
        public String label = "";       // 标签，逗号分隔
        public String shop_id = "";     // 所属商家，无则空串
        public String shop_name = "";
        public int status;              // 0 可服务 1 不可服务（忙）；有进行中的预约时显示 2 服务中
        public long created;            // 入驻时间（秒），新人推荐按它排
        public String image_healthy = "";   // 健康证
        public String image_artificer = ""; // 技师证
        public List<String> photos = new ArrayList<>();
        public List<String> certificates = new ArrayList<>();
        public List<Video> videos = new ArrayList<>();
        public List<Integer> projects = new ArrayList<>();  // Project.id
    }

    public static class Video {
        public String url;
        public String image;
    }

    /** 服务项目 */
    public static class Project {
        public int id;
        public String name;
        public String image;
        public List<String> images = new ArrayList<>();     // 轮播
        public String price;
        public String vip_price;
        public int duration;            // 分钟
        public int sales;               // 90 天销量
        public String content = "";     // 简介
        public String label = "";       // 服务保障，逗号分隔
    }

    /** 规格（项目的时长/价格档） */
    public static class Spec {
        public int id;
        public int project_id;
        public String name;
        public String image;
        public String price;
        public String vip_price;
        public int duration;            // 分钟
    }

    /** 标签；type 1 评价标签，2 下单偏好标签，7 退款原因 */
    public static class Label {
        public int id;
        public String label_name;
        public int type;
    }

    /** 评价 */
    public static class Review {
        public int id;
        public int artificer_id;
        public int user_id;
        public String nick_name;
        public String head_image;
        public String content;
        public double star;
        public List<String> images = new ArrayList<>();
        public List<String> labels = new ArrayList<>();     // 标签名
        public long time;               // 秒；seed 里可只写 days_ago（几天前）
        public int days_ago;
        public int views;               // 浏览数
        public Set<Integer> zan = new LinkedHashSet<>();    // 点赞的 user id
    }

    public static class Banner {
        public int id;
        public String name;
        public String image;
        public String url;
    }

    /** 优惠券模板；daily 的券由每日弹窗（web/index/window）每天发一次 */
    public static class CouponTpl {
        public int id;
        public String name;
        public String man = "0";        // 满多少可用，"0" 无门槛
        public String jian;             // 面额
        public int days = 7;            // 领取后有效天数
        public boolean daily;
        public String explain = "";
    }

    /** 用户持有的优惠券；state 与 web/my/myCouple 的 status 相同：0 未使用 1 已使用 2 已过期 */
    public static class Coupon {
        public int id;
        public int user_id;
        public String name;
        public String man;
        public String jian;
        public long start, end;         // 秒
        public int state;
    }

    /** 会员套餐（下单页加购、开通会员） */
    public static class VipPackage {
        public int id;
        public String name;
        public String price;
        public String text = "";
    }

    public static class Address {
        public int id;
        public int user_id;
        public String name;
        public String phone;
        public int sex;                 // 1 先生 0 女士
        public String province = "", city = "", area = "";
        public String address = "";     // 详细地址
        public double lat, lng;
        public long time;
    }

    public static class Search {
        public int id;
        public int user_id;
        public String name;
        public long time;
    }

    /**
     * 技师被占用的时段。订单部分在下单时加入、在取消/退款/关闭时去掉；选择时间、最早可约、服务中状态据此计算。
     */
    public static class Booking {
        public String order_id;
        public int artificer_id;
        public long start;              // 秒
        public int minutes;
    }

    // ---- seed 集合 ----
    public List<User> users = new ArrayList<>();
    public List<Artificer> artificers = new ArrayList<>();
    public List<Project> projects = new ArrayList<>();
    public List<Spec> specs = new ArrayList<>();
    public List<Label> labels = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<CouponTpl> coupons = new ArrayList<>();
    public List<VipPackage> vipPackages = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Coupon> userCoupons = new ArrayList<>();
    /** 城市中心点，没有坐标的地址按它算距离："上海市" → [lat, lng] */
    public Map<String, double[]> cities = new LinkedHashMap<>();
    /** 车费：免费公里数内为 0，超出部分每公里 carPerKm 元（往返按两倍）；超过 carMaxKm 不接单 */
    public double carFreeKm = 3, carPerKm = 2, carMaxKm = 50;

    // ---- 运行时状态 ----
    public Map<String, String> smsCodes = new HashMap<>();          // phone → code
    public Set<String> follows = new LinkedHashSet<>();             // "userId:artificerId"
    public Set<String> collects = new LinkedHashSet<>();            // "userId:projectId"
    public List<Search> searches = new ArrayList<>();
    public List<Booking> bookings = new ArrayList<>();
    /** 每日弹窗：userId → 已领取的日期 yyyy-MM-dd */
    public Map<Integer, String> windowDay = new HashMap<>();

    // ---- 订单、举报、上传、我的页（OrderApi / ReportApi / MyApi；orders、reports、flows、inviters 也可由 seed 给） ----
    public List<OrderApi.Order> orders = new ArrayList<>();
    public List<ReportApi.Report> reports = new ArrayList<>();
    /** admin/login/up_image 收到的图片：文件名 → 内容 */
    public Map<String, byte[]> uploads = new HashMap<>();
    /** 积分与收益流水 */
    public List<MyApi.Flow> flows = new ArrayList<>();
    /** userId → 绑定、签到、换手机号的进度 */
    public Map<Integer, MyApi.Mine> mine = new HashMap<>();
    /** 意见反馈、商家入驻、技师入驻的表单 */
    public List<Map<String, String>> forms = new ArrayList<>();
    /** 邀请关系 userId → 邀请人 userId（分销人数按它算） */
    public Map<Integer, Integer> inviters = new HashMap<>();

    public transient JsonObject seed = new JsonObject();

    private int nextId = 1000;

    public synchronized int nextId() {
        return ++nextId;
    }

    /** 种子数据里的图片、视频等地址以 "/" 开头，加载时补上本后端的地址 */
    static Db load(String base) throws IOException {
        Db db = new Db();
        InputStream in = Db.class.getResourceAsStream("/server/seed.json");
        Gson gson = Backend.GSON;
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"/", "\"" + base + "/");
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        db.seed = o;
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            try {
                Field f = Db.class.getField(e.getKey());
                f.set(db, gson.fromJson(e.getValue(), f.getGenericType()));
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
        for (Review r : db.reviews) if (r.time == 0) r.time = now() - r.days_ago * 86400L;
        return db;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public User userByToken(String t) {
        if (t == null || t.isEmpty()) return null;
        for (User u : users) if (t.equals(u.token)) return u;
        return null;
    }

    public User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users) if (phone.equals(u.phone)) return u;
        return null;
    }

    public User newUser() {
        User u = new User();
        u.id = nextId();
        u.nick_name = "用户" + u.id;
        users.add(u);
        return u;
    }

    /** 登录：没有 token（新用户或已退出）时发一个新的，已有的沿用 */
    public String login(User u) {
        if (u.token == null || u.token.isEmpty()) u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    public Artificer artificer(int id) {
        for (Artificer a : artificers) if (a.id == id) return a;
        return null;
    }

    public Project project(int id) {
        for (Project p : projects) if (p.id == id) return p;
        return null;
    }

    public List<Label> labelsOfType(int type) {
        List<Label> l = new ArrayList<>();
        for (Label x : labels) if (x.type == type) l.add(x);
        return l;
    }

    /** 未使用且已过期的券改成已过期，返回当前状态 */
    public int couponState(Coupon c) {
        if (c.state == 0 && c.end < now()) c.state = 2;
        return c.state;
    }

    public Address address(int id) {
        for (Address a : addresses) if (a.id == id) return a;
        return null;
    }

    public Coupon userCoupon(int id) {
        for (Coupon c : userCoupons) if (c.id == id) return c;
        return null;
    }

    /** 两点间距离（公里，球面） */
    public double km(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
