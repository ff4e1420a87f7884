// Stand-in for Blankj AndroidUtilCode (com.blankj.utilcode.util), not served by any registry:
// screen size.
package com.blankj.utilcode.util;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
