/*
 * Opened by the WeChat SDK with a payment callback. It forwards the reply to EventBus only when
 * the booking screen started the payment, then finishes without showing anything.
 */
package com.teldevia.User_project.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.event.XiaDanEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页。下单页发起的支付（MyApplication.payType 为 "XiaDan"）把结果原样包进 XiaDanEvent 发出，
 * 由下单页按 errCode 判断成败。处理完即关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the two-argument factory, unlike WXEntryActivity, which passes an explicit false.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WxLogin.APP_ID);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other reply types, and payments started while payType is anything else, are dropped
        // without notice. payType is not reset here.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && "XiaDan".equals(MyApplication.payType)) {
            EventBus.getDefault().post(new XiaDanEvent(resp));
        }
    }
}
