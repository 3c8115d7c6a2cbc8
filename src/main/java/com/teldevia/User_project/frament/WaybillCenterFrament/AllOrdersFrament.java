/*
 * Shows one filtered list of the user's orders and runs the actions offered on each row. The list
 * comes from the orderList endpoint. The token is read from the "user" preferences and the filter
 * from the "type" argument. Row buttons are dispatched first on the order status and then on the
 * button id. They call complete, delete or refund-cancel endpoints, which reload the list on
 * success, or they open other activities. Unpaid orders open a payment popup with a 30-minute
 * countdown. Choosing a method posts orderPay, then hands the returned data to the Alipay SDK on a
 * worker thread (its result returns through mHandler) or to the WeChat API.
 */
package com.teldevia.User_project.frament.WaybillCenterFrament;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.WaybillCenterAdapter.OrderNewAdapter;
import com.teldevia.User_project.entity.AllOrderBean;
import com.teldevia.User_project.entity.WeiXinZfBean;
import com.teldevia.User_project.entity.ZhiFuBaoBean;
import com.teldevia.User_project.utils.AuthResult;
import com.teldevia.User_project.utils.PayResult;
import com.teldevia.User_project.view.activity.LoginActivity;
import com.teldevia.User_project.view.activity.OrderActivity.JinXingOrderDetilsActivity;
import com.teldevia.User_project.view.activity.OrderActivity.PingJiaAddActivity;
import com.teldevia.User_project.view.activity.OrderActivity.TuiKuanOrderActivity;
import com.teldevia.User_project.view.activity.OrderActivity.UpdateOrderActivity;
import com.teldevia.User_project.view.activity.WebViewTwoActivity;
import com.teldevia.User_project.view.activity.myactivity.JuBaoActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.model.HttpParams;

import java.util.Map;

import org.json.JSONException;

/**
 * Fields set in onCreateView (token, api) are read by every request method, so those methods are
 * only usable after the view has been created.
 */
public class AllOrdersFrament extends Fragment {
    /**
     * Read once per view creation from the "user" preferences, falling back to an empty string,
     * and sent as the "token" parameter of every request below.
     */
    private String token;
    private RecyclerView all_order_listid;

    /**
     * Created with the fragment so the click listeners and loadData share one instance; loadData
     * swaps its whole data set with setNewData instead of appending.
     */
    private OrderNewAdapter orderNewAdapter = new OrderNewAdapter();

