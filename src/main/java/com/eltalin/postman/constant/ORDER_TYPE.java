/*
 * Integer codes for the kind of an order. The comment inside lists 1 to 9, and the later codes
 * from 11 to 66 are scattered. Each value in the class is distinct, so any of them can be a switch
 * case label. The numbers overlap ORDER_STATUS codes, though: 9 is both INTEGRAL_ORDER and OVER.
 */
package com.eltalin.postman.constant;

/**
 * 订单类型
 */

public class ORDER_TYPE {
    //1-店铺商品 2-跑腿服务 3-订单代购 4-服务预约 5-钱包充值 6-充值押金 7-店铺付款 8-帮办 9-积分订单
    public static final int SHOP_GOODS = 1;
    public static final int PAO_TUI = 2;
    public static final int DAI_GOU = 3;
    public static final int SERVICE_LOCK = 4;
    public static final int WALLET_IN = 5;
    public static final int WALLET_DEPOSIT_IN = 6;
    public static final int TO_SHOP_PAYMENT = 7;
    public static final int BANG_BAN = 8;
    public static final int INTEGRAL_ORDER = 9;
    //货运单
    public static final int HUO_YUN = 13;
    //生活服务
    public static final int SHOP_SERVICE = 12;

    /**
     * SHOP_GOODS_PRE is 11 and sits between INTEGRAL_ORDER (9) and SHOP_SERVICE (12), so the
     * shop-goods variants 1, 11 and 22 cannot be caught by one range.
     */
    public static final int SHOP_GOODS_PRE = 11;
    //门店商品
    public static final int SHOP_GOODS_STORE = 22;

    public static final int SHOP_ACTIVITY = 21;

    public static final int SHOP_LEASE = 28;

    public static final int XIAN_LU_CHE = 15;

    //拼单
    public static final int GROUP_BUY = 31;

    public static final int GROUP_BUY_GOODS = 32;

    //好物拼团 分享 链接
    public static final int SHARE_GOODS_ORDER = 33;

    //救援
    public static final int SHOP_RESCUE = 30;

    public static final int HOME_BUY = 36;

    public static final int BACK_ORDER = 66;

}
