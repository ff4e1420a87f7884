// Stand-in for MNUpdateAPK (com.maning.updatelibrary), not served by any registry:
// file helper used before installing a downloaded APK.
package com.maning.updatelibrary.utils;

import java.io.File;

public final class MNUtils {

    private MNUtils() {
    }

    /** Makes the APK readable by other apps (the package installer). */
    public static void changeApkFileMode(File file) {
        if (file != null && file.exists()) {
            file.setReadable(true, false);
        }
    }
}
