/*
 * CoordinatorLayout behaviour that toggles a child between VISIBLE and INVISIBLE from the vertical
 * scroll distance accumulated in one direction. onStartNestedScroll accepts only vertical scrolls,
 * and onNestedPreScroll then adds each dy to direChange, resetting it whenever the sign flips.
 */
package com.teldevia.User_project.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class FirstBehavior extends CoordinatorLayout.Behavior<View> {
    private int direChange;

    public FirstBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * consumed is left untouched, so the scrolling view still moves. With a child 100 high, three
     * dy=40 steps give 120 and show it; a later dy=-5 resets the sum and hides it. A GONE child
     * matches neither branch and is never changed.
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        //当滑动方向改变时，滑动距离清零
        if ((dy > 0 && direChange < 0) || (dy < 0 && direChange > 0)) {
            direChange = 0;
        }
        //往下滑时，dy为正值，此时direChange也为正值，否则为负值
        direChange += dy;
        //滑动超过child区域（child完全在屏幕中被遮挡）才显示
        if ((direChange > child.getHeight()) && child.getVisibility() == View.INVISIBLE) {
            child.setVisibility(View.VISIBLE);
        } else if (direChange < 0 && child.getVisibility() == View.VISIBLE) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 只在竖向滚动时触发
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }
}
