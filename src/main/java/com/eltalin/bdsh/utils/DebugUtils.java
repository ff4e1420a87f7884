package com.eltalin.bdsh.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class DebugUtils {
    private static final String TAG = "DebugUtils";

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
