/*
 * Sizes a ListView to the summed height of all its rows plus dividers by measuring each item view
 * and writing the total into its layout params.
 */
package com.teldevia.User_project.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {

    /**
     * 动态设置ListView的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        //首先拿到它对应的适配器，如果没有设置适配器，那就返回
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter the current layout height is left unchanged.
        if (adapter == null) {
            return;
        }
        //初始化listview的总高度为0
        int totalHeight = 0;
        //遍历listview的每一个item
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            //listAdapter.getCount()返回数据项的数目
            //listAdapter.getView(i, null, listView)
            //得到每一个子item的view
            View listItem = adapter.getView(i, null, listView);
            //调用子view的measure方法
            //，该方法的作用是通知这个View对它自己进行测量
            //，测量完后，就可以通过getMeasuredHeight()拿到子view的高度了
            listItem.measure(0, 0);
            //得到listview中子item的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        //listView的LayoutParams
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //listview最终的高度
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
        //listView.getDividerHeight()获取子项间分隔符的高度
        //将总高度赋给这个listView
        listView.setLayoutParams(params);
    }
}
