package com.common.utils;

import java.math.BigDecimal;

/**
 * Decimal-exact arithmetic on doubles (values go through their shortest decimal text, as in
 * com.eltalin.bdsh.utils.DoubleUtil).
 */
public class JYMathDoubleUtils {

    /** Places kept by div; callers round the result for display themselves. */
    private static final int DEF_DIV_SCALE = 10;

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to 10 places, e.g. div(1234, 1000) is 1.234. A zero v2 throws
     * ArithmeticException.
     */
    public static double div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
