package com.eltalin.postman.utils;

import android.app.Activity;

public class ActivityUtils {

    /**
     * True when the activity is null, finishing or already destroyed, i.e. no UI may be shown
     * on it.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
