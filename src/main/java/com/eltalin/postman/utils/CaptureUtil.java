package com.eltalin.postman.utils;

import android.app.Activity;
import android.content.Intent;

import com.common.qrScanV2.CaptureActivity;

/**
 * Opens the QR / bar-code scanner.
 */
public class CaptureUtil {

    /** Intent extra naming what the scanned code is for (a CaptureActivity.EXTRA_CODE_VALUE). */
    public static final String EXTRA_TYPE = "type";

    public static void gotoCapture(Activity activity, String type) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }
}
