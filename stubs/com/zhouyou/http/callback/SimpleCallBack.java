// Replacement for RxEasyHttp's SimpleCallBack, written from this app's calls: an anonymous subclass with onSuccess/onError.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
