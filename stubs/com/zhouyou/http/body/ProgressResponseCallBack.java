// Replacement for RxEasyHttp's ProgressResponseCallBack, written from this app's calls: onResponseProgress(long, long, boolean).
package com.zhouyou.http.body;

/**
 * 上传进度回调（在发送线程上调用）。
 */
public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
