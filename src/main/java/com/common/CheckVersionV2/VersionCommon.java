package com.common.CheckVersionV2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks for the update download.
 */
public class VersionCommon {

    /**
     * True unless the active connection is Wi-Fi (no connection counts as not Wi-Fi).
     */
    public static boolean isNotWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null || info.getType() != ConnectivityManager.TYPE_WIFI;
    }
}
