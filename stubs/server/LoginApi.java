// Replacement backend: sign-in routes (SMS code, phone login, third-party login and phone binding).
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * web/login/*。短信验证码由服务器生成并记下，不发短信，只打印 "[sms] phone → code"。
 */
public class LoginApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend b) {
        Db db = b.db;

        // phone, phone_codes, status → 生成 6 位验证码
        b.on("/web/login/code", r -> {
            String phone = r.p("phone");
            if (phone == null || phone.trim().isEmpty()) return Backend.reply(400, "请输入手机号", null);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.smsCodes.put(phone.trim(), code);
            System.out.println("[sms] " + phone.trim() + " → " + code);
            return Backend.reply(200, "发送成功", null);
        });

        // 一键登录/第三方登录开关
        b.on("/web/login/login_open", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("qq", "1");
            m.put("wx", "1");
            return Backend.ok(m);
        });

        // type（协议编号，如 2 用户协议、3 隐私协议、4 上门按摩协议）→ data.content，正文取自 seed 的 agreements
        b.on("/web/login/agreement", r -> {
            JsonObject all = db.seed.getAsJsonObject("agreements");
            String type = trim(r.p("type"));
            if (all == null || !all.has(type)) return Backend.reply(400, "暂无该协议", null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", all.get(type).getAsString());
            return Backend.ok(m);
        });

        // phone, code → 找到或新建用户并登录
        b.on("/web/login/registerLogin", r -> {
            String phone = trim(r.p("phone"));
            checkCode(db, phone, r.p("code"));
            Db.User u = db.userByPhone(phone);
            if (u == null) {
                u = db.newUser();
                u.phone = phone;
            }
            db.login(u);
            return Backend.reply(200, "登录成功", profile(u));
        });

        // nick_name, header_pic, openid, type(1 微信 3 QQ), identityToken
        // 已绑手机号的身份直接登录；否则记下身份并回 100 + data.id，由 App 去绑手机号
        b.on("/web/login/tripartiteLogin", r -> {
            String openid = trim(r.p("openid"));
            if (openid.isEmpty()) return Backend.reply(400, "授权失败", null);
            boolean qq = "3".equals(r.p("type"));
            Db.User u = null;
            for (Db.User x : db.users) {
                if (openid.equals(qq ? x.qq_openid : x.openid)) {
                    u = x;
                    break;
                }
            }
            if (u == null) {
                u = db.newUser();
                if (qq) u.qq_openid = openid;
                else u.openid = openid;
                if (r.p("nick_name") != null && !r.p("nick_name").isEmpty()) u.nick_name = r.p("nick_name");
                if (r.p("header_pic") != null) u.image = r.p("header_pic");
            }
            if (u.phone == null || u.phone.isEmpty()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                return Backend.reply(100, "请绑定手机号", m);
            }
            db.login(u);
            return Backend.reply(200, "登录成功", profile(u));
        });

        // phone, code, type, user_id → 给第三方登录建的用户绑手机号并登录；
        // 该手机号已有账号时，把第三方身份并到那个账号上
        b.on("/web/login/bindingPhone", r -> {
            String phone = trim(r.p("phone"));
            checkCode(db, phone, r.p("code"));
            Db.User t = db.userById(r.i("user_id", -1));
            if (t == null) return Backend.reply(400, "用户不存在", null);
            Db.User owner = db.userByPhone(phone);
            if (owner != null && owner != t) {
                if (t.openid != null && !t.openid.isEmpty()) owner.openid = t.openid;
                if (t.qq_openid != null && !t.qq_openid.isEmpty()) owner.qq_openid = t.qq_openid;
                db.users.remove(t);
                t = owner;
            } else {
                t.phone = phone;
            }
            db.login(t);
            return Backend.reply(200, "登录成功", profile(t));
        });
    }

    /** 验证码对不上时抛 400 "验证码错误"；对上后作废 */
    static void checkCode(Db db, String phone, String code) {
        String want = db.smsCodes.get(phone);
        if (want == null || code == null || !want.equals(code.trim())) {
            throw new Backend.Fail(400, "验证码错误");
        }
        db.smsCodes.remove(phone);
    }

    /** 登录回复里的用户资料（UserBean.DataBean 形状；sex、vip、integral 为数字） */
    public static Map<String, Object> profile(Db.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("token", u.token);
        m.put("nick_name", u.nick_name);
        m.put("sex", num(u.sex));
        m.put("image", u.image);
        m.put("phone", u.phone);
        m.put("vip", num(u.vip));
        m.put("integral", num(u.integral));
        m.put("openid", u.openid);
        return m;
    }

    static int num(String s) {
        return (int) CouponApi.money(s);
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
