// Replacement for the QQ SDK's QQToken, written from this app's calls: the openid and access token of a session.
package com.tencent.connect.auth;

public class QQToken {

    private String openId;
    private String accessToken;
    private long expireTimeMillis;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn：有效秒数 */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expireTimeMillis = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public boolean isSessionValid() {
        return openId != null && accessToken != null && System.currentTimeMillis() < expireTimeMillis;
    }
}
