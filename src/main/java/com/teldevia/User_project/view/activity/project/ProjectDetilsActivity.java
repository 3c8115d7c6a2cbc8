/*
 * Shows one service project's details and books it. onCreate posts the stored token and the
 * Intent's "id" and "project_id" to the details endpoint, fills the header views from the reply
 * and keeps its data in projectDetilsBeanThis. A bottom popup, built once in onCreate, offers
 * three day tabs and a slot grid filled by getDate; its confirm writes the label into yuyue_time
 * and the chosen "yyyy-MM-dd HH:mm" into toTime. The book button then runs xiadan, which posts the
 * appointment in epoch seconds and, on code 200, opens XiaDanActivity with the project,
 * technician, prices and time.
 */
package com.teldevia.User_project.view.activity.project;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.ProjectAdaptor.GuiGeGridAdapter;
import com.teldevia.User_project.adaptor.YuYueShiJianGridNewAdapter;
import com.teldevia.User_project.entity.LiJiYuYueBean;
import com.teldevia.User_project.entity.ProjectDetilsBean;
import com.teldevia.User_project.entity.ProjectGuiGeBean;
import com.teldevia.User_project.entity.XuanZeTimeBean;
import com.teldevia.User_project.event.PayFinishEvent;
import com.teldevia.User_project.utils.AmountView;
import com.teldevia.User_project.utils.GlideImageLoader;
import com.teldevia.User_project.utils.ShareWeChatQQDialog;
import com.teldevia.User_project.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhouyou.http.model.HttpParams;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most state lives in fields rather than locals because listeners created in onCreate and in the
 * popup builders read values that later network callbacks or other listeners set.
 */
public class ProjectDetilsActivity extends BaseActivity implements OnBannerListener {
    /**
     * The service time popup; yuYueTimeshowPopWindow creates it once during onCreate and the time
     * row's click only shows it again, so the day tab and the selected slot are kept between
     * openings.
     */
    private PopupWindow window;
    /**
     * Holds the time slots of the current day: getDate replaces its list on each successful reply,
     * the popup grid displays it, and the popup's confirm button reads the selected entry from it.
     */
    private YuYueShiJianGridNewAdapter yuyueGridAdapter = new YuYueShiJianGridNewAdapter();
    private String jishitx;
    private TextView shuoming_nr;
    private TextView guige_name;
    private TextView yuyue_time;
    private TextView jishi_name;
    private RoundedImageView touxiang;
    private Banner project_banner;
    String project_id;
    /**
     * Both come from the launching Intent; the "id" extra is posted as "id" to the details and
     * slot requests and as "artificer_id" to the appointment request and to XiaDanActivity.
     */
    String userId;
    String week;
    String dayLabel;
    private String xiangmuming;
    private WebView web_view;
    private TextView shifu_jiage;
    private TextView yuji_jiage;
    private String token;
    /**
     * Request date for getDate in "yyyy-MM-dd" form; onCreate sets it to today, each day tab
     * overwrites it, and the popup's confirm copies it into the date part of toTime.
     */
    private String day;
    /**
     * Chosen day and slot start as "yyyy-MM-dd HH:mm", set only by the time popup's confirm;
     * xiadan parses it with that same pattern, so the slot start time has to come back from the
     * server as "HH:mm".
     */
    String toTime;
    String oneStr = "";
    String twoStr = "";
    String threeStr = "";
    private String year;
    /**
     * Unit price of the spec tapped in the spec popup; it stays null until a spec is tapped, and
     * until then the amount listener multiplies by yuji_jg1, the first spec's price.
     */
    private String yuji_jg;
    private String amountText;
    private String yuji_jg1;
    private GuiGeGridAdapter guigeGridAdapter;
    private String guige_id;
    private String yuyeshijian;
    private String projectName;
    private int jishiid;
    /**
     * Data of the last successful details reply; xiadan reads the banner, technician and prices
     * from it, so booking relies on that reply having arrived first.
     */
    ProjectDetilsBean.DataBean projectDetilsBeanThis;

    @Override
    protected void onResume() {
        super.onResume();
        // The banner rotates only while the screen is in front; onPause stops what this starts.
        project_banner.startAutoPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        project_banner.stopAutoPlay();
    }

