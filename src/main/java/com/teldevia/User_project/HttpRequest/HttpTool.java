/*
 * Wraps EasyHttp GET, POST and file-upload calls behind one shared instance and turns each raw
 * response body into calls on a RequestResultCallBackListener. Each request method logs the URL
 * and URL parameters through LogTool and then starts the request. Its success callback hands the
 * listener either the parsed JsonObject or a bean parsed by getJavaBean, depending on
 * isParseJsonObject. Which "code" values count as success differs by method and mode. Transport
 * failures go through errorCodeHand, which maps the ApiException code to a message string. The
 * stored Activity and Fragment are shared by every caller of the singleton.
 */
package com.teldevia.User_project.HttpRequest;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.utils.HttpLog;

import java.io.File;
import java.util.Map;

/**
 * http请求工具类
 */
public class HttpTool {

    private Activity activity;
    private Fragment fragment;

    /**
     * 单例
     */
    private HttpTool() {
    }

    /**
     * Holder class that the JVM initialises only on the first getInstance call, so the single
     * instance is built lazily, and class-initialisation locking makes that creation thread-safe.
     */
    private static class HttpUtilsInstance {
        private static final HttpTool instance = new HttpTool();
    }

    public static HttpTool getInstance() {
        return HttpUtilsInstance.instance;
    }

    /**
     * Stores the fragment on the shared instance and returns that same instance so calls can
     * chain. A later setFragment from any caller replaces it.
     */
    public HttpTool setFragment(Fragment fragment) {
        this.fragment = fragment;
        return getInstance();
    }

    /**
     * Same pattern as setFragment: the activity is kept on the singleton and the singleton is
     * returned for chaining.
     */
    public HttpTool setActivity(Activity activity) {
        this.activity = activity;
        return getInstance();
    }

