/*
 * Shows one service order's details and the actions allowed for its current status. loadData runs
 * on every resume and fetches the order by the id passed in the Intent. It fills the text views,
 * caches the bean, and sets up three buttons, a refund link and a QR-code panel for the order
 * status. The click handlers switch on the same cached status, so each button's action lines up
 * with the label loadData gave it. For unpaid orders a popup offers Alipay or WeChat payment;
 * Alipay results come back through a Handler that reloads the order on success.
 */
package com.teldevia.User_project.view.activity.OrderActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bertsir.zbar.utils.QRUtils;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.R;
import com.teldevia.User_project.dialog.MyImageNewDialog;
import com.teldevia.User_project.entity.OrderDetilsBean;
import com.teldevia.User_project.entity.WeiXinZfBean;
import com.teldevia.User_project.entity.ZhiFuBaoBean;
import com.teldevia.User_project.utils.AuthResult;
import com.teldevia.User_project.utils.PayResult;
import com.teldevia.User_project.utils.ToastUtils;
import com.teldevia.User_project.view.activity.WebViewTwoActivity;
import com.teldevia.User_project.view.activity.myactivity.JuBaoActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.model.HttpParams;

import java.util.Map;

import org.json.JSONException;

/*订单详情***/
public class JinXingOrderDetilsActivity extends BaseActivity {

    /**
     * Three reusable action buttons whose text and visibility loadData sets per order status;
     * their click handlers pick the action from the same status value, not from the button text.
     */
    private Button oneBt, twoBt,threeBt;
    /**
     * Display fields filled by loadData; tui_kuan also acts as the refund link, shown only while
     * the order is in status 1 or 2.
     */
    private TextView order_detils_zt, order_detils_zt1,detil_address_neirong,phone,xiangmu_name,yuyue_time,time_jiage
            ,chefei_qian,youhuijuan,shiji_jine,kehu_lianxiren,odrer_biaoqian,order_nmb,fukuan_time,tui_kuan;
    private EditText complaints_content;
    private RelativeLayout bank_card, transaction_records_button;
    private TextView submit, money;
    private ListView transaction_records_list;
    private LinearLayout codeLl;//二维码布局
    private ImageView jishi_touxiang,erwima;
    /**
     * Session token read once in onCreate and sent with every request this screen makes.
     */
    private String token;
    /**
     * Order id taken from the launching Intent; loadData and the complete-order request send this
     * value, while the other actions send the id from the loaded bean.
     */
    String id;
    private IWXAPI api;
    /**
     * Latest order data from loadData, or null if the server returned no data object. Every button
     * handler reads its status, so it must be loaded before any button is clicked.
     */
    OrderDetilsBean.DataBean bean;
    private TextView titleTv;
    /**
     * Values cached by loadData only so the refund screen opened from tui_kuan can show the
     * project image, name, booking time and unit price.
     */
    private String tupian,project_name,yd_time,danjia;

