/*
 * Shows a short toast with the application context, posting to a main-looper Handler when called
 * off the main thread.
 */
package com.teldevia.User_project.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.teldevia.User_project.MyApplication;

/**
 * 全局短提示。可在任何线程调用：不在主线程时投递到主线程再显示。
 */
public class ToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        // Comparing loopers detects the main thread; toasts made there show at once, while the
        // others run later in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
