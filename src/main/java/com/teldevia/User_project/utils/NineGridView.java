/*
 * A ViewGroup that lays images out three per row. setAdapter rebuilds the children from the
 * adapter, caps them at nine, attaches a click listener that reports each index, and has the
 * adapter bind each view. onMeasure derives a square cell from the width and gives every child
 * exactly that size; onLayout then places children by row and column using their measured width.
 * mImageViews mirrors the child order.
 */
package com.teldevia.User_project.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldevia.User_project.adaptor.NineImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多 9 张，每行 3 格，格子为正方形，格间留 SPACING 像素。
 * 点击第 i 张回调 onImageClick(i, 该格子)；getImageViews() 按顺序返回各格子。
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int SPACING = 8;
    private static final int COLUMNS = 3;

    private final List<ImageView> mImageViews = new ArrayList<>();
    private OnImageClickListener mListener;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NineImageAdapter adapter) {
        removeAllViews();
        mImageViews.clear();
        // An adapter with 12 items yields 9 views; with 0 items the grid has no children and
        // measures to its padding height only.
        int count = Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each anonymous listener reports its own index.
            final int position = i;
            ImageView imageView = adapter.createView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageClick(position, v);
                    }
                }
            });
            mImageViews.add(imageView);
            addView(imageView);
            adapter.bindView(imageView, i);
        }
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the internal list itself, so callers see it refilled on the next setAdapter.
     */
    public List<ImageView> getImageViews() {
        return mImageViews;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // Example: a width of 300 with no padding gives (300 - 16) / 3 = 94 per cell.
        int cell = (width - getPaddingLeft() - getPaddingRight() - SPACING * (COLUMNS - 1)) / COLUMNS;
        // Ceiling division: 4 children give 2 rows, and 9 give 3.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Math.max keeps the size at zero when padding and spacing exceed the width.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Two rows of 94 give 2 * 94 + 8 = 196, plus the vertical padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * SPACING;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (cell + SPACING);
            int top = getPaddingTop() + row * (cell + SPACING);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }
}
