// Replacement for the QQ SDK's IUiListener, written from this app's calls: onComplete/onError/onCancel.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
