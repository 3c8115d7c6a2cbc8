/*
 * Earnings-detail screen with two swipeable tabs. The first tab holds MingXiFrament, labelled
 * "在路上的收益" (earnings in transit), and the second holds TiXianFrament, labelled "已提现" (withdrawn).
 * The fragments are paged by a ViewPager and linked to a TabLayout.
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
import com.teldevia.User_project.frament.FengXiaoFrament.MingXiFrament;
import com.teldevia.User_project.frament.FengXiaoFrament.TiXianFrament;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FengXiaoXqActivity extends BaseActivity {

    private RelativeLayout add_car_button;
    private ListView guanzhu_list_view;
    private ListView dai_jie_dan_list;

    /**
     * Declared alongside the adapter fields; the tab setup below reads neither.
     */
    private List<ShouCangBean> yundanlist = new ArrayList<>();

    private ShouCangAdaptor adapter;
    private TabLayout mTabLayout;
    private ViewPager youhuijuan_vpager;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenxiao_mignxi_activity);
        initViews();

        //返回布局
        LinearLayout return_one_layer = findViewById(R.id.return_one_layer);
        return_one_layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * The list order fixes which tab shows which fragment: index 0 is MingXiFrament and index 1 is
     * TiXianFrament.
     */
    private void initViews() {
        fragments = new ArrayList<>();
        fragments.add(new MingXiFrament());
        fragments.add(new TiXianFrament());

        youhuijuan_vpager = (ViewPager) findViewById(R.id.youhuijuan_vpager);
        RankingFragmentPagerAdapter adapter = new RankingFragmentPagerAdapter(this.getSupportFragmentManager(), fragments);
        youhuijuan_vpager.setAdapter(adapter);

        mTabLayout = findViewById(R.id.youhuijian_tablayout);
        mTabLayout.addTab(mTabLayout.newTab().setText("在路上的收益"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已提现"));
        // setupWithViewPager removes the tabs added just above and rebuilds them from the pager
        // adapter. The labels therefore have to be set again afterwards.
        mTabLayout.setupWithViewPager(youhuijuan_vpager);
        // getTabAt returns null when the index is past the last tab, so this depends on the
        // adapter reporting both fragments as pages.
        mTabLayout.getTabAt(0).setText("在路上的收益");
        mTabLayout.getTabAt(1).setText("已提现");
    }
}
