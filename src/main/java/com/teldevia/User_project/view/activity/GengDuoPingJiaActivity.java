/*
 * Shows evaluations for the item whose id arrives in the "id" extra, split across three tabs.
 * initViews sends one request only to get the counts. On code 200 it builds three
 * GengDuoPingJiaFrament pages for types "", "2" and "3", puts them in the ViewPager and labels the
 * tabs with the all, new and bad counts. If the request fails or returns another code, the pager
 * and tabs stay empty.
 */
package com.teldevia.User_project.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.HttpRequest.HttpTool;
import com.teldevia.User_project.HttpRequest.RequestResultCallBackListener;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.RankingFragmentPagerAdapter;
import com.teldevia.User_project.entity.GengDuoPjBean;
import com.teldevia.User_project.frament.WaybillCenterFrament.GengDuoPingJiaFrament;
import com.google.android.material.tabs.TabLayout;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;

public class GengDuoPingJiaActivity extends BaseActivity {

    /**
     * Only assigned in the success callback, so it stays null until the counts arrive.
     */
    private ArrayList<Fragment> fragments;//Fragment界面
    private ViewPager ranking_vpager;
    private TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gegnduo_pingjia_activity);
        initViews();
        LinearLayout back = findViewById(R.id.return_one_layer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        //读取缓存，如果没有则为空
        SharedPreferences readuserdata = getSharedPreferences("user", MODE_PRIVATE);
        //读取token缓存，如果没有则为空
        String token = readuserdata.getString("token", "");
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("id", getIntent().getStringExtra("id"));
        // Page 1, limit 500 and an empty type ask for every type; only the counts in getData are
        // used here, and each page loads its own list.
        params.put("page", "1");
        params.put("limit", "500");
        params.put("type", "");
        HttpTool.getInstance().setActivity(this).
                post("https://api.service.example/web/Artificer/artificerEvaluate", params, GengDuoPjBean.class, false, new RequestResultCallBackListener<GengDuoPjBean>() {
                    @Override
                    public void requestResultCallBackSuccess(GengDuoPjBean bean) {
                        if (bean.getCode() == 200) {
                            fragments = new ArrayList<Fragment>();
                            // Page order must match the tab labels: index 0 gets type "", index 1
                            // gets "2" and index 2 gets "3".
                            fragments.add(GengDuoPingJiaFrament.newInstance("", getIntent().getStringExtra("id")));
                            fragments.add(GengDuoPingJiaFrament.newInstance("2", getIntent().getStringExtra("id")));
                            fragments.add(GengDuoPingJiaFrament.newInstance("3", getIntent().getStringExtra("id")));
                            ranking_vpager = findViewById(R.id.ranking_vpager);
                            RankingFragmentPagerAdapter adapter = new RankingFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                            ranking_vpager.setAdapter(adapter);
                            mTabLayout = findViewById(R.id.raking_tablayout);
                            TabLayout.Tab tab = mTabLayout.newTab().setText("全部(" + bean.getData().getAllNumber() + ")");
                            mTabLayout.addTab(tab);
                            TabLayout.Tab tabs = mTabLayout.newTab().setText("最新(" + bean.getData().getNewNumber() + ")");
                            mTabLayout.addTab(tabs);
                            TabLayout.Tab tabn = mTabLayout.newTab().setText("差评(" + bean.getData().getBadNumber() + ")");
                            mTabLayout.addTab(tabn);
                            // setupWithViewPager removes the tabs added above and rebuilds them
                            // from the adapter, so the labels are set again by index right after.
                            mTabLayout.setupWithViewPager(ranking_vpager);
                            // The count goes into the label in parentheses; for example,
                            // getAllNumber 12 makes the first tab read 全部(12).
                            mTabLayout.getTabAt(0).setText("全部(" + bean.getData().getAllNumber() + ")");
                            mTabLayout.getTabAt(1).setText("最新(" + bean.getData().getNewNumber() + ")");
                            mTabLayout.getTabAt(2).setText("差评(" + bean.getData().getBadNumber() + ")");
                        }

                    }

                    @Override
                    public void requestResultCallBackError(String error) {
                        Toast.makeText(GengDuoPingJiaActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
