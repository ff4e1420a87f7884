/*
 * Returns true only when the configured app id equals "superps"; a missing or empty id gives
 * false.
 */
package com.eltalin.postman.utils;

import android.content.Context;
import android.text.TextUtils;

import com.eltalin.bdsh.pay.wxConfig;

public class VerificationUtils {
    /**
     * 是否超级运营
     */
    public static boolean isSuperApp(Context context) {
        return !TextUtils.isEmpty(wxConfig.getAppId(context)) && wxConfig.getAppId(context).equals("superps");
    }
}
