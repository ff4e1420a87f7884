package com.common.utils;

import android.content.Context;
import android.os.Environment;

import com.eltalin.bdsh.application.MyApplication;

import java.io.File;

/**
 * Folders for media the app captures.
 */
public class MediaUtil {

    /**
     * Creates (if needed) the folder camera photos are written to and returns its path: the
     * app's external Pictures folder, or its internal files folder when external storage is
     * unavailable.
     */
    public static String createPhotoFile() {
        Context context = MyApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "photo");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
