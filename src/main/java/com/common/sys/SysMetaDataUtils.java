package com.common.sys;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data. The manifest parser stores numeric values such as
 * SYS_VERSION="2" as Integer, so values are read as objects and converted.
 */
public class SysMetaDataUtils {

    private static final String SYS_VERSION = "SYS_VERSION";

    private static Object getValue(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            return metaData == null ? null : metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The value as text, or null when the key is absent.
     */
    public static String getMetaData(Context context, String name) {
        Object value = getValue(context, name);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * The value as a number, or null when the key is absent or not a whole number.
     */
    public static Integer getMetaDataInt(Context context, String name) {
        Object value = getValue(context, name);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.valueOf(String.valueOf(value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * UI/API branch of this build: 2 = V2 screens, 3 = crowdsource (secondary) endpoints,
     * 0 when SYS_VERSION is not set.
     */
    public static int getSysVersion(Context context) {
        Integer version = getMetaDataInt(context, SYS_VERSION);
        return version == null ? 0 : version;
    }
}
