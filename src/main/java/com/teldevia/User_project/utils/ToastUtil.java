package com.teldevia.User_project.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.teldevia.User_project.MyApplication;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
                if (isMainThread()) {

                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    Looper.prepare();
                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                    Looper.loop();
                }
    }
    public static void showLongToast(String msg) {
        if (isMainThread()) {
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
        } else {
            Looper.prepare();
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
            Looper.loop();
        }
    }
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void showToast(Activity context, String msg) {
        if (isMainThread()) {
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
        } else {
            Looper.prepare();
            Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
            Looper.loop();
        }
    }
}
