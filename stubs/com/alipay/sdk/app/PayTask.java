// Replacement for the Alipay SDK's PayTask, written from this app's calls. A billing stand-in with no Alipay: every
// payment answers unpaid, as if the user cancelled (resultStatus "6001", memo "用户取消", result "").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** 在子线程调用；返回 resultStatus、memo、result 三项 */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
