// Stand-in for the old WeChat SDK (com.tencent.mm.sdk; the served opensdk 6.8.0 has no such package), billing stand-in: WeChat is not installed on this host, so no pay request is sent and
// nothing is paid; a test may make sendReq report the request as sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    private static volatile boolean sendReqAnswerForTest = false;

    /** For tests only: what sendReq returns (default false). No pay result is delivered either way. */
    public static void setSendReqAnswerForTest(boolean answer) {
        sendReqAnswerForTest = answer;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(appId);
    }

    private static class Api implements IWXAPI {

        private String appId;

        Api(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            // WeChat is absent, so there is nothing to register with.
            return false;
        }

        @Override
        public boolean sendReq(PayReq req) {
            if (req == null || appId == null || appId.isEmpty()) {
                return false;
            }
            return sendReqAnswerForTest;
        }
    }
}
