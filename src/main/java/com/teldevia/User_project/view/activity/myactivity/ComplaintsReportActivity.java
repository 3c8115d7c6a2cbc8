/*
 * Shows three pages of report lists in a ViewPager with a tab strip above it, and opens a separate
 * report screen from a link. initViews builds the three fragments in a fixed order, hands them to
 * a RankingFragmentPagerAdapter, and links the TabLayout to the pager so that swiping and tab taps
 * stay in step. The report link starts JuBaoActivity and closes this screen, and the return row
 * only closes it.
 */
package com.teldevia.User_project.view.activity.myactivity;

import android.content.Intent;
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
import com.teldevia.User_project.frament.ComplaintsReportFramwnt.AllReportFrament;
import com.teldevia.User_project.frament.ComplaintsReportFramwnt.WeiChuLiFrament;
import com.teldevia.User_project.frament.ComplaintsReportFramwnt.YiChuLiFrament;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ComplaintsReportActivity extends BaseActivity {
    private ListView dai_jie_dan_list;
    private RelativeLayout add_car_button;
    private ShouCangAdaptor adapter;
    private ListView guanzhu_list_view;
    private ViewPager youhuijuan_vpager;
    private TabLayout mTabLayout;//选项卡
    private ArrayList<Fragment> fragments;//用于Fragment适配器的Fragment集合
    private LinearLayout jubao_liucheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tousu_jubao_activity);
        //实例化Fragment集合
        initViews();

        // initViews has already set up the pager and tabs by this point, so only the two click
        // rows remain to wire.
        jubao_liucheng=findViewById(R.id.jubao_liucheng);
        jubao_liucheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(ComplaintsReportActivity.this,JuBaoActivity.class);
                startActivity(intent);
                // finish right after startActivity takes this screen off the back stack, so
                // pressing back in JuBaoActivity does not land here.
                finish();
            }
        });

        LinearLayout back = findViewById(R.id.return_one_layer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        // List order sets page order: index 0 is all reports, 1 is unprocessed and 2 is processed,
        // matching the tab labels set below.
        fragments = new ArrayList<>();
        AllReportFrament report = new AllReportFrament();
        fragments.add(report);
        WeiChuLiFrament weiChuLi = new WeiChuLiFrament();
        fragments.add(weiChuLi);
        YiChuLiFrament yiChuLi = new YiChuLiFrament();
        fragments.add(yiChuLi);
        youhuijuan_vpager = findViewById(R.id.youhuijuan_vpager);
        RankingFragmentPagerAdapter adapter = new RankingFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        youhuijuan_vpager.setAdapter(adapter);
        // The tab strip and the pager are separate views, and both ids must exist in
        // tousu_jubao_activity.
        mTabLayout=(TabLayout)findViewById(R.id.youhuijian_tablayout);//初始化选项卡
        //为选项卡添加选项
        mTabLayout.addTab(mTabLayout.newTab().setText("全部举报"));
        mTabLayout.addTab(mTabLayout.newTab().setText("未处理"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已处理"));

        //完成ViewPager与选项卡联动
        mTabLayout.setupWithViewPager(youhuijuan_vpager);
        // setupWithViewPager removes the tabs added above and builds one tab per adapter page, so
        // the labels are set again here by index; getTabAt(2) relies on the adapter exposing all
        // three fragments.
        mTabLayout.getTabAt(0).setText("全部举报");
        mTabLayout.getTabAt(1).setText("未处理");
        mTabLayout.getTabAt(2).setText("已处理");
    }
}
