/*
 * Lazy singleton over the SharedPreferences file "SystemParams", built from MyApplication's
 * context, so MyApplication.onCreate must have run before the first call. A missing string reads
 * as an empty string, and writes use apply, which saves on a background thread.
 */
package com.teldevia.User_project;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地参数（定位、城市、首次登录等），保存在 SharedPreferences "SystemParams" 里
 */
public class SystemParams {

    private static SystemParams instance;
    private final SharedPreferences preferences;

    private SystemParams(Context context) {
        preferences = context.getSharedPreferences("SystemParams", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads calling this for the first time still create only one
     * instance.
     */
    public static synchronized SystemParams getInstance() {
        if (instance == null) {
            instance = new SystemParams(MyApplication.getContext());
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
