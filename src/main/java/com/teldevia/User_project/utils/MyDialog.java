/*
 * A Dialog built around one supplied view: the theme comes from themeResId, gravity places the
 * window, the width is set to MATCH_PARENT and the height wraps the content. If getWindow returns
 * null, the view is still set but size and gravity stay at the theme defaults.
 */
package com.teldevia.User_project.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 通用弹窗：整块内容就是传入的 View，按 gravity（居中或底部）摆放，宽度铺满屏幕。
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View contentView, int themeResId, int gravity) {
        super(context, themeResId);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
