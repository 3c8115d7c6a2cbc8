// Replacement for RxEasyHttp's IProgressDialog, written from this app's calls: the type of ProgressDialogCallBack's first argument (always null here).
package com.zhouyou.http.subsciber;

public interface IProgressDialog {
}
