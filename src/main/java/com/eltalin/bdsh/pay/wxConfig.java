package com.eltalin.bdsh.pay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * WeChat and app ids, read from the manifest meta-data WX_APP_ID and APP_ID ("" when absent).
 */
public class wxConfig {

    public static String getWxAppId(Context context) {
        return getMetaData(context, "WX_APP_ID");
    }

    public static String getAppId(Context context) {
        return getMetaData(context, "APP_ID");
    }

    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return "";
    }
}
