// Stand-in for Blankj AndroidUtilCode (com.blankj.utilcode.util), not served by any registry:
// gives the other utils the application context.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    /** The application; found through ActivityThread when init was not called. */
    public static Application getApp() {
        if (sApp == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                sApp = (Application) activityThread.getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("Utils: application not available", e);
            }
            if (sApp == null) {
                throw new IllegalStateException("Utils: application not available");
            }
        }
        return sApp;
    }
}
