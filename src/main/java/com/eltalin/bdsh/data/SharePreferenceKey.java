/*
 * String key names held as interface constants, loosely grouped into user, login, shop, postman,
 * chat-account, token, agreement-text and address keys, with a block of system-setting keys at the
 * end. The stored key is the string value, not the constant's name. Some constants share a value,
 * and others differ from a similar-looking one by only a prefix, suffix or letter case, so check
 * the value before reusing or adding a key.
 */
package com.eltalin.bdsh.data;

public interface SharePreferenceKey
{
    String user_lat="user_lat";
    String user_lng="user_lng";
    String hasOrder="hasOrder";
    String password="password";
    /**
     * userIdentify further down holds this same string, so the two constants name one and the same
     * key.
     */
    String username="username";
    String name="name";
    String telPhone="telPhone";
    String address="address";
    String sex="sex";
    String signature="signature";
    String signPhoto="signPhoto";
    String isWork="isWork";
    String isBusy="isBusy";
    /**
     * This is a different key from user_type below: their strings differ by an underscore, so each
     * holds its own entry.
     */
    String userType="userType";
    String sameLanguage="sameLanguage";//是否为同语言版本
    String sellCountType = "sellCountType";
    String logincity="logincity";
    String currencyUnit = "currencyUnit";// 货币单位
    String isShowZhekouTip = "isShowZhekouTip";// 是否显示折扣的文字
    String isAutoZhekouGood = "isAutoZhekouGood";// 是否自动折扣商品
    String isCashOnDelivery = "isCashOnDelivery";// 是否支持货到付款
    String exchangeRate = "exchangeRate";// 汇率
    String INTERNATIONAL_LANGUAGE_TYPE = "internationalLanguage";// 语言版本


    String isHm = "isHm";
    String user_type = "user_type";
    String shopId = "shopId";
    String area_code = "area_code";
    String doorRefreshTime = "doorRefreshTime";

    /**
     * The key is stored as userMultipleOfHundred, which differs from the constant's name.
     */
    String MULTIPLE_OF_HUNDRED = "userMultipleOfHundred";
    String isNewVersionPage = "isNewVersionPage";
    /**
     * Same string as SYS_SETTING_MOBILE_CODE.IS_VERIFY_PASSWORD, so the setting code and this key
     * coincide.
     */
    String IS_VERIFY_PASSWORD="isVerifyPassword";
    /**
     * This key is distinct from IS_VERIFITION_POSTMAN_ARRIVALS in the block below because its
     * string ends in Distance.
     */
    String IS_VERIFITION_POSTMAN_ARRIVALS_DISTANCE="isVerificationPostmanArrivalsDistance";

    String isInstalled="isInstalled";
    String LOGIN_INPUT_USERNAME="logininputusername";

    String hxAccount = "hxAccount";
    String hxPassword = "hxPassword";

    String TX_IM_APPID="txImAppid";
    String TX_IM_INITSUCCESS="txImInitsuccess";
    String POSTMAN_TYPE = "postmanType";
    /**
     * String comparison is case-sensitive, so this key, which starts with an upper-case P, never
     * matches hasPostmanWithdrawTrip below.
     */
    String POSTMAN_WITHDRAWTRIP="PostmanWithdrawTrip";
    String WX_APP_ID = "WX_APP_ID";// 微信appid

    //骑手端是否必须实名认证
    String postmanMustVerify="postmanMustVerify";
    String postmanMustVerifyFace="postmanMustVerifyFace";
    String IS_REDING_DISTANCE="isRidingDistance";
    String postmanCanSeeUserInfo = "postmanCanSeeUserInfo";
    //骑手端是否缴纳保证金
    String postmanMustDeposit="postmanMustDeposit";
    //是否记住了密码
    String IS_REMEMBER_PASSWORD = "isRememberPassword";
    /**
     * CommonEventKey has an int with this same simple name, valued 53. Code that implements both
     * interfaces, or statically imports both, must qualify the name or it will not compile.
     */
    String NEW_ORDER_ALARM = "newOrderAlarm";//骑手新订单是否声音警报
    String REFUND_ORDER_ALARM = "refundOrderAlarm";//商家退款订单声音警报
    String awardAndSaleModel="awardAndSaleModel";
    /**
     * This reuses the value of username, so either constant addresses the same key.
     */
    String userIdentify="username";
    String deliveryRange="deliveryRange";
    String useOriginalMaterial="useOriginalMaterial";
    String isOpenIntegral="isOpenIntegral";
    String base_host="base_host";
    String access_token="access_token";
    String ACCESS_TOKEN_BACKUP="access_token_backup";
    String shopDeliveryPriceType="shopDeliveryPriceType";//默认配送方案
    String SOUND_URL="SOUND_URL";
    String app_tag="app_tag";
    String urgentDeliveryPrice="urgentDeliveryPrice";//加急配送费是否开启
    String SYS_API_VERSION="sysApiVersion";//接口版本号
    /**
     * The same clash applies here: CommonEventKey.ORDER_AUTO_REFRESH is the int 88, while this one
     * is a String.
     */
    String ORDER_AUTO_REFRESH = "ORDER_AUTO_REFRESH";//主页自动刷新订单
    String ORDER_FLOAT_WINDOW = "OrderFloatWindow";//是否开启订单浮窗

