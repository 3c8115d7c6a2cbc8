// Replacement for RxEasyHttp's BaseRequest, written from this app's calls: params(HttpParams) and execute(CallBack) returning a Disposable.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 一次请求：子类给出 OkHttp 的 Request；请求在 OkHttp 的线程上发出，结果回到主线程。
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    private final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R params(HttpParams httpParams) {
        if (httpParams != null) {
            params.putAll(httpParams.urlParamsMap);
        }
        return (R) this;
    }

    protected abstract Request buildRequest(HttpUrl httpUrl);

    /**
     * 发出请求。响应体以 String 交给 onSuccess（本应用的回调都是 CallBack&lt;String&gt;），
     * HTTP 非 2xx 与网络错误交给 onError；取消后不再回调。
     */
    public <T> Disposable execute(final CallBack<T> callBack) {
        final Call call = EasyHttp.getOkHttpClient().newCall(buildRequest(EasyHttp.resolveUrl(url)));
        final CallDisposable disposable = new CallDisposable(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(disposable, callBack, ApiException.handleException(e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    if (response.isSuccessful()) {
                        deliverSuccess(disposable, callBack, text);
                    } else {
                        deliverError(disposable, callBack, new ApiException(response.code(), response.message()));
                    }
                } catch (IOException e) {
                    deliverError(disposable, callBack, ApiException.handleException(e));
                } finally {
                    response.close();
                }
            }
        });
        return disposable;
    }

    private static <T> void deliverSuccess(final CallDisposable disposable, final CallBack<T> callBack, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!disposable.isDisposed()) {
                    // Every callback receives the raw body String here, whatever its T is, so a
                    // callback declared with any other T fails with a ClassCastException when
                    // onSuccess runs; RxEasyHttp instead converts the response into the callback's
                    // declared type.
                    callBack.onSuccess((T) text);
                }
            }
        });
    }

    private static <T> void deliverError(final CallDisposable disposable, final CallBack<T> callBack, final ApiException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!disposable.isDisposed()) {
                    callBack.onError(e);
                }
            }
        });
    }

    private static final class CallDisposable implements Disposable {
        private final Call call;
        private volatile boolean disposed;

        CallDisposable(Call call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