    /**
     * Any PayFinishEvent posted on the default bus arrives here on the UI thread because of
     * ThreadMode.MAIN, and the details screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toOrder(PayFinishEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.project_detils);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // If no token is stored, an empty string is sent with every request.
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        Intent intent = getIntent();
        userId = intent.getStringExtra("id");
        project_id = intent.getStringExtra("project_id");
        shifu_jiage = (TextView) findViewById(R.id.shifu_jiage);
        jishi_name = (TextView) findViewById(R.id.jishi_name);
        touxiang = (RoundedImageView) findViewById(R.id.touxiang);
        project_banner = (Banner) findViewById(R.id.project_banner);
        web_view = (WebView) findViewById(R.id.web_view);
        shifu_jiage = (TextView) findViewById(R.id.shifu_jiage);
        // Details request: on code 200 the reply fills the title, prices, duration, 90-day sales
        // count and guarantee label; the technician block is filled only when the reply carries a
        // technician.
        HttpParams paramsone = new HttpParams();
        paramsone.put("token", token);
        paramsone.put("id", userId);
        paramsone.put("project_id", project_id);
        HttpTool.getInstance().setActivity(this).post("https://api.example/web/Project/projectDetails", paramsone, ProjectDetilsBean.class, false, new RequestResultCallBackListener<ProjectDetilsBean>() {
            @Override
            public void requestResultCallBackSuccess(ProjectDetilsBean projectDetilsBean) {
                if (projectDetilsBean.getCode() == 200) {
                    // The banner string is a comma separated list of image addresses that
                    // bannerImage splits into the carousel.
                    bannerImage(projectDetilsBean.getData().getBanner_image());
                    if (projectDetilsBean.getData() != null) {
                        // Kept for xiadan, which builds the order screen's extras from it.
                        projectDetilsBeanThis = projectDetilsBean.getData();
                        TextView poject_title = (TextView) findViewById(R.id.poject_title);
                        projectName = projectDetilsBean.getData().getProject_name();
                        poject_title.setText(projectDetilsBean.getData().getProject_name());
                        TextView jiage = (TextView) findViewById(R.id.jiage);
                        jiage.setText("¥" + projectDetilsBean.getData().getPrice());
                        // is_vip "1" shows the VIP price as the amount to pay and any other value
                        // shows the regular price; both prices are still shown in jiage and
                        // vip_jiage below.
                        if (projectDetilsBean.getData().is_vip.equals("1")) {
                            shifu_jiage.setText("¥" + projectDetilsBean.getData().getVip_price());
                        } else {
                            shifu_jiage.setText("¥" + projectDetilsBean.getData().getPrice());
                        }
                        TextView shijian_fenzhong = (TextView) findViewById(R.id.shijian_fenzhong);
                        shijian_fenzhong.setText(projectDetilsBean.getData().getServer_time() + "分钟");
                        TextView xiaoshou_liang = (TextView) findViewById(R.id.xiaoshou_liang);
                        xiaoshou_liang.setText("90天已售" + projectDetilsBean.getData().getCount());
                        TextView vip_jiage = (TextView) findViewById(R.id.vip_jiage);
                        vip_jiage.setText("¥" + projectDetilsBean.getData().getVip_price());
                        TextView baozhang_neirong = (TextView) findViewById(R.id.baozhang_neirong);
                        baozhang_neirong.setText(projectDetilsBean.getData().getLabel());
                        if (projectDetilsBean.getData().getArtificer() != null) {
                            // Sex 0 appends "女" after the technician name and every other value
                            // appends "男".
                            if (projectDetilsBean.getData().getArtificer().getSex() == 0) {
                                jishi_name.setText(projectDetilsBean.getData().getArtificer().getArtificer_name() + "   " + "女");
                            } else {
                                jishi_name.setText(projectDetilsBean.getData().getArtificer().getArtificer_name() + "   " + "男");
                            }
                            Glide.with(ProjectDetilsActivity.this).load(projectDetilsBean.getData().getArtificer().getArtificer_image()).into(touxiang);
                            jishiid = projectDetilsBean.getData().getArtificer().getId();
                            jishitx = projectDetilsBean.getData().getArtificer().getArtificer_image();
                        }
                    }
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                Toast.makeText(ProjectDetilsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
        // The description page is keyed by project_id and loads independently of the details
        // request, so the two can finish in either order.
        String proUrl1 = "https://api.example/project/#/?id=" + project_id;
        WebSettings webSettings = web_view.getSettings();
        // JavaScript is on and caching off, so each opening fetches the page fresh; the zoom
        // settings let the user enlarge the description.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.loadUrl(proUrl1);
        web_view.setWebViewClient(new WebViewClient() {
            @Override//防止WebView调用系统浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        guige_name = (TextView) findViewById(R.id.project_name);
        yuyue_time = (TextView) findViewById(R.id.yuyue_time);
        TextView liji_yuyue_but = (TextView) findViewById(R.id.liji_yuyue_but);
        /**
         * 立即预约
         */
        liji_yuyue_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // yuyue_time and toTime are set together only by the time popup's confirm, so once
                // the text differs from this placeholder toTime holds the chosen time that xiadan
                // parses.
                if (yuyue_time.getText().toString().equals("请选择服务时间")) {
                    Toast.makeText(ProjectDetilsActivity.this, "请选择服务时间", Toast.LENGTH_SHORT).show();
                } else {
                    xiadan();
                }

            }
        });
        /**
         * 收藏
         */

        ImageView yi_shoucang_button = (ImageView) findViewById(R.id.yi_shoucang_button);
        ImageView shoucang_image = (ImageView) findViewById(R.id.shoucang_image);

        // Both favorite icons post the same two parameters to projectColl; the reply only reports
        // success, and the icon that was tapped decides the toast and which icon appears next.
        shoucang_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams paramsone = new HttpParams();
                paramsone.put("token", token);
                paramsone.put("project_id", project_id);
                HttpTool.getInstance().setActivity(ProjectDetilsActivity.this).post("https://api.example/web/Project/projectColl", paramsone, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject projectCollBean) {
                        // get("code").getAsInt expects a numeric code member; on 200 this icon
                        // hides and yi_shoucang_button takes its place, which the shown code
                        // treats as the favorited state.
                        if (projectCollBean.get("code").getAsInt() == 200) {
                            yi_shoucang_button.setVisibility(View.VISIBLE);
                            shoucang_image.setVisibility(View.GONE);
                            Toast.makeText(ProjectDetilsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String error) {
                        Toast.makeText(ProjectDetilsActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        yi_shoucang_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpParams paramsone = new HttpParams();
                paramsone.put("token", token);
                paramsone.put("project_id", project_id);
                HttpTool.getInstance().setActivity(ProjectDetilsActivity.this).post("https://api.example/web/Project/projectColl", paramsone, JsonObject.class, false, new RequestResultCallBackListener<JsonObject>() {
                    @Override
                    public void requestResultCallBackSuccess(JsonObject projectCollBean) {
                        if (projectCollBean.get("code").getAsInt() == 200) {
                            yi_shoucang_button.setVisibility(View.GONE);
                            shoucang_image.setVisibility(View.VISIBLE);
                            Toast.makeText(ProjectDetilsActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestResultCallBackError(String error) {
                        Toast.makeText(ProjectDetilsActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        /**
         * 分享
         */
        ImageView fenxiang_but = (ImageView) findViewById(R.id.fenxiang_but);
        fenxiang_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new share dialog is built on each tap and receives only the token.
                ShareWeChatQQDialog dialog = new ShareWeChatQQDialog(ProjectDetilsActivity.this, token);
                dialog.show();

            }
        });
        /**
         * 返回
         */
        LinearLayout return_top = (LinearLayout) findViewById(R.id.return_top);
        return_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // day holds today as "yyyy-MM-dd" and seeds the first slot request; the popup keeps each
        // tab's whole date from it.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        day = f.format(date);
        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // With Locale.CHINA the pattern "E" yields the short Chinese weekday such as "周一", the
        // form yuYueTimeshowPopWindow compares against to label the next two tabs.
        week = new SimpleDateFormat("E", Locale.CHINA).format(date);
        // Must run after day and week are set: the builder parses day for the three tab dates,
        // reads week for the tab labels and fires the first slot request for today.
        yuYueTimeshowPopWindow();
        RelativeLayout yuyue_time_but = (RelativeLayout) findViewById(R.id.yuyue_time_but);
        yuyue_time_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View rootView = ProjectDetilsActivity.this.findViewById(R.id.eeeii);
                // The popup opens over the bottom of the eeeii root view with the window dimmed to
                // 0.3 alpha; the popup's dismiss listener restores full alpha, and the transparent
                // drawable keeps the popup layout's own look.
                window.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                ColorDrawable cd = new ColorDrawable(Color.parseColor("#00000000"));
                setBackgroundAlpha(0.3f);
                window.setBackgroundDrawable(cd);
            }
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the device's default time zone and returns epoch milliseconds;
     * a time of "09:30" gives midnight of that day plus 34,200,000 ms. On a ParseException date
     * keeps its initial new Date(), so the current time is returned.
     */
    public static long getStringToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 下单
     */
    void xiadan() {
        // The server takes epoch seconds; integer division drops the milliseconds, so
        // 1,700,000,123,456 ms becomes "1700000123".
        String serviceTime=String.valueOf(getStringToDate(toTime)/1000);
        HttpParams paramsone = new HttpParams();
        paramsone.put("token", token);
        // Only token, technician and time are posted here; project, name and prices travel to the
        // next screen as extras instead.
        paramsone.put("artificer_id", userId);
        paramsone.put("time", serviceTime);
        HttpTool.getInstance().post("https://api.example/web/Project/appointment", paramsone, LiJiYuYueBean.class, false, new RequestResultCallBackListener<LiJiYuYueBean>() {
            @Override
            public void requestResultCallBackSuccess(LiJiYuYueBean liJiYuYueBean) {
                if (liJiYuYueBean.getCode() == 200) {
                    if (liJiYuYueBean.getData() != null) {
                        // Only the first banner image goes to the order screen. split drops
                        // trailing empty strings, so a banner value of just "," yields an empty
                        // array and the size check leaves pImg as "", while "a.jpg,b.jpg" gives
                        // "a.jpg".
                        List<String> images = Arrays.asList(projectDetilsBeanThis.getBanner_image().split(","));
                        String pImg = "";
                        if (images.size()>0){
                            pImg =images.get(0);
                        }
                        // The order screen gets the appointment data plus values gathered on this
                        // page: toTime and the shown label for the time, the project name as
                        // specs_name, the regular and VIP prices and the technician's name and
                        // image from the details reply.
                        startActivity(new Intent(ProjectDetilsActivity.this, XiaDanActivity.class)
                                .putExtra("data", liJiYuYueBean.getData())
                                .putExtra("time",toTime)
                                .putExtra("project_id", project_id)
                                .putExtra("specs_name", projectName)
                                .putExtra("artificer_id", userId)
                                .putExtra("jishi_xm", projectDetilsBeanThis.getArtificer().getArtificer_name())
                                .putExtra("jishi_tx", projectDetilsBeanThis.getArtificer().getArtificer_image())
                                .putExtra("yuji_jiage", projectDetilsBeanThis.getPrice())
                                .putExtra("vipPrice", projectDetilsBeanThis.getVip_price())
                                .putExtra("tvTime", yuyue_time.getText().toString())
                                .putExtra("proImg", pImg)

                        );
                    }
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                Toast.makeText(ProjectDetilsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches slots for whatever day currently holds; it runs once when the time popup is built
     * and again from each day tab, and a code 200 reply replaces the grid's whole list.
     */
    void getDate() {
        HttpParams paramsone = new HttpParams();
        paramsone.put("token", token);
        paramsone.put("id", userId);
        paramsone.put("day", day);
        paramsone.put("project_id", project_id);
        HttpTool.getInstance().setActivity(this).post("https://api.example/web/Project/selectTime", paramsone, XuanZeTimeBean.class, false, new RequestResultCallBackListener<XuanZeTimeBean>() {
            @Override
            public void requestResultCallBackSuccess(XuanZeTimeBean xuanZeTimeBean) {
                if (xuanZeTimeBean.getCode() == 200) {
                    yuyueGridAdapter.setNewData(xuanZeTimeBean.getData().getText());
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
                Toast.makeText(ProjectDetilsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置Banner图片
     */
    private void bannerImage(String image) {
        // A string with no comma still gives a one-element list, since split then returns the
        // whole string.
        String[] split = image.split(",");
        List<String> images = Arrays.asList(split);
        // Slides change every 4000 ms; GlideImageLoader loads each address and start begins the
        // carousel with the new list.
        project_banner.setDelayTime(4000);
        project_banner.setImageLoader(new GlideImageLoader());
        project_banner.setImages(images);
        project_banner.start();
    }


    /**
     * Banner taps are ignored.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * 服务规格弹框
     */
    private void showPopWindow(List<ProjectGuiGeBean.DataBean> list_GuiGe) {
        // Builds a fresh spec popup on each call and shows it at once. The first spec is
        // preselected, so yuji_jg1 and guige_id take its values and the amount listener has a
        // price before any spec is tapped.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.pro_guige_pop_window_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#00000000"));
        // The window is dimmed before the popup shows; both the dismiss listener and the touch
        // listener reset alpha to 1.
        setBackgroundAlpha(0.3f);
        popupWindow.setBackgroundDrawable(cd);
        //设置PopupWindow是否能相应点击事件
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow是否能相应点击事件
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.myPopWindow_anim_style);
        View rootView = ProjectDetilsActivity.this.findViewById(R.id.eeeii);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // A touch that reaches the popup's root view closes it; returning false leaves the event
        // unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    setBackgroundAlpha(1f);
                }
                return false;
            }
        });
        //匹配控件
        TextView pro_name = (TextView) popupView.findViewById(R.id.pro_name);
        ImageView guige_tx = (ImageView) popupView.findViewById(R.id.guige_tx);
        TextView yixuan_tao_can = (TextView) popupView.findViewById(R.id.yixuan_tao_can);
        TextView guige_jiage = (TextView) popupView.findViewById(R.id.guige_jiage);
        TextView guige_via_jiage = (TextView) popupView.findViewById(R.id.guige_via_jiage);
        TextView fuwu_shijian = (TextView) popupView.findViewById(R.id.fuwu_shijian);
        yuji_jiage = (TextView) popupView.findViewById(R.id.yuji_jiage);
        pro_name.setText(projectName);
        // With an empty spec list nothing is preselected, so yuji_jg1 and guige_id keep their
        // earlier values.
        if (list_GuiGe.size() > 0) {
            Glide.with(this).load(list_GuiGe.get(0).getImage()).into(guige_tx);
            yixuan_tao_can.setText("已选：" + list_GuiGe.get(0).getSpecs_name());
            guige_jiage.setText(list_GuiGe.get(0).getPrice());
            guige_via_jiage.setText(list_GuiGe.get(0).getVip_price() + "");
            fuwu_shijian.setText(list_GuiGe.get(0).getServer_time() + "分钟");
            yuji_jiage.setText(list_GuiGe.get(0).getPrice());
            yuji_jg1 = list_GuiGe.get(0).getPrice();
            guige_id = list_GuiGe.get(0).getId() + "";
        }
        //服务规格控件
        final RecyclerView guige_recyclerview = (RecyclerView) popupView.findViewById(R.id.guige_recyclerview);
        guigeGridAdapter = new GuiGeGridAdapter(ProjectDetilsActivity.this, list_GuiGe);
        guige_recyclerview.setLayoutManager(new GridLayoutManager(ProjectDetilsActivity.this, 2));
        //回调接口
        guigeGridAdapter.setOnItemClickListener(new GuiGeGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String projectName, int position,
                                    String tx, String jiage, String viaJiage, String time, String id) {
                guigeGridAdapter.setmPosition(position);
                yuji_jg = jiage;
                xiangmuming = projectName;
                guige_id = id;
                Glide.with(ProjectDetilsActivity.this).load(tx).into(guige_tx);
                yixuan_tao_can.setText(projectName);
                guige_jiage.setText(jiage);
                guige_via_jiage.setText(viaJiage);
                fuwu_shijian.setText(time);
                guige_name.setText(projectName);
                yuji_jiage.setText(jiage);
                shifu_jiage.setText(jiage);
            }
        });
        guige_recyclerview.setAdapter(guigeGridAdapter);
        AmountView amountView = (AmountView) popupView.findViewById(R.id.amount_view);
        amountView.setGoods_storage(50);
        // The estimate is count times unit price in BigDecimal, so no binary rounding appears:
        // count 3 and price "25.5" give 76.5, shown as "76.5". new BigDecimal throws
        // NumberFormatException if the price text is not a plain decimal number.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                Toast.makeText(getApplicationContext(), "Amount=>  " + amount, Toast.LENGTH_SHORT).show();
                amountText = String.valueOf(amount);
                BigDecimal b1 = new BigDecimal(amountText + "");
                if (yuji_jg == null) {
                    BigDecimal b2 = b1.multiply(new BigDecimal(yuji_jg1));
                    yuji_jiage.setText(b2 + "");
                } else {
                    BigDecimal b2 = b1.multiply(new BigDecimal(yuji_jg));
                    yuji_jiage.setText(b2 + "");
                }
            }
        });
        // Confirming writes the tapped spec's name with a count of 1 into the page's spec row and
        // closes the popup.
        TextView queren_xz_gg = (TextView) popupView.findViewById(R.id.queren_xz_gg);
        queren_xz_gg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amountText == null) {
                    guige_name.setText(xiangmuming + " * " + "1");
                } else {
                    guige_name.setText(xiangmuming + " * " + "1");
                }
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Dims or restores the whole activity window through its alpha attribute; the popups use 0.3
     * while open and 1 when closed.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = f;
        this.getWindow().setAttributes(lp);

    }

    /**
     * Builds the service time popup with tabs for today, tomorrow and the day after. It stores
     * "yyyy-MM-dd" for each tab in oneStr, twoStr and threeStr. dayLabel holds the day word that is
     * prefixed to the chosen time.
     */
    private void yuYueTimeshowPopWindow() {
        // The label starts as today to match the first slot request fired at the end of this
        // method.
        dayLabel = "今天";
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.shijian_pop_window_layout, null);
        View one_view = popupView.findViewById(R.id.one_view);
        View two_view = popupView.findViewById(R.id.two_view);
        View three_view = popupView.findViewById(R.id.three_view);
        // Kept in a field so the time row's listener can show this same instance again; the
        // dismiss listener restores the alpha that the row's listener lowered.
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow是否能响应外部点击事件
        window.setFocusable(true);
        //设置PopupWindow是否能相应点击事件
        window.setOutsideTouchable(true);
        //设置PopupWindow是否能相应点击事件
        window.setTouchable(true);
        window.setAnimationStyle(R.style.myPopWindow_anim_style);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        TextView week_one = (TextView) popupView.findViewById(R.id.week_one);
        week_one.setText(week);
        TextView week_two = (TextView) popupView.findViewById(R.id.week_two);
        TextView week_three = (TextView) popupView.findViewById(R.id.week_three);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // 时间 加一天
        Date date = null;
        try {
            // Parsing works because onCreate formatted day with this same pattern; a
            // ParseException here would leave all three tab dates as their initial empty strings.
            date = format.parse(day);


            Calendar cal = Calendar.getInstance();// 使用日历类
            cal.setTime(date);// 设置起时间
            // Each tab keeps its whole "yyyy-MM-dd". The Calendar adds below roll over month and
            // year ends, so a tab past New Year gets the next year.
            String[] o = day.split("-");
            // Tab one reuses today's parts unchanged, and each cal.add moves one more day for tabs
            // two and three.
            oneStr = o[0] + "-" + o[1] + "-" + o[2];
            cal.add(Calendar.DATE, 1);
            String[] two = format.format(cal.getTime()).split("-");

            twoStr = two[0] + "-" + two[1] + "-" + two[2];
            cal.add(Calendar.DATE, 1);
            String[] three = format.format(cal.getTime()).split("-");
            threeStr = three[0] + "-" + three[1] + "-" + three[2];
            // 输出重复加一天的时间
            cal.add(Calendar.DATE, 1);
            String[] four = format.format(cal.getTime()).split("-");
            String four_month = four[1];
            String four_day = four[2];
            cal.add(Calendar.DATE, 1);
            String[] five = format.format(cal.getTime()).split("-");
            String five_month = five[1];
            String five_day = five[2];
            cal.add(Calendar.DATE, 1);
            String[] six = format.format(cal.getTime()).split("-");
            String six_month = six[1];
            String six_day = six[2];

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Each branch labels the next two tabs with the following weekdays, wrapping from 周日 back
        // to 周一; if week matches none, those two labels keep their layout text.
        if (week.equals("周一")) {
            week_one.setText(week);
            week_two.setText("周二");
            week_three.setText("周三");
        } else if (week.equals("周二")) {
            week_one.setText(week);
            week_two.setText("周三");
            week_three.setText("周四");
        } else if (week.equals("周三")) {
            week_one.setText(week);
            week_two.setText("周四");
            week_three.setText("周五");
        } else if (week.equals("周四")) {
            week_one.setText(week);
            week_two.setText("周五");
            week_three.setText("周六");
        } else if (week.equals("周五")) {
            week_one.setText(week);
            week_two.setText("周六");
            week_three.setText("周日");
        } else if (week.equals("周六")) {
            week_one.setText(week);
            week_two.setText("周日");
            week_three.setText("周一");
        } else if (week.equals("周日")) {
            week_one.setText(week);
            week_two.setText("周一");
            week_three.setText("周二");
        }

        View one_ll = popupView.findViewById(R.id.one_ll);
        one_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request date is the chosen tab's date, then the slots for that date are
                // reloaded.
                day = oneStr;
                dayLabel = "今天";
                // Only the chosen tab's indicator is visible, so the indicators show which of the
                // three dates day now holds.
                one_view.setVisibility(View.VISIBLE);
                two_view.setVisibility(View.GONE);
                three_view.setVisibility(View.GONE);
                getDate();
            }
        });
        View two_ll = popupView.findViewById(R.id.two_ll);
        two_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as tab one with tomorrow's date and label; day and dayLabel change at once,
                // even if the popup is then closed without confirming.
                day = twoStr;
                dayLabel = "明天";
                one_view.setVisibility(View.GONE);
                two_view.setVisibility(View.VISIBLE);
                three_view.setVisibility(View.GONE);
                getDate();
            }
        });
        View three_ll = popupView.findViewById(R.id.three_ll);
        three_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                day = threeStr;
                dayLabel = "后天";
                one_view.setVisibility(View.GONE);
                two_view.setVisibility(View.GONE);
                three_view.setVisibility(View.VISIBLE);
                getDate();
            }
        });
        TextView queren_xz = popupView.findViewById(R.id.queren_xz);
        queren_xz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop keeps the start time of the last selected slot; the grid's click
                // handler allows at most one selected slot, so that is the chosen one. An empty
                // result means nothing is selected and the popup stays open.
                String time = "";
                for (XuanZeTimeBean.DataBean.TextBean data : yuyueGridAdapter.getData()) {
                    if (data.isSelect) {
                        time = data.getStartTime();
                    }
                }
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showToast("请选择服务时间");
                    return;
                }
                // Label and toTime use the current day and dayLabel: with dayLabel "明天" and time
                // "14:00" the row shows "明天14:00" and toTime becomes twoStr plus " 14:00".
                yuyue_time.setText(dayLabel + time);
                toTime= day+" "+time;
                window.dismiss();
            }
        });

        final RecyclerView shijian_recyclerview = (RecyclerView) popupView.findViewById(R.id.shijian_recyclerview);
        // Four slots per row.
        shijian_recyclerview.setLayoutManager(new GridLayoutManager(ProjectDetilsActivity.this, 4));

        yuyueGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only slots with status "0" can be selected; selecting one first clears every
                // other flag, so at most one slot is selected. Taps on other statuses change
                // nothing but still refresh the grid.
                if (yuyueGridAdapter.getData().get(position).getStatus().equals("0")) {
                    for (XuanZeTimeBean.DataBean.TextBean data : yuyueGridAdapter.getData()) {
                        data.isSelect = false;
                    }
                    yuyueGridAdapter.getData().get(position).isSelect = true;
                }
                yuyueGridAdapter.notifyDataSetChanged();
            }

        });
        // The adapter is attached before the first request so today's reply fills the grid as soon
        // as it arrives.
        shijian_recyclerview.setAdapter(yuyueGridAdapter);
        // This first request uses day, which is still today here, matching the initial "今天" label.
        getDate();
    }
}