    /**
     * The two flags are the message "what" values mHandler switches on; payV2 posts SDK_PAY_FLAG
     * with the Alipay result map as msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The type string is kept in the arguments bundle because loadData reads it back with
     * getArguments().getString("type"), so a fragment needs to be created here or given an
     * equivalent bundle.
     */
    public static AllOrdersFrament newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        AllOrdersFrament fragment = new AllOrdersFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.allorders_frament, container, false);
        // The token is read here rather than in a field initializer because getContext() is only
        // available once the fragment is attached.
        SharedPreferences user = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        token = user.getString("token", "");
        all_order_listid = inflate.findViewById(R.id.all_order_listid);
        all_order_listid.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        all_order_listid.setAdapter(orderNewAdapter);
        // The WeChat API handle is stored in the api field; WxZhiFuGn calls sendReq on it, so
        // payment needs this line to have run first.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // A tap anywhere on a row opens the order detail screen, passing the row's id as a string
        // extra "id".
        orderNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("id", orderNewAdapter.getItem(position).getId() + "");
                intent.setClass(getActivity(), JinXingOrderDetilsActivity.class);
                startActivity(intent);
            }
        });
        // The same button id means a different action per status. For example, one_bt completes
        // the order for status 1 or 2, opens the review screen for status 3, deletes for status 4
        // or 6, and for status 5 depends on reason_status.
        orderNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String id = orderNewAdapter.getItem(position).getId();
                switch (orderNewAdapter.getItem(position).getStatus()) {
                    // Status 0: two_bt deletes the order by id, while three_bt opens the payment
                    // popup with getOrder() rather than getId(), because orderPay is posted with
                    // the "order" parameter.
                    case 0:
                        switch (view.getId()) {
                            case R.id.two_bt:
                                shanchu(id);
                                break;
                            case R.id.three_bt:
                                showPopWindow(orderNewAdapter.getItem(position).getOrder());
                                break;
                        }
                        break;
                    // Statuses 1 and 2 share the same buttons: three_bt goes to the refund screen,
                    // one_bt completes the order and two_bt goes to the update screen.
                    case 1:
                    case 2:
                        //预约成功，服务中
                        switch (view.getId()) {
                            case R.id.three_bt:
                                // Everything the refund screen displays is copied from the row
                                // into extras, so that screen needs no extra fetch for them.
                                Intent intent = new Intent();
                                intent.putExtra("orderid", "" + orderNewAdapter.getItem(position).getId());
                                intent.putExtra("tupian", orderNewAdapter.getItem(position).getImage());
                                intent.putExtra("project_name", orderNewAdapter.getItem(position).getProjectName());
                                intent.putExtra("yuding_time", orderNewAdapter.getItem(position).getServerTimeQuantum());
                                intent.putExtra("jiage", orderNewAdapter.getItem(position).getPrice());
                                intent.putExtra("phone", orderNewAdapter.getItem(position).artificer_phone);
                                intent.setClass(getActivity(), TuiKuanOrderActivity.class);
                                startActivity(intent);
                                break;
                            case R.id.one_bt:
                                wancheng(id);


                                break;
                            case R.id.two_bt:
                                // The id and artificer id are turned into strings by concatenating
                                // with "" before being put as extras.
                                Intent intents = new Intent();
                                intents.putExtra("orderid", "" + id);
                                intents.putExtra("artificer_id", "" + orderNewAdapter.getItem(position).getArtificerId());
                                intents.putExtra("title", orderNewAdapter.getItem(position).getProjectName());
                                intents.putExtra("time", orderNewAdapter.getItem(position).getServerTimeQuantum());
                                intents.putExtra("timeJia", orderNewAdapter.getItem(position).getPrice());
                                intents.putExtra("img", orderNewAdapter.getItem(position).getImage());
                                intents.setClass(getActivity(), UpdateOrderActivity.class);
                                startActivity(intents);

                                break;
                        }
                        break;
                    // Status 3: one_bt opens the review screen with the order id, and two_bt may
                    // open the complaint screen.
                    case 3:
                        //待评价
                        switch (view.getId()) {

                            case R.id.one_bt:
                                Intent intent = new Intent();
                                intent.putExtra("orderid", id);
                                intent.setClass(getActivity(), PingJiaAddActivity.class);
                                startActivity(intent);

                                break;
                            case R.id.two_bt:
                                // The complaint screen opens only when tou is not "1"; tou must be
                                // non-null here, or equals throws.
                                if (!orderNewAdapter.getItem(position).tou.equals("1")) {
                                    startActivity(new Intent(getContext(), JuBaoActivity.class)
                                            .putExtra("jsid", orderNewAdapter.getItem(position).getArtificerId())
                                            .putExtra("jsname", orderNewAdapter.getItem(position).artificer_name)
                                            .putExtra("orderId", orderNewAdapter.getItem(position).getOrder()));

                                    //投诉：1 已投诉

                                }
                                break;
                        }
                        break;
                    // Statuses 4 and 6 fall through to one branch whose only action is delete on
                    // one_bt.
                    case 4://已完成
                    case 6://已删除
                        switch (view.getId()) {
                            case R.id.one_bt:
                                shanchu(id);
                                break;
                        }
                        break;
                    // Status 5: the one_bt action depends on the reason_status string, which has
                    // to be non-null for the string switch and the equals call below.
                    case 5://退单中
                        switch (view.getId()) {
                            case R.id.one_bt:
                                String reason_status = orderNewAdapter.getItem(position).reason_status;
                              /* *    0:退单失败 1:退单成功 2:退单中 */
                                switch (reason_status) {
                                    case "0"://退单失败
                                        refundOrderCancel(id);
                                        break;
                                    case "1"://退单成功
                                        shanchu(id);
                                        break;
                                    case "2"://退单中
                                        // For reason_status "2", the web page activity is opened
                                        // with the xieyi and biaoti extras set here.
                                        Intent intent = new Intent();
                                        intent.putExtra("xieyi", "53");
                                        intent.putExtra("biaoti", "联系客服");
                                        intent.setClass(getContext(), WebViewTwoActivity.class);
                                        startActivity(intent);

                                        break;
                                }


                                break;
                            case R.id.two_bt:
                                // two_bt acts only when reason_status is "0", and then completes
                                // the order the same way as status 1 or 2.
                                if (orderNewAdapter.getItem(position).reason_status.equals("0")) {
                                    wancheng(id);

                                }
                                break;
                        }
                        break;
                    // Any other status, or a button not listed for a status, does nothing.
                    default:

                        break;


                }
            }
        });
        // First load; onResume also calls loadData, so the list is refreshed again each time the
        // fragment resumes, e.g. after returning from the detail or refund screens.
        loadData();
        return inflate;

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map
     * is posted to mHandler so the toast and reload happen on the handler's thread instead of the
     * worker.
     */
    public void payV2(String orderInfo) {
        //支付宝支付
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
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

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructed the fragment; handleMessage is where Alipay results come back.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // The fragment may have been detached while the payment screen was open; the result is
            // then dropped instead of touching a missing activity.
            if (getActivity() == null) return;
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than "9000" shows the failure toast and leaves the list
                    // unchanged.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        loadData();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                    } else {
                        // 其他状态值则为授权失败

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Reloads on every resume so status changes made on other screens or by payment apps show up
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * The argument is in seconds, not milliseconds; the caller divides by 1000. Leading zero units
     * are dropped, inner ones are kept, e.g. 3725 → 0 days, 1 hour, 2 minutes, 5 seconds →
     * "1小时2分钟5秒", and 3605 → "1小时0分钟5秒".
     */
    public String formatDateTime(long mss) {
        long days = mss / (60 * 60 * 24);
        long hours = (mss % (60 * 60 * 24)) / (60 * 60);
        long minutes = (mss % (60 * 60)) / 60;
        long seconds = mss % 60;
        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (minutes > 0) {
            return minutes + "分钟" + seconds + "秒";
        } else {
            return seconds + "秒";
        }
    }

    /**
     * The popup lives until a method is chosen, an outside or root touch happens, or the countdown
     * ends. Each path dismisses it, and the dismiss listener restores the window alpha and cancels
     * the timer.
     */
    private void showPopWindow(String order) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.zhifu_layout, null);
        PopupWindow window;
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView time_tv = view.findViewById(R.id.time_tv);
        // 30 * 60 * 1000 = 1,800,000 ms ticking every 1000 ms. Each tick passes
        // millisUntilFinished / 1000 seconds to formatDateTime, so the first text is about
        // "30分钟0秒" and counts down from there.
        CountDownTimer timer = new CountDownTimer(30 * 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                time_tv.setText("请在" + formatDateTime(millisUntilFinished / 1000) + "内完成支付。");

            }

            @Override
            public void onFinish() {
                // When the 30 minutes run out the popup closes by itself, which also runs the
                // dismiss listener.
                window.dismiss();
            }

        }.start();
        // Focusable plus outside-touchable lets taps outside the popup dismiss it; the background
        // is dimmed to 0.3 alpha while it shows.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        setBackgroundAlpha(0.3f);

        window.setBackgroundDrawable(dw);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setAnimationStyle(R.style.myPopWindow_anim_style);
        // The anchor is looked up in the activity's layout, not this fragment's view, so the
        // hosting activity has to contain liji_xd_but; the popup itself is placed at the bottom of
        // the screen.
        window.showAtLocation((View) getActivity().findViewById(R.id.liji_xd_but), Gravity.BOTTOM, 0, 0);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                // Cancelling the timer stops further ticks from writing into a popup that is no
                // longer shown.
                timer.cancel();
            }
        });


        // Touches that reach the popup's root view dismiss it; returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                    setBackgroundAlpha(1f);
                }
                return false;
            }
        });

        RelativeLayout xz_zhifubao_zf = view.findViewById(R.id.xz_zhifubao_zf);
        RelativeLayout xz_weixin_zf = view.findViewById(R.id.xz_weixin_zf);

        ImageView zhfubao_yi_xuan = view.findViewById(R.id.zhfubao_yi_xuan);
        ImageView zhifibao_wei_xuan = view.findViewById(R.id.zhifibao_wei_xuan);

        ImageView weixin_yi_xuan = view.findViewById(R.id.weixin_yi_xuan);
        ImageView weixin_wei_xuan = view.findViewById(R.id.weixin_wei_xuan);

        // Picking Alipay switches the check icons, starts the pay request with pay_type "1" and
        // closes the popup; the request runs independently of the popup after that.
        xz_zhifubao_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhfubao_yi_xuan.setVisibility(View.VISIBLE);
                zhifibao_wei_xuan.setVisibility(View.GONE);

                weixin_yi_xuan.setVisibility(View.GONE);
                weixin_wei_xuan.setVisibility(View.VISIBLE);
                ZfBZhiFuGn(order);
                window.dismiss();
            }
        });


        // Picking WeChat mirrors the Alipay branch with the icons swapped and pay_type "2".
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


    //设置添加屏幕的背景透明度
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Posts the order id to orderComplete. On code 200 it reloads the list and shows the server's
     * msg; other codes are ignored without feedback; transport errors are shown as a toast. The
     * getContext() checks skip callbacks that arrive after detach.
     */
    void wancheng(String dingdanid) {

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", dingdanid);

        HttpTool.getInstance().post("https://api.example/web/Orders/orderComplete",
                params, JsonObject.class, true,
                new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject response) {
                        if (getContext() == null) return;

                        int code = response.get("code").getAsInt();
                        if (200 == (code)) {
                            loadData();
                            Toast.makeText(getContext(), response.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String errorMsg) {
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });


    }

    /**
     * Same request and callback pattern as wancheng, against orderDel; it is used for unpaid,
     * finished and refunded orders.
     */
    void shanchu(String dingdanid) {

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", dingdanid);
        HttpTool.getInstance().post("https://api.example/web/Orders/orderDel",
                params, JsonObject.class, true,
                new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject response) {
                        if (getContext() == null) return;
                        int code = response.get("code").getAsInt();
                        if (200 == (code)) {
                            loadData();
                            Toast.makeText(getContext(), response.get("msg").getAsString(), Toast.LENGTH_SHORT).show();


                        }
                    }

                    @Override
                    public void requestResultCallBackError(String errorMsg) {
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();


                    }
                });


    }

