/*
 * Colours an activity's status bar and switches it to light mode, with dark status text, whenever
 * the colour is judged light.
 */
package com.eltalin.postman.utils;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;

public class KPBarUtils {
    /**
     * 动态设置状态栏颜色，适配白色：字体变色，本色：字体白色
     *
     * @param activity
     * @param color
     */
    public static void setStatusBarColor(Activity activity, int color) {
        BarUtils.setStatusBarLightMode(activity, ColorUtils.isLightColor(color));//需要判断状态栏是否是浅色的，调整状态字体颜色
        BarUtils.setStatusBarColor(activity, color);
    }
}