    /**
     * 解析json返回javabean对象
     */
    private <T> T getJavaBean(Class<T> tClass, String jsonString) {
        // Builds a fresh Gson on every call. Any parse failure, such as malformed JSON or a field
        // type mismatch, is logged and turned into null, which callers treat as a failed parse.
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            return gson.fromJson(jsonString, tClass);
        } catch (Exception e) {
            Log.e("http_JavaBean_Exception", "解析异常" + e.getMessage());
            return null;
        }
    }

    /**
     * Post请求返回JavaBean对象
     * *isParseJsonObject 是否回调JsonObject
     */
    public <T> io.reactivex.disposables.Disposable post(String url, HttpParams params, final Class<T> tClass, final boolean isParseJsonObject, final RequestResultCallBackListener requestResultCallBackListener) {

        // Prefixing "" turns a null url into the text "null", so LogTool, which drops null
        // messages, still logs it.
        LogTool.e("http_post_url:  ", "" + url);
        // params may be null. Only the URL parameter map is printed here.
        if (params != null && params.urlParamsMap != null) {
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                LogTool.e("http_post_key:", entry.getKey() + "      " + entry.getValue());
            }
        }
        // Locks on the listener only while the request is built and started. A null listener fails
        // here with a NullPointerException before any request is sent.
        synchronized (requestResultCallBackListener) {
            return EasyHttp.post(url).params(params)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            errorCodeHand(requestResultCallBackListener, e);
                        }

                        @Override
                        public void onSuccess(String s) {
                            // A null or empty body reports "服务器未返回数据" through the error callback
                            // and is not parsed.
                            if (!TextUtils.isEmpty(s)) {
                                LogTool.e("http_post_json_string", s);
                                if (isParseJsonObject) {
                                    // Parsing throws for a body that is not a JSON object, and
                                    // getAsInt throws for a non-numeric code. Both, as well as a
                                    // JSONException thrown by the listener's success method, land
                                    // in the catch and report a format error.
                                    try {
                                        JsonObject jsonObject = new Gson().fromJson(s, JsonObject.class);
                                        // A body carrying "errno" counts as success whatever its
                                        // other fields hold.
                                        if (jsonObject.has("errno")) {
                                            requestResultCallBackListener.requestResultCallBackSuccess(jsonObject);
                                        } else {
                                            // Codes 200, 100, 900 and 400 all count as success:
                                            // {"code":400,"msg":"x"} goes to
                                            // requestResultCallBackSuccess, while
                                            // {"code":500,"msg":"x"} reports "x" as an error. A
                                            // body with neither errno nor code, or another code
                                            // without msg, calls neither listener method.
                                            if (jsonObject.has("code")) {
                                                if (200 == jsonObject.get("code").getAsInt()) {
                                                    requestResultCallBackListener.requestResultCallBackSuccess(jsonObject);
                                                } else if (100 == jsonObject.get("code").getAsInt()) {
                                                    requestResultCallBackListener.requestResultCallBackSuccess(jsonObject);
                                                } else if (900 == jsonObject.get("code").getAsInt()) {
                                                    requestResultCallBackListener.requestResultCallBackSuccess(jsonObject);
                                                } else if (400 == jsonObject.get("code").getAsInt()) {
                                                    requestResultCallBackListener.requestResultCallBackSuccess(jsonObject);
                                                } else if (jsonObject.has("msg")) {
                                                    requestResultCallBackListener.requestResultCallBackError(jsonObject.get("msg").getAsString());
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e("http_post_parseJO_Ex", e.getMessage());
                                        requestResultCallBackListener.requestResultCallBackError("服务器数据格式错误");
                                    }
                                } else {
                                    // Bean mode parses the body twice: once into tClass for the
                                    // result and once into a JsonObject to read code and msg.
                                    T t = getJavaBean(tClass, s);
                                    if (t != null) {
                                        try {
                                            JsonObject jsonObject = new Gson().fromJson(s, JsonObject.class);
                                            // Here only 200 and 100 count as success. A missing
                                            // code, or a non-success code without msg, leaves the
                                            // listener uncalled.
                                            if (jsonObject.has("code")) {
                                                if (200 == jsonObject.get("code").getAsInt()) {
                                                    requestResultCallBackListener.requestResultCallBackSuccess(t);
                                                } else if (100 == jsonObject.get("code").getAsInt()) {
                                                    requestResultCallBackListener.requestResultCallBackSuccess(t);
                                                } else {
                                                    if (jsonObject.has("msg")) {
                                                        requestResultCallBackListener.requestResultCallBackError(jsonObject.get("msg").getAsString());
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.e("http_post_parseJO_Ex", e.getMessage());
                                            requestResultCallBackListener.requestResultCallBackError("服务器数据格式错误");
                                        }
                                    } else {
                                        // Reached when the bean parse returned null; the error
                                        // text is then taken from the body's "msg" field, or,
                                        // when the body is no JSON object or has no "msg", is a
                                        // format error.
                                        try {
                                            JsonObject jsonObject = new Gson().fromJson(s, JsonObject.class);
                                            requestResultCallBackListener.requestResultCallBackError(jsonObject.get("msg").getAsString());
                                        } catch (Exception e) {
                                            Log.e("http_post_parseJO_Ex", "" + e.getMessage());
                                            requestResultCallBackListener.requestResultCallBackError("服务器数据格式错误");
                                        }
                                    }
                                }
                            } else {
                                requestResultCallBackListener.requestResultCallBackError("服务器未返回数据");
                            }
                        }
                    });
        }
    }

    /**
     * Get方法返回JavaBean
     * params:参数
     * tClass javabean.class
     * 请求处理回调
     */
    public <T> io.reactivex.disposables.Disposable get(String url, HttpParams params, final Class<T> tClass, final boolean isParseJsonObject, final RequestResultCallBackListener requestResultCallBackListener) {

        // The URL and parameters are logged the same way as in post.
        LogTool.e("http_get_url:  ", "" + url);
        if (params != null && params.urlParamsMap != null) {
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                LogTool.e("http_get_key:", entry.getKey() + "      " + entry.getValue());
            }
        }
        // As in post, a null listener throws here, and the lock covers only building and starting
        // the request.
        synchronized (requestResultCallBackListener) {
            return EasyHttp.get(url).params(params)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            errorCodeHand(requestResultCallBackListener, e);
                        }

                        @Override
                        public void onSuccess(String s) {
                            if (!TextUtils.isEmpty(s)) {
                                LogTool.e("http_get_json_string", s);
                                if (isParseJsonObject) {
                                    try {
                                        JsonObject jsonObject = new Gson().fromJson(s, JsonObject.class);
                                        // In get's JsonObject mode success is code 0, not 200 as
                                        // in post. For example, {"code":200} here is an error if
                                        // it has msg and otherwise gets no callback.
                                        if (jsonObject.has("code")) {
                                            if (0 == jsonObject.get("code").getAsInt()) {
                                                requestResultCallBackListener.requestResultCallBackSuccess(jsonObject);
                                            } else {
                                                if (jsonObject.has("msg")) {
                                                    requestResultCallBackListener.requestResultCallBackError(jsonObject.get("msg").getAsString());
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e("http_get_parseJO_Ex", e.getMessage());
                                        requestResultCallBackListener.requestResultCallBackError("服务器数据格式错误");
                                    }
                                } else {
                                    T t = getJavaBean(tClass, s);
                                    if (t != null) {
                                        try {
                                            JsonObject jsonObject = new Gson().fromJson(s, JsonObject.class);
                                            if (jsonObject.has("code")) {
                                                // Bean mode in get accepts only code 200.
                                                if (200 == jsonObject.get("code").getAsInt()) {
                                                    requestResultCallBackListener.requestResultCallBackSuccess(t);
                                                } else {
                                                    if (jsonObject.has("msg")) {
                                                        requestResultCallBackListener.requestResultCallBackError(jsonObject.get("msg").getAsString());
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.e("http_get_parseJO_Ex", e.getMessage());
                                            requestResultCallBackListener.requestResultCallBackError("服务器数据格式错误");
                                        }
                                    } else {
                                        // Unlike post, a failed bean parse reports a fixed message
                                        // instead of reading msg from the body.
                                        requestResultCallBackListener.requestResultCallBackError("服务器返回数据错误");
                                    }
                                }
                            } else {
                                requestResultCallBackListener.requestResultCallBackError("服务器未返回数据");
                            }
                        }
                    });
        }
    }

    /**
     * 请求上传文件
     *
     * @param url                        请求地址
     * @param params                     post参数
     * @param picKey                     上传图片的参数名
     * @param file                       图片
     * @param tClass                     JavaBean
     * @param isParseJsonObject          是否回调JsonObject
     */
    public <T> io.reactivex.disposables.Disposable postFile(String url, HttpParams params, String picKey, File file, final Class<T> tClass, final boolean isParseJsonObject, final RequestResultCallBackListener requestResultCallBackListener) {

        LogTool.e("post_file_url:  ", url);
        // The existence check runs before the params loop and the lock. A missing file reports an
        // error synchronously and returns null, so callers must allow a null Disposable.
        if (!file.exists()) {
            requestResultCallBackListener.requestResultCallBackError("无法识别该图片");
            return null;
        }
        if (params != null && params.urlParamsMap != null) {
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                LogTool.e("post_file_key:", entry.getKey() + "      " + entry.getValue());
            }
        }
        synchronized (requestResultCallBackListener) {
            // The file is sent as part picKey with its own name as the filename, and the progress
            // callback reports upload progress.
            return EasyHttp.post(url).params(params).params(picKey, file, file.getName(), new ProgressResponseCallBack() {

                @Override
                public void onResponseProgress(long bytesWrite, long contentLength, boolean done) {
                    try {
                        // Percent is computed in long before the cast: 512 of 2048 bytes gives
                        // 51200 / 2048 = 25. A contentLength of 0 throws ArithmeticException,
                        // which the catch logs.
                        int progress = (int) (bytesWrite * 100 / contentLength);
                        HttpLog.e(progress + "% ");
                        if (done) {
                            LogTool.e("post_file", "上传完成");
                        }
                    } catch (Exception e) {
                        LogTool.e("post_file_Exception", e.getMessage());
                    }
                }
            }).execute(new ProgressDialogCallBack<String>(null, false, true) {
                @Override
                public void onSuccess(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        LogTool.e("post_file_String", s);
                        // With isParseJsonObject false the body is parsed into tClass, as in
                        // post. Success is code 200 only.
                        if (isParseJsonObject) {
                            try {
                                JsonObject jsonObject = new Gson().fromJson(s, JsonObject.class);
                                // JsonObject mode accepts only code 200, and a body without code
                                // calls no listener method.
                                if (jsonObject.has("code")) {
                                    if (200 == jsonObject.get("code").getAsInt()) {
                                        requestResultCallBackListener.requestResultCallBackSuccess(jsonObject);
                                    } else {
                                        if (jsonObject.has("msg")) {
                                            requestResultCallBackListener.requestResultCallBackError(jsonObject.get("msg").getAsString());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("http_get_parseJO_Ex", e.getMessage());
                                requestResultCallBackListener.requestResultCallBackError("服务器数据格式错误");
                            }
                        } else {
                            try {
                                T t = getJavaBean(tClass, s);
                                JsonObject jsonObject = new Gson().fromJson(s, JsonObject.class);
                                // get("code") returns null when the field is missing, so getAsInt
                                // then throws and the catch reports a format error. A null bean
                                // from a body that has code and msg reports the body's msg.
                                if (t != null && 200 == jsonObject.get("code").getAsInt()) {
                                    requestResultCallBackListener.requestResultCallBackSuccess(t);
                                } else {
                                    requestResultCallBackListener.requestResultCallBackError(jsonObject.get("msg").getAsString());
                                }
                            } catch (Exception e) {
                                Log.e("post_file_parseJB_Ex", "" + e.getMessage());
                                requestResultCallBackListener.requestResultCallBackError("服务器数据格式错误");
                            }
                        }
                    } else {
                        requestResultCallBackListener.requestResultCallBackError("服务器未返回数据");
                    }
                }

                @Override
                public void onError(ApiException e) {
                    errorCodeHand(requestResultCallBackListener, e);
                }
            });
        }
    }

    /**
     * 错误信息处理
     */
    private void errorCodeHand(RequestResultCallBackListener requestResultCallBackListener, ApiException e) {
        // A null exception is ignored. Codes 1009 and 1002 share the network message, and 200
        // calls neither listener method. Any code not listed gets the unknown-error text with the
        // code appended, so 404 becomes "服务器未知错误404".
        if (e != null) {
            Log.e("http_code_msg", e.getCode() + ">>>>>" + e.getMessage());
            if (1009 == e.getCode() || 1002 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("网络未连接,请检查网络设置");
            } else if (1004 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("证书验证失败");
            } else if (1005 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("请求时间超时,请稍后重试");
            } else if (405 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("访问服务器方法错误");
            } else if (500 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("服务器内部服务错误");
            } else if (502 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("网关错误");
            } else if (503 == e.getCode()) {
                requestResultCallBackListener.requestResultCallBackError("服务器超负载或停机维护");
            } else if (200 == e.getCode()) {
                //请求成功
            } else {
                requestResultCallBackListener.requestResultCallBackError("服务器未知错误" + e.getCode());
            }
        }
    }

}
