/*
 * Sets each item's offsets from its adapter position. column is position modulo spanCount, and
 * left and right are split so that every cell gives up the same total width. With includeEdge only
 * the first row gets top spacing and every row gets bottom spacing; without it, rows after the
 * first get top spacing only.
 */
package com.teldevia.User_project.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等间距：每列之间留 spacing 像素，行与行之间也留 spacing。
 * includeEdge 为 true 时四周边缘也留 spacing，否则边缘不留。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example with spanCount 3 and spacing 30: left/right become 30/10, 20/20 and 10/30, so
        // each cell gives up 40 and inner gaps are 10 + 20 = 30.
        if (includeEdge) {
            // 每格左右各分到的份额让各列宽度一致
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With the same values and no edges, left/right become 0/20, 10/10 and 20/0, so gaps
            // stay 30 and the outer edges get none.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
