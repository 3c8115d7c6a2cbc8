// Replacement for RxEasyHttp's CallBack, written from this app's calls: onSuccess(T) and onError(ApiException).
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * 请求结果回调，在主线程调用。本应用只用 String（响应体原文）。
 */
public abstract class CallBack<T> {

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
