// Stand-in for Blankj AndroidUtilCode (com.blankj.utilcode.util), not served by any registry:
// Base64 decoding.
package com.blankj.utilcode.util;

import android.util.Base64;

public final class EncodeUtils {

    private EncodeUtils() {
    }

    /** Decodes Base64 text; null or empty input gives an empty array. */
    public static byte[] base64Decode(String input) {
        if (input == null || input.length() == 0) {
            return new byte[0];
        }
        return Base64.decode(input, Base64.NO_WRAP);
    }
}
