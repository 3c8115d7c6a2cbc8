/*
 * Starts a WeChat authorisation request through an API object that is created once and shared. The
 * reply comes back into WXEntryActivity.
 */
package com.teldevia.User_project.wxapi;

import com.teldevia.User_project.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 发起微信授权登录。授权结果回到 WXEntryActivity，由它按 MyApplication.WXType 发出登录事件。
 */
public class WxLogin {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI mWxApi;

    public static void loginWx() {
        // Created and registered only on the first call and reused after that. It is built on the
        // application context, not an activity.
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(MyApplication.getContext(), APP_ID, true);
            mWxApi.registerApp(APP_ID);
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope, not the base one.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mWxApi.sendReq(req);
    }
}
