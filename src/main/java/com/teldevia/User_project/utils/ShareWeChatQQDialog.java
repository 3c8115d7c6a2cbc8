/*
 * Shows a full-width bottom sheet and shares one promotion link built from the token given at
 * construction. onCreate wires all four buttons to onClick. onClick sends the two WeChat buttons
 * to shareWeChat with a chat or timeline scene and the QQ button to shareQQ, then dismisses the
 * dialog in every case, including cancel. Both share paths only show a hint toast when the target
 * app is not installed.
 */
package com.teldevia.User_project.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.teldevia.User_project.R;
import com.teldevia.User_project.wxapi.WxLogin;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享弹窗（底部）：把带当前用户 token 的推广页分享给微信好友、微信朋友圈或 QQ 好友。
 */
public class ShareWeChatQQDialog extends Dialog implements View.OnClickListener {
    private static final String SHARE_TITLE = "上门按摩，邀请你来体验";
    private static final String SHARE_DESCRIPTION = "专业技师上门服务，注册即可领取优惠券";

    private Activity activity;
    private String token;

    public ShareWeChatQQDialog(Activity activity, String token) {
        super(activity, R.style.DialogTheme);
        this.activity = activity;
        this.token = token;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Reads the current window params, widens them to MATCH_PARENT and writes them back so
            // the bottom-anchored sheet spans the screen width.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        findViewById(R.id.share_wx_friend).setOnClickListener(this);
        findViewById(R.id.share_wx_circle).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_wx_friend) {
            shareWeChat(SendMessageToWX.Req.WXSceneSession);
        } else if (id == R.id.share_wx_circle) {
            shareWeChat(SendMessageToWX.Req.WXSceneTimeline);
        } else if (id == R.id.share_qq) {
            shareQQ();
        }
        // Runs after every button, so the dialog closes even when sharing stopped at an install
        // hint.
        dismiss();
    }

    /** 推广页地址，与推广详情页打开的页面相同 */
    private String shareUrl() {
        // The same link is used for all three targets; the token is appended as given, without URL
        // encoding.
        return "https://shop.example/fenxiang/#/?token=" + token;
    }

    private void shareWeChat(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WxLogin.APP_ID, true);
        // A fresh API object is created and registered with the app id on every share.
        api.registerApp(WxLogin.APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = SHARE_TITLE;
        msg.description = SHARE_DESCRIPTION;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat and WXSceneTimeline posts to the timeline, as chosen in
        // onClick.
        req.scene = scene;
        api.sendReq(req);
    }

    private void shareQQ() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, SHARE_TITLE + " " + shareUrl());
        // Limiting the plain-text send to the QQ package skips the system chooser. resolveActivity
        // then returns null when QQ is absent, which avoids an ActivityNotFoundException from
        // startActivity.
        intent.setPackage("com.tencent.mobileqq");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "请先安装QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
