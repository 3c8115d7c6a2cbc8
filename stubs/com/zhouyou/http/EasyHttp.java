// Replacement for RxEasyHttp's EasyHttp, written from this app's calls: get(url), post(url).
package com.zhouyou.http;

import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 网络请求入口：真实的 OkHttp 请求，回调在主线程。
 * 设置了系统属性 app.server（如 http://127.0.0.1:8089）时，所有请求改发到该地址，路径和查询串不变。
 */
public final class EasyHttp {

    private static OkHttpClient sOkHttpClient;

    private EasyHttp() {
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sOkHttpClient;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * 按 app.server 改写请求地址的协议、主机和端口，保留路径与查询串。
     */
    public static HttpUrl resolveUrl(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        // Only this stub reads app.server, and RxEasyHttp has no such redirect. When the property
        // is unset or empty, the URL is sent as given.
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl origin = HttpUrl.get(server);
        return httpUrl.newBuilder()
                .scheme(origin.scheme())
                .host(origin.host())
                .port(origin.port())
                .build();
    }
}
