// Stand-in for Blankj AndroidUtilCode (com.blankj.utilcode.util), not served by any registry:
// color brightness check.
package com.blankj.utilcode.util;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** True when the color's perceived brightness is in the upper half. */
    public static boolean isLightColor(int color) {
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color);
        return brightness >= 127.5;
    }
}
