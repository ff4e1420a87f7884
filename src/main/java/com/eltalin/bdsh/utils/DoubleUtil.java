package com.eltalin.bdsh.utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DoubleUtil implements Serializable {

    private static final long serialVersionUID = -3345205828566485102L;

    // 默认除法运算精度
    private static final Integer DEF_DIV_SCALE = 2;

    /**
     * @param value        要处理bigdecimal
     * @param newScale     保留位数
     * @param roundingMode 舍弃方式
     * @return
     */
    public static double round(double value, int newScale, int roundingMode) {
        // new BigDecimal(double) keeps the binary expansion, so 2.675 is stored as 2.67499... and
        // may round down where sum/sub/mul/div would not.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(newScale, roundingMode);
        return bd.doubleValue();

    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double sum(double v1, double v2) {
        // Going through Double.toString keeps the short decimal form, so 0.1 + 0.2 gives 0.3 here
        // rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        // Rounds half up to scale places, e.g. div(10, 3, 2) is 3.33; a zero v2 throws
        // ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 进行四舍五入 操作  取倒一位小数
     */
    public static double changeDouble(Double value) {
        // The pattern ends in a space, so the formatted text carries a trailing blank that
        // parseDouble tolerates; DecimalFormat rounds half-even, so 0.25 gives 0.2, not 0.3.
        return Double.parseDouble(new DecimalFormat("0.0 ", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value));
    }

    /**
     * @param value   要处理的double
     * @return 四舍五入保留两位小数后的数
     */
    public static double changeDouble1(Double value) {
        // Dividing by one only serves to set two decimals with half-up rounding, e.g. 1.005
        // becomes 1.01; a null value throws.
        BigDecimal b1 = new BigDecimal(Double.toString(value));
        BigDecimal b2 = new BigDecimal("1");
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
