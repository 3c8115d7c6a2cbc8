/*
 * Makes the list as tall as all its rows combined, so there is nothing for it to scroll.
 */
package com.teldevia.User_project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动、按全部行撑开高度的 ListView，用于列表行里再套的列表（收益明细每月一组，组内各笔）。
 * 普通 ListView 放在列表行里只量得出第一行的高度。
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size sits in MeasureSpec's low 30 bits; Integer.MAX_VALUE >> 2 is the largest value
        // that fits there.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
