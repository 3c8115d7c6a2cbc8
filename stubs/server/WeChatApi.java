// Stand-in for the WeChat sign-in service (sns/oauth2/access_token, sns/userinfo), a sign-in service that is not rebuilt: it answers the two calls the app makes.
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 授权码 code 即身份：同一个 code 得到同一个 openid（"wx-" + code），昵称 "微信" + code。
 * access_token 每次新发，记下它属于哪个 openid。出错时按微信的格式回 errcode/errmsg。
 */
public class WeChatApi {

    static void register(Backend b) {
        Map<String, String> tokens = new HashMap<>();

        // appid, secret, code, grant_type → access_token, openid
        b.on("/sns/oauth2/access_token", r -> {
            String code = LoginApi.trim(r.p("code"));
            if (code.isEmpty()) return error(40029, "invalid code");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, "wx-" + code);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("access_token", token);
            m.put("openid", "wx-" + code);
            return m;
        });

        // access_token, openid → openid, nickname, headimgurl
        b.on("/sns/userinfo", r -> {
            String openid = tokens.get(LoginApi.trim(r.p("access_token")));
            if (openid == null || !openid.equals(r.p("openid"))) return error(40001, "invalid credential, access_token is invalid");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("openid", openid);
            m.put("nickname", "微信" + openid.substring(3));
            m.put("headimgurl", b.url() + "/img?name=" + openid);
            return m;
        });
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", code);
        m.put("errmsg", msg);
        return m;
    }
}
