/*
 * String identifiers for payment channels. They are matched as text, so case must agree exactly,
 * as in "bankCard".
 */
package com.eltalin.postman.data;

public interface PAY_TYPE {

    String WALLET = "wallet";

    String YIYI = "yiyi";

    String ARRIVE = "arrive";
    String BANKCARD = "bankCard";
    String TRANSIT = "transit";

    //微信、支付宝支付
    String WX = "wx";
    String ALI = "ali";
    /**
     * WECHAT and ALYPAY_3 are digit strings, "4" and "3", so they never equal WX or ALI.
     */
    String WECHAT = "4";
    String ALYPAY_3 = "3";

    String WX_PUB_QR = "wx_pub_qr";//微信支付 -》公众号支付
    String WX_GZH = "wx_gzh";//微信支付 -》公众号支付
    String WX_XCX = "wx_xcx";
    String ALIPAY = "alipay";//支付宝支付 -》APP支付
    String ALIPAY_QR = "alipay_qr";//支付宝--条码支付
    String ALIPAY_WAP = "alipay_wap";
    String STRIPE = "stripe";//stripe（Visa信用卡）
}
