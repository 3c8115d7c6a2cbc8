/*
 * Shows the account settings screen: WeChat and Alipay binding status, plus entries for closing
 * the account, complaints, clearing cache, signing out and going back. Each server call sends the
 * token read from the "user" preferences. Binding WeChat is a chain: a click sends a SendAuth
 * request through the shared api, and the auth code later arrives as a WXBindTokenEvent on
 * EventBus. That event flows through wxToken, getWxAccess_token, getWxUserInfo and the handler
 * into bindWechat, which posts the result to the server and updates the status text. getIsBang
 * reloads both statuses on create and on every resume.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.R;
import com.teldevia.User_project.event.MainFinishEvent;
import com.teldevia.User_project.event.WXBindTokenEvent;
import com.teldevia.User_project.utils.DialogBuilder;
import com.teldevia.User_project.utils.ToastUtils;
import com.teldevia.User_project.view.activity.AlertAliActivity;
import com.teldevia.User_project.view.activity.LoginActivity;
import com.teldevia.User_project.wxapi.WxLogin;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    private LinearLayout bangding_wx,bangding_zfb;
    private RelativeLayout zhuxiao_zh,tousu_jubao,qingxhu_huancun;
    private TextView money,submit;
    private ListView transaction_records_list;
    private EditText complaints_content;
    private LinearLayout bank_card;
    private RelativeLayout guanyu, yijian_fankui_but;
    private String token,nick_name,phone;
private TextView zhifubaoStatus,weixinStatus;
    /**
     * Static, so it stays reachable beyond this instance; each onCreate replaces it with a fresh
     * instance registered under WxLogin.APP_ID.
     */
    public static IWXAPI api;
    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)){//加上判断
            EventBus.getDefault().register(this);
        }
        // Static field on MyApplication, set before any WeChat request leaves this screen; it
        // stays set after this activity ends.
        MyApplication.WXType="bind";
        setContentView(R.layout.setting_activity);
        // The api must exist before the receiver fires or a bind click happens, since both call
        // into it.
        api = WXAPIFactory.createWXAPI(this, WxLogin.APP_ID, false);
        api.registerApp(WxLogin.APP_ID);
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(WxLogin.APP_ID);
            }
        };
        // WeChat sends this broadcast. Android 14 refuses a receiver of another app's broadcast
        // without an export flag from an app of this target, and the flag exists from Android 13.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
        // Read only once here; a missing key gives an empty string, and a token changed elsewhere
        // is not seen until the activity is recreated.
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        phone = sharedPreferences.getString("phone", "");
        nick_name = sharedPreferences.getString("nick_name", "");
       bangding_wx=(LinearLayout)findViewById(R.id.bangding_wx);
        bangding_zfb=(LinearLayout)findViewById(R.id.bangding_zfb);
        zhuxiao_zh=(RelativeLayout)findViewById(R.id.zhuxiao_zh);
        tousu_jubao=(RelativeLayout)findViewById(R.id.tousu_jubao);
        qingxhu_huancun=(RelativeLayout)findViewById(R.id.qingxhu_huancun);
        zhifubaoStatus=(TextView)findViewById(R.id.zhifubao_status);
        weixinStatus=(TextView)findViewById(R.id.weixin_status);

        zhuxiao_zh.setOnClickListener(new View.OnClickListener() {//注销弹窗
            @Override
            public void onClick(View view) {
                DialogBuilder.zhuxiao(SettingActivity.this,token);
            }
        });
        bangding_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before sendReq, so it already holds when any reply arrives.
                MyApplication.isBind=true;
                // req is the field declared after onCreate, but field initializers run before
                // onCreate, so it is never null here; the same object is reused and its scope and
                // state rewritten on each click.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            }
        });
        bangding_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, AlertAliActivity.class));
            }
        });
        tousu_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SettingActivity.this, ComplaintsReportActivity.class);
                startActivity(intent);
            }
        });
        qingxhu_huancun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows the toast; nothing is deleted in this listener.
                Toast.makeText(SettingActivity.this,"已清除缓存",Toast.LENGTH_SHORT).show();
            }
        });
        TextView tuichu_denglu = findViewById(R.id.tuichu_denglu);
        tuichu_denglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams params = new HttpParams();
                params.put("token", token);
                HttpTool.getInstance().setActivity(SettingActivity.this)
                        .post("https://api.service.example/web/My/signOut", params, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
                            @Override
                            public void requestResultCallBackSuccess(JsonObject data) {
                                // Only code 200 counts as signed out; any other code in a
                                // successful reply leaves the user here without a message.
                                if (data.get("code").getAsInt() == 200) {
                                    // commit writes synchronously, so the cleared preferences are
                                    // stored before LoginActivity starts; then MainFinishEvent
                                    // goes to its subscribers and finish removes this screen.
                                    getSharedPreferences("user", MODE_PRIVATE).edit().clear().commit();
                                    EventBus.getDefault().post(new MainFinishEvent());
                                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                                    finish();
                                }
                            }
                            @Override
                            public void requestResultCallBackError(String msg) {
                                // This one exact error text opens LoginActivity with a toast but
                                // leaves this activity open; every other message is only shown as
                                // a toast.
                                if (msg.equals("请登录")) {
                                    Intent intent = new Intent();
                                    intent.setClass(SettingActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    Toast.makeText(SettingActivity.this, "登录过期重新登陆", Toast.LENGTH_SHORT).show();
                                } else{
                                    Toast.makeText(SettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        LinearLayout return_one_layer = (LinearLayout)findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  finish();
            }
        });
        // onResume always follows onCreate, so opening the screen sends this request twice.
        getIsBang();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after AlertAliActivity closes, so
        // the statuses match the server.
        getIsBang();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Initialized with the instance, before onCreate runs, despite its place in the file.
     */
    private SendAuth.Req req = new SendAuth.Req();


    /**
     * Sends the openid and nickname from getWxUserInfo with the token. Code 200 shows a success
     * toast and writes the nickname into weixinStatus without calling getIsBang; code 400 shows an
     * already-bound toast; any other code is silent. The handler calls this on the main thread,
     * which the view update needs.
     */
    void bindWechat(String name, String id) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("openid", id);
        params.put("wx_name", name);
        HttpTool.getInstance().setActivity(SettingActivity.this)
                .post("https://api.service.example/web/my/bindWeChat", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject data) {
                        if (data.get("code").getAsInt() == 200) {
                            Toast.makeText(SettingActivity.this, "修改绑定微信成功", Toast.LENGTH_SHORT).show();
                            weixinStatus.setText(name);
                        }
                        if (data.get("code").getAsInt() == 400) {
                            Toast.makeText(SettingActivity.this, "微信已绑定", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String msg) {
                        Toast.makeText(SettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxToken(final WXBindTokenEvent wxTokenEvent){
        new Handler().postDelayed(new Runnable(){
            public void run() {
                //execute the task
                getWxAccess_token(wxTokenEvent.code);
            }
        }, 500);
    }
    public void getWxAccess_token(String code) {//根据微信授权的code获取到access_token。
        // The host comes from the system property app.server, falling back to the WeChat API host;
        // the code goes into the query as is, without URL encoding.
        String url = System.getProperty("app.server", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid="+WxLogin.APP_ID+"&secret="+"YOUR_WECHAT_APP_SECRET"+"&code="+code+"&grant_type=authorization_code";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        // enqueue runs the call on OkHttp worker threads, so both callbacks below run off the main
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToast("请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and closes it, so it can be called only
                // once per response.
                JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                // A reply without access_token, such as an error object, ends the chain with no
                // message.
                if (jsonObject.getString("access_token") != null) {
                    getWxUserInfo(jsonObject.getString("access_token"), jsonObject.getString("openid"));
                }
            }
        });
    }
    public void getWxUserInfo(String access_token, String openid) {//根据access_token & openid 获取用户信息（openid & nickname & unionid）
        FormBody requestBody = new FormBody.Builder()//默认使用post方式进行请求
                .add("access_token", access_token)
                .add("openid", openid)
                .build();
        OkHttpClient client = new OkHttpClient();
        // Posts token and openid as form fields to /sns/userinfo on the same host that
        // getWxAccess_token uses.
        Request request = new Request.Builder()
                .url(System.getProperty("app.server", "https://api.weixin.qq.com") + "/sns/userinfo")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToast("请求失败");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                JSONObject jsonObject = JSONObject.parseObject(str);
                // Only a reply with a nickname goes on; the raw JSON text, not the parsed object,
                // is handed over and parsed again in the handler.
                if (jsonObject.getString("nickname") != null) {
                    Message message = new Message();
                    message.obj = str;
                    // This runs on an OkHttp thread; the message moves the work to the handler's
                    // thread, where bindWechat can touch views.
                    handler.sendMessage(message);
                }
            }
        });
    }
    /**
     * Created with the activity on the main thread, so handleMessage runs there; returning false
     * lets the Handler's own handleMessage run too, which does nothing by default.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            JSONObject jsonObject = JSONObject.parseObject((String) msg.obj);
            String nickname = jsonObject.getString("nickname");
            String wx_openid = jsonObject.getString("openid");
            bindWechat(nickname, wx_openid);
            return false;
        }
    });


    /**
     * Expects data to hold weixin, wx_name and zhifubao. weixin equal to "1" shows wx_name as the
     * WeChat status, and zhifubao equal to "1" shows the bound label; any other value shows the
     * unbound label.
     */
    void getIsBang() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        HttpTool.getInstance().setActivity(SettingActivity.this)
                .post("https://api.service.example/web/my/isBang", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject data) {
                        if (data.get("data").getAsJsonObject().get("weixin").getAsString().equals("1")) {
                            weixinStatus.setText(data.get("data").getAsJsonObject().get("wx_name").getAsString());
                        }else{
                            weixinStatus.setText("未绑定");
                        }
                        if (data.get("data").getAsJsonObject().get("zhifubao").getAsString().equals("1")) {
                            zhifubaoStatus.setText("已绑定");
                        }else{
                            zhifubaoStatus.setText("未绑定");
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String msg) {
                        Toast.makeText(SettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    //关闭当前界面以及app的声明
    private void exit() {
        // Sends a broadcast with action exit_app; it does not finish this activity itself.
        Intent mIntent = new Intent();
        mIntent.setAction("exit_app");//( exit_app为APP退出事件action)
        sendBroadcast(mIntent);
    }
}