//取消退单





    void refundOrderCancel(String dingdanid) {

        // Posts the order id to refundOrderCancel; reached only from status 5 with reason_status
        // "0", and it reloads the list on code 200 like the other actions.
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", dingdanid);
        HttpTool.getInstance().post
                ("https://api.example/web/Orders/refundOrderCancel", params, JsonObject.class,
                        true, new RequestResultCallBackListener<JsonObject>() {
                            @Override
                            public void requestResultCallBackSuccess(JsonObject response) {
                                if (getContext() == null) return;
                                int code = response.get("code").getAsInt();

                                if (200 == (code)) {
                                    loadData();
                                    Toast.makeText(getContext(), response.get("msg").getAsString(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void requestResultCallBackError(String errorMsg) {
                                if (getContext() == null) return;
                                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });


    }

    /**
     * Set in onCreateView and used only by WxZhiFuGn to hand the prepared request to WeChat.
     */
    private IWXAPI api;


    /**
     * Posts orderPay with pay_type "2". On code 200 it copies the fields nested under data.data
     * into a PayReq and sends it through api. No payment result is handled in this fragment; the
     * list refreshes through onResume when the fragment resumes. Other codes are ignored.
     */
    private void WxZhiFuGn(String order) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("order", order);
        params.put("pay_type", "2");

        HttpTool.getInstance().
                setActivity(getActivity())
                .post("https://api.example/web/Orders/orderPay",
                        params, WeiXinZfBean.class,
                        false,
                        new RequestResultCallBackListener<WeiXinZfBean>() {
                            @Override
                            public void requestResultCallBackSuccess(WeiXinZfBean weiXinZfBean) throws JSONException {


                                if (weiXinZfBean.getCode() == 200) {

                                    PayReq request = new PayReq();
                                    request.appId = weiXinZfBean.getData().getData().getAppid();
                                    request.partnerId = weiXinZfBean.getData().getData().getPartnerid();
                                    request.prepayId = weiXinZfBean.getData().getData().getPrepayid();
                                    request.nonceStr = weiXinZfBean.getData().getData().getNoncestr();
                                    request.timeStamp = weiXinZfBean.getData().getData().getTimestamp();
                                    request.packageValue = weiXinZfBean.getData().getData().getPackageX();
                                    request.sign = weiXinZfBean.getData().getData().getSign();
                                    request.extData = "app data"; // optional
                                    api.sendReq(request);


                                }
                            }

                            @Override
                            public void requestResultCallBackError(String errorMsg) {
                                if (getActivity() == null) return;
                                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

                            }
                        });
    }

    /**
     * Posts orderPay with pay_type "1". On code 200 the data.data value is turned into a string
     * and given to payV2; on code 400 the server msg is shown; other codes do nothing.
     */
    private void ZfBZhiFuGn(String order) {

        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("order", order);
        params.put("pay_type", "1");
        HttpTool.getInstance().
                setActivity(getActivity())
                .post("https://api.example/web/Orders/orderPay",
                        params, ZhiFuBaoBean.class,
                        false,
                        new RequestResultCallBackListener<ZhiFuBaoBean>() {
                            @Override
                            public void requestResultCallBackSuccess(ZhiFuBaoBean zhiFuBaoBean) throws JSONException {
                                if (getActivity() == null) return;


                                if (zhiFuBaoBean.getCode() == 200) {

                                    // Concatenating with "" yields the String that PayTask.payV2
                                    // expects as its order info.
                                    payV2(zhiFuBaoBean.getData().getData() + "");
                                }
                                if (zhiFuBaoBean.getCode() == 400) {
                                    Toast.makeText(getActivity(), zhiFuBaoBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }


                            }

                            @Override
                            public void requestResultCallBackError(String errorMsg) {
                                if (getActivity() == null) return;


                                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

                            }
                        });
    }

    /**
     * Fetches page 1 with a limit of 500 in a single request, with no further paging. The type
     * filter comes from the arguments set in newInstance.
     */
    private void loadData() {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("type", getArguments().getString("type"));
        params.put("page", "1");
        params.put("limit", "500");

        HttpTool.getInstance().
                setActivity(getActivity())
                .post("https://api.example/web/Orders/orderList",
                        params, AllOrderBean.class,
                        false,
                        new RequestResultCallBackListener<AllOrderBean>() {
                            @Override
                            public void requestResultCallBackSuccess(AllOrderBean allOrderBean) {

                                // Only code 200 replaces the adapter data; any other code keeps
                                // the previous list on screen.
                                if (allOrderBean.getCode() == 200) {
                                    orderNewAdapter.setNewData(allOrderBean.getData().getData());
                                }

                            }

                            @Override
                            public void requestResultCallBackError(String errorMsg) {
                                if (getContext() == null) return;
                                // The literal "请登录" error text is what sends the user to the login
                                // screen with an expired-login toast; every other error is just
                                // shown as a toast.
                                if (errorMsg.equals("请登录")) {
                                    Intent intent = new Intent();
                                    intent.setClass(getContext(), LoginActivity.class);
                                    startActivity(intent);
                                    Toast.makeText(getContext(), "登录过期重新登陆", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
    }




}
