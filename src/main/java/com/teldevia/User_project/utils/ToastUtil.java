/*
 * Shows short or long toasts from any thread: each entry point checks isMainThread and either
 * shows the toast at once or posts the same call to a Handler on the main Looper. Every toast is
 * built from MyApplication.getContext(), so the context argument passed in is never used for
 * display.
 */
package com.teldevia.User_project.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.teldevia.User_project.MyApplication;

public class ToastUtil {
    /**
     * Short-duration variant; an Activity argument selects the overload below instead.
     */
    public static void showToast(Context context, String msg) {
                if (isMainThread()) {

                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    // 非主线程：交给主线程显示，不阻塞当前线程
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The anonymous Runnable can capture msg because the parameter is
                            // effectively final.
                            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
    }
    public static void showLongToast(String msg) {
        if (isMainThread()) {
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
        } else {
            // 非主线程：交给主线程显示，不阻塞当前线程
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    /**
     * Compares the main Looper's thread with the calling thread by identity, so it is true only on
     * the UI thread.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Activity is a more specific type than Context, so a call with an Activity argument resolves
     * here and shows a long toast, not a short one.
     */
    public static void showToast(Activity context, String msg) {
        if (isMainThread()) {
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
        } else {
            // 非主线程：交给主线程显示，不阻塞当前线程
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
