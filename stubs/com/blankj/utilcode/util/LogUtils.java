// Stand-in for Blankj AndroidUtilCode (com.blankj.utilcode.util), not served by any registry:
// error logging with a tag.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    /** Logs the contents, separated by spaces, at error level. */
    public static void eTag(String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(String.valueOf(contents[i]));
            }
        }
        Log.e(tag == null ? "LogUtils" : tag, sb.toString());
    }
}
