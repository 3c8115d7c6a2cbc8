/*
 * Builds an order-confirmation screen from intent extras and a serialized booking bean, and keeps
 * a displayed total made of the travel fee, the base or member price, an optional membership
 * add-on and an optional coupon. The vip toggle, the coupon and address pickers (onActivityResult)
 * and getCheFei each recompute that total from the shared fields chePrice, open, item1, yuji_jiage
 * and vipPrice. Submitting posts createOrder with the chosen address, selected labels, coupon and
 * membership id. A success response opens a bottom popup with a 30-minute countdown, from which
 * orderPay starts Alipay or WeChat payment. Alipay results come back on a worker thread and reach
 * mHandler on the main thread, while pay() receives XiaDanEvent through the EventBus registration
 * made in onCreate; on success both paths post ToOrderEvent and PayFinishEvent and finish.
 */
package com.teldevia.User_project.view.activity.project;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.MyApplication;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.LableDanAdapter;
import com.teldevia.User_project.entity.AddressBean;
import com.teldevia.User_project.entity.CheFeiBean;
import com.teldevia.User_project.entity.LiJiYuYueBean;
import com.teldevia.User_project.entity.MyBean.WeiShiYongYouHuiJuanBean;
import com.teldevia.User_project.entity.WeiXinZfBean;
import com.teldevia.User_project.entity.XiaDanBean;
import com.teldevia.User_project.entity.ZhiFuBaoBean;
import com.teldevia.User_project.event.PayFinishEvent;
import com.teldevia.User_project.event.ToOrderEvent;
import com.teldevia.User_project.event.XiaDanEvent;
import com.teldevia.User_project.utils.AuthResult;
import com.teldevia.User_project.utils.PayResult;
import com.teldevia.User_project.utils.ToastUtils;
import com.teldevia.User_project.view.activity.AdressActivity;
import com.teldevia.User_project.view.activity.WebViewTwoActivity;
import com.teldevia.User_project.view.activity.YouHuiQuanActivty;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.model.HttpParams;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Order confirmation screen. It shows the technician, project, address, travel fee and total,
 * submits createOrder, then offers Alipay or WeChat payment in a popup. On a successful payment it
 * posts ToOrderEvent and PayFinishEvent and finishes.
 */
public class XiaDanActivity extends BaseActivity {

