/*
 * Pager adapter that serves the fragments of a list built by the caller, one page per entry in
 * list order.
 */
package com.teldevia.User_project.adaptor;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的页面适配器：按传入顺序一页一个 Fragment。标签文字由各调用处自己设置。
 */
public class RankingFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept as passed, so the page count and the pages follow that list.
     */
    private ArrayList<Fragment> fragments;

    public RankingFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
