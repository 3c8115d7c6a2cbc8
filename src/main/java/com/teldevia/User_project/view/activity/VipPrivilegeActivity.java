/*
 * Shows the signed-in user's cached profile and up to three VIP plans, and starts a membership
 * payment through Alipay or WeChat. onCreate reads the "user" preferences, posts the token to
 * vipShow and fills the plan tiles with ids, names and prices. JiaQianXz keeps the chosen tile in
 * money_flsg and ZfXuanZe keeps the chosen channel in zhifu_flag. The submit button reads both and
 * posts the matching plan id to vipOpen. An Alipay order string is paid on a worker thread by
 * payV2, whose result comes back to mHandler on the main thread; a WeChat order is handed to the
 * WeChat API, and its outcome is not seen here.
 */
package com.teldevia.User_project.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.entity.VipQuanYiBean;
import com.teldevia.User_project.entity.WeiXinZfBean;
import com.teldevia.User_project.entity.ZhiFuBaoBean;
import com.teldevia.User_project.utils.AuthResult;
import com.teldevia.User_project.utils.PayResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.model.HttpParams;

import java.util.Map;

import org.json.JSONException;

public class VipPrivilegeActivity extends BaseActivity {

    private RelativeLayout add_car_button;
    private ListView dai_jie_dan_list;
    /**
     * Session token read from the "user" preferences in onCreate, empty when none is stored, and
     * sent with every request in this class.
     */
    private String token;
    /**
     * Payment channel: "1" means Alipay and any other value means WeChat; the click handlers only
     * ever set "1" or "2", and the value is also sent to the server as pay_type.
     */
    private String zhifu_flag;
    private TextView yuefen_one,yuefen_two,yuefen_three,jiage1,jiage2,jiage3,xu_zifu_jine;
    /**
     * Index of the selected plan tile as a string, "1" to "3"; the submit handler maps it to zfid,
     * zfid1 or zfid2.
     */
    private String money_flsg;
    /**
     * Server ids of the first, second and third plans; a tile the plan response did not fill keeps
     * the default 0.
     */
    private int zfid,zfid1,zfid2;
    private IWXAPI api;
    /**
     * Marks a payment result posted by payV2 so mHandler's switch shows the success or failure
     * Toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Built with the no-argument Handler constructor during field initialisation, so it binds to
     * the looper of the thread that creates the activity, which is the main thread; payV2's worker
     * thread posts here so the Toasts run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw Map returned by PayTask.payV2, and PayResult wraps it to
                    // read the status fields.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VipPrivilegeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any status other than "9000" takes this branch and shows the failure
                        // Toast.
                        Toast.makeText(VipPrivilegeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功，授权结果不做处理
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_activity);
        // These defaults select the first plan and Alipay, so pressing submit without touching
        // either group pays zfid through Alipay.
        zhifu_flag = "1";
        money_flsg = "1";
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Every profile value below falls back to an empty string when the key is absent.
        SharedPreferences user = getSharedPreferences("user", MODE_PRIVATE);
        token = user.getString("token", "");
        String nick_name = user.getString("nick_name", "");
        String sex = user.getString("sex", "");
        String image = user.getString("image", "");
        String vip = user.getString("vip", "");
        String phone = user.getString("phone", "");
        TextView ming_cheng = (TextView) findViewById(R.id.ming_cheng);
        ming_cheng.setText(nick_name);
        TextView yonghu_huiyan = (TextView) findViewById(R.id.yonghu_huiyan);
        // Only the exact text "0" shows not opened; an empty string or any other value shows
        // opened.
        if (vip.equals("0")) {
            yonghu_huiyan.setText("未开通");
        } else {
            yonghu_huiyan.setText("已开通");
        }
        ImageView sex_image = (ImageView) findViewById(R.id.nan_image);
        // A sex value other than "0" or "1", including the empty default, leaves the icon set by
        // the layout.
        if (sex.equals("0")) {
            sex_image.setImageResource(R.mipmap.sy_xb_nv_icon);
        } else if (sex.equals("1")) {
            sex_image.setImageResource(R.mipmap.sy_xb_nan_icon);
        }
        RoundedImageView roundedImageView = (RoundedImageView) findViewById(R.id.pi_touxiang);
        Glide.with(this)
                .load(image)
                .into(roundedImageView);

        xu_zifu_jine = (TextView) findViewById(R.id.xu_zifu_jine);

        // The plan list is fetched with the token; onCreate carries on while the response is
        // awaited in the callback.
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        HttpTool.getInstance()
                .setActivity(this)
                .post("https://service.example/web/index/vipShow", httpParams, VipQuanYiBean.class, false, new RequestResultCallBackListener<VipQuanYiBean>() {
                    @Override
                    public void requestResultCallBackSuccess(VipQuanYiBean bean) {
                        // A code other than 200 leaves every tile with its layout text and every
                        // id at 0, and shows no message.
                        if (bean.getCode()==200){
                            // The list size decides how many tiles are filled; a size of 0 or more
                            // than 3 matches no branch, so no tile is filled.
                            if (bean.getData().getVip().size()==3){
                                zfid = bean.getData().getVip().get(0).getId();
                                zfid1 = bean.getData().getVip().get(1).getId();
                                zfid2 = bean.getData().getVip().get(2).getId();
                                yuefen_one.setText(bean.getData().getVip().get(0).getName());
                                jiage1.setText("¥"+bean.getData().getVip().get(0).getPrice());
                                yuefen_two.setText(bean.getData().getVip().get(1).getName());
                                jiage2.setText("¥"+bean.getData().getVip().get(1).getPrice());
                                yuefen_three.setText(bean.getData().getVip().get(2).getName());
                                jiage3.setText("¥"+bean.getData().getVip().get(2).getPrice());
                                // The amount line starts at the first plan's price to match
                                // money_flsg "1"; for example a price of 30 sets jiage1 to ¥30 and
                                // this line to 需支付：30元.
                                xu_zifu_jine.setText("需支付："+bean.getData().getVip().get(0).getPrice()+"元");
                            }else if (bean.getData().getVip().size()==2){
                                zfid = bean.getData().getVip().get(0).getId();
                                zfid1 = bean.getData().getVip().get(1).getId();
                                yuefen_one.setText(bean.getData().getVip().get(0).getName());
                                jiage1.setText("¥"+bean.getData().getVip().get(0).getPrice());
                                yuefen_two.setText(bean.getData().getVip().get(1).getName());
                                jiage2.setText("¥"+bean.getData().getVip().get(1).getPrice());
                                xu_zifu_jine.setText("需支付："+bean.getData().getVip().get(0).getPrice()+"元");
                            }else if (bean.getData().getVip().size()==1){
                                zfid = bean.getData().getVip().get(0).getId();
                                yuefen_one.setText(bean.getData().getVip().get(0).getName());
                                jiage1.setText("¥"+bean.getData().getVip().get(0).getPrice());
                                xu_zifu_jine.setText("需支付："+bean.getData().getVip().get(0).getPrice()+"元");
                            }

                        }
                    }

                    @Override
                    public void requestResultCallBackError(String message) {
                        // A request error shows only the message; the tiles keep their layout
                        // text.
                        Toast.makeText(VipPrivilegeActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });

        // JiaQianXz assigns the yuefen and jiage fields that the plan callback writes into, so it
        // is called right after the request is issued, in the same onCreate pass.
        JiaQianXz();
        ZfXuanZe();

        TextView huiyuan_xieyi = (TextView) findViewById(R.id.huiyuan_xieyi);
        huiyuan_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("xieyi", "6");
                intent.putExtra("biaoti", "会员卡协议");
                intent.setClass(VipPrivilegeActivity.this, WebViewTwoActivity.class);
                startActivity(intent);
            }
        });

        TextView tijian_zf_but = (TextView) findViewById(R.id.tijian_zf_but);
        tijian_zf_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // zhifu_flag picks the channel and money_flsg picks the plan id; zhifu_flag itself
                // is passed as pay_type, so the server receives "1" for Alipay and "2" for WeChat.
                if (zhifu_flag.equals("1")) {
                    if (money_flsg.equals("1")) {
                        ZfBZhiFuGn(zhifu_flag,zfid);
                    } else if (money_flsg.equals("2")) {
                        ZfBZhiFuGn(zhifu_flag,zfid1);
                    } else if (money_flsg.equals("3")) {
                        ZfBZhiFuGn(zhifu_flag,zfid2);
                    }
                } else {
                    if (money_flsg.equals("1")) {
                        WxZhiFuGn(zhifu_flag,zfid);
                    } else if (money_flsg.equals("2")) {
                        WxZhiFuGn(zhifu_flag,zfid1);
                    } else if (money_flsg.equals("3")) {
                        WxZhiFuGn(zhifu_flag,zfid2);
                    }
                }
            }
        });

        LinearLayout return_one = (LinearLayout) findViewById(R.id.return_one_layer);
        return_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Binds the three plan tiles as a single-choice group. Each click records its index in
     * money_flsg, highlights its own tile and resets the other two. A tile the plan list left
     * empty (its id still 0) ignores the click, so no order is opened for id 0.
     */
    private void JiaQianXz(){
        LinearLayout one_xz = (LinearLayout) findViewById(R.id.one_xz);
        LinearLayout two_xz = (LinearLayout) findViewById(R.id.two_xz);
        LinearLayout three_xz = (LinearLayout) findViewById(R.id.three_xz);
        yuefen_one = (TextView) findViewById(R.id.yuefen_one);
        yuefen_two = (TextView) findViewById(R.id.yuefen_two);
        yuefen_three = (TextView) findViewById(R.id.yuefen_three);
        jiage1 = (TextView) findViewById(R.id.jiage1);
        jiage2 = (TextView) findViewById(R.id.jiage2);
        jiage3 = (TextView) findViewById(R.id.jiage3);
        one_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                money_flsg = "1";
                // The clicked tile takes the selected background with white text and the other two
                // take the unselected background with black text, so only one tile looks selected
                // after any click.
                one_xz.setBackgroundResource(R.mipmap.sy_jgq_hytq_tc_xz_img);
                yuefen_one.setTextColor(Color.parseColor("#FFFFFF"));
                jiage1.setTextColor(Color.parseColor("#FFFFFF"));
                two_xz.setBackgroundResource(R.mipmap.sy_jgq_hytq_tc_wxz_img);
                yuefen_two.setTextColor(Color.parseColor("#000000"));
                jiage2.setTextColor(Color.parseColor("#000000"));
                three_xz.setBackgroundResource(R.mipmap.sy_jgq_hytq_tc_wxz_img);
                yuefen_three.setTextColor(Color.parseColor("#000000"));
                jiage3.setTextColor(Color.parseColor("#000000"));
                // The amount comes from the label text without its "¥", layout text included if
                // the plan list has not loaded.
                xu_zifu_jine.setText("需支付：" + jiage1.getText().toString().replace("¥", "") + "元");
            }
        });
        two_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zfid1 == 0) {
                    return;
                }
                money_flsg = "2";
                two_xz.setBackgroundResource(R.mipmap.sy_jgq_hytq_tc_xz_img);
                yuefen_two.setTextColor(Color.parseColor("#FFFFFF"));
                jiage2.setTextColor(Color.parseColor("#FFFFFF"));
                one_xz.setBackgroundResource(R.mipmap.sy_jgq_hytq_tc_wxz_img);
                yuefen_one.setTextColor(Color.parseColor("#000000"));
                jiage1.setTextColor(Color.parseColor("#000000"));
                three_xz.setBackgroundResource(R.mipmap.sy_jgq_hytq_tc_wxz_img);
                yuefen_three.setTextColor(Color.parseColor("#000000"));
                jiage3.setTextColor(Color.parseColor("#000000"));
                // Example: with jiage2 showing ¥68, removing "¥" gives 需支付：68元.
                xu_zifu_jine.setText("需支付：" + jiage2.getText().toString().replace("¥", "") + "元");
            }
        });
        three_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zfid2 == 0) {
                    return;
                }
                money_flsg = "3";
                three_xz.setBackgroundResource(R.mipmap.sy_jgq_hytq_tc_xz_img);
                yuefen_three.setTextColor(Color.parseColor("#FFFFFF"));
                jiage3.setTextColor(Color.parseColor("#FFFFFF"));
                one_xz.setBackgroundResource(R.mipmap.sy_jgq_hytq_tc_wxz_img);
                yuefen_one.setTextColor(Color.parseColor("#000000"));
                jiage1.setTextColor(Color.parseColor("#000000"));
                two_xz.setBackgroundResource(R.mipmap.sy_jgq_hytq_tc_wxz_img);
                yuefen_two.setTextColor(Color.parseColor("#000000"));
                jiage2.setTextColor(Color.parseColor("#000000"));
                xu_zifu_jine.setText("需支付：" + jiage3.getText().toString().replace("¥", "") + "元");
            }
        });

    }

    /**
     * Binds the Alipay and WeChat rows as a two-way choice: each click stores its code in
     * zhifu_flag and swaps the visibility of the two checked and unchecked icon pairs, so after a
     * click only the clicked row shows its checked icon. Nothing here changes the plan choice or
     * sends a request.
     */
    private void ZfXuanZe() {
        RelativeLayout xz_zhifubao_zf = (RelativeLayout) findViewById(R.id.xz_zhifubao_zf);
        RelativeLayout xz_weixin_zf = (RelativeLayout) findViewById(R.id.xz_weixin_zf);
        ImageView zhfubao_yi_xuan = (ImageView) findViewById(R.id.zhfubao_yi_xuan);
        ImageView zhifibao_wei_xuan = (ImageView) findViewById(R.id.zhifibao_wei_xuan);
        ImageView weixin_yi_xuan = (ImageView) findViewById(R.id.weixin_yi_xuan);
        ImageView weixin_wei_xuan = (ImageView) findViewById(R.id.weixin_wei_xuan);
        xz_zhifubao_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhifu_flag = "1";
                zhfubao_yi_xuan.setVisibility(View.VISIBLE);
                zhifibao_wei_xuan.setVisibility(View.GONE);
                weixin_yi_xuan.setVisibility(View.GONE);
                weixin_wei_xuan.setVisibility(View.VISIBLE);
            }
        });
        xz_weixin_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhifu_flag = "2";
                zhfubao_yi_xuan.setVisibility(View.GONE);
                zhifibao_wei_xuan.setVisibility(View.VISIBLE);
                weixin_yi_xuan.setVisibility(View.VISIBLE);
                weixin_wei_xuan.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Asks vipOpen for a WeChat order for the given plan id. On code 200 it copies the fields,
     * signature included, from the nested data object into a PayReq and hands that to the api
     * created in onCreate. A code other than 200 does nothing, and the payment outcome never
     * returns to this method.
     */
    private void WxZhiFuGn(String pay_type,int id){
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("pay_type", pay_type);
        httpParams.put("id", id+"");
        HttpTool.getInstance()
                .setActivity(this)
                .post("https://service.example/web/index/vipOpen", httpParams, WeiXinZfBean.class, false, new RequestResultCallBackListener<WeiXinZfBean>() {
                    @Override
                    public void requestResultCallBackSuccess(WeiXinZfBean bean) throws JSONException {
                        if (bean.getCode()==200){
                            PayReq request = new PayReq();
                            request.appId = bean.getData().getData().getAppid();
                            request.partnerId = bean.getData().getData().getPartnerid();
                            request.prepayId = bean.getData().getData().getPrepayid();
                            request.nonceStr = bean.getData().getData().getNoncestr();
                            request.timeStamp = bean.getData().getData().getTimestamp();
                            request.packageValue = bean.getData().getData().getPackageX();
                            request.sign= bean.getData().getData().getSign();
                            request.extData = "app data"; // optional
                            api.sendReq(request);
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String message) {
                        Toast.makeText(VipPrivilegeActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the same vipOpen request as WxZhiFuGn but parses the reply as ZhiFuBaoBean, whose
     * nested data holds the Alipay order. On code 200 that order goes to payV2; any other code
     * does nothing.
     */
    private void ZfBZhiFuGn(String pay_type,int id){
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", token);
        httpParams.put("pay_type", pay_type);
        httpParams.put("id", id+"");
        HttpTool.getInstance()
                .setActivity(this)
                .post("https://service.example/web/index/vipOpen", httpParams, ZhiFuBaoBean.class, false, new RequestResultCallBackListener<ZhiFuBaoBean>() {
                    @Override
                    public void requestResultCallBackSuccess(ZhiFuBaoBean bean) throws JSONException {
                        if (bean.getCode()==200){
                            // Concatenating with "" turns the value into a String; a null value
                            // would become the text "null".
                            payV2(""+bean.getData().getData());
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String message) {
                        Toast.makeText(VipPrivilegeActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Runs Alipay's PayTask.payV2 on a new thread because that call blocks until the payment
     * finishes. The returned Map is posted to mHandler under SDK_PAY_FLAG, which shows the result
     * on the main thread.
     */
    public void payV2(final String order) {
        //请在线下环境搭建自己的签名服务对orderInfo签名，请勿在手机端进行签名，以免私钥泄露。
        final String orderInfo =order;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipPrivilegeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);//接口调用的支付功能并获取支付结果
                Log.i("msp", result.toString());
                Message msg = new Message();
                // what selects the SDK_PAY_FLAG case in mHandler, and obj carries the result map
                // for PayResult.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();//开启线程进行支付
    }

    /**
     * Shows a message dialog with a confirm button; this overload passes a null dismiss listener,
     * so closing the dialog triggers nothing further.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * The positive button has a null click listener, so it only closes the dialog; any work on
     * close belongs in onDismiss.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(R.string.confirm, null).setOnDismissListener(onDismiss)
                .show();
    }

}
