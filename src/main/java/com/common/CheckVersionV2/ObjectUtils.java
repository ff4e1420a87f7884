package com.common.CheckVersionV2;

/**
 * Null-safe equality and boxing of primitive arrays, for ArrayUtils.
 */
public class ObjectUtils {

    /** True when both are null or actual.equals(expected). */
    public static <V> boolean isEquals(V actual, V expected) {
        return actual == expected || (actual != null && actual.equals(expected));
    }

    public static Long[] transformLongArray(long[] source) {
        Long[] result = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }

    public static Integer[] transformIntArray(int[] source) {
        Integer[] result = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = source[i];
        }
        return result;
    }
}