    /**
     * Message code payV2's worker thread puts on the Alipay result so mHandler routes it to the
     * payment branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created in onCreate and used by WxZhiFuGn to send the PayReq built from the orderPay
     * response.
     */
    private IWXAPI api;

    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Read once in onCreate from the "user" shared preferences, defaulting to an empty string, and
     * sent with the createOrder, carMoney and orderPay requests.
     */
    private String token;
    /**
     * Holds the booking's labels; a tap flips an item's isSelect, and submit joins the names of
     * the selected items.
     */
    LableDanAdapter lableDanAdapter = new LableDanAdapter();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.juan_rl)
    RelativeLayout juanRl;


    @BindView(R.id.no_tv)
    TextView noTv;

    @BindView(R.id.have_ll)
    LinearLayout haveLl;

    @BindView(R.id.juan_tv)
    TextView juanTv;

    @BindView(R.id.xiangxi_dizhi)
    TextView xiangxiTv;

    @BindView(R.id.xuan_z)
    ImageView xuanZImg;
    /**
     * Stays "0" until a coupon comes back through request 102; sent unchanged as coupon_id by
     * createOrder.
     */
    String coupon_id = "0";
    String vipPrice = "";
    /**
     * Empty means no address is chosen, and submit then refuses with a toast. It is filled from
     * the booking's address or from an address picked through request 101.
     */
    String addressId = "";
    String labelStr = "";
    /**
     * "0" or "1": whether a non-member has ticked the membership offer. "1" adds the offer price
     * to the total and makes submit send the offer's id as vip_id.
     */
    String open = "0";
    String yuji_jiage = "";
    /**
     * Travel fee as a decimal string, parsed by every recomputation; it stays "0.00" until the
     * booking's address or a carMoney response sets it.
     */
    String chePrice = "0.00";
    /**
     * Coupon picked through request 102, or null. When set, its getJian amount is subtracted from
     * the total, and a negative result is shown as 0.00.
     */
    WeiShiYongYouHuiJuanBean.DataBeanX.DataBean item1;
    /**
     * Booking data from the "data" extra, read for the address, car money, the user's vip flag,
     * the membership offer and the labels.
     */
    LiJiYuYueBean.DataBean yuYueBean;
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    public static final String PID = "";
    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = "";


    private TextView liji_xd_but;

    public static final String TARGET_ID = "";


    private String artificer_id;
    /**
     * Last travel fee returned by carMoney, copied into chePrice right after it is set.
     */
    private String chefei;

    private TextView jishi_name,xiang_mu_name,che_fei,submit;
    private TextView xm_jiage,huiyuan_fuli,z_jine,shuliang,money,juLiTv;
    private RelativeLayout jisi_detils_button;

    private RoundedImageView touxiang;

    private TextView xingming_dianhua,shijan;
    private ImageView jishi_txx;
    private TextView wf_lunfei_sm;
    private EditText complaints_content;
    private RelativeLayout bank_card,changjian_wenti;
    private RelativeLayout yonghu_xieyi,shangmen_xieyi,yinsi_zhengce;
    private RelativeLayout transaction_records_button;
    private ListView transaction_records_list;
    private String table1_flag;
    private String table2_flag;
    private String table3_flag;
    private String table4_flag;
    private String table5_flag;

    /**
     * Reads the extras, fills the views, computes the first total and wires the click handlers. It
     * registers with EventBus only if not already registered, so pay() can receive XiaDanEvent,
     * and sets MyApplication.payType to "XiaDan".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lj_xiadan_s_activity);
        ButterKnife.bind(this);
        MyApplication.payType = "XiaDan";
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        jisi_detils_button = (RelativeLayout)findViewById(R.id.jisi_detils_button) ;
        xingming_dianhua = (TextView)findViewById(R.id.xingming_dianhua) ;
        jishi_name = (TextView)findViewById(R.id.jishi_name) ;
        touxiang = (RoundedImageView) findViewById(R.id.touxiang) ;
        shijan = (TextView)findViewById(R.id.shijan) ;
        juLiTv = (TextView)findViewById(R.id.juli_tv) ;
        jishi_txx = (ImageView)findViewById(R.id.jishi_tx) ;
        xiang_mu_name = (TextView)findViewById(R.id.xiang_mu_name) ;
        xm_jiage = (TextView)findViewById(R.id.xm_jiage) ;
        huiyuan_fuli = (TextView)findViewById(R.id.huiyuan_fuli) ;
        che_fei = (TextView)findViewById(R.id.che_fei) ;
        z_jine = (TextView)findViewById(R.id.z_jine) ;
        shuliang = (TextView)findViewById(R.id.shuliang) ;
        wf_lunfei_sm = (TextView)findViewById(R.id.wf_lunfei_sm) ;
        liji_xd_but = (TextView)findViewById(R.id.liji_xd_but) ;
        Intent intent = getIntent();
        String project_id = intent.getStringExtra("project_id") ;
        String specs_name = intent.getStringExtra("specs_name") ;
        artificer_id = intent.getStringExtra("artificer_id") ;
        String jishi_xm = intent.getStringExtra("jishi_xm") ;
        String jishi_tx = intent.getStringExtra("jishi_tx") ;
        String y_time = intent.getStringExtra("time") ;
        String tvTime = intent.getStringExtra("tvTime") ;
        String proImg = intent.getStringExtra("proImg") ;
        yuji_jiage  = intent.getStringExtra("yuji_jiage");
        vipPrice = intent.getStringExtra("vipPrice");
        // The "data" extra is required: getUser() is dereferenced on the next line, so a missing
        // bean throws here.
        yuYueBean = (LiJiYuYueBean.DataBean) getIntent().getSerializableExtra("data");
        yuYueBean.getUser().getVip();

        // An address counts as present only if it exists and has a non-empty city. Otherwise the
        // no-address view shows and the total is the bare price, with no travel fee.
        if(yuYueBean.getAddress() != null && !TextUtils.isEmpty(yuYueBean.getAddress().getCity())) {
            haveLl.setVisibility(View.VISIBLE);
            noTv.setVisibility(View.GONE);
            xiangxiTv.setText(yuYueBean.getAddress().getProvince()+yuYueBean.getAddress().getCity()+yuYueBean.getAddress().getArea()+yuYueBean.getAddress().getAddress());
            String sex = yuYueBean.getAddress().getSex() == 1 ? "先生" : "女士";
            String phone = yuYueBean.getAddress().getPhone();
            // An 11-digit phone is masked: it keeps the first 3 characters, replaces indexes 3 to
            // 6 with "****", and keeps the rest from index 7.
            if (yuYueBean.getAddress().getPhone().length() == 11) {
                phone = yuYueBean.getAddress().getPhone().substring(0, 3) + "****" + yuYueBean.getAddress().getPhone().substring(7, yuYueBean.getAddress().getPhone().length());
            }
            xingming_dianhua.setText(yuYueBean.getAddress().getName() + "(" + sex + ")" + phone);
            addressId = yuYueBean.getAddress().getId();

            juLiTv.setText(yuYueBean.getAddress().juli);
            che_fei.setText("¥" + yuYueBean.getCar_money());
            chePrice = yuYueBean.getCar_money();
            // Non-members (vip 0) pay yuji_jiage and other members pay vipPrice, plus the
            // booking's car money, rounded by formatDouble2. Example: "198" + "20.5" = 218.5,
            // shown as "218.5" because String.valueOf of a double keeps no trailing zero.
            if (yuYueBean.getUser().getVip() == 0) {
                Double jiage= Double.parseDouble(yuji_jiage);
                Double cheFei= Double.parseDouble(yuYueBean.getCar_money());
                Double shengHuo = formatDouble2(jiage+cheFei);
                z_jine.setText(String.valueOf(shengHuo));
            } else {
                Double jiage= Double.parseDouble(vipPrice);
                Double cheFei= Double.parseDouble(yuYueBean.getCar_money());
                Double shengHuo = formatDouble2(jiage+cheFei);
                z_jine.setText(String.valueOf(shengHuo));
            }
        } else{
            haveLl.setVisibility(View.GONE);
            noTv.setVisibility(View.VISIBLE);
            if (yuYueBean.getUser().getVip() == 0) {
                z_jine.setText(yuji_jiage);
            } else {
                z_jine.setText(vipPrice);

            }
        }

        // The coupon list receives the currently displayed total as "price", and the chosen coupon
        // returns under request code 102.
        juanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(XiaDanActivity.this, YouHuiQuanActivty.class)
                .putExtra("price", z_jine.getText().toString()), 102);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        recyclerView.setAdapter(lableDanAdapter);
        lableDanAdapter.setNewData(yuYueBean.getLabel());
        // Each tap flips only the tapped label's selection, and notifyItemChanged redraws just
        // that row.
        lableDanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                lableDanAdapter.getData().get(position).isSelect = !lableDanAdapter.getData().get(position).isSelect;
                lableDanAdapter.notifyItemChanged(position);
            }
        });
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        token = getSharedPreferences("user",Context.MODE_PRIVATE).getString("token","");
        // Members (vip 1) never see the membership offer. For anyone else, vip_ll shows the
        // offer's text and price, and tapping it toggles open.
        if (yuYueBean.getUser().getVip() == 1) {
            findViewById(R.id.vip_ll).setVisibility(View.GONE);
        } else {
            findViewById(R.id.vip_ll).setVisibility(View.VISIBLE);
            TextView conent = findViewById(R.id.content_tv);
            conent.setText(yuYueBean.getVip().text);
            huiyuan_fuli.setText("¥"+yuYueBean.getVip().getPrice());

            findViewById(R.id.vip_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips open and its check icon first, so the recomputation below already sees
                    // the new choice.
                    if (open.equals("0")) {
                        open = "1";
                        xuanZImg.setImageResource(R.mipmap.chenggong_icon);
                    } else {
                        open = "0";
                        xuanZImg.setImageResource(R.mipmap.weixuanze_icon);
                    }
                    // With a coupon the total is travel fee + price - coupon, where price is
                    // yuji_jiage when unticked, or vipPrice plus the offer price when ticked.
                    // Example: fee 20, vipPrice 150, offer 99, coupon 30 gives 20 + 249 - 30 =
                    // 239.0.
                    if (item1 != null) {
                        Double jiage = Double.parseDouble(chePrice);
                        Double cheFei = 0.00;

                        Double shengHuo;
                        if (open.equals("0")) {
                            shengHuo = Double.parseDouble(yuji_jiage);
                        } else {
                            shengHuo = Double.parseDouble(vipPrice )+ Double.parseDouble(yuYueBean.getVip().getPrice());
                        }
                        Double yuanJia = jiage + shengHuo;
                        Double juanPrice = Double.parseDouble(item1.getJian());
                        Double xiaoXiaoJia = yuanJia - juanPrice;
                        // Stops the total going below zero: a coupon worth more than the order
                        // shows "0.00".
                        if (xiaoXiaoJia >= 0) {
                            Double zong = formatDouble2(yuanJia - juanPrice);
                            z_jine.setText(String.valueOf(zong));
                        } else {
                            z_jine.setText("0.00");
                        }
                    } else {
                        Double jiage = Double.parseDouble(chePrice);
                        Double cheFei = 0.00;

                        Double shengHuo;
                        if (open.equals("0")) {
                            shengHuo = Double.parseDouble(yuji_jiage);
                        } else {
                            shengHuo = Double.parseDouble(vipPrice )+ Double.parseDouble(yuYueBean.getVip().getPrice());
                        }
                        Double zong = formatDouble2(jiage + shengHuo);
                        z_jine.setText(String.valueOf(zong));
                    }
                }
            });
        }
        table1_flag="0";
        table2_flag="0";
        table3_flag="0";
        table4_flag="0";
        table5_flag="0";
        jishi_name.setText(jishi_xm);
        Glide.with(this)
                .load(jishi_tx)
                .into(touxiang);
        shijan.setText(tvTime);
        Glide.with(this)
                .load(proImg)
                .into(jishi_txx);
        xiang_mu_name.setText(specs_name);
        // Shows the same price that the total uses: vipPrice for members, yuji_jiage for everyone
        // else.
        if (yuYueBean.getUser().getVip() == 1) {
            xm_jiage.setText("¥"+vipPrice);
        }else {
            xm_jiage.setText("¥"+yuji_jiage);
        }

        // This view and wf_lunfei_sm below open the same WebViewTwoActivity page with identical
        // extras.
        findViewById(R.id.wnagfansm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent0 = new Intent() ;
                intent0.putExtra("xieyi","39") ;
                intent0.putExtra("biaoti","往返路费说明") ;
                intent0.setClass(XiaDanActivity.this,WebViewTwoActivity.class) ;
                startActivity(intent0) ;
            }
        });
        // Opens the address list; the choice comes back as request 101, which also refetches the
        // travel fee.
        jisi_detils_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(XiaDanActivity.this, AdressActivity.class), 101);
            }
        });

        wf_lunfei_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent0 = new Intent() ;
                intent0.putExtra("xieyi","39") ;
                intent0.putExtra("biaoti","往返路费说明") ;
                intent0.setClass(XiaDanActivity.this,WebViewTwoActivity.class) ;
                startActivity(intent0) ;
            }
        });

        liji_xd_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order can't be placed without an address; the toast asks the user to choose
                // one.
                if (TextUtils.isEmpty(addressId)) {
                    Toast.makeText(XiaDanActivity.this, "请选择地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Joins the names of the selected labels with commas and then drops the trailing
                // comma. Example: "A,B," becomes "A,B"; with nothing selected the label stays
                // empty.
                String gongBiao = "";
                for (LiJiYuYueBean.DataBean.LabelBean s : lableDanAdapter.getData()) {
                    if (s.isSelect) {
                        gongBiao += s.getLabel_name() + ",";
                    }
                }
                if (gongBiao.length() > 0) {
                    gongBiao = gongBiao.substring(0, gongBiao.length() - 1);
                }
                // Sends the offer's id only when the user ticked the membership offer, otherwise
                // "0".
                String vipId;
                if (!open.equals("0")) {
                    vipId = yuYueBean.getVip().getId();
                } else {
                    vipId = "0";
                }
                Date time =new Date();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                //yyyy代表年，MM代表月、dd代表日
                String ti= (format.format(time));
                HttpParams params = new HttpParams();
                params.put("token",token);
                params.put("project_id",project_id);
                params.put("artificer_id",artificer_id);
                params.put("address_id",addressId);
                params.put("coupon_id",coupon_id);
                params.put("label", gongBiao);
                params.put("y_time",y_time);
                params.put("vip_id", vipId);
                // On code 200 the returned order number opens the payment popup. Other codes do
                // nothing, and a transport error shows its message.
                HttpTool.getInstance().setActivity(XiaDanActivity.this).post("https://service.example/web/Project/createOrder", params, XiaDanBean.class, false, new RequestResultCallBackListener<XiaDanBean>() {
                    @Override
                    public void requestResultCallBackSuccess(XiaDanBean bean) {
                        if (bean.getCode() == 200) {
                            showPopWindow(bean.getData().getOrder());
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String msg) {
                        Toast.makeText(XiaDanActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }) ;


        findViewById(R.id.return_one_layer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XiaDanActivity.this.finish();
            }
        });
    }






    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * the Alipay result posted by payV2's worker thread is handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(XiaDanActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new ToOrderEvent());
                        EventBus.getDefault().post(new PayFinishEvent());
                        XiaDanActivity.this.finish();
                    } else {
                        Toast.makeText(XiaDanActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功，结果不做处理
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Any result other than RESULT_OK is ignored, so backing out of a picker keeps the current
     * address and coupon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                  // A returned address replaces the shown one and addressId, then getCheFei
                  // fetches that address's travel fee and recomputes the total; a null item
                  // changes nothing.
                  AddressBean.DataBeanX.DataBean item = (AddressBean.DataBeanX.DataBean) data.getSerializableExtra("data");
                  if (item != null) {
                      haveLl.setVisibility(View.VISIBLE);
                      noTv.setVisibility(View.GONE);
                      xiangxiTv.setText(item.getProvince()+item.getCity()+item.getArea()+item.getAddress());
                      String sex = item.getSex() == 1 ? "先生" : "女士";
                      String phone = item.getPhone();
                      // Same masking as in onCreate: an 11-digit phone keeps its first 3 and last
                      // 4 digits around "****".
                      if (item.getPhone().length() == 11) {
                          phone = item.getPhone().substring(0, 3) + "****" + item.getPhone().substring(7, item.getPhone().length());
                      }
                      xingming_dianhua.setText(item.getName() + "(" + sex + ")" + phone);
                      addressId = item.getId();
                      getCheFei();
                  }
                break;
            case 102:
                // item1 is assigned before the null check, so the later recomputations in the vip
                // toggle and getCheFei see whatever came back here.
                item1 = (WeiShiYongYouHuiJuanBean.DataBeanX.DataBean) data.getSerializableExtra("data");
                if (item1 != null) {
                    juanTv.setText(item1.getName());
                    Double jiage = Double.parseDouble(chePrice);
                    Double cheFei = 0.00;

                    Double shengHuo;
                    // Members use vipPrice alone. Non-members use yuji_jiage, or vipPrice plus the
                    // offer price when open is "1".
                    if (yuYueBean.getUser().getVip() == 1) {
                        shengHuo = Double.parseDouble(vipPrice);
                    } else {
                        if (open.equals("0")) {
                            shengHuo = Double.parseDouble(yuji_jiage);
                        } else {
                            shengHuo = Double.parseDouble(vipPrice) + Double.parseDouble(yuYueBean.getVip().getPrice());
                        }
                    }

                    Double yuanJia = jiage + shengHuo;
                    Double juanPrice = Double.parseDouble(item1.getJian());
                    Double xiaoXiaoJia = yuanJia - juanPrice;
                    if (xiaoXiaoJia >= 0) {
                        Double zong = formatDouble2(yuanJia - juanPrice);
                        z_jine.setText(String.valueOf(zong));
                    } else {
                        z_jine.setText("0.00");
                    }
                    // Stored only after the total is updated; createOrder sends this id as
                    // coupon_id.
                    coupon_id = item1.getId();
                }
                break;
        }
    }

    /**
     * Posts carMoney for the chosen address and technician. On 200 it updates the distance, fee
     * and chePrice, then recomputes the total with the same rules as request 102. On 400 it toasts
     * the server message.
     */
    private void getCheFei() {
        HttpParams params = new HttpParams();
        params.put("token",token);
        params.put("address_id",""+addressId);
        params.put("artificer_id",artificer_id);
        HttpTool.getInstance().setActivity(this).post("https://service.example/web/Project/carMoney", params, CheFeiBean.class, false, new RequestResultCallBackListener<CheFeiBean>() {
            @Override
            public void requestResultCallBackSuccess(CheFeiBean bean) {
                if (bean.getCode() == 200) {
                    juLiTv.setText(bean.getData().juli);
                    chefei = bean.getData().getCar_money();
                    che_fei.setText("¥" +bean.getData().getCar_money());
                    chePrice = chefei;
                    // Uses the same branches as the coupon case in onActivityResult, now with the
                    // fresh fee. Example: fee 15, member vipPrice 150, coupon 20 gives 145.0.
                    if (item1 != null) {
                        Double jiage = Double.parseDouble(chePrice);
                        Double cheFei = 0.00;

                        Double shengHuo;
                        if (yuYueBean.getUser().getVip() == 1) {
                            shengHuo = Double.parseDouble(vipPrice);
                        } else {
                            if (open.equals("0")) {
                                shengHuo = Double.parseDouble(yuji_jiage);
                            } else {
                                shengHuo = Double.parseDouble(vipPrice )+ Double.parseDouble(yuYueBean.getVip().getPrice());
                            }
                        }
                        Double yuanJia = jiage + shengHuo;
                        Double juanPrice = Double.parseDouble(item1.getJian());
                        Double xiaoXiaoJia = yuanJia - juanPrice;
                        if (xiaoXiaoJia >= 0) {
                            Double zong = formatDouble2(yuanJia - juanPrice);
                            z_jine.setText(String.valueOf(zong));
                        } else {
                            z_jine.setText("0.00");
                        }
                    } else {
                        Double jiage = Double.parseDouble(chePrice);
                        Double cheFei = 0.00;

                        Double shengHuo;
                        if (yuYueBean.getUser().getVip() == 1) {
                            shengHuo = Double.parseDouble(vipPrice);
                        } else {
                            if (open.equals("0")) {
                                shengHuo = Double.parseDouble(yuji_jiage);
                            } else {
                                shengHuo = Double.parseDouble(vipPrice) + Double.parseDouble(yuYueBean.getVip().getPrice());
                            }
                        }
                        Double zong = formatDouble2(jiage + shengHuo);
                        z_jine.setText(String.valueOf(zong));
                    }

                }
                if (bean.getCode() == 400) {
                    Toast.makeText(XiaDanActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            @Override
            public void requestResultCallBackError(String msg) {
                Toast.makeText(XiaDanActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    // 精确到后面两位小数
    private double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds. The text starts at the
     * largest nonzero unit and includes all smaller ones. Example: 90061 gives 1天1小时1分钟1秒, and
     * 1799 gives 29分钟59秒.
     */
    public String formatDateTime(long time) {
        long day  = time / (24 * 60 * 60);
        long hour = (time % (24 * 60 * 60)) / 3600;
        long minute = (time % 3600) / 60;
        long second = time%60;
        if (day > 0) {
            return   day+"天"+hour+"小时"+minute+"分钟"+ second+"秒";
        } else if (hour > 0) {
            return   hour+"小时"+minute+"分钟"+ second+"秒";
        } else if (minute > 0) {
            return   minute+"分钟"+ second+"秒";
        }
        return   second+"秒";
    }


    /**
     * WeChat's outcome arrives as XiaDanEvent on the main thread. errCode 0 posts the same two
     * events and finishes, matching Alipay's success path; any other code shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void pay(XiaDanEvent event) {
        if (event.resp.errCode != 0) {
            ToastUtils.showToast("支付失败");
        } else {
            EventBus.getDefault().post(new ToOrderEvent());
            EventBus.getDefault().post(new PayFinishEvent());
            XiaDanActivity.this.finish();
        }
    }
    //展示支付pop
    private void showPopWindow(String order) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.zhifu_layout, null);
        final PopupWindow window = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView time_tv = contentView.findViewById(R.id.time_tv);
        CountDownTimer timer = new CountDownTimer(1800000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds for formatDateTime. Example: a tick at 1,799,990 ms gives 1799,
                // shown as 29分钟59秒.
                Long time = millisUntilFinished / 1000;
                String dlgTime = "请在" + formatDateTime(time) + "内完成支付。";
                time_tv.setText(dlgTime);
            }

            @Override
            public void onFinish() {
                window.dismiss();

            }
        };
         timer.start();
        //设置可以获取焦点
        window.setFocusable(true);
        //设置弹窗的背景
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));

        // Dims the whole activity window to 0.3 while the popup is up; the dismiss listener sets
        // it back to 1.
        setBackgroundAlpha(0.3f);
        window.setBackgroundDrawable(dw);
        //设置是可以响应外部点击
        window.setOutsideTouchable(true);
        window.setTouchable(true); //设置可触摸
        window.setAnimationStyle(R.style.myPopWindow_anim_style);

        //从底部弹出
        window.showAtLocation((View) findViewById(R.id.liji_xd_but),Gravity.BOTTOM,0,0);
        // Registered after showAtLocation; cancelling the timer here stops it from ticking after
        // any kind of dismissal.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                timer.cancel();
            }
        });

        //触摸弹窗内容时关闭弹窗
        contentView.setOnTouchListener(new View.OnTouchListener() {
            // Touches on the popup content that no child view consumes reach this listener and
            // close the popup. Returning false leaves the event unconsumed.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                    setBackgroundAlpha(1f);
                }
                return false;
            }
        });


        RelativeLayout zfb_zf = contentView.findViewById(R.id.xz_zhifubao_zf);
        RelativeLayout wx_zf = contentView.findViewById(R.id.xz_weixin_zf);
        ImageView zfb_true = contentView.findViewById(R.id.zhfubao_yi_xuan);
        ImageView zfb_flase = contentView.findViewById(R.id.zhifibao_wei_xuan);
        ImageView wx_true = contentView.findViewById(R.id.weixin_yi_xuan);
        ImageView wx_flase = contentView.findViewById(R.id.weixin_wei_xuan);
        // Marks Alipay as chosen, starts the Alipay request and closes the popup; the request's
        // callback runs after the dismissal.
        zfb_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfb_true.setVisibility(View.VISIBLE);
                zfb_flase.setVisibility(View.GONE);
                wx_true.setVisibility(View.GONE);
                wx_flase.setVisibility(View.VISIBLE);
                ZfBZhiFuGn(order);
                window.dismiss();
            }
        });
        // Same for WeChat: marks it chosen, starts WxZhiFuGn and closes the popup.
        wx_zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfb_true.setVisibility(View.GONE);
                zfb_flase.setVisibility(View.VISIBLE);
                wx_true.setVisibility(View.VISIBLE);
                wx_flase.setVisibility(View.GONE);
                WxZhiFuGn(order);
                window.dismiss();
            }
        });

    }



    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Requests orderPay with pay_type "2". On 200 it fills a PayReq from the nested data object
     * and sends it through api. The outcome is handled later in pay() when a XiaDanEvent is
     * posted. Errors toast their message.
     */
    private void WxZhiFuGn(String order) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("order", order);
        params.put("pay_type", "2");
        HttpTool.getInstance().setActivity(this).post("https://service.example/web/Orders/orderPay", params, WeiXinZfBean.class, false, new RequestResultCallBackListener<WeiXinZfBean>() {
            @Override
            public void requestResultCallBackSuccess(WeiXinZfBean bean) throws JSONException {
                if (bean.getCode() == 200) {
                    // Set again just before the WeChat request, as onCreate does.
                    MyApplication.payType = "XiaDan";
                    //创建支付请求对象
                    PayReq req = new PayReq();
                    //应用ID
                    req.appId = bean.getData().getData().getAppid();
                    //商家ID
                    req.partnerId = bean.getData().getData().getPartnerid();
                    //预支付码
                    req.prepayId = bean.getData().getData().getPrepayid();
                    //随机字符串
                    req.nonceStr = bean.getData().getData().getNoncestr();
                    //时间戳
                    req.timeStamp = bean.getData().getData().getTimestamp();
                    //扩展字段
                    req.packageValue = bean.getData().getData().getPackageX();
                    //签名
                    req.sign = bean.getData().getData().getSign();
                    req.extData = "app data";
                    api.sendReq(req);
                }
            }

            @Override
            public void requestResultCallBackError(String msg) {
                Toast.makeText(XiaDanActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    //支付宝支付
    private void ZfBZhiFuGn(String order) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("order", order);
        params.put("pay_type", "1");
        HttpTool.getInstance().setActivity(this).post("https://service.example/web/Orders/orderPay", params, ZhiFuBaoBean.class, false, new RequestResultCallBackListener<ZhiFuBaoBean>() {
            @Override
            public void requestResultCallBackSuccess(ZhiFuBaoBean bean) throws JSONException {
                if (bean.getCode() == 200) {
                    // Concatenating with "" turns the data object into a String; a null value
                    // becomes the text "null".
                    payV2(bean.getData().getData()+"");
                }
                if (bean.getCode() == 400) {
                    Toast.makeText(XiaDanActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            @Override
            public void requestResultCallBackError(String msg) {
                Toast.makeText(XiaDanActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }





    /**
     * PayTask.payV2 blocks until the payment screen returns, so it runs on a new thread. The
     * result map is logged and then posted to mHandler as SDK_PAY_FLAG, where the success or
     * failure is handled on the main thread.
     */
    public void payV2(String order) {
        // 订单信息
        final String orderInfo = order;

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(XiaDanActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Convenience form that shows the dialog without a dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * Shows a message dialog with a single confirm button that only closes it; onDismiss, if
     * given, runs when the dialog goes away.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

}
