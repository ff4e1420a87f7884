/*
 * Integer codes for an order's status, held as compile-time int constants. Several names are
 * aliases that share one value, and the codes are neither contiguous nor ordered by stage. Checks
 * must therefore match exact values and never compare by range.
 */
package com.eltalin.postman.constant;

/**
 * 订单状态
 */

public class ORDER_STATUS {

    public static final int SUBMIT = 1;
    public static final int PAYED = 2;
    public static final int CANCEL = 3;
    public static final int PAYED_CANCEL = 4;
    public static final int SHOP_SURE = 5;
    public static final int SHOP_REFUSED = 6;
    public static final int PEISONG = 7;
    public static final int POSTMAN_SURE = 8;

    /**
     * OVER is 9, yet many statuses have larger codes, so a numeric comparison cannot tell whether
     * an order has reached or passed it.
     */
    public static final int OVER = 9;

    public static final int POSTMAN_REFUSED = 16;

    public static final int POSTMAN_ZHIDING = 13;

    public static final int UNDERLINE_SUBMIT = 11;

    public static final int PEISONG_DAODIAN = 21;

    public static final int ARRIVE_PAY = 22;

    //店铺备货
    public static final int SHOP_BEIHUO = 23;
    /**
     * Alias of SHOP_BEIHUO, so both are 23; a switch statement may list only one of the two as a
     * case label, or it will not compile.
     */
    public static final int SHOP_READY = SHOP_BEIHUO;

    public static final int PAYED_APPLY_CANCEL = 71;

    public static final int PAY_CONFIRM = 65;
    public static final int POSTMAN_JIEDAN = 72;
    /**
     * Alias of POSTMAN_JIEDAN, so both read as 72.
     */
    public static final int POSTMAN_SURE_BEFORE_SHOP = POSTMAN_JIEDAN;

    public static final int POSTMAN_FINISH = 19;

    public static final int POSTMAN_QUHUO = 61;
    /**
     * Alias of POSTMAN_QUHUO, so both read as 61.
     */
    public static final int POSTMAN_PULL_GOODS = POSTMAN_QUHUO;

    /**
     * Alias of PEISONG_DAODIAN, so this is 21 rather than a value of its own.
     */
    public static final int POSTMAN_DAODIAN = PEISONG_DAODIAN;

    public static final int POSTMAN_CANT_FINISH = 33;

    public static final int DRIVER_GET_CLIENT = 79;

    public static final int DRIVER_ARRIVE_POS = 77;

    public static final int SHOP_FINISH = 29;

    public static final int CANCEL_BY_SYSTEM = 41;

    //店铺 质保
    public static final int SHOP_SELECT = 45;
    public static final int REPAIR_DONE = 63;
    public static final int USER_SURED = 64;

    //店铺发货
    public static final int SHOP_FAHUO = 51;
    /**
     * Alias of SHOP_FAHUO, so both read as 51.
     */
    public static final int SHOP_PUSH_GOODS = SHOP_FAHUO;

    // 维修
    public static final int WAIT_REPAIR = 48;
    public static final int ZBQD_YJQH = 59;

    //师傅确认
    public static final int WORKER_SURE = 54;

    public static final int ZBQD_YJDD = 58;
    public static final int ZB_QUHUO = 57;
    public static final int ZB_QIANGDAN = 56;

    public static final int POSTMAN_TIHUODIAN = 55;

    public static final int PAYED_APPLY_PART_CANCEL = 81;

    public static final int PAYED_PASS_PART_CANCEL = 82;

    public static final int PAYED_REFUND_PART_CANCEL = 83;

    public static final int ZBQD_YJDDTHD = 50;

    /**
     * All but two SECONDARY_POSTMAN codes reuse the ZB and ZBQD values above: 58, 57, 59 and 56. A
     * status of 57, for example, equals both ZB_QUHUO and SECONDARY_POSTMAN_PULL_GOODS. Only 60
     * and 66 are unique.
     */
    public static final int SECONDARY_POSTMAN_SURE_AFTER_P_POINT = 60;
    public static final int SECONDARY_POSTMAN_SURE_AFTER_P_DAODIAN = 58;
    public static final int SECONDARY_POSTMAN_PULL_GOODS = 57;
    public static final int SECONDARY_POSTMAN_SURE_AFTER_P_PULL = 59;
    public static final int SECONDARY_POSTMAN_SURE_AFTER_P_SUER = 56;
    public static final int SECONDARY_POSTMAN_SURE_AFTER_P_QUHUO = 66;

}
