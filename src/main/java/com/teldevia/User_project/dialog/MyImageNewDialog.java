/*
 * Dialog that shows one bitmap from dialog_image_new on a transparent window background, sized to
 * its content and shifted by x and y; tapping the image or outside it closes the dialog.
 */
package com.teldevia.User_project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.teldevia.User_project.R;

/**
 * 放大显示一张图片（订单二维码）。x、y 是弹窗相对屏幕中心的偏移；点图片关闭。
 */
public class MyImageNewDialog extends Dialog {
    /**
     * Copied into WindowManager.LayoutParams.x and y, pixel offsets from the window's gravity
     * position; 0 and 0 leave the dialog where the theme places it.
     */
    private int x;
    private int y;
    private Bitmap bitmap;

    public MyImageNewDialog(Context context, int themeResId, int x, int y, Bitmap bitmap) {
        super(context, themeResId);
        this.x = x;
        this.y = y;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_new);
        ImageView imageView = findViewById(R.id.dialog_image);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The changed attributes take effect only when setAttributes runs, after the content
            // view is set.
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = x;
            params.y = y;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }
}
