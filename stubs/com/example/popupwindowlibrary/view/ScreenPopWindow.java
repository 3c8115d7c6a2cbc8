// Replacement for popupwindowlibrary's ScreenPopWindow, written from this app's calls: a filter PopupWindow listing
// each group's values as tappable items (one per group in single mode) and a confirm button that hands back the
// selected values, group by group.
package com.example.popupwindowlibrary.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.popupwindowlibrary.bean.FiltrateBean;

import java.util.ArrayList;
import java.util.List;

public class ScreenPopWindow extends PopupWindow {

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFFEE6028;

    private final Activity activity;
    private final List<FiltrateBean> dictList;
    private boolean single;
    private OnConfirmClickListener onConfirmClickListener;

    public ScreenPopWindow(Activity activity, List<FiltrateBean> dictList) {
        super(activity);
        this.activity = activity;
        this.dictList = dictList;
    }

    /** true 时每组只能选一个 */
    public ScreenPopWindow setSingle(boolean single) {
        this.single = single;
        return this;
    }

    /** 按 dictList 生成弹窗内容 */
    public void build() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout groups = new LinearLayout(activity);
        groups.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        groups.setPadding(pad, pad, pad, 0);
        for (final FiltrateBean bean : dictList) {
            TextView type = new TextView(activity);
            type.setText(bean.getTypeName());
            type.setTextColor(COLOR_TEXT);
            type.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            type.setPadding(0, 0, 0, dp(8));
            groups.addView(type);

            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(0, 0, 0, dp(12));
            final List<TextView> views = new ArrayList<>();
            final List<FiltrateBean.Children> children = bean.getChildren();
            for (int i = 0; i < children.size(); i++) {
                final FiltrateBean.Children child = children.get(i);
                TextView item = new TextView(activity);
                item.setText(child.getValue());
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                item.setPadding(dp(14), dp(6), dp(14), dp(6));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = dp(10);
                row.addView(item, lp);
                views.add(item);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean now = !child.isSelected();
                        if (single && now) {
                            for (FiltrateBean.Children other : children) {
                                other.setSelected(false);
                            }
                        }
                        child.setSelected(now);
                        paint(children, views);
                    }
                });
            }
            paint(children, views);
            groups.addView(row);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(groups);
        root.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(0xFFFFFFFF);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setBackgroundColor(COLOR_SELECTED);
        confirm.setPadding(0, dp(12), 0, dp(12));
        root.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> selList = new ArrayList<>();
                for (FiltrateBean bean : dictList) {
                    for (FiltrateBean.Children child : bean.getChildren()) {
                        if (child.isSelected()) {
                            selList.add(child.getValue());
                        }
                    }
                }
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick(selList);
                }
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    private void paint(List<FiltrateBean.Children> children, List<TextView> views) {
        for (int i = 0; i < views.size(); i++) {
            boolean on = children.get(i).isSelected();
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(4));
            bg.setColor(on ? 0x1AEE6028 : 0xFFF5F5F5);
            bg.setStroke(1, on ? COLOR_SELECTED : 0xFFF5F5F5);
            views.get(i).setBackground(bg);
            views.get(i).setTextColor(on ? COLOR_SELECTED : COLOR_TEXT);
        }
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(List<String> selList);
    }
}
