package com.common.sys;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.eltalin.postman.utils.SharePreferenceMethodUtils;

/**
 * Static helpers used across the app. Dialog, size and file helpers delegate to sysCommonV2,
 * which holds the same code; this class adds the session and setting checks.
 */
public class sysCommon {

    private static final String TAG = "sysCommon";

    /**
     * True when no access token is stored (never logged in, or logged out).
     */
    public static boolean isLogOut() {
        return TextUtils.isEmpty(SharePreferenceMethodUtils.getShareAccessToken());
    }

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void showProgressDialog(Context context) {
        sysCommonV2.showProgressDialog(context);
    }

    public static void showProgressDialog(Context context, String msg) {
        sysCommonV2.showProgressDialog(context, msg);
    }

    public static void hideProgressDialog() {
        sysCommonV2.hideProgressDialog();
    }

    public static boolean isServiceWork(Context context, String className) {
        return sysCommonV2.isServiceWork(context, className);
    }

    public static boolean fileIsExists(String strFile) {
        return sysCommonV2.fileIsExists(strFile);
    }

    public static int dip2px(Context context, float dpValue) {
        return sysCommonV2.dip2px(context, dpValue);
    }

    /**
     * Currency sign from the server setting "currencyUnit"; "¥" while it is unset ("0" or empty).
     */
    public static String getMoneySign() {
        String unit = SharePreferenceMethodUtils.getCurrencyUnit();
        if (TextUtils.isEmpty(unit) || "0".equals(unit)) {
            return "¥";
        }
        return unit;
    }

    /**
     * Server setting "hasIconManager" ("1" = shop icon management is on).
     */
    public static boolean hasIconManager() {
        return "1".equals(SharePreferenceMethodUtils.getHasIconManager());
    }
}
