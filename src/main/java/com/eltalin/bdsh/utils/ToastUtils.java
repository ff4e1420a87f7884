package com.eltalin.bdsh.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast統一管理类
 */
public class ToastUtils {

    /**
     * Shared and public; the first context passed is kept for the life of the process.
     */
    public static Toast mToast;

    public static void showToast(Context context, String text) {
        if (mToast == null) {
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            // The duration is set again each time, because a caller could have changed it through
            // the public field.
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void showToast(Context context, int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resId);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
