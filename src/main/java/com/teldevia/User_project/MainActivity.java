/*
 * Hosts four tab fragments under one bottom RadioGroup and switches between them by hiding the
 * current one and showing or adding the target. Each tab keeps a single instance in the fragments
 * array, and instances restored after recreation are found again by tag. On create the activity
 * registers with EventBus, posts LoginFinishEvent, selects the first tab, starts a one-shot AMap
 * location request and asks the server whether to show a coupon dialog. A successful fix is
 * written to MyApplication's static fields and to SystemParams before LocationEvent is posted, so
 * subscribers read the values from there. Other screens drive it through MainFinishEvent,
 * ToOrderEvent and slideYunDanCenter, and BaseActivity's onDestroy unregisters it.
 */
package com.teldevia.User_project;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.entity.QuanBean;
import com.teldevia.User_project.event.LocationEvent;
import com.teldevia.User_project.event.LoginFinishEvent;
import com.teldevia.User_project.event.MainFinishEvent;
import com.teldevia.User_project.event.OnResumeEvent;
import com.teldevia.User_project.event.ToOrderEvent;
import com.teldevia.User_project.frament.ApprovalFragment;
import com.teldevia.User_project.frament.HomePageFragment;
import com.teldevia.User_project.frament.MyFragment;
import com.teldevia.User_project.frament.RankingFragment;
import com.teldevia.User_project.utils.DialogBuilder;
import com.teldevia.User_project.utils.URLS;
import com.zhouyou.http.model.HttpParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页：首页、预约技师、订单、我的 四个标签，底部 RadioGroup 切换（每个 Fragment 只建一次，显示/隐藏）。
 * 启动时定位，写入 MyApplication 和 SystemParams 后发 LocationEvent；每次回到前台发 OnResumeEvent。
 */
public class MainActivity extends BaseActivity {

    /**
     * TABS, TAB_IDS and fragments share one index: entry i is the tab name, its radio button id
     * and its fragment. The names also serve as fragment tags and as the argument to
     * slideYunDanCenter.
     */
    private static final String[] TABS = {"首页", "预约技师", "订单", "我的"};
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_jishi, R.id.rb_order, R.id.rb_my};

    /**
     * One slot per tab, filled lazily by showTab; current is the fragment on screen and stays null
     * until the first switch.
     */
    private final Fragment[] fragments = new Fragment[4];
    private Fragment current;
    private RadioGroup rg_tab_bar;
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new LoginFinishEvent());

        rg_tab_bar = findViewById(R.id.rg_tab_bar);
        // Maps the checked button id back to its index in TAB_IDS; an id that is not in the array
        // shows nothing.
        rg_tab_bar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Called after the listener is set so that the check change reaches showTab and tab 0 is
        // shown at start-up.
        rg_tab_bar.check(R.id.rb_home);

        startLocation();
        showQuan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every return to the foreground, including the first one right after onCreate.
        EventBus.getDefault().post(new OnResumeEvent());
    }

    /** 按标签名切换页面，如 "预约技师"、"订单" */
    public void slideYunDanCenter(String tab) {
        // The switch goes through check, so the listener and showTab do the real work. For example
        // "订单" matches index 2 and checks rb_order; a name that matches nothing leaves the tab
        // unchanged.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i].equals(tab)) {
                rg_tab_bar.check(TAB_IDS[i]);
            }
        }
    }

    private void showTab(int index) {
        // After recreation the fragment manager restores the fragments it had, but this array
        // starts empty. Looking them up by tag reuses them instead of adding a second copy.
        if (fragments[index] == null) {
            // 重建时系统已恢复的页面按标签取回，不再另加一份
            fragments[index] = getSupportFragmentManager().findFragmentByTag(TABS[index]);
        }
        if (fragments[index] == null) {
            // Indexes 0 to 2 pick their own type and any other index gets MyFragment; each
            // fragment receives its tab name.
            switch (index) {
                case 0:
                    fragments[index] = new HomePageFragment(TABS[index]);
                    break;
                case 1:
                    fragments[index] = new ApprovalFragment(TABS[index]);
                    break;
                case 2:
                    fragments[index] = new RankingFragment(TABS[index]);
                    break;
                default:
                    fragments[index] = new MyFragment(TABS[index]);
                    break;
            }
        }
        Fragment target = fragments[index];
        // Selecting the tab that is already shown does nothing.
        if (target == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // Only the first visit adds the fragment to main_fl, under its tab name as tag, which the
        // lookup above relies on; later visits just show it.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.main_fl, target, TABS[index]);
        }
        // commitNow applies the change at once, so isAdded is already true on the next call and
        // current matches what is on screen.
        transaction.commitNow();
        current = target;
    }

    private void startLocation() {
        // 高德要求在创建定位客户端之前声明隐私合规
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        // Without fine location it asks for fine and coarse location with request code 1 and
        // returns; onRequestPermissionsResult calls this method again once the permission is
        // granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A single high-accuracy fix is requested, so the listener handles one result.
        option.setOnceLocation(true);
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means success; a null result or any other code leaves the earlier
                // values untouched and posts nothing.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    MyApplication.lat = aMapLocation.getLatitude();
                    MyApplication.lon = aMapLocation.getLongitude();
                    MyApplication.city = aMapLocation.getCity();
                    MyApplication.location = aMapLocation.getAoiName();
                    // The AOI name and city are also stored in SharedPreferences so they outlive
                    // the process; latitude and longitude stay in memory only.
                    SystemParams.getInstance().setString("location", aMapLocation.getAoiName());
                    SystemParams.getInstance().setString("locationCity", aMapLocation.getCity());
                    // Posted only after both stores are written, so subscribers see the new
                    // values.
                    EventBus.getDefault().post(new LocationEvent());
                }
            }
        });
        mLocationClient.startLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the fine-location entry of the request above, decides the outcome,
        // and the request code is not checked. A denial leaves location unstarted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    /** 每日优惠券弹窗 */
    private void showQuan() {
        // Sends the saved token, or an empty string when none is saved, to the coupon endpoint.
        // The dialog opens only for code 200 with a non-empty data list; errors are ignored.
        HttpParams params = new HttpParams();
        params.put("token", getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", ""));
        HttpTool.getInstance().setActivity(this).post(URLS.INTERFACE_FRONT_URL + URLS.quan, params, QuanBean.class, false, new RequestResultCallBackListener<QuanBean>() {
            @Override
            public void requestResultCallBackSuccess(QuanBean bean) {
                if (bean.code == 200 && bean.data != null && bean.data.size() > 0) {
                    DialogBuilder.quan(MainActivity.this, bean);
                }
            }

            @Override
            public void requestResultCallBackError(String error) {
            }
        });
    }

    /**
     * Lets another screen close the main page; delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishMain(MainFinishEvent event) {
        finish();
    }

    /**
     * Switches to the order tab exactly as if the user had tapped it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toOrder(ToOrderEvent event) {
        slideYunDanCenter("订单");
    }

    @Override
    protected void onDestroy() {
        // mLocationClient stays null when permission was missing at start, hence the check.
        // Location stops before super.onDestroy unregisters from EventBus.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        super.onDestroy();
    }
}
