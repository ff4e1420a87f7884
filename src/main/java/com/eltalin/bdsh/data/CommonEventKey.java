/*
 * Integer event codes held as interface constants, which are implicitly public, static and final.
 * Their names and comments tie them to orders, payments, page switches, the float window and web
 * views. Every value here is distinct, so a new code needs a number not yet used. As compile-time
 * constants they are copied into the code that reads them, so changing a value means recompiling
 * that code.
 */
package com.eltalin.bdsh.data;

public interface CommonEventKey
{
    public final static int ING_ORDER_MAP = 100;
    int SYS_SETTINGS_MOBILE_LOAD = 98;//系统配置
    int SYS_SETTINGS_LOAD = 99;//系统配置
    //更换国家
    int SELECT_COUNTRY=101;
    int SHOW_CHANGEBASEURL_DIALOG = 102;
    int UPDATE_FLOAT_WAITEORDER_NUM=103;//更改待接订单数量
    int UPDATE_FLOAT_INGORDER_NUM=104;//更改进行中订单数量
    int FLOAT_WINDOW=105;//浮窗按钮
    int GET_FLOATWINDOW_PARAMS=106;//浮窗按钮
    int SELECT_BANK=107;//选择银行
    int REGISTER_SUCCESS=108;//注册成功，请登录
    int HAS_MSG=109;
    int CHANGE_HOME_PAGE=110;//切换首页

    int H5=34;// 跳转到相应界面
    int hasNewHxMessageList = 84;// 好友消息
    int closeHxChatActivity = 85;// 关闭聊天界面
    int SHOPIMAGEUPLOAD = 86;// s商店上传图片清晰度

    /**自动刷新*/
    int AUTO_REFRESH = 87;
    int ORDER_AUTO_REFRESH=88;
    int UnreadMessagecount = 9;// 未读消息
    int basicinfo=10;

    int choosereleaseadd=4;
    int chooseReleaselist=5;
    int releasegoods=6;
    int goodsname=1;
    int goodsprice=2;
    int goodsdescs=3;
    int shopName = 13;
    int descs = 14;
    int GRAB_SUCCESS = 15;// 抢单成功，跳转订单页面
    int FINISH_ORDER = 16;//完成订单
    int WORKSETTINGS = 17;
    int REMIND=18;
    int tixian = 19;
    int bindbank = 73;
    int bindzhifubao=20;
    int bindweixin=21;
    int EDITSEX=22;//修改性别
    /**
     * The other codes lie between 1 and 110; this one sits far outside that range while still
     * differing from all of them.
     */
    int QR_SCAN_RESULT = 10000001;//扫描二维码结果

    int REFREHH5 = 23;// 刷新H5页面
    int HUODONG_TIME = 24;// 获取活动时间
    int PAY_SUCCESS = 25;// 支付成功
    int PAY_FAIL = 26;// 支付失败
    int PAY_CANCEL = 27;// 支付取消
    int switchType=28;//修改默认店铺方案

    int WEBVIEW = 48;// 跳转到相应界面
    int editInfo=12;
    int WEB_VIEW_BACK = 52;// webview监听返回键
    int NEW_ORDER_ALARM = 53;// 骑手端新订单警报
    int REFUND_ORDER_ALARM = 54;// 商家端退款订单警报
}
