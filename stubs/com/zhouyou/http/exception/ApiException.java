// Replacement for RxEasyHttp's ApiException, written from this app's calls: getCode(), getMessage().
package com.zhouyou.http.exception;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * 请求失败：HTTP 状态码，或网络层错误码（1002 连接失败，1009 找不到主机，1004 证书，1005 超时，1000 其它）。
 */
public class ApiException extends Exception {

    public static final int UNKNOWN = 1000;
    public static final int CONNECT_ERROR = 1002;
    public static final int SSL_ERROR = 1004;
    public static final int TIMEOUT_ERROR = 1005;
    public static final int UNKNOWNHOST_ERROR = 1009;

    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 把网络层异常换成带错误码的 ApiException。
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return new ApiException(e, TIMEOUT_ERROR);
        } else if (e instanceof UnknownHostException) {
            return new ApiException(e, UNKNOWNHOST_ERROR);
        } else if (e instanceof ConnectException) {
            return new ApiException(e, CONNECT_ERROR);
        } else if (e instanceof SSLException) {
            return new ApiException(e, SSL_ERROR);
        }
        return new ApiException(e, UNKNOWN);
    }
}
