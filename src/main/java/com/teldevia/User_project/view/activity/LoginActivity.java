/*
 * Runs the sign-in screen: a phone number plus SMS code login, and third-party sign-in through
 * WeChat and QQ, each gated on the agreement checkbox. Phone login posts to registerLogin. WeChat
 * and QQ first get an openid, nickname and avatar from their own services, then pass them to
 * SanFangDl, which posts them to tripartiteLogin. Each successful path writes the same keys into
 * the private "user" SharedPreferences, opens MainActivity and finishes. WeChat data arrives
 * through an EventBus event, is fetched with OkHttp off the main thread and comes back through the
 * handler field; QQ results reach BaseUiListener, partly by way of onActivityResult.
 */
package com.teldevia.User_project.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.MainActivity;
import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.R;
import com.teldevia.User_project.SystemParams;
import com.teldevia.User_project.entity.PanDuanBean;
import com.teldevia.User_project.entity.UserBean;
import com.teldevia.User_project.entity.YzmBean;
import com.teldevia.User_project.event.LoginFinishEvent;
import com.teldevia.User_project.event.WXLoginTokenEvent;
import com.teldevia.User_project.utils.CountDownTimerUtils;
import com.teldevia.User_project.utils.DialogBuilder;
import com.teldevia.User_project.utils.IsMobileNOutils;
import com.teldevia.User_project.utils.MyDialog;
import com.teldevia.User_project.utils.ToastUtils;
import com.teldevia.User_project.wxapi.WxLogin;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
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
import org.json.JSONException;

/**
 * Holds the login widgets and the QQ SDK objects (mTencent, mIUiListener, mUserInfo, openID),
 * which the click handlers, the SDK callbacks and onActivityResult all share.
 */
public class LoginActivity extends BaseActivity {

    private TextView registered, qiehuan_yanzhengma_denglu, qiehuan_password_denglu, obtain_YZ_code, privacy_policy, forget_password, user_agreement, shangmen_anmo_xieyi, zg_yidong;
    private RelativeLayout verification_code_main, passeord_main;
    private EditText phone_number, verification_code, password;
    private Button denglu_button;
    private ImageView icon_eye_y, icon_eye_n;
    private LinearLayout xian_shi_password;
    private CheckBox rb_xieyi;
    /**
     * Kept as a field so the dialog's own click listener can cancel it after DialogBuilder.yinsi
     * has returned it.
     */
    MyDialog myDialog;
    boolean inputType;
    private String loginflag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        MyApplication.WXType = "login";
        // EventBus rejects registering the same subscriber twice, so the check avoids that error;
        // registering is what lets wxToken and thisFinish receive events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);        //注册 EventBus
        }
        //这是qq的appid
        mTencent = Tencent.createInstance(APP_ID, getApplicationContext());
        phone_number = findViewById(R.id.phone_number);

        rb_xieyi = findViewById(R.id.rb_xieyi);
        // Ticking the agreement box runs MyApplication.init() once, guarded by
        // MyApplication.isInit; unticking does nothing, so the init is never undone.
        rb_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (!MyApplication.isInit) {
                        MyApplication.init();
                    }
                }
            }
        });
        zg_yidong = findViewById(R.id.zg_yidong);//移动隐私

        user_agreement = findViewById(R.id.user_agreement);//用户协议
        privacy_policy = findViewById(R.id.privacy_policy);//隐私协议
        shangmen_anmo_xieyi = findViewById(R.id.shangmen_anmo_xieyi);//上门按摩协议

        denglu_button = findViewById(R.id.denglu_button);//登录按钮

        verification_code = findViewById(R.id.verification_code);//验证码
        obtain_YZ_code = findViewById(R.id.obtain_YZ_code);//获取验证码


        // The four agreement links all open WebViewTwoActivity and differ only in the "xieyi"
        // extra and the "biaoti" title; this link and privacy_policy both pass "3".
        zg_yidong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, WebViewTwoActivity.class).putExtra("xieyi", "3").putExtra("biaoti", "隐私协议"));
            }
        });

        user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, WebViewTwoActivity.class).putExtra("xieyi", "2").putExtra("biaoti", "用户协议"));
            }
        });

        privacy_policy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, WebViewTwoActivity.class).putExtra("xieyi", "3").putExtra("biaoti", "隐私协议"));
            }
        });

        shangmen_anmo_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, WebViewTwoActivity.class).putExtra("xieyi", "4").putExtra("biaoti", "上门按摩协议"));
            }
        });