    String HAVE_SWITCHED_LANGUAGES = "haveSwitchedLanguages"; // 是否已经切换过语言

    String HAS_POSTMAN_FINISH_CONFIRM = "HAS_POSTMAN_FINISH_CONFIRM";//骑手送达手动确认

    String ALIYUN_TOKEN = "aliyun_token";//阿里云Token

    String RICH_TEXT_REGISTER = "richTextRegister";//注册协议
    String RICH_TEXT_FUWU = "richTextFuwu";//注册服务
    String RICH_TEXT_AGREEMENT = "richTextAgreement";//注册入驻协议
    String RICH_TEXT_YINSI = "richTextYinsi";//注册隐私

    String COUNTY = "county";
    String province = "province";
    String shippingaddress = "shippingaddress";
    String SMS_ENCRYPTIONTIMES = "smsEncryptionTimes";

    //系统配置项
    String CUSTOMSYSTEMTYPE = "customSystemType";
    /**
     * From CUSTOMSYSTEMTYPE to the end, every constant repeats a name from
     * SYS_SETTING_MOBILE_CODE, and most repeat its string too. Keep the two lists in step when
     * adding a setting.
     */
    String HASMANYPACKET = "hasManyPacket";
    String HAS_HX_CHART = "hasHXChart";
    String HAS_ICON_MANAGER = "hasIconManager";
    String HAS_LAIDANTEXTTRIP = "hasLaiDanTextTrip";
    String HAS_ORDER_SETTING = "hasOrderSetting";
    String HAS_POSTMAN_LICENSE = "hasPostmanLicense";
    String HAS_POSTMAN_WITHDRAWTRIP = "hasPostmanWithdrawTrip";
    String HAS_PS_REFUND_ORDER_LIST = "hasPsRefundOrderList";
    String HAS_SHOPPAOTUI = "hasShopPaotui";
    String HIDE_RIDER_RANKING = "hideRiderRanking";
    String ISORDERALWAYRINGRING = "isOrderAlwaysRinging";
    String IS_PSTIME_CHOICEPERIOD = "isPsTimeChoicePeriod";
    String IS_SHOW_INTERNATIONAL = "isShowInternational";
    String IS_VERIFITION_POSTMAN_ARRIVALS = "isVerificationPostmanArrivals";
    String MINE_PAGE_STYLE_VERSION = "postmanMinePageStyle";
    String PLAYSYSTEMSOUNDCOUNT = "playSystemSoundCount";
    String POSTMANNEWORDERSORT = "postmanNewOrderSort";
    String POSTMANNEWVERSION = "postManNewVersion";
    String POSTMAN_CANEDIT_USERNAME = "postmanCanEditUserName";
    String POSTMAN_HAS_REGISTER = "postmanHasRegister";
    String POSTMAN_HAS_TELCODELOGIN = "postmanHasTelCodeLogin";
    String POSTMAN_IS_HAVEFLOATWINDOW = "postManIsHaveFloatWindow";
    String POSTMAN_MINEPAGE_HASPROTOCOLENTRY = "postManMinePageHasProtocolEntry";
    String POSTMAN_RANKING_PHONE = "postmanRankingPhome";
    String POSTMAN_RANKING_PRICE = "postmanRankingPrice";
    String POST_MAN_RATE = "postManRate";
    String SET_DEFAULT_AREA_CODE = "setDefaultAreaCode";
    String SET_TRANSFER_ORDER_INFO = "setTransferOrderInfo";
    String SHOP_WALLET_POP_HAS_ALI = "shopWalletPopHasAli";
    String SHOP_WALLET_POP_HAS_CARD = "shopWalletPopHasCard";
    String SHOP_WALLET_POP_HAS_WX = "shopWalletPopHasWx";
    /**
     * The block is sorted by constant name in ASCII order, for example HASMANYPACKET before
     * HAS_HX_CHART because M comes before underscore. A new key keeps that order when placed by
     * its name.
     */
    String USE_LINE_CAR_STYLE = "useLineCarStyle";
}
