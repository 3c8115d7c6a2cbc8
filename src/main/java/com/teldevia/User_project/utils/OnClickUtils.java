/*
 * Debounces taps app-wide through one static timestamp, guarded by the class lock.
 */
package com.teldevia.User_project.utils;

/**
 * 防重复点击。两次点击间隔不少于 1 秒时返回 true（可以执行），否则返回 false。
 */
public class OnClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // Stored even for a rejected tap, so taps at 0, 600 and 1200 ms return true, false, false.
        lastClickTime = curClickTime;
        return flag;
    }
}