//        首次登陆弹窗功能
        if (SystemParams.getInstance().getBoolean("isOneLogin", true)) {
            myDialog = DialogBuilder.yinsi(LoginActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myDialog.cancel();
                    SystemParams.getInstance().setBoolean("isOneLogin", false);
                }
            });
        }
        //验证码倒计时
        obtain_YZ_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here, unlike the login button, which also checks the
                // format and the 11-digit length.
                if (phone_number.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown starts before the request is sent and runs whatever the
                    // outcome: 60000 ms in 1000 ms steps gives 60 ticks on obtain_YZ_code.
                    new CountDownTimerUtils(obtain_YZ_code, 60000, 1000).start();
                    HttpParams params = new HttpParams();
                    params.put("phone", phone_number.getText().toString());
                    params.put("phone_codes", "86");
                    params.put("status", "0");
                    HttpTool.getInstance().setActivity(LoginActivity.this).post("https://app-server.example/web/login/code", params, YzmBean.class, false, new RequestResultCallBackListener<YzmBean>() {
                        @Override
                        public void requestResultCallBackSuccess(YzmBean bean) {
                            // Any code other than 200 in a delivered reply shows nothing.
                            if (bean.getCode() == 200) {
                                Toast.makeText(LoginActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void requestResultCallBackError(String message) {
                            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            }
        });

        // Runs once during onCreate, so phone and code are read while the fields still hold their
        // initial contents; the reply's data.qq decides whether the QQ button and sanView are
        // shown ("1") or hidden.
        HttpParams params = new HttpParams();
        params.put("phone", phone_number.getText().toString());
        params.put("code", verification_code.getText().toString());
        HttpTool.getInstance().setActivity(LoginActivity.this).post("https://app-server.example/web/login/login_open", params, PanDuanBean.class, false, new RequestResultCallBackListener<PanDuanBean>() {
            @Override
            public void requestResultCallBackSuccess(PanDuanBean bean) {
                // This handler uses qq_login_but and sanView, which are looked up near the end of
                // onCreate; they must be assigned before this reply is delivered.
                if (bean.code == 200) {
                    if (bean.data.qq.equals("1")) {
                        qq_login_but.setVisibility(View.VISIBLE);
                        sanView.setVisibility(View.VISIBLE);
                    } else {
                        qq_login_but.setVisibility(View.GONE);
                        sanView.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void requestResultCallBackError(String message) {
                Toast.makeText(LoginActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();

            }
        });

        //登录
        denglu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: agreement ticked, phone non-empty, code non-empty, then
                // IsMobileNOutils plus an exact length of 11. The first failure shows its toast
                // and nothing is sent.
                if (rb_xieyi.isChecked()) {
                    if (phone_number.getText().toString().isEmpty()) {
                        Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else if (verification_code.getText().toString().isEmpty()) {
                        Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
//                        验证账号
                        if (!IsMobileNOutils.isMobileNO(phone_number.getText().toString()) || phone_number.getText().toString().length() != 11) {
                            Toast.makeText(LoginActivity.this, "请输入有效的手机号码！", Toast.LENGTH_SHORT).show();
                        } else {
                            HttpParams params = new HttpParams();
                            params.put("phone", phone_number.getText().toString());
                            params.put("code", verification_code.getText().toString());
                            HttpTool.getInstance().setActivity(LoginActivity.this).post("https://app-server.example/web/login/registerLogin", params, UserBean.class, false, new RequestResultCallBackListener<UserBean>() {
                                @Override
                                public void requestResultCallBackSuccess(UserBean bean) {
                                    if (bean.getCode() == 200) {
                                        // Stores the session under the same "user" keys that
                                        // SanFangDl writes; values that are not strings are turned
                                        // into text by appending "".
                                        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("token", bean.getData().getToken());
                                        editor.putString("nick_name", bean.getData().getNick_name());
                                        editor.putString("sex", bean.getData().getSex() + "");
                                        editor.putString("image", bean.getData().getImage());
                                        editor.putString("phone", bean.getData().getPhone());
                                        editor.putString("vip", bean.getData().getVip() + "");
                                        editor.putString("integral", bean.getData().getIntegral() + "");
                                        editor.putString("openid", bean.getData().getOpenid() + "");
                                        // commit writes synchronously, so the values are saved
                                        // before MainActivity is started.
                                        editor.commit();
                                        Intent intent = new Intent();
                                        intent.setClass(LoginActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        // Finishing removes the login screen from the back stack,
                                        // so Back from MainActivity does not return here.
                                        finish();
                                        Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void requestResultCallBackError(String message) {
                                    Toast.makeText(LoginActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "请勾选用户协议", Toast.LENGTH_SHORT).show();
                }
            }
        });

        LinearLayout wx_login_but = findViewById(R.id.wx_login_but);

        wx_login_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!rb_xieyi.isChecked()) {
                    Toast.makeText(LoginActivity.this, "请勾选用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only starts the WeChat authorization; the flow continues in wxToken when a
                // WXLoginTokenEvent carrying the code is posted.
                WxLogin.loginWx();
            }
        });

        sanView = this.findViewById(R.id.san_view);
        qq_login_but = findViewById(R.id.qq_login_but);
        qq_login_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!rb_xieyi.isChecked()) {
                    Toast.makeText(LoginActivity.this, "请勾选用户协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new listener is stored in the field on each click, because onActivityResult
                // passes the SDK result to whatever mIUiListener holds at that moment.
                mIUiListener = new BaseUiListener();
                //all表示获取所有权限
                mTencent.login(LoginActivity.this, "all", mIUiListener);


                // This profile request uses whatever token mTencent holds at click time;
                // BaseUiListener.onComplete asks for the profile again after it stores the new
                // token.
                mUserInfo = new UserInfo(LoginActivity.this, mTencent.getQQToken());

                mUserInfo.getUserInfo(mIUiListener);

            }
        });
    }

    /**
     * Runs on the main thread, so the Handler posts to the main looper; getWxAccess_token starts
     * 500 ms after the event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅事件,
    public void wxToken(final WXLoginTokenEvent wxTokenEvent) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getWxAccess_token(wxTokenEvent.code);
            }
        }, 500);
    }


    /**
     * Lets any sender of LoginFinishEvent close this screen. SanFangDl's code 100 branch does not
     * finish it, so it stays open until such an event or Back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅事件,
    public void thisFinish(LoginFinishEvent event) { //注意方法名随意，但是所带的参数和返回值要和发送广播的一致
        finish();
    }


    /**
     * Last step of both third-party logins: WeChat passes type "1" and QQ passes "3". Code 100
     * opens BdPhoneActivity with the server's data.id and the type. Code 200 stores the session
     * like the phone login and opens MainActivity. Any other code does nothing.
     */
    private void SanFangDl(String openID, final String type, String NickName, String HeadPhoto) {
        HttpParams params = new HttpParams();
        params.put("nick_name", NickName);
        params.put("header_pic", HeadPhoto);
        params.put("openid", openID);
        params.put("type", type);
        params.put("identityToken", "");
        HttpTool.getInstance().setActivity(this).post("https://app-server.example/web/login/tripartiteLogin", params, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
            @Override
            public void requestResultCallBackSuccess(JsonObject bean) {
                if (bean.get("code").getAsInt() == 100) {
                    Intent intent = new Intent();
                    intent.putExtra("userid", bean.getAsJsonObject("data").get("id").getAsString());
                    intent.putExtra("type", type);
                    intent.setClass(LoginActivity.this, BdPhoneActivity.class);
                    startActivity(intent);
                }
                if (bean.get("code").getAsInt() == 200) {

                    SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", bean.getAsJsonObject("data").get("token").getAsString());
                    editor.putString("nick_name", bean.getAsJsonObject("data").get("nick_name").getAsString());
                    editor.putString("sex", bean.getAsJsonObject("data").get("sex").getAsString());
                    editor.putString("image", bean.getAsJsonObject("data").get("image").getAsString());
                    editor.putString("phone", bean.getAsJsonObject("data").get("phone").getAsString());
                    editor.putString("vip", bean.getAsJsonObject("data").get("vip").getAsString());
                    // integral is read as an int and then turned into text, while the other fields
                    // are read directly as strings.
                    editor.putString("integral", bean.getAsJsonObject("data").get("integral").getAsInt() + "");
                    editor.putString("openid", bean.getAsJsonObject("data").get("openid").getAsString());
                    editor.commit();
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void requestResultCallBackError(String message) {
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Receives the QQ authorization result, either from the flow started by mTencent.login or
     * through onActivityResult.
     */
    private class BaseUiListener implements IUiListener {
        public void onComplete(Object response) {

            // 响应中含有 access_token，不写入日志
            Log.e(TAG, "测试 +++ response received");

            // The SDK passes a JSON object with openid, access_token and expires_in; once they are
            // stored on mTencent, getQQToken returns a token the profile request can use.
            org.json.JSONObject obj = (org.json.JSONObject) response;

            try {


                // Kept in a field so the nested profile callback can still read it after this
                // method returns.
                openID = obj.getString("openid");

                Log.e(TAG, "测试openIDopenID +++ openID:" + openID);

                String accessToken = obj.getString("access_token");

                String expires = obj.getString("expires_in");

                mTencent.setOpenId(openID);

                mTencent.setAccessToken(accessToken, expires);

                //用于获取个人信息
                QQToken qqToken = mTencent.getQQToken();

                mUserInfo = new UserInfo(getApplicationContext(), qqToken);

                // The second request: the profile reply supplies nickname and figureurl_1, which
                // go with openID to SanFangDl as type "3".
                mUserInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {

                        Log.e(TAG, "登录成功" + o.toString());

                        if (o == null) {
                            return;
                        }
                        try {
                            org.json.JSONObject jo = (org.json.JSONObject) o;

                            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();

                            String nickName = jo.getString("nickname");

                            String HeadPhoto = jo.getString("figureurl_1");

                            SanFangDl(openID, "3", nickName, HeadPhoto);

                            // Configures the global ImageLoader with defaults after the server
                            // login request has already been sent.
                            ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(LoginActivity.this)
                                    .build();

                            ImageLoader.getInstance().init(configuration);


                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(UiError uiError) {

                        Log.e(TAG, "登录失败" + uiError.toString());

                    }

                    @Override
                    public void onCancel() {

                        Log.e(TAG, "登录取消");

                    }
                });
            } catch (JSONException e) {

                e.printStackTrace();

            }
        }

        /**
         * A failed or cancelled authorization only shows a toast; no server request is made.
         */
        @Override
        public void onError(UiError e) {

            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {

            Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();

        }
    }

    //注册qq
    private static final String APP_ID = "YOUR_QQ_APP_ID";

    private static final String TAG = "MainActivity";


    private Tencent mTencent;
    private String openID;
    //通讯
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String response = (String) msg.obj;
            JSONObject jsonObject = JSONObject.parseObject(response);
            String openid = jsonObject.getString("openid");     //微信 openid
            String nickname = jsonObject.getString("nickname"); //微信 昵称
            String headimgurl = jsonObject.getString("headimgurl");
            SanFangDl(openid, "1", nickname, headimgurl);

            // Returning false lets Handler.handleMessage also run, which does nothing in a plain
            // Handler.
            return false;
        }
    });

    /**
     * First WeChat step: trades the authorization code for access_token and openid. The base URL
     * comes from the app.server system property, defaulting to the WeChat API host, and the code
     * is appended to the query string as given.
     */
    public void getWxAccess_token(String code) {
        String url = System.getProperty("app.server", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";

        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .get()//默认就是GET请求，可以不写
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue calls back on an OkHttp worker thread, not on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToast("请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String tokenResponse = response.body().string();
                JSONObject jsonObject = JSONObject.parseObject(tokenResponse);
                // A reply without access_token ends the flow with no message.
                if (jsonObject.getString("access_token") != null) {
                    getWxUserInfo(jsonObject.getString("access_token"), jsonObject.getString("openid"));
                }
            }
        });
    }

    /**
     * Second WeChat step: posts the token and openid as a form to /sns/userinfo on the same base
     * URL.
     */
    public void getWxUserInfo(String access_token, String openid) {
        FormBody body = new FormBody.Builder()
                .add("access_token", access_token)
                .add("openid", openid)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(System.getProperty("app.server", "https://api.weixin.qq.com") + "/sns/userinfo")
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToast("请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String userInfoResponse = response.body().string();
                JSONObject jsonObject = JSONObject.parseObject(userInfoResponse);
                // Only a reply that contains nickname goes on; its raw JSON text is sent to
                // handler, which parses openid, nickname and headimgurl from it on the main
                // thread.
                if (jsonObject.getString("nickname") != null) {
                    Message message = new Message();
                    message.obj = userInfoResponse;
                    //通讯
                    handler.sendMessage(message);

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录的请求码
        if (requestCode == 11101) {
            // The SDK reports the result to mIUiListener; other request codes go only to the
            // superclass.
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set on each QQ button click and read by onActivityResult; it is null until the button is
     * first clicked.
     */
    private BaseUiListener mIUiListener;
    private UserInfo mUserInfo;
    LinearLayout qq_login_but;
    /**
     * Both are found in onCreate and shown or hidden together by the login_open reply.
     */
    View sanView;

}
