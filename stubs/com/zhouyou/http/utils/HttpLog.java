// Replacement for RxEasyHttp's HttpLog, written from this app's calls: e(String).
package com.zhouyou.http.utils;

import android.util.Log;

public final class HttpLog {

    private static final String TAG = "EasyHttp";

    private HttpLog() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
