/*
 * Returns false for null or empty input; otherwise the whole string must match the pattern, so
 * spaces, a plus sign or a country prefix make it fail.
 */
package com.teldevia.User_project.utils;

import android.text.TextUtils;

/**
 * 手机号校验：11 位，以 1 开头，第二位 3-9。
 */
public class IsMobileNOutils {

    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return mobiles.matches("1[3-9]\\d{9}");
    }
}
