/*
 * Formats doubles to zero, one or two decimals through three shared DecimalFormat patterns,
 * rounding half-even or flooring.
 */
package com.eltalin.postman.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtil {
    private static DecimalFormat mDoublePointNum;
    private static DecimalFormat mSinglePointNum;
    private static DecimalFormat mNoPointNum;
    static {
        mDoublePointNum = new DecimalFormat("0.00");
        mSinglePointNum = new DecimalFormat("0.0");
        mNoPointNum = new DecimalFormat("0");
    }
    public static String getNoPointNum(double number,boolean needUp){
        // The mode is set on the shared instance before each format. Example: needUp true turns
        // 2.5 into 2 and 3.5 into 4, while false floors 2.9 to 2 and -2.1 to -3.
        mNoPointNum.setRoundingMode(needUp?RoundingMode.HALF_EVEN:RoundingMode.FLOOR);
        String result;
        try {
            result=mNoPointNum.format(number);
        }catch (Exception e){
            result="0";
        }
        return result;
    }

    public static String getDoublePointNum(double number,boolean needUp){
        mDoublePointNum.setRoundingMode(needUp?RoundingMode.HALF_EVEN:RoundingMode.FLOOR);
        String result;
        try {
            result=mDoublePointNum.format(number);
        }catch (Exception e){
            result="0.00";
        }
        return result;
    }

    public static String getSinglePointNum(double number,boolean needUp){
        mSinglePointNum.setRoundingMode(needUp?RoundingMode.HALF_EVEN:RoundingMode.FLOOR);
        String result;
        try {
            result=mSinglePointNum.format(number);
        }catch (Exception e){
            result="0.00";
        }
        return result;
    }
}
