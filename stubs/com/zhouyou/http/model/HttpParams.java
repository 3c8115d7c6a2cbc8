// Replacement for RxEasyHttp's HttpParams, written from this app's calls: new HttpParams(), put(String, String), urlParamsMap.
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/**
 * 请求参数：键值对，按放入顺序发送。
 */
public class HttpParams {

    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
