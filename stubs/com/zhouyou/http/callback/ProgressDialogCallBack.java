// Replacement for RxEasyHttp's ProgressDialogCallBack, written from this app's calls: new ProgressDialogCallBack<String>(null, false, true).
package com.zhouyou.http.callback;

import com.zhouyou.http.subsciber.IProgressDialog;

/**
 * 带进度框的回调。本应用只用不显示进度框的形式 (null, false, true)，所以这里只有回调本身。
 */
public abstract class ProgressDialogCallBack<T> extends CallBack<T> {

    public ProgressDialogCallBack(IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
    }
}
