package com.teldevia.User_project.HttpRequest;

import org.json.JSONException;

/**
 * 请求结果回调处理
 */
public interface RequestResultCallBackListener<T> {

    /**
     * 成功回调
     */
    void requestResultCallBackSuccess(T obj) throws JSONException;

    /**
     * 失败回调
     */
    void requestResultCallBackError(String error);
}
