/*
 * Null-or-empty checks for lists and maps: isNotNull is true only for a non-null collection with
 * at least one entry, and isNull is its exact negation.
 */
package com.eltalin.bdsh.utils;

import java.util.List;
import java.util.Map;

/**
 * 集合  map  判空工具类
 */

public class ListMapUtils {
    public static boolean isNotNull(List<?> data) {
        return data != null && data.size() > 0;
    }

    public static boolean isNull(List<?> data) {
        return !isNotNull(data);
    }

    public static boolean isNotNull(Map<?,?> data) {
        return data != null && data.size() > 0;
    }

    public static boolean isNull(Map<?,?> data) {
        return !isNotNull(data);
    }
}
