/*
 * String constants holding dotted version numbers, each named for the API feature or order code it
 * marks.
 */
package com.eltalin.postman.common;

/**
 * 系统api版本代码
 */
public class SYS_API_VERSION_CODE {
    public static final String CAN_USE_ICON_INTERFACE = "4.7.85";//可以使用ICON接口
    public static final String IS_CANUSE_RIDINGDISTANCE = "4.4.55";//可以使用里程值
    public static final String YU_ORDER_CODE = "4.5.88";// 预约单的代码
    public static final String ORDER_BACK_CODE = "4.3.79";//退单状态释放出来的代码
}
