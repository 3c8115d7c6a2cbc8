/*
 * Opened by the WeChat SDK with a callback intent. It hands that intent to the SDK, which calls
 * back into onReq or onResp, then finishes without showing anything. Only a successful
 * authorisation reply produces an event, and two static fields on MyApplication decide which event
 * the code goes into.
 */
package com.teldevia.User_project.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.event.WXBindTokenEvent;
import com.teldevia.User_project.event.WXLoginTokenEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页（授权登录 / 绑定微信 / 分享）。授权成功时把 code 发给发起方：
 * 设置页点了绑定（WXType 为 "bind" 且 isBind）发 WXBindTokenEvent，否则发 WXLoginTokenEvent。
 * 取消、拒绝和分享结果不发事件。处理完即关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's signature check for this instance.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WxLogin.APP_ID, false);
        api.handleIntent(getIntent(), this);
        // Finishes right away; the result leaves only through EventBus.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Non-auth replies, and auth replies with any other errCode such as a cancel or a denial,
        // fall through without an event.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            // Both flags must hold; a matching WXType with isBind false still counts as a login.
            if ("bind".equals(MyApplication.WXType) && MyApplication.isBind) {
                // Reset before posting, so the next authorisation is a login unless something sets
                // the flag again.
                MyApplication.isBind = false;
                EventBus.getDefault().post(new WXBindTokenEvent(code));
            } else {
                EventBus.getDefault().post(new WXLoginTokenEvent(code));
            }
        }
    }
}
