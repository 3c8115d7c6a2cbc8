/*
 * Parses the map from an Alipay auth call. The constructor picks resultStatus and result out of
 * the map, then splits result on '&' to find the result_code pair. Both getters return null when
 * their key was absent.
 */
package com.teldevia.User_project.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：从 resultStatus 和 result 里取出状态码和 result_code。
 * removeBrackets 为 true 时去掉 result_code 值两边的引号或大括号。
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        String result = null;
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        // Without a result entry there is nothing to split, so resultCode stays null.
        if (result == null) {
            return;
        }
        // result 形如 a=1&result_code=200&auth_code=xxx
        for (String value : result.split("&")) {
            if (value.startsWith("result_code=")) {
                resultCode = removeBrackets(value.substring("result_code=".length()), removeBrackets);
            }
        }
    }

    /**
     * At most one character comes off each end: "200" in quotes becomes 200, and {200 becomes 200.
     * When remove is false or str is empty, the input is returned unchanged.
     */
    private String removeBrackets(String str, boolean remove) {
        if (remove && !TextUtils.isEmpty(str)) {
            if (str.startsWith("\"") || str.startsWith("{")) {
                str = str.substring(1);
            }
            if (str.endsWith("\"") || str.endsWith("}")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
