/*
 * Shows three fragment pages in a ViewPager, with tabs labelled unused, used and expired.
 * initViews builds the fragments in that order, passes them to RankingFragmentPagerAdapter and
 * links the TabLayout to the pager. The back layout closes the screen.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teldevia.User_project.BaseActivity;
import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.MyAdapter.ShouCangAdaptor;
import com.teldevia.User_project.adaptor.RankingFragmentPagerAdapter;
import com.teldevia.User_project.entity.MyBean.ShouCangBean;
import com.teldevia.User_project.frament.YouHuiJuanFrament.WeiShiYongFrament;
import com.teldevia.User_project.frament.YouHuiJuanFrament.YiGuoQiFrament;
import com.teldevia.User_project.frament.YouHuiJuanFrament.YiShiYongFrament;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class YouHuiJuanActivity extends BaseActivity  {

    private  ListView guanzhu_list_view;
    private List<ShouCangBean> yundanlist =new ArrayList<>();
    private ShouCangAdaptor adapter;
    private RelativeLayout add_car_button;
    private ListView dai_jie_dan_list;
    private TabLayout mTabLayout;
    private ViewPager youhuijuan_vpager;
    private ArrayList<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youhuijuan_activity);

        // This must run after setContentView, because initViews looks up views in that layout.
        initViews();


        LinearLayout returnOneLayer = (LinearLayout) findViewById(R.id.return_one_layer);
        returnOneLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initViews () {


        // The order of the fragments fixes the page order and must stay in step with the tab
        // labels set at the end of initViews.
        fragments = new ArrayList<Fragment>();

        fragments.add(new WeiShiYongFrament());
        fragments.add(new YiShiYongFrament());
        fragments.add(new YiGuoQiFrament());


        youhuijuan_vpager = (ViewPager) findViewById(R.id.youhuijuan_vpager);

        RankingFragmentPagerAdapter mFragmentPagerAdapter = new RankingFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        youhuijuan_vpager.setAdapter(mFragmentPagerAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.youhuijian_tablayout);
        // These tabs do not last: setupWithViewPager removes the existing tabs and rebuilds them
        // from the adapter.
        mTabLayout.addTab(mTabLayout.newTab().setText("未使用"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已使用"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已过期"));
        mTabLayout.setupWithViewPager(youhuijuan_vpager);//将TabLayout和ViewPager关联起来

        // The labels are set again after linking because the rebuilt tabs take their text from the
        // adapter's page titles. getTabAt(2) returns null unless the adapter reports at least
        // three pages.
        mTabLayout.getTabAt(0).setText("未使用");
        mTabLayout.getTabAt(1).setText("已使用");
        mTabLayout.getTabAt(2).setText("已过期");
    }

}
