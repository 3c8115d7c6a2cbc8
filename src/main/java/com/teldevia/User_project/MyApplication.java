/*
 * Application subclass that keeps process-wide state in static fields: the application context,
 * the last location fix, flags for the WeChat and payment flows, and the province and city lists
 * for the city picker. onCreate stores the context before it parses province.json, so getContext
 * and both lists are ready before any activity starts.
 */
package com.teldevia.User_project;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldevia.User_project.entity.ShengBean;
import com.teldevia.User_project.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getContext returns null before then.
     */
    private static Context context;

    /** 当前服务位置：纬度、经度、城市、位置名 */
    public static Double lat;
    /**
     * These location fields stay null until MainActivity gets its first successful fix.
     */
    public static Double lon;
    public static String city;
    public static String location;

    /** 微信授权用途："login" 登录，"bind" 绑定 */
    public static String WXType;
    public static boolean isBind;
    /** 支付方式，微信支付回调时区分下单页和订单页 */
    public static String payType;
    /** 用户同意协议后才初始化第三方 SDK */
    public static boolean isInit;

    /** 城市选择器：省、省下的市 */
    public static List<ShengBean> options1Items = new ArrayList<>();
    public static List<List<String>> options2Items = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        parseCity();
    }

    public static Context getContext() {
        return context;
    }

    /** 同意隐私协议后调用 */
    public static void init() {
        // Sets isInit and declares AMap privacy consent on the application context.
        isInit = true;
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
    }

    /** 读取 assets/province.json 给城市选择器 */
    private void parseCity() {
        String json = new GetJsonDataUtil().getJson(this, "province.json");
        List<ShengBean> list = new Gson().fromJson(json, new TypeToken<List<ShengBean>>() {}.getType());
        // Gson returns null for empty input, which leaves both picker lists empty.
        if (list == null) {
            return;
        }
        options1Items = list;
        // Adds one city list per province in the same order, so index i of options1Items and of
        // options2Items refers to the same province.
        for (ShengBean sheng : list) {
            List<String> cityList = new ArrayList<>();
            for (ShengBean.Shi shi : sheng.city) {
                cityList.add(shi.name);
            }
            options2Items.add(cityList);
        }
    }
}
