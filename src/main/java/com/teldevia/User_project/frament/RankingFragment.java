/*
 * Builds a screen of four pages, each an AllOrdersFrament created with an index from "0" to "3".
 * The pages are shown in a ViewPager that is linked to a TabLayout. Page position and tab position
 * line up, so tab i shows the fragment built with index i.
 */
package com.teldevia.User_project.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teldevia.User_project.R;
import com.teldevia.User_project.adaptor.RankingFragmentPagerAdapter;
import com.teldevia.User_project.adaptor.TransverseViewAdapter;
import com.teldevia.User_project.entity.ProjectBean;
import com.teldevia.User_project.frament.WaybillCenterFrament.AllOrdersFrament;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class RankingFragment extends Fragment {

    private String content;
    private View view;
    private ViewPager waybill_vpager,vpager_four;
    private TabLayout mTabLayout;
    private ArrayList<Fragment> fragments;//Frament
    private RelativeLayout xiaoxi,sousuo;
    private RecyclerView recyclerView;
    private Intent intent;
    private TransverseViewAdapter myAdapter;
    private ArrayList<ProjectBean> mDatas = new ArrayList<>();
    public RankingFragment() {
    }

    public RankingFragment(String content) {
        this.content = content ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ranking_content,container,false);

        initViews();
        return view;
    }

    private void initViews() {

        //初始化数据
        fragments = new ArrayList<>();
        // The order of these additions decides which page sits under which tab, so it must stay in
        // step with the four labels set further down.
        fragments.add(AllOrdersFrament.newInstance("0"));
        fragments.add(AllOrdersFrament.newInstance("1"));
        fragments.add(AllOrdersFrament.newInstance("2"));
        fragments.add(AllOrdersFrament.newInstance("3"));

        //获取到viewpager
        waybill_vpager = view.findViewById(R.id.ranking_vpager);
        //传入adapter
        RankingFragmentPagerAdapter rankingFragmentPagerAdapter = new RankingFragmentPagerAdapter(getChildFragmentManager(), fragments);
        waybill_vpager.setAdapter(rankingFragmentPagerAdapter);
        //tablayout和viewpager关联
        mTabLayout = view.findViewById(R.id.raking_tablayout);
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("进行中"));
        mTabLayout.addTab(mTabLayout.newTab().setText("待评价"));
        mTabLayout.addTab(mTabLayout.newTab().setText("取消/售后"));
        // setupWithViewPager removes the tabs added above and rebuilds them from the adapter's
        // pages. That is why the labels are set again afterwards. getTabAt returns null for any
        // index beyond the number of pages the adapter reports.
        mTabLayout.setupWithViewPager(waybill_vpager);
        mTabLayout.getTabAt(0).setText("全部");
        mTabLayout.getTabAt(1).setText("进行中");
        mTabLayout.getTabAt(2).setText("待评价");
        mTabLayout.getTabAt(3).setText("取消/售后");


    }









}
