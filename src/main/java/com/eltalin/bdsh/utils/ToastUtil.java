package com.eltalin.bdsh.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Keeps one shared Toast so a new message replaces the old one instead of queueing.
 */
public class ToastUtil {
    private static Toast mToast;
    private static Handler mHandler = new Handler();
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
            }
        }
    };

    /**
     * 复用同一个Toast，1.5秒后自动取消
     */
    public static synchronized void showToast(Context context, String content, int duration) {
        // The pending cancel is removed first, so each new message gets its own full 1.5 s before
        // it is cancelled.
        mHandler.removeCallbacks(runnable);
        if (mToast == null) {
            // The first context is kept for as long as the process runs.
            mToast = Toast.makeText(context, content, duration);
        } else {
            mToast.setText(content);
        }
        mToast.show();
        mHandler.postDelayed(runnable, 1500);
    }

    /**
     * 显示Toast
     *
     * @param context
     * @param content
     */
    public static void showToast(Context context, String content) {
        if (TextUtils.isEmpty(content))
            return;
        showToast(context, content, Toast.LENGTH_LONG);
    }

    /**
     * 显示Toast
     *
     * @param context
     * @param id
     */
    public static void showToast(Context context, int id) {
        String content = context.getResources().getString(id);
        // Unlike the string overload, an empty resource string is still shown.
        showToast(context, content, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, int id, int tipTime) {
        String content = context.getResources().getString(id);
        showToast(context, content, tipTime);
    }

}