    // 初始化控件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jinxing_order_activity);
        // Reads the token from the "user" preferences; if none is stored, an empty string is sent
        // to the server.
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        token = sp.getString("token", "");
        id = getIntent().getStringExtra("id");
        // Creates the WeChat API handle once here, because WxZhiFuGn later sends the payment
        // request through it.
        api = WXAPIFactory.createWXAPI(this,"WX_APP_ID");
        oneBt = (Button) findViewById(R.id.one_bt);
        titleTv=findViewById(R.id.title_tv);
        twoBt = (Button) findViewById(R.id.two_bt);
        threeBt = (Button) findViewById(R.id.three_bt);
        codeLl = (LinearLayout) findViewById(R.id.code_ll);
        order_detils_zt = (TextView) findViewById(R.id.order_detils_zt);
        order_detils_zt1 = (TextView) findViewById(R.id.order_detils_zt1);
        detil_address_neirong = (TextView) findViewById(R.id.detil_address_neirong);
        phone = (TextView) findViewById(R.id.phone);
        jishi_touxiang = (ImageView) findViewById(R.id.jishi_touxiang);
        xiangmu_name = (TextView) findViewById(R.id.xiangmu_name);
        yuyue_time = (TextView) findViewById(R.id.yuyue_time);
        time_jiage = (TextView) findViewById(R.id.time_jiage);
        chefei_qian = (TextView) findViewById(R.id.chefei_qian);
        youhuijuan = (TextView) findViewById(R.id.youhuijuan);
        shiji_jine = (TextView) findViewById(R.id.shiji_jine);
        kehu_lianxiren = (TextView) findViewById(R.id.kehu_lianxiren);
        odrer_biaoqian = (TextView) findViewById(R.id.odrer_biaoqian);
        order_nmb = (TextView) findViewById(R.id.order_nmb);
        fukuan_time = (TextView) findViewById(R.id.fukuan_time);
        tui_kuan = (TextView) findViewById(R.id.tui_kuan);
        erwima = (ImageView) findViewById(R.id.erwima);
        // The first button's action depends on status: complete for 1 and 2, review for 3, delete
        // for 4 and 6, and a refund sub-action for 5. Status 7 and unknown values do nothing.
        oneBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Case 1 has no break, so "in progress" and "arrived" both run the complete-order
                // request below.
                switch (bean.getStatus()){
                    case 1:
                        //完成订单
                    case 2:
                        //完成订单
                        HttpParams params = new HttpParams();
                        // Sends the id from the Intent. On a 200 response the server message is
                        // shown and loadData refreshes the screen so the buttons match the new
                        // status. Other codes are ignored without a message.
                        params.put("token", token);
                        params.put("id", id);
                        HttpTool.getInstance().post("https://api.example/web/Orders/orderComplete", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
                            @Override
                            public void requestResultCallBackSuccess(JsonObject data) {
                                if (200 == data.get("code").getAsInt()) {
                                    ToastUtils.showToast(data.get("msg").getAsString());
                                    loadData();

                                }
                            }
                            @Override
                            public void requestResultCallBackError(String errorInfo) {
                                Toast.makeText(JinXingOrderDetilsActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    // Braces scope this intent so that the case 5 branch below can declare its own
                    // variable named intent.
                    case 3: {
                        //评价
                        Intent intent=new Intent();
                        intent.putExtra("orderid",bean.getId());
                        intent.setClass(JinXingOrderDetilsActivity.this,PingJiaAddActivity.class);
                        startActivity(intent);
                        break;
                    }
                    // Case 4 falls through to 6, so both completed and closed orders call shanchu,
                    // which closes this screen on success.
                    case 4:
                        //删除订单
                    case 6:
                        //刪除订單
                        shanchu(bean.getId());
                        break;
                    case 7:
                        break;
                    // For a refund order the action depends on the refund state string: "0"
                    // cancels the refund, "1" deletes the order and "2" opens the support page.
                    // These match the labels loadData sets for the same states.
                    case 5:
                        //退款
                        switch (bean.getReasonStatus()) {
                            case "0":
                                //請求中
                                // 取消
                                refundOrderCancel(bean.getId());
                                break;
                            case "1":
                                //請求成功
                                //删除订单
                                shanchu(bean.getId());
                                break;
                            case "2":
                                //請求失敗
                                // 聯繫客服
                                Intent intent = new Intent();
                                // Opens the web view screen with a fixed document key and a title;
                                // which page the key selects is decided by the web view screen.
                                intent.putExtra("xieyi", "53");
                                intent.putExtra("biaoti", "联系客服");
                                intent.setClass(JinXingOrderDetilsActivity.this, WebViewTwoActivity.class);
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        twoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button edits the order for status 1 and 2, files a complaint for
                // status 3 and deletes an unpaid order for status 0; other statuses do nothing.
                switch (bean.getStatus()){
                    // Case 1 falls into case 2, so both statuses open the edit screen with the
                    // order id, technician id, project, time slot, price and image.
                    case 1:
                        //修改订单
                    case 2:
                        //修改订单
                        Intent intent=new Intent();
                        // The ids are concatenated with an empty string so they are put as String
                        // extras, whatever type the getters return.
                        intent.putExtra("orderid", ""+bean.getId());
                        intent.putExtra("artificer_id", ""+bean.getArtificerId());
                        intent.putExtra("title", bean.getProjectName());
                        intent.putExtra("time", bean.getServerTimeQuantum());
                        intent.putExtra("timeJia", bean.getPrice());
                        intent.putExtra("img", bean.getImage());
                        intent.setClass(JinXingOrderDetilsActivity.this, UpdateOrderActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        // Repeats the check loadData uses to hide this button: a complaint opens
                        // only when the tou flag is not "1".
                        if (!bean.getTou().equals("1")){
                            startActivity(new Intent(JinXingOrderDetilsActivity.this, JuBaoActivity.class)
                                    .putExtra("jsid",bean.getArtificerId())
                                    .putExtra("jsname",bean.artificer_name)
                                    .putExtra("orderId",bean.getOrder())
                            );
                        }

                        break;
                    case 4:
                        break;
                    case 6:
                        break;
                    case 0:
                        //未支付
                        //刪除訂單
                        shanchu(bean.getId());
                        break;
                    case 5:
                        break;
                    default:
                        break;
                }
            }
        });
        threeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 0 has an action here, because loadData shows this button only for
                // unpaid orders.
                switch (bean.getStatus()){
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 6:
                        break;
                    case 0:
                        //去支付
                        if (bean.getStatus()==0){
                            // Opens the payment-method popup with the order number, not the order
                            // id, because the pay endpoint is keyed by order number.
                            showPopWindow(bean.getOrder());
                        }
                        break;
                    case 5:
                        break;
                    default:
                        break;
                }
            }
        });
        // Opens the refund request screen. It uses the Intent id and the fields cached by the last
        // loadData, plus the technician phone from the bean.
        tui_kuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("orderid",id);
                intent.putExtra("tupian",tupian);
                intent.putExtra("project_name",project_name);
                intent.putExtra("yuding_time",yd_time);
                intent.putExtra("jiage",danjia);
                intent.putExtra("phone",bean.getArtificerPhone());
                intent.setClass(JinXingOrderDetilsActivity.this,TuiKuanOrderActivity.class);
                startActivity(intent);
            }
        });
        // Back control that simply closes this screen.
        LinearLayout return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Withdraws a pending refund. On a 200 response it reloads the order before showing the server
     * message, so the buttons reflect the new status; other codes are ignored.
     */
    void refundOrderCancel(String orderId) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", orderId);
        HttpTool.getInstance().post("https://api.example/web/Orders/refundOrderCancel", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
            @Override
            public void requestResultCallBackSuccess(JsonObject data) {
                if (200 == data.get("code").getAsInt()) {
                    loadData();
                    Toast.makeText(JinXingOrderDetilsActivity.this, data.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void requestResultCallBackError(String errorInfo) {
                Toast.makeText(JinXingOrderDetilsActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //删除
    void shanchu(String orderId) {
        // Deletes the order. On a 200 response it shows the message and finishes the activity,
        // since there is no longer an order to display; on other codes the screen stays open.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", orderId);
        HttpTool.getInstance().post("https://api.example/web/Orders/orderDel", params, JsonObject.class, true, new RequestResultCallBackListener<JsonObject>() {
            @Override
            public void requestResultCallBackSuccess(JsonObject data) {
                if (200 == data.get("code").getAsInt()) {
                    Toast.makeText(JinXingOrderDetilsActivity.this, data.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void requestResultCallBackError(String errorInfo) {
                Toast.makeText(JinXingOrderDetilsActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //界面数据
    void loadData() {
        // Fetches the order by the Intent id. Because onResume calls this, it runs on first
        // display and again after returning from the edit, review, complaint or refund screens.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", id);
        HttpTool.getInstance().setActivity(this).post("https://api.example/web/Orders/orderDetails", params,
                OrderDetilsBean.class, false, new RequestResultCallBackListener<OrderDetilsBean>() {
            @Override
            public void requestResultCallBackSuccess(OrderDetilsBean data) {
                // Only a 200 response updates the screen. Other codes are ignored without a
                // message, and the views keep whatever they showed before.
                if (data.getCode() == 200) {
                    // bean is assigned before the null check, so an empty response sets it back to
                    // null even if an earlier load succeeded.
                    bean = data.getData();
                    if (data.getData() != null) {
                        tupian=data.getData().getImage();
                        project_name=data.getData().getProjectName();
                        yd_time=data.getData().getServerTimeQuantum();
                        danjia=data.getData().getPrice();
                        titleTv.setText("订单详情");
                        // Each status branch sets the status label, which of the three buttons,
                        // the refund link and the QR panel are visible, and the button texts.
                        // These must stay in step with the click handlers in onCreate.
                        switch (data.getData().getStatus()) {
                            case 0:
                                //未支付
                                order_detils_zt.setText("未支付");
                                oneBt.setVisibility(View.GONE);
                                twoBt.setVisibility(View.VISIBLE);
                                threeBt.setVisibility(View.VISIBLE);
                                codeLl.setVisibility(View.GONE);
                                twoBt.setText("删除订单");
                                threeBt.setText("去支付");
                                tui_kuan.setVisibility(View.GONE);
                                break;
                            case 1:
                                //进行中
                                order_detils_zt.setText("进行中");
                                oneBt.setVisibility(View.VISIBLE);
                                twoBt.setVisibility(View.VISIBLE);
                                threeBt.setVisibility(View.GONE);
                                codeLl.setVisibility(View.VISIBLE);
                                // Only in-progress orders show a QR code, built from the order
                                // number. The click listener reuses the same bitmap to show it
                                // enlarged in a dialog.
                                Bitmap finalQrCode = QRUtils.getInstance().createQRCode(bean.getOrder());
                                erwima.setImageBitmap(finalQrCode);
                                erwima.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new MyImageNewDialog(JinXingOrderDetilsActivity.this, R.style.AlertDialog_AppCompat,0,-300,finalQrCode).show();
                                    }
                                });
                                oneBt.setText("完成订单");
                                twoBt.setText("修改订单");
                                tui_kuan.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                //已到达
                                order_detils_zt.setText("已到达");
                                oneBt.setVisibility(View.VISIBLE);
                                twoBt.setVisibility(View.VISIBLE);
                                threeBt.setVisibility(View.GONE);
                                codeLl.setVisibility(View.GONE);
                                oneBt.setText("完成订单");
                                twoBt.setText("修改订单");
                                tui_kuan.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                //待评价
                                if (data.getData().getTou().equals("1")){
                                    twoBt.setVisibility(View.GONE);
                                }else {
                                    twoBt.setVisibility(View.VISIBLE);
                                    twoBt.setText("投诉");
                                }

                                tui_kuan.setVisibility(View.GONE);
                                codeLl.setVisibility(View.GONE);
                                order_detils_zt.setText("待评价");
                                oneBt.setVisibility(View.VISIBLE);
                                threeBt.setVisibility(View.GONE);
                                oneBt.setText("评价");

                                break;
                            case 4:
                                //已完成
                                codeLl.setVisibility(View.GONE);
                                order_detils_zt.setText("已完成");
                                tui_kuan.setVisibility(View.GONE);
                                oneBt.setVisibility(View.VISIBLE);
                                twoBt.setVisibility(View.GONE);
                                threeBt.setVisibility(View.GONE);
                                oneBt.setText("删除订单");
                                break;
                            case 5:

                                // Refund orders change the screen title; the refund-state string
                                // then chooses the label and the single visible action. Unknown
                                // states leave the buttons as they were.
                                titleTv.setText("退款详情");
                                switch (data.getData().getReasonStatus()) {
                                    case "0":
                                        //請求中
                                        order_detils_zt.setText("退款中");
                                        oneBt.setVisibility(View.VISIBLE);
                                        twoBt.setVisibility(View.GONE);
                                        threeBt.setVisibility(View.GONE);
                                        // 取消
                                        oneBt.setText("取消");
                                        break;
                                    case "1":
                                        //請求成功
                                        order_detils_zt.setText("退款成功");
                                        oneBt.setVisibility(View.VISIBLE);
                                        twoBt.setVisibility(View.GONE);
                                        threeBt.setVisibility(View.GONE);
                                        //删除订单
                                        oneBt.setText("删除订单");
                                        break;
                                    case "2":
                                        //請求失敗
                                        order_detils_zt.setText("退款失败");
                                        oneBt.setVisibility(View.VISIBLE);
                                        twoBt.setVisibility(View.GONE);
                                        threeBt.setVisibility(View.GONE);
                                        // 聯繫客服
                                        oneBt.setText("联系客服");
                                        break;
                                    default:
                                        break;
                                }

                                tui_kuan.setVisibility(View.GONE);
                                codeLl.setVisibility(View.GONE);
                                break;
                            case 6:
                                //订单关闭
                                order_detils_zt.setText("订单关闭");
                                oneBt.setVisibility(View.VISIBLE);
                                twoBt.setVisibility(View.GONE);
                                threeBt.setVisibility(View.GONE);
                                oneBt.setText("删除订单");
                                tui_kuan.setVisibility(View.GONE);

                                codeLl.setVisibility(View.GONE);
                                break;
                            // Orders waiting to be accepted hide every action, so no handler can
                            // fire for status 7.
                            case 7:
                                //待接单
                                order_detils_zt.setText("待接单");
                                oneBt.setVisibility(View.GONE);
                                twoBt.setVisibility(View.GONE);
                                threeBt.setVisibility(View.GONE);
                                tui_kuan.setVisibility(View.GONE);
                                codeLl.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                        // Province, city, area and street detail are joined with no separator into
                        // one address line.
                        detil_address_neirong.setText(data.getData().getProvince()+data.getData().getCity()+data.getData().getArea()+data.getData().getAddressDetails());
                        phone.setText(data.getData().getAddressName()+"     手机号："+data.getData().getAddressPhone());
                        Glide.with(JinXingOrderDetilsActivity.this).load(data.getData().getImage()).into(jishi_touxiang);
                        xiangmu_name.setText(data.getData().getProjectName());
                        yuyue_time.setText("预定时间："+data.getData().getServerTimeQuantum());
                        // The price is shown as a per-hour rate. The travel fee, coupon and amount
                        // actually paid each get a yuan sign prefix.
                        time_jiage.setText(data.getData().getPrice()+"/小时");
                        chefei_qian.setText("¥"+data.getData().getCarMoney());
                        youhuijuan.setText("¥"+data.getData().getCouponMoney());
                        shiji_jine.setText("¥"+data.getData().getMoney());
                        kehu_lianxiren.setText("联系人："+data.getData().getAddressName());
                        odrer_biaoqian.setText("订单标签："+data.getData().getLabel());
                        order_nmb.setText("订单编号："+data.getData().getOrder());
                        fukuan_time.setText("付款时间："+data.getData().getPayTime());
                    }else {
                        Toast.makeText(JinXingOrderDetilsActivity.this,"暂无订单明细",Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void requestResultCallBackError(String errorInfo) {
                Toast.makeText(JinXingOrderDetilsActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //选择支付方式弹窗
    private void showPopWindow(String order) {

        // Builds a full-width, bottom-anchored popup from the payment layout. It is anchored to
        // the liji_xd_but view, so that id must exist in this screen's layout.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.zhifu_layout, null);  //设置PopupWindow显示的内容
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The countdown below writes into this view every second. It starts at 30 × 60 × 1000 =
        // 1,800,000 ms and dismisses the popup when it reaches zero.
        TextView time_tv = contentView.findViewById(R.id.time_tv);

        /**
         * 30分钟定时器
         * */
        CountDownTimer countDownTimer = new CountDownTimer(30 * 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Converts the remaining milliseconds to whole seconds. For example, 1,799,400 ms
                // becomes 1799 s, which formatDateTime shows as 29 minutes 59 seconds.
                Long tm = millisUntilFinished / 1000;
                String time = formatDateTime(tm);
                time_tv.setText("请在" + time + "内完成支付。");
            }
            @Override
            public void onFinish() {
                window.dismiss();
            }
        }.start();
        // Being focusable and touchable outside lets a tap outside the popup dismiss it. The
        // transparent background drawable lets the dimmed activity show around it.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        // Dims the whole activity window to 30% while the popup is open; the dismiss listener
        // restores full opacity however the popup closes.
        setBackgroundAlpha(0.3f);
        window.setBackgroundDrawable(dw);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        //设置动画
        window.setAnimationStyle(R.style.myPopWindow_anim_style);
        window.showAtLocation((View) findViewById(R.id.liji_xd_but), Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        // A touch that reaches the content view itself closes the popup. Returning false leaves
        // the event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                    setBackgroundAlpha(1.0f);
                }
                return false;
            }
        });

        // Each method row swaps its selected and unselected icons, starts that payment request and
        // then closes the popup.
        RelativeLayout xz_zhifubao_zf = (RelativeLayout) contentView.findViewById(R.id.xz_zhifubao_zf);
        RelativeLayout xz_weixin_zf = (RelativeLayout) contentView.findViewById(R.id.xz_weixin_zf);

        ImageView zhfubao_yi_xuan = contentView.findViewById(R.id.zhfubao_yi_xuan);
        ImageView zhifibao_wei_xuan = contentView.findViewById(R.id.zhifibao_wei_xuan);

        ImageView weixin_yi_xuan = contentView.findViewById(R.id.weixin_yi_xuan);
        ImageView weixin_wei_xuan = contentView.findViewById(R.id.weixin_wei_xuan);

        //  支付宝支付
        xz_zhifubao_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhfubao_yi_xuan.setVisibility(View.VISIBLE);
                zhifibao_wei_xuan.setVisibility(View.GONE);

                weixin_yi_xuan.setVisibility(View.GONE);
                weixin_wei_xuan.setVisibility(View.VISIBLE);
                // Alipay path: the server returns an order string, which payV2 hands to the Alipay
                // SDK.
                ZfBZhiFuGn(order);
                window.dismiss();
            }
        });
        //  微信支付
        xz_weixin_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhfubao_yi_xuan.setVisibility(View.GONE);
                zhifibao_wei_xuan.setVisibility(View.VISIBLE);
                weixin_yi_xuan.setVisibility(View.VISIBLE);
                weixin_wei_xuan.setVisibility(View.GONE);
                WxZhiFuGn(order);
                window.dismiss();
            }
        });
    }

    /**
     * @param tm 接收的秒数（总秒数）
     * @return 时间字符串形式
     */
    public String formatDateTime(long tm) {
        // Splits a count of seconds into days, hours, minutes and seconds. For example, 90061
        // gives 1 day, 1 hour, 1 minute and 1 second.
        long day = tm / (24 * 60 * 60);
        long hour = (tm % (24 * 60 * 60)) / (60 * 60);
        long minute = (tm % (60 * 60)) / 60;
        long second = tm % 60;
        String time;
        // Leading zero units are left out: 59 gives only seconds, while 3600 gives 1 hour 0
        // minutes 0 seconds.
        if (day > 0) {
            time = day + "天" + hour + "小时" + minute + "分钟" + second + "秒";
        } else if (hour > 0) {
            time = hour + "小时" + minute + "分钟" + second + "秒";
        } else if (minute > 0) {
            time = minute + "分钟" + second + "秒";
        } else {
            time = second + "秒";
        }
        return time;
    }

    /**
     * 设置透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window attributes, which fades the whole screen
        // behind the popup rather than one view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 微信支付
     */
    private void WxZhiFuGn(String orderNum) {
        // Asks the server to prepare a WeChat payment for this order number; pay_type "2" selects
        // WeChat, while the Alipay request sends "1".
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("order", orderNum);
        params.put("pay_type", "2");
        HttpTool.getInstance().setActivity(this).post("https://api.example/web/Orders/orderPay", params, WeiXinZfBean.class, false, new RequestResultCallBackListener<WeiXinZfBean>() {
            @Override
            public void requestResultCallBackSuccess(WeiXinZfBean data) throws JSONException {
                // Only a 200 response starts payment. The shared payType field is set before the
                // WeChat app is opened, and other codes are ignored without a message.
                if (data.getCode() == 200) {
                    //订单详情支付pay是detail
                    MyApplication.payType = "detail";
                    // Copies every signed field from the server response into the SDK request
                    // unchanged; the server sign covers these values.
                    PayReq req = new PayReq();
                    req.appId = data.getData().getData().getAppid();
                    req.partnerId = data.getData().getData().getPartnerid();
                    req.prepayId = data.getData().getData().getPrepayid();
                    req.nonceStr = data.getData().getData().getNoncestr();
                    req.timeStamp = data.getData().getData().getTimestamp();
                    req.packageValue = data.getData().getData().getPackageX();
                    req.sign = data.getData().getData().getSign();
                    req.extData = "app data"; // optional
                    // Hands the request to the WeChat app. The payment result is not delivered to
                    // this activity; the screen updates through loadData when onResume runs again.
                    api.sendReq(req);
                }
            }
            @Override
            public void requestResultCallBackError(String errorInfo) {
                Toast.makeText(JinXingOrderDetilsActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void ZfBZhiFuGn(String orderNum) {
        // Asks the server for an Alipay order string for this order number, using pay_type "1".
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("order", orderNum);
        params.put("pay_type", "1");
        HttpTool.getInstance().setActivity(this).post("https://api.example/web/Orders/orderPay", params, ZhiFuBaoBean.class, false, new RequestResultCallBackListener<ZhiFuBaoBean>() {
            @Override
            public void requestResultCallBackSuccess(ZhiFuBaoBean data) throws JSONException {
                if (data.getCode() == 200) {
                    // The nested data is turned into a string by concatenation before it is passed
                    // to the SDK call.
                    payV2(data.getData().getData() + "");
                }
                // A 400 response shows the server message; codes other than 200 and 400 produce no
                // feedback.
                if (data.getCode() == 400) {
                    Toast.makeText(JinXingOrderDetilsActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void requestResultCallBackError(String errorInfo) {
                Toast.makeText(JinXingOrderDetilsActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Message codes that tell the Handler which SDK result map msg.obj holds.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created as a field, this Handler is bound to the main thread, so handleMessage can update
     * views and call loadData for results posted from the payment thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    // 同步获取result
                    String resultInfo = payResult.getResult();
                    // Only the status "9000" counts as success here, which triggers a reload of
                    // the order; any other status just shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(JinXingOrderDetilsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        loadData();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(JinXingOrderDetilsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Authorization counts as successful only when the status is "9000" and the
                    // result code is "200"; even then nothing further happens.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权结果暂不处理
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    // 支付宝支付
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the user leaves the Alipay screen, so it runs on a new thread
        // and sends its result map back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(JinXingOrderDetilsActivity.this);
                // The second argument asks the SDK to show its loading indicator; the returned map
                // is logged and then wrapped by PayResult in the Handler.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the status and buttons current after returning from
        // another screen or the WeChat payment app.
        loadData();
    }
}
