// Replacement for the QQ SDK's UiError, written from this app's calls: the type of IUiListener.onError's argument (the
// sign-in stand-in never reports an error, so nothing makes one).
package com.tencent.tauth;

public class UiError {

    private UiError() {
    }
}
