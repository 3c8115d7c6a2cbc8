// Replacement for the QQ SDK's UserInfo, written from this app's calls. Sign-in stand-in: getUserInfo answers on the
// main thread; for a valid session the profile of the local identity (nickname "QQ用户", figureurl*), otherwise
// ret -1 with a message.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            if (token != null && token.isSessionValid()) {
                // 头像地址用保留域名，不指向真实服务
                String avatar = "https://qq-avatar.example/" + token.getOpenId() + "/";
                answer.put("ret", 0);
                answer.put("msg", "");
                answer.put("nickname", "QQ用户");
                answer.put("figureurl", avatar + "30");
                answer.put("figureurl_1", avatar + "50");
                answer.put("figureurl_2", avatar + "100");
            } else {
                answer.put("ret", -1);
                answer.put("msg", "用户未登录");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(answer);
                }
            }
        });
    }
}
