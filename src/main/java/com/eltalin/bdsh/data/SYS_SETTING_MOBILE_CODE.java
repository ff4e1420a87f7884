/*
 * String codes for system settings, kept as public static final constants on a plain class whose
 * only constructor is the implicit public one, although nothing here needs an instance. Most of
 * these strings recur under the same constant names in the system-setting block at the end of
 * SharePreferenceKey. IS_VERIFY_PASSWORD and POSTMAN_CANSEE_USERINFO instead match keys declared
 * earlier in that interface. The string, not the constant's name, is what gets matched, so a
 * constant can be renamed freely but its value cannot. Callers hold inlined copies of these
 * compile-time constants, so they must be recompiled after a value changes.
 */
package com.eltalin.bdsh.data;

/**
 * 常量配置
 */

public class SYS_SETTING_MOBILE_CODE {

    /**
     * 订单提醒是否一直响铃
     */
    public static final String ISORDERALWAYRINGRING = "isOrderAlwaysRinging";
    /**
     * 骑手端新订单排序
     */
    public static final String POSTMANNEWORDERSORT = "postmanNewOrderSort";
    /**
     * 是否有订单接单退款列表
     */
    public static final String HAS_PS_REFUND_ORDER_LIST = "hasPsRefundOrderList";
    /**
     * 是否有店铺跑腿
     */
    public static final String HAS_SHOPPAOTUI = "hasShopPaotui";
    /**
     * 订单配送时间是否选择时段
     */
    public static final String IS_PSTIME_CHOICEPERIOD = "isPsTimeChoicePeriod";
    /**
     * 是否有订单设置
     */
    public static final String HAS_ORDER_SETTING = "hasOrderSetting";
    /**
     * 定制系统类型
     */
    public static final String CUSTOMSYSTEMTYPE = "customSystemType";
    /**
     * 是否开启多包裹系统
     */
    public static final String HASMANYPACKET = "hasManyPacket";
    /**
     * 骑手端我的页面样式版本
     */
    public static final String MINE_PAGE_STYLE_VERSION = "postmanMinePageStyle";
    /**
     * 是否有ICON管理
     */
    public static final String HAS_ICON_MANAGER = "hasIconManager";
    /**
     * 骑手端是否有注册
     */
    public static final String POSTMAN_HAS_REGISTER = "postmanHasRegister";
    /**
     * 骑手端首页是否开启字条源
     */
    public static final String HAS_LAIDANTEXTTRIP = "hasLaiDanTextTrip";
    /**
     * 骑手提现选择银行卡是否开启字条源
     */
    public static final String HAS_POSTMAN_WITHDRAWTRIP = "hasPostmanWithdrawTrip";
    /**
     * 商家端是否有环信聊天功能
     */
    public static final String HAS_HX_CHART = "hasHXChart";
    /**
     * 经销商端是否有骑手许可证功能
     */
    public static final String HAS_POSTMAN_LICENSE = "hasPostmanLicense";
    /**
     * 验证密码
     */
    public static final String IS_VERIFY_PASSWORD = "isVerifyPassword";
    /**
     * 验证骑手送达
     */
    public static final String IS_VERIFITION_POSTMAN_ARRIVALS = "isVerificationPostmanArrivals";
    /**
     * 默认地区码
     */
    public static final String SET_DEFAULT_AREA_CODE = "setDefaultAreaCode";
    /**
     * 转单信息设置
     */
    public static final String SET_TRANSFER_ORDER_INFO = "setTransferOrderInfo";
    /**
     * 是否展示国际化
     */
    public static final String IS_SHOW_INTERNATIONAL = "isShowInternational";
    /**
     * 骑手端能否看到客户信息
     */
    public static final String POSTMAN_CANSEE_USERINFO = "postmanCanSeeUserInfo";
    /**
     * 骑手端是否有浮窗
     */
    public static final String POSTMAN_IS_HAVEFLOATWINDOW = "postManIsHaveFloatWindow";
    /**
     * 骑手端是否开启电话登录
     */
    public static final String POSTMAN_HAS_TELCODELOGIN = "postmanHasTelCodeLogin";
    /**
     * 骑手端是否有钱包
     */
    public static final String POSTMAN_RANKING_PRICE = "postmanHasWallet";
    /**
     * 骑手端能否修改用户名
     */
    public static final String POSTMAN_CANEDIT_USERNAME = "postmanCanEditUserName";
    /**
     * 骑手榜电话
     */
    public static final String POSTMAN_RANKING_PHONE = "postmanRankingPhome";
    /**
     * 骑手费率
     */
    public static final String POST_MAN_RATE = "postManRate";
    /**
     * 骑手端新版本
     */
    public static final String POSTMANNEWVERSION = "postManNewVersion";
    /**
     * 系统提示音播放次数
     */
    public static final String PLAYSYSTEMSOUNDCOUNT = "playSystemSoundCount";
    /**
     * 展示骑手协议页
     */
    public static final String POSTMAN_MINEPAGE_HASPROTOCOLENTRY = "postManMinePageHasProtocolEntry";
    /**
     * 是否使用线车样式
     */
    public static final String USE_LINE_CAR_STYLE = "useLineCarStyle";
    /**
     * 隐藏骑手榜链接 true 隐藏
     */
    public static final String HIDE_RIDER_RANKING = "hideRiderRanking";
    /**
     * 商家钱包弹窗可选的提现方式
     */
    public static final String SHOP_WALLET_POP_HAS_CARD = "shopWalletPopHasCard";
    /**
     * Together with SHOP_WALLET_POP_HAS_CARD above and the Ali key below, this makes up the three
     * withdrawal options that the shop wallet popup can offer. The Javadoc above the card key
     * covers all three.
     */
    public static final String SHOP_WALLET_POP_HAS_WX = "shopWalletPopHasWx";
    /**
     * Last of those three options. Like the other two, its string is repeated verbatim in
     * SharePreferenceKey, where the same names are listed in the order Ali, card, Wx.
     */
    public static final String SHOP_WALLET_POP_HAS_ALI = "shopWalletPopHasAli";
}
