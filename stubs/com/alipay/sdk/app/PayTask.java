// Stand-in for the Alipay SDK (com.alipay.sdk.app), not served by any registry, billing stand-in:
// no Alipay on this host, so every payment answers "6001" (user cancelled, not paid) unless a test
// set another status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String STATUS_CANCELLED = "6001";

    private static volatile String resultStatusForTest = null;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus payV2 returns next; null restores "6001". */
    public static void setResultStatusForTest(String resultStatus) {
        resultStatusForTest = resultStatus;
    }

    /** Answers with the keys Alipay uses: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = resultStatusForTest;
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", STATUS_CANCELLED);
            result.put("result", "");
            result.put("memo", "用户中途取消");
        } else {
            result.put("resultStatus", status);
            result.put("result", "");
            result.put("memo", "");
        }
        return result;
    }
}
