/*
 * Persists app settings, login details and cached content through one static SharePreferenceUtils
 * instance, giving each setting a put method that writes under a fixed string key and a get method
 * that reads it back. initSharePreferenceUtils must run before any put or get has effect. Until it
 * does, isNotNull is false, every put is silently skipped and every guarded get returns its
 * fallback literal. Where a getter passes a default to the store, it returns that same literal
 * when the store is missing, so an unset key and an uninitialised store look alike to callers.
 * Values are kept as String, int or boolean per key, and each key is read back here through the
 * same typed call it was written with.
 */
package com.eltalin.postman.utils;

import android.content.Context;

import com.eltalin.bdsh.utils.SharePreferenceUtils;

/**
 * Holds no per-instance state; every member is static, so all callers in the process share the one
 * store assigned by initSharePreferenceUtils.
 */
public class SharePreferenceMethodUtils {
    /**
     * Null until initSharePreferenceUtils runs. Every accessor checks it through isNotNull, so a
     * missing store turns writes into no-ops and reads into default values instead of a
     * NullPointerException.
     */
    private static SharePreferenceUtils sharePreferenceUtils;

    public static void initSharePreferenceUtils(Context context) {
        // Builds a new wrapper from the given Context on every call. A second call therefore
        // replaces the store that all later reads and writes go through, and nothing here checks
        // whether one already exists.
        sharePreferenceUtils = new SharePreferenceUtils(context);
    }

    public static boolean isNotNull(){
        // This is the guard used by the accessors. It only tests that init has run, not whether
        // the underlying store holds any particular key.
        return sharePreferenceUtils!=null;
    }

    /**
     * 骑手端 我的 UI样式
     * @param minePageStyle
     */
    public static void putMinePageStyleVersion(String minePageStyle) {
        // Writes only when the store exists. A call made before initSharePreferenceUtils is
        // dropped without error, and a later getMinePageStyleVersion will report "1" as if nothing
        // had been saved.
        if (isNotNull()) {
            sharePreferenceUtils.putString("postmanMinePageStyle", minePageStyle);
        }
    }

    public static String getMinePageStyleVersion() {
        if (isNotNull()) {
            // The default "1" applies both when the key was never written and when the store is
            // missing, so a fresh install and an uninitialised store look the same to callers.
            return sharePreferenceUtils.getString("postmanMinePageStyle", "1");
        }
        return "1";
    }

    /**
     * 骑手端 是否开启注册
     * @param postmanHasRegister
     */
    public static void putPostManHasRegister(String postmanHasRegister) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("postmanHasRegister", postmanHasRegister);
        }
    }

    public static String getPostManHasRegister() {
        if (isNotNull()) {
            // Like the mine-page style, this flag falls back to "1", unlike most String flags in
            // this class, which fall back to "0".
            return sharePreferenceUtils.getString("postmanHasRegister", "1");
        }
        return "1";
    }

    /**
     * 是否开启下单一次下多单
     * @param hasManyPacket
     */
    public static void putHasManyPacket(String hasManyPacket) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("hasManyPacket", hasManyPacket);
        }
    }

    public static String getHasManyPacket() {
        if (isNotNull()) {
            // Falls back to "0" in both branches, so a caller comparing against "1" sees the
            // option as not set until a value is saved.
            return sharePreferenceUtils.getString("hasManyPacket", "0");
        }
        return "0";
    }

    /**
     * 退款订单列表
     * @param hasManyPacket
     */
    public static void putHasPsRefundOrderList(String hasManyPacket) {
        // The parameter keeps the name hasManyPacket, but the value goes under the separate key
        // hasPsRefundOrderList. Writing here does not touch the hasManyPacket key.
        if (isNotNull()) {
            sharePreferenceUtils.putString("hasPsRefundOrderList", hasManyPacket);
        }
    }

    public static String getHasPsRefundOrderList() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("hasPsRefundOrderList", "0");
        }
        return "0";
    }

    /**
     * 是否开启环信聊天
     */
    public static void putHasHxChat(String is_open) {
        if (isNotNull()) {
            // The stored key is spelled hasHXChart. getHasHxChat reads the same spelling, so both
            // lines must change together if the key is renamed.
            sharePreferenceUtils.putString("hasHXChart", is_open);
        }
    }
    public static String getHasHxChat(){
        if (isNotNull()) {
            return sharePreferenceUtils.getString("hasHXChart", "0");
        }
        return "0";
    }

    /**
     * 腾讯IM
     */
    public static void putTXIMAppId(String appId) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("txImAppid", appId);
        }
    }
    /**
     * 获取腾讯IM
     */
    public static String getTXIMAppId() {
        if (isNotNull()) {
            // An empty string stands for an unset app id. By this value alone, callers cannot tell
            // an unset key from a missing store.
            return sharePreferenceUtils.getString("txImAppid","");
        }
        return "";
    }

    /**
     * 腾讯IM
     */
    public static void putTXIMInitSuccess(String success) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("txImInitsuccess",success);
        }
    }
    /**
     * 获取腾讯IM
     */
    public static String getTXIMInitSuccess() {
        if (isNotNull()) {
            // Kept as a String flag rather than a boolean. It reads "0" until some other text is
            // written.
            return sharePreferenceUtils.getString("txImInitsuccess","0");
        }
        return "0";
    }
    /**
     * 是否开启接单设置
     * @param hasManyPacket
     */
    public static void putHasOrderSetting(String hasManyPacket) {
        if (isNotNull()) {
            // The parameter is again named hasManyPacket, but it is stored only under
            // hasOrderSetting.
            sharePreferenceUtils.putString("hasOrderSetting", hasManyPacket);
        }
    }

    public static String getHasOrderSetting() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("hasOrderSetting", "0");
        }
        return "0";
    }

    /**
     * 是否开启订单提示一直响
     * @param isOpen
     */
    public static void IsOrderAlwaysRingRing(String isOpen) {
        // This setter has no put prefix, unlike its neighbours. getIsOrderAlwaysRingRing reads the
        // same isOrderAlwaysRinging key.
        if (isNotNull()) {
            sharePreferenceUtils.putString("isOrderAlwaysRinging", isOpen);
        }
    }

    public static String getIsOrderAlwaysRingRing() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("isOrderAlwaysRinging", "0");
        }
        return "0";
    }

    /**
     * 进入后台后，播放系统声音的次数
     * @param count
     */
    public static void putPlaySystemSoundCount(int count) {
        if (isNotNull()) {
            // Stored with putInt, so getPlaySystemSoundCount reads it with getInt. Incrementing
            // takes a get, an add and a put: for example, 2 is read and 3 is written back.
            sharePreferenceUtils.putInt("playSystemSoundCount",count);
        }
    }

    public static int getPlaySystemSoundCount() {
        if (isNotNull()) {
            // Returns 0 when nothing was saved, which is also the starting point for a count that
            // has not been written yet.
            return sharePreferenceUtils.getInt("playSystemSoundCount",0);
        }
        return 0;
    }

    /**
     * 是否显示折扣气泡
     * @param showZhekouTip
     */
    public static void putIsShowZheKouTip(int showZhekouTip) {
        if (isNotNull()) {
            // The int flag is kept as given, with no check that it is 0 or 1.
            sharePreferenceUtils.putInt("isShowZhekouTip",showZhekouTip);
        }
    }

    public static int getIsShowZheKouTip() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("isShowZhekouTip",0);
        }
        return 0;
    }

    /**
     * 登录成功后，是否是跳转到新版页面
     * @param isNew
     */
    public static void putIsNewVersionPage(int isNew) {
        if (isNotNull()) {
            // Written with putInt, so a later read must go through getIsNewVersionPage, which also
            // uses getInt on isNewVersionPage.
            sharePreferenceUtils.putInt("isNewVersionPage",isNew);
        }
    }

    public static int getIsNewVersionPage() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("isNewVersionPage",0);
        }
        return 0;
    }
    /**
     * 是否使用原商品作为口令
     * @param use
     */
    public static void putUseOriginalMaterial(int use) {
        if (isNotNull()) {
            // Stores the int flag as passed. Any value other than the default 0 is read back
            // unchanged.
            sharePreferenceUtils.putInt("useOriginalMaterial",use);
        }
    }

    public static int getUseOriginalMaterial() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("useOriginalMaterial",0);
        }
        return 0;
    }

    /**
     * 积分功能是否开启
     * @param use
     */
    public static void putIsOpenIntegral(int use) {
        if (isNotNull()) {
            // Same int-flag pattern as its neighbours. Until a value is written, getIsOpenIntegral
            // reports 0.
            sharePreferenceUtils.putInt("isOpenIntegral",use);
        }
    }

    public static int getIsOpenIntegral() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("isOpenIntegral",0);
        }
        return 0;
    }

    /**
     * 订单加急配送价格
     * @param price
     */
    public static void putUrgentDeliveryPrice(int price) {
        if (isNotNull()) {
            // The price is kept as an int, so any fractional amount must be converted by the
            // caller before storing. An unset price reads as 0.
            sharePreferenceUtils.putInt("urgentDeliveryPrice",price);
        }
    }

    public static int getUrgentDeliveryPrice() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("urgentDeliveryPrice",0);
        }
        return 0;
    }

    /**
     * 货币单位 美元 和人民币 的 汇率
     * @param rate
     */
    public static void putExchangeRate(String rate) {
        if (isNotNull()) {
            // The rate is stored as text rather than a number, so callers parse it. With no store
            // or no saved value, "0" comes back, which parses to zero.
            sharePreferenceUtils.putString("exchangeRate",rate);
        }
    }

    public static String getExchangeRate() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("exchangeRate","0");
        }
        return "0";
    }

    /**
     * 多规格-特价-售价-折扣等显示方式
     * @param style
     */
    public static void putAwardAndSaleModel(int style) {
        if (isNotNull()) {
            // Holds a display-mode number with no range check; the default is 0.
            sharePreferenceUtils.putInt("awardAndSaleModel",style);
        }
    }

    public static int getAwardAndSaleModel() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("awardAndSaleModel",0);
        }
        return 0;
    }

    /**
     * 第三方对接下，与店铺是否有订单往来
     * @param hasOrder
     */
    public static void putHasOrder(int hasOrder) {
        if (isNotNull()) {
            // Stored as an int under hasOrder. Both branches of getHasOrder fall back to 0.
            sharePreferenceUtils.putInt("hasOrder",hasOrder);
        }
    }

    public static int getHasOrder() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("hasOrder",0);
        }
        return 0;
    }

    /**
     * 是否有配送范围 （针对第三方接入）
     * @param hasRange
     */
    public static void putDeliveryRange(int hasRange) {
        if (isNotNull()) {
            // Stores the int as given under deliveryRange. The getter falls back to 0 before init
            // and when the key is unset.
            sharePreferenceUtils.putInt("deliveryRange",hasRange);
        }
    }
    public static int getDeliveryRange() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("deliveryRange",0);
        }
        return 0;
    }

    /**
     * 已售件数布局，1浏览量，2点赞量，3点赞和浏览
     * @param type
     */
    public static void putSellCountType(int type) {
        if (isNotNull()) {
            // The note above lists 1, 2 and 3 as the layouts. Nothing here rejects other ints, and
            // the fallback 0 is not one of those three.
            sharePreferenceUtils.putInt("sellCountType",type);
        }
    }
    public static int getSellCountType() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("sellCountType",0);
        }
        return 0;
    }

    /**
     * 扫码：修改商品库存自动打折 0开启 1关闭
     * @param type
     */
    public static void putIsAutoZheKouGood(int type) {
        if (isNotNull()) {
            // Per the note above, 0 means on and 1 means off. So the fallback 0 from
            // getIsAutoZheKouGood, which is returned even before init, reads as on.
            sharePreferenceUtils.putInt("isAutoZhekouGood",type);
        }
    }
    public static int getIsAutoZheKouGood() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("isAutoZhekouGood",0);
        }
        return 0;
    }

    /**
     * 是否开启 货到付款
     * @param type 1开启 0 关闭
     */
    public static void putIsCashOnDelivery(int type) {
        if (isNotNull()) {
            // Per the note, 1 turns the option on and 0 turns it off. The getter's fallback 0
            // therefore reads as off.
            sharePreferenceUtils.putInt("isCashOnDelivery",type);
        }
    }
    public static int getIsCashOnDelivery() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("isCashOnDelivery",0);
        }
        return 0;
    }

    /**
     * 配送费 或者 运费
     * @param priceType 0配送费 1快递运费
     */
    public static void putShopDeliveryPriceType(int priceType) {
        if (isNotNull()) {
            // Per the note, 0 selects the delivery fee and 1 the express freight. The fallback 0
            // in getShopDeliveryPriceType picks the delivery fee.
            sharePreferenceUtils.putInt("shopDeliveryPriceType",priceType);
        }
    }
    public static int getShopDeliveryPriceType() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("shopDeliveryPriceType",0);
        }
        return 0;
    }

    public static void putDoorRefreshTime(int time) {
        // Stores the raw int under doorRefreshTime with no range check, so zero, negative or large
        // values are kept as given.
        if (isNotNull()) {
            sharePreferenceUtils.putInt("doorRefreshTime",time);
        }
    }

    public static int getDoorRefreshTime() {
        if (isNotNull()) {
            // Returns 0 when no time was saved. Callers that use this as an interval have to
            // handle zero themselves.
            return sharePreferenceUtils.getInt("doorRefreshTime",0);
        }
        return 0;
    }

    /**
     * 骑手端 接单是否验证一下
     * @param isVerify
     */
    public static void putPostManMustVerify(int isVerify) {
        if (isNotNull()) {
            // Int flag under postmanMustVerify. It is distinct from postmanMustVerifyFace below,
            // so setting one does not set the other.
            sharePreferenceUtils.putInt("postmanMustVerify",isVerify);
        }
    }

    public static int getPostManMustVerify() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("postmanMustVerify",0);
        }
        return 0;
    }

    /**
     * 骑手端 开始配送前是否验证人脸
     * @param isVerify
     */
    public static void putPostManMustVerifyFace(int isVerify) {
        if (isNotNull()) {
            // Separate from postmanMustVerify; each verification switch has its own key and its
            // own 0 fallback.
            sharePreferenceUtils.putInt("postmanMustVerifyFace",isVerify);
        }
    }

    public static int getPostManMustVerifyFace() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("postmanMustVerifyFace",0);
        }
        return 0;
    }

    /**
     * 是否要缴纳押金
     * @param isTrue
     */
    public static void putPostManMustDeposit(int isTrue) {
        if (isNotNull()) {
            // Stored as an int under postmanMustDeposit, falling back to 0 when absent.
            sharePreferenceUtils.putInt("postmanMustDeposit",isTrue);
        }
    }

    public static int getPostManMustDeposit() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("postmanMustDeposit",0);
        }
        return 0;
    }

    /**
     * 是否要结束跑腿任务完成时人脸识别
     * @param isTrue
     */
    public static void putHasPostManFinishConfirm(int isTrue) {
        if (isNotNull()) {
            // This key is written in upper case, as HAS_POSTMAN_FINISH_CONFIRM, unlike the
            // camelCase keys around it. The getter must use the same spelling.
            sharePreferenceUtils.putInt("HAS_POSTMAN_FINISH_CONFIRM",isTrue);
        }
    }

    public static int getHasPostManFinishConfirm() {
        if (isNotNull()) {
            // Falls back to 1, not to 0 like the other postman verification flags, so a fresh
            // store reports 1 here.
            return sharePreferenceUtils.getInt("HAS_POSTMAN_FINISH_CONFIRM",1);
        }
        return 1;
    }

    /**
     * 用户自定义金额进行 百天减金额取整
     * @param value
     */
    public static void putMultipleOfHundred(int value) {
        if (isNotNull()) {
            // The key is userMultipleOfHundred, which differs from the method name. The getter
            // reads the same key.
            sharePreferenceUtils.putInt("userMultipleOfHundred",value);
        }
    }

    public static int getMultipleOfHundred() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("userMultipleOfHundred",0);
        }
        return 0;
    }

    /**
     * 骑手端 可以在什么时候看到 用户的联系电话 地址
     * @param isVerify
     */
    public static void putPostManCanSeeUserInfo(int isVerify) {
        if (isNotNull()) {
            // The parameter is named isVerify, but it is stored under postmanCanSeeUserInfo as a
            // plain int.
            sharePreferenceUtils.putInt("postmanCanSeeUserInfo",isVerify);
        }
    }

    public static int getPostManCanSeeUserInfo() {
        if (isNotNull()) {
            // Both branches return 24 when nothing is saved. A stored 0 is kept and returned as 0;
            // it is not replaced by 24.
            return sharePreferenceUtils.getInt("postmanCanSeeUserInfo",24);
        }
        return 24;
    }

    /**
     * 骑手端 可以看到 订单排序方式
     * @param sort
     */
    public static void putPostManNewOrderSort(String sort) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("postmanNewOrderSort", sort);
        }
    }

    public static String getPostManNewOrderSort() {
        if (isNotNull()) {
            // The sort choice is kept as text and falls back to "0".
            return sharePreferenceUtils.getString("postmanNewOrderSort","0");
        }
        return "0";
    }

    /**
     * 货币单位
     *
     * @param store_id
     */
    public static void putCurrencyUnit(String store_id) {
        if (isNotNull()) {
            // The parameter is named store_id, but its text is stored under currencyUnit and read
            // back by getCurrencyUnit.
            sharePreferenceUtils.putString("currencyUnit", store_id);
        }
    }

    public static String getCurrencyUnit() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("currencyUnit","0");
        }
        return "0";
    }
    /**
     * 是否显示切换国际语言
     *
     * @param store_id
     */
    public static void putIsShowInternational(String store_id) {
        if (isNotNull()) {
            // Also takes a parameter named store_id; the value is written under
            // isShowInternational.
            sharePreferenceUtils.putString("isShowInternational", store_id);
        }
    }

    public static String getIsShowInternational() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("isShowInternational","0");
        }
        return "0";
    }

    /**
     * 国际化语言
     * @param lang
     */
    public static void putInternationalLanguage(String lang) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("internationalLanguage", lang);
        }
    }

    public static String getInternationalLanguage() {
        if (isNotNull()) {
            // The empty string fallback means no language has been saved yet, or the store is
            // missing.
            return sharePreferenceUtils.getString("internationalLanguage", "");
        }
        return "";
    }


    /**
    * 骑手端 是使用原有订单页面 还是新版本订单页面
    * @param newVersion
    */
    public static void putPostManNewVersion(String newVersion) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("postManNewVersion", newVersion);
        }
    }

    public static String getPostManNewVersion() {
        if (isNotNull()) {
            // Falls back to "1", so until "0" or other text is written, callers see the value "1".
            return sharePreferenceUtils.getString("postManNewVersion","1");
        }
        return "1";
    }
    
    /**
     * 哪个系统类型
     * @param systemType
     */
    public static void putCustomSystemType(String systemType) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("customSystemType", systemType);
        }
    }

    public static String getCustomSystemType() {
        if (isNotNull()) {
            // Stored as text and falls back to "0". No set of allowed values is enforced here.
            return sharePreferenceUtils.getString("customSystemType","0");
        }
        return "0";
    }

    /**
     * 设置 是否开启骑行距离设置
     * @param isRide
     */
    public static void putIsRedingDistance(Integer isRide) {
        if (isNotNull()) {
            // Takes a boxed Integer and passes it to putInt under isRidingDistance.
            sharePreferenceUtils.putInt("isRidingDistance", isRide);
        }
    }

    public static Integer getIsRedingDistance() {
        if (isNotNull()) {
            // Returns an Integer, which is the int from getInt autoboxed. The fallback 0 is boxed
            // the same way.
            return sharePreferenceUtils.getInt("isRidingDistance",0);
        }
        return 0;
    }

    /**
     * 设置是否使用直线购物车样式
     */
    public static void putUseLineCarStyle(int isUse) {
        if (isNotNull()) {
            // Int flag under useLineCarStyle, read back by getUseLineCarStyle with a 0 fallback.
            sharePreferenceUtils.putInt("useLineCarStyle", isUse);
        }
    }

    /**
     * 获取是否使用直线购物车样式
     */
    public static int getUseLineCarStyle() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("useLineCarStyle",0);
        }
        return 0;
    }

    /**
     * 骑手端 设置 配送中的订单 里的放弃配送，不显示骑手排名
     * @param status
     */
    public static void putHideRiderRanking(int status) {
        if (isNotNull()) {
            // Kept as an int under hideRiderRanking. The getter reports 0 when it is unset.
            sharePreferenceUtils.putInt("hideRiderRanking",status);
        }
    }

    public static int getHideRiderRanking() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("hideRiderRanking",0);
        }
        return 0;
    }

    /**
     * 骑手端 获取 金额单位
     * @param rate
     */
    public static void putPostManRate(String rate) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("postManRate",rate);
        }
    }

    public static String getPostManRate() {
        if (isNotNull()) {
            // Stored as a String with "100" as the fallback, so a caller parsing it without a
            // saved value gets 100.
            return sharePreferenceUtils.getString("postManRate","100");
        }
        return "100";
    }

    /**
     * 骑手端 是否开启转单
     * @param info
     */
    public static void putSetTransferOrderInfo(String info) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("setTransferOrderInfo", info);
        }
    }

    public static String getSetTransferOrderInfo() {
        if (isNotNull()) {
            // Falls back to "1", like the wallet binding switches further down.
            return sharePreferenceUtils.getString("setTransferOrderInfo","1");
        }
        return "1";
    }

    /**
     * 骑手端 排行表格首列显示类型
     * @param phone
     */
    public static void putPostmanRankingPhone(String phone) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("postmanRankingPhome", phone);
        }
    }

    public static String getPostmanRankingPhone() {
        if (isNotNull()) {
            // Falls back to "0". The setter and the getter share the key literal written above, so
            // both must be edited together.
            return sharePreferenceUtils.getString("postmanRankingPhome","0");
        }
        return "0";
    }

    /**
     * 骑手端 排行表格第三列显示类型
     * @param price
     */
    public static void putPostmanRankingPrice(String price) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("postmanRankingPrice", price);
        }
    }

    public static String getPostmanRankingPrice() {
        if (isNotNull()) {
            // Text setting under postmanRankingPrice, falling back to "0".
            return sharePreferenceUtils.getString("postmanRankingPrice","0");
        }
        return "0";
    }

    /**
     * 骑手端 钱包绑定微信
     * @param hasWx
     */
    public static void putShopWalletPopHasWx(String hasWx) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("shopWalletPopHasWx", hasWx);
        }
    }

    public static String getShopWalletPopHasWx() {
        if (isNotNull()) {
            // Each of the three wallet binding switches has its own key, and each falls back to
            // "1".
            return sharePreferenceUtils.getString("shopWalletPopHasWx","1");
        }
        return "1";
    }

    /**
     * 骑手端 钱包绑定支付宝
     * @param hasAli
     */
    public static void putShopWalletPopHasAli(String hasAli) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("shopWalletPopHasAli", hasAli);
        }
    }

    public static String getShopWalletPopHasAli() {
        if (isNotNull()) {
            // Falls back to "1", matching the WeChat and bank card switches.
            return sharePreferenceUtils.getString("shopWalletPopHasAli","1");
        }
        return "1";
    }

    /**
     * 骑手端 钱包绑定银行卡
     * @param hasCard
     */
    public static void putShopWalletPopHasCard(String hasCard) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("shopWalletPopHasCard", hasCard);
        }
    }

    public static String getShopWalletPopHasCard() {
        if (isNotNull()) {
            // Falls back to "1", the same as the other two wallet switches.
            return sharePreferenceUtils.getString("shopWalletPopHasCard","1");
        }
        return "1";
    }

    /**
     * 骑手端  是否开启 确认到店功能
     * @param isOpen
     */
    public static void putPostmanArrivals(String isOpen) {
        if (isNotNull()) {
            // This is paired with the distance limit below. Both keys begin with
            // isVerificationPostmanArrivals; this one falls back to "0" and the distance falls
            // back to "500".
            sharePreferenceUtils.putString("isVerificationPostmanArrivals", isOpen);
        }
    }

    public static String getPostmanArrivals() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("isVerificationPostmanArrivals","0");
        }
        return "0";
    }

    /**
     * 骑手端  确认到店的距离限制
     * @param distance
     */
    public static void putPostmanArrivalsDistance(String distance) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("isVerificationPostmanArrivalsDistance", distance);
        }
    }

    public static String getPostmanArrivalsDistance() {
        if (isNotNull()) {
            // The distance is kept as text. When nothing is saved or the store is missing, "500"
            // is returned, so a caller parsing it gets 500.
            return sharePreferenceUtils.getString("isVerificationPostmanArrivalsDistance","500");
        }
        return "500";
    }

    /**
     * 骑手端 是否开启提现验证密码
     * @param isOpen
     */
    public static void putIsVerifyPassword(String isOpen) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("isVerifyPassword", isOpen);
        }
    }

    public static String getIsVerifyPassword() {
        if (isNotNull()) {
            // Text flag under isVerifyPassword, falling back to "0".
            return sharePreferenceUtils.getString("isVerifyPassword","0");
        }
        return "0";
    }

    /**
     * 可否提现的开关
     * @param isOpen
     */
    public static void putHasPostmanWithdrawTrip(String isOpen) {
        if (isNotNull()) {
            // hasPostmanWithdrawTrip and PostmanWithdrawTrip further down are separate keys
            // despite their similar names, so writing one does not change the other.
            sharePreferenceUtils.putString("hasPostmanWithdrawTrip", isOpen);
        }
    }

    public static String getHasPostmanWithdrawTrip() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("hasPostmanWithdrawTrip","0");
        }
        return "0";
    }


    /**
     * 是否允许商家端跑腿单
     */
    public static String getHasShopPaotui() {
        return "1";
    }

    public static void putHasShopPaotui(String isOpen) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("hasShopPaotui", isOpen);
        }
    }

    /**
     * 骑手端 设置可以使用 验证码登录
     * @param has
     */
    public static void putPostmanHasTelCodeLogin(String has) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("postmanHasTelCodeLogin", has);
        }
    }

    public static String getPostmanHasTelCodeLogin() {
        if (isNotNull()) {
            // Falls back to "0" when code login has not been configured.
            return sharePreferenceUtils.getString("postmanHasTelCodeLogin","0");
        }
        return "0";
    }

    /**
     * 骑手端 设置可以编辑姓名
     * @param has
     */
    public static void putPostmanCanEditUserName(String has) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("postmanCanEditUserName", has);
        }
    }

    public static String getPostmanCanEditUserName() {
        if (isNotNull()) {
            // Falls back to "1", unlike the code-login flag just above, which falls back to "0".
            return sharePreferenceUtils.getString("postmanCanEditUserName","1");
        }
        return "1";
    }

    /**
     * 骑手端 来单播报在老版本显示
     * @param has_lai_dan_text_trip
     */
    public static void putHasLaiDanTextTrip(String has_lai_dan_text_trip) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("hasLaiDanTextTrip", has_lai_dan_text_trip);
        }
    }

    public static String getHasLaiDanTextTrip() {
        if (isNotNull()) {
            // Text flag under hasLaiDanTextTrip, falling back to "1".
            return sharePreferenceUtils.getString("hasLaiDanTextTrip","1");
        }
        return "1";
    }

    /**
     * 骑手端 提现提示 全都不显示开关
     * @param has_lai_dan_text_trip
     */
    public static void putPostmanWithdrawTrip(String has_lai_dan_text_trip) {
        if (isNotNull()) {
            // The parameter name is reused from the setter above, but the value goes under
            // PostmanWithdrawTrip, which starts with a capital letter.
            sharePreferenceUtils.putString("PostmanWithdrawTrip", has_lai_dan_text_trip);
        }
    }

    public static String getPostmanWithdrawTrip() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("PostmanWithdrawTrip","0");
        }
        return "0";
    }


    /**
     * user_type
     * 自己加了缓存使用当前
     */
    public static void putShareUserType(int user_type) {
        if (isNotNull()) {
            // Written with putInt under user_type. putShareUserTypeBackup uses a different,
            // String-typed key, userType, so the two are stored independently and can hold
            // different values.
            sharePreferenceUtils.putInt("user_type", user_type);
        }
    }

    public static int getShareUserType() {
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("user_type",0);
        }
        return 0;
    }

    /**
     * access_token
     *
     */
    public static void putShareAccessToken(String access_token) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("access_token", access_token);
        }
    }

    public static String getShareAccessToken() {
        if (isNotNull()) {
            // Returns an empty string when no token was saved or init has not run. Callers test
            // for emptiness to detect that case.
            return sharePreferenceUtils.getString("access_token","");
        }
        return "";
    }


    /**
     * token的第二个键
     *
     */
    public static void putShareAccessTokenBackup(String access_token) {
        if (isNotNull()) {
            // This is an independent copy under access_token_backup. Nothing here keeps it in step
            // with access_token; each put updates only its own key.
            sharePreferenceUtils.putString("access_token_backup", access_token);
        }
    }

    public static String getShareAccessTokenBackup() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("access_token_backup","");
        }
        return "";
    }

    /**
     * username
     *
     */
    public static void putShareUserName(String username) {
        if (isNotNull()) {
            // The username key is separate from logininputusername below, so each holds its own
            // value.
            sharePreferenceUtils.putString("username", username);
        }
    }

    public static String getShareUserName() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("username","");
        }
        return "";
    }

    /**
     * logininputusername
     *
     */
    public static void putUserLoginName(String logininputusername) {
        if (isNotNull()) {
            // Holds the name as typed at login, under logininputusername, and falls back to an
            // empty string.
            sharePreferenceUtils.putString("logininputusername", logininputusername);
        }
    }

    public static String getUserLoginName() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("logininputusername","");
        }
        return "";
    }

    /**
     * sex
     *
     */
    public static void putShareSex(String sex) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("sex", sex);
        }
    }

    public static String getShareSex() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("sex","");
        }
        return "";
    }

    /**
     * name
     *
     */
    public static void putShareName(String name) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("name", name);
        }
    }

    public static String getShareName() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("name","");
        }
        return "";
    }

    /**
     * signature
     *
     */
    public static void putShareSignature(String signature) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("signature", signature);
        }
    }

    public static String getShareSignature() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("signature","");
        }
        return "";
    }

    /**
     * userType
     *
     */
    public static void putShareUserTypeBackup(String userType) {
        if (isNotNull()) {
            // Despite the name, this is a String stored under userType and has no link to the int
            // user_type key.
            sharePreferenceUtils.putString("userType", userType);
        }
    }

    public static String getShareUserTypeBackup() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("userType","");
        }
        return "";
    }

    /**
     * telPhone
     *
     */
    public static void putShareTelPhone(String telPhone) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("telPhone", telPhone);
        }
    }

    public static String getShareTelPhone() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("telPhone","");
        }
        return "";
    }

    /**
     * signPhoto
     *
     */
    public static void putShareSignPhoto(String signPhoto) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("signPhoto", signPhoto);
        }
    }

    public static String getShareSignPhoto() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("signPhoto","");
        }
        return "";
    }

    /**
     * province
     *
     */
    public static void putShareProvince(String province) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("province", province);
        }
    }

    public static String getShareProvince() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("province","");
        }
        return "";
    }

    /**
     * logincity
     *
     */
    public static void putShareLoginCity(String logincity) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("logincity", logincity);
        }
    }

    public static String getShareLoginCity() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("logincity","");
        }
        return "";
    }

    /**
     * logincounty
     *
     */
    public static void putShareLoginCounty(String logincounty) {
        if (isNotNull()) {
            // The value is stored under the key county, so getShareLoginCounty reads county rather
            // than logincounty.
            sharePreferenceUtils.putString("county", logincounty);
        }
    }

    public static String getShareLoginCounty() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("county","");
        }
        return "";
    }

    /**
     * password
     *
     */
    public static void putSharePassWord(String password) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("password", password);
        }
    }

    public static String getSharePassWord() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("password","");
        }
        return "";
    }


    /**
     * 环信hxAccount
     *
     */
    public static void putShareHxAccount(String hxAccount) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("hxAccount", hxAccount);
        }
    }

    public static String getShareHxAccount() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("hxAccount","");
        }
        return "";
    }
    /**
     * 环信密码
     *
     */
    public static void putShareHxPassWord(String hxPassword) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("hxPassword", hxPassword);
        }
    }

    public static String getShareHxPassWord() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("hxPassword","");
        }
        return "";
    }

    public static void putShareAreaCode(String areaCode) {
        // Kept under area_code. The getter falls back to an empty string.
        if (isNotNull()) {
            sharePreferenceUtils.putString("area_code", areaCode);
        }
    }

    public static String getShareAreaCode() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("area_code","");
        }
        return "";
    }

    public static void putIsInstalled(boolean isInstalled) {
        // Boolean flags use putBoolean. Their getters pass no default, so the unset value comes
        // from SharePreferenceUtils, while a missing store yields false.
        if (isNotNull()) {
            sharePreferenceUtils.putBoolean("isInstalled", isInstalled);
        }
    }

    public static boolean getIsInstalled() {
        if (isNotNull()) {
            // Without an initialised store this reports false, regardless of what was written
            // earlier in a run where init had not happened.
            return sharePreferenceUtils.getBoolean("isInstalled");
        }
        return false;
    }

    public static void putHaveSwitchedLanguages(boolean haveSwitchedLanguages) {
        // Stored as a boolean under haveSwitchedLanguages; the getter returns false when there is
        // no store.
        if (isNotNull()) {
            sharePreferenceUtils.putBoolean("haveSwitchedLanguages", haveSwitchedLanguages);
        }
    }

    public static boolean getHaveSwitchedLanguages() {
        if (isNotNull()) {
            return sharePreferenceUtils.getBoolean("haveSwitchedLanguages");
        }
        return false;
    }

    public static void putBaseHost(String host){
        if (isNotNull()) {
            // The host text is stored as given. getBaseHost falls back to an empty string, which
            // callers must handle before building any address from it.
            sharePreferenceUtils.putString("base_host", host);
        }
    }

    public static String getBaseHost(){
        if (isNotNull()) {
            return sharePreferenceUtils.getString("base_host","");
        }
        return "";
    }

    public static void putAppTag(String tag){
        if (isNotNull()) {
            // Stored under app_tag, with an empty string as the fallback.
            sharePreferenceUtils.putString("app_tag", tag);
        }
    }

    public static String getAppTag(){
        if (isNotNull()) {
            return sharePreferenceUtils.getString("app_tag","");
        }
        return "";
    }

    public static void putAliYunToken(String token){
        if (isNotNull()) {
            // The token is stored under aliyun_token and read back as an empty string when absent.
            sharePreferenceUtils.putString("aliyun_token", token);
        }
    }

    public static String getAliYunToken(){
        if (isNotNull()) {
            return sharePreferenceUtils.getString("aliyun_token","");
        }
        return "";
    }

    /**
     * 自动刷新 0关闭 1开启
     */
    public static String getOrderAutoRefresh() {
        return "1";
    }

    public static void putOrderAutoRefresh(String state) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("ORDER_AUTO_REFRESH", state);
        }
    }

    /**
     * 最新的版本号
     * @param version
     */
    public static void putSysApiVersion(String version) {
        if (isNotNull()) {
            // The version text is stored under sysApiVersion and falls back to an empty string.
            sharePreferenceUtils.putString("sysApiVersion",version);
        }
    }

    public static String getSysApiVersion() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("sysApiVersion", "");
        }
        return "";
    }


    /**
     * 新消息提示音
     * @param url
     */
    public static void putSoundUrl(String url) {
        if (isNotNull()) {
            // The URL is stored under SOUND_URL in upper case. getSoundUrl reads the same spelling
            // and falls back to an empty string.
            sharePreferenceUtils.putString("SOUND_URL",url);
        }
    }

    public static String getSoundUrl() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("SOUND_URL", "");
        }
        return "";
    }



    /**
     * sameLanguage 中英
     */
    public static void putShareSameLanguage(String sameLanguage) {
        if (isNotNull()) {
            // Writes sameLanguage. Both getShareSameLanguage and getSysSameLanguage read this key.
            sharePreferenceUtils.putString("sameLanguage", sameLanguage);
        }
    }

    public static String getShareSameLanguage() {
        if (isNotNull()) {
            // Falls back to "cn" both before init and when the key is unset.
            return sharePreferenceUtils.getString("sameLanguage","cn");
        }
        return "cn";
    }


    /**
     * 当前位置坐标纬度
     * @param lat
     */
    public static void putUserLat(String lat){
        if (isNotNull()) {
            // The coordinate is stored as text. Callers parse the result, and the fallback "0.0"
            // parses to 0.0.
            sharePreferenceUtils.putString("user_lat", lat);
        }
    }

    public static String getUserLat(){
        if (isNotNull()) {
            return sharePreferenceUtils.getString("user_lat","0.0");
        }
        return "0.0";
    }

    /**
     * 当前位置坐标经度
     * @param lng
     */
    public static void putUserLng(String lng){
        if (isNotNull()) {
            // Same handling as the latitude: a String key with a "0.0" fallback.
            sharePreferenceUtils.putString("user_lng", lng);
        }
    }

    public static String getUserLng(){
        if (isNotNull()) {
            return sharePreferenceUtils.getString("user_lng","0.0");
        }
        return "0.0";
    }

    /**
     * 骑手端 设置自己是否是工作状态
     * @param state
     */
    public static void putPostManIsWork(int state){
        if (isNotNull()) {
            // Int state under isWork. getPostManIsWork falls back to 1 rather than 0.
            sharePreferenceUtils.putInt("isWork", state);
        }
    }

    public static int getPostManIsWork(){
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("isWork",1);
        }
        return 1;
    }

    /**
     * 骑手端 设置自己是否是忙碌状态(配送中...)
     * @param state
     */
    public static void putPostManIsBusy(int state){
        if (isNotNull()) {
            // Int state under isBusy, which also falls back to 1, so a fresh store reports both
            // work and busy as 1.
            sharePreferenceUtils.putInt("isBusy", state);
        }
    }

    public static int getPostManIsBusy(){
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("isBusy",1);
        }
        return 1;
    }


    /**
     * 骑手端 设置开启新订单报警
     * @param isOpen
     */
    public static void putNewOrderAlarm(boolean isOpen) {
        if (isNotNull()) {
            // Boolean under newOrderAlarm. The getter passes no default, and it returns false when
            // the store is missing.
            sharePreferenceUtils.putBoolean("newOrderAlarm", isOpen);
        }
    }

    public static boolean getNewOrderAlarm() {
        if (isNotNull()) {
            return sharePreferenceUtils.getBoolean("newOrderAlarm");
        }
        return false;
    }

    /**
     * 骑手端 设置是否有订单悬浮窗功能
     * @param isOpen
     */
    public static void putFloatWindowShow(boolean isOpen) {
        if (isNotNull()) {
            sharePreferenceUtils.putBoolean("OrderFloatWindow", isOpen);
        }
    }

    public static boolean getFloatWindowShow() {
        if (isNotNull()) {
            // This is the one boolean getter here that passes an explicit default, true. So the
            // value is true both before init and when the key is unset.
            return sharePreferenceUtils.getBoolean("OrderFloatWindow",true);
        }
        return true;
    }

    /**
     * 骑手端 设置对退款订单的提示是否
     * @param isOpen
     */
    public static void putRefundOrderAlarm(boolean isOpen) {
        if (isNotNull()) {
            // Boolean under refundOrderAlarm, read without a default; it is false when there is no
            // store.
            sharePreferenceUtils.putBoolean("refundOrderAlarm", isOpen);
        }
    }

    public static boolean getRefundOrderAlarm() {
        if (isNotNull()) {
            return sharePreferenceUtils.getBoolean("refundOrderAlarm");
        }
        return false;
    }

    /**
     * 是否记住密码
     * @param isRememberPassword
     */
    public static void putIsRememberPassWord(boolean isRememberPassword){
        if (isNotNull()) {
            // Boolean under isRememberPassword. getIsRememberPassWord returns false when there is
            // no store.
            sharePreferenceUtils.putBoolean("isRememberPassword", isRememberPassword);
        }
    }

    public static boolean getIsRememberPassWord(){
        if (isNotNull()) {
            return sharePreferenceUtils.getBoolean("isRememberPassword");
        }
        return false;
    }



    /**
     * 骑手端 设置默认地区码
     * @param nationType
     */
    public static void putSetDefaultAreaCode(Integer nationType){
        if (isNotNull()) {
            // Takes a boxed Integer and stores it with putInt. The getter returns a boxed Integer
            // with a 0 fallback.
            sharePreferenceUtils.putInt("setDefaultAreaCode", nationType);
        }
    }

    public static Integer getSetDefaultAreaCode(){
        if (isNotNull()) {
            return sharePreferenceUtils.getInt("setDefaultAreaCode",0);
        }
        return 0;
    }

    /**
     * get && set 富文本---注册页面
     * putRichRegister
     */
    public static void setRichRegister(String content) {
        if (isNotNull()) {
            // These setters use a set prefix while their getters use get. Each pair shares one
            // richText key; for example, setRichRegister and getRichRegister both use
            // richTextRegister.
            sharePreferenceUtils.putString("richTextRegister", content);
        }
    }

    /**
     * get && set 富文本---用户协议
     * putRichAgreement
     */
    public static void setRichAgreement(String content) {
        if (isNotNull()) {
            // Stores the agreement text under richTextAgreement, which getRichAgreement reads.
            sharePreferenceUtils.putString("richTextAgreement", content);
        }
    }

    /**
     * get && set 富文本---服务协议
     * putRichFuwu
     */
    public static void setRichFuwu(String content) {
        if (isNotNull()) {
            // Stored under richTextFuwu and read back by getRichFuwu.
            sharePreferenceUtils.putString("richTextFuwu", content);
        }
    }

    /**
     * get && set 富文本---隐私政策
     * putRichYinsi
     */
    public static void setRichYinsi(String content) {
        if (isNotNull()) {
            // Stored under richTextYinsi and read back by getRichYinsi.
            sharePreferenceUtils.putString("richTextYinsi", content);
        }
    }

    /**
     * get && set 富文本---注册
     * getRichRegister
     */
    public static String getRichRegister() {
        if (isNotNull()) {
            // The fallback is the string "0", not an empty string. A caller checking for missing
            // content must compare against "0".
            return sharePreferenceUtils.getString("richTextRegister","0");
        }
        return "0";
    }

    /**
     * get && set 富文本---用户协议
     * getRichAgreement
     */
    public static String getRichAgreement() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("richTextAgreement","0");
        }
        return "0";
    }

    /**
     * get && set 富文本---服务协议
     * getRichFuwu
     */
    public static String getRichFuwu() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("richTextFuwu","0");
        }
        return "0";
    }

    /**
     * get && set 富文本---隐私政策
     * getRichYinsi
     */
    public static String getRichYinsi() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("richTextYinsi","0");
        }
        return "0";
    }

    /**
     * 是否开启店铺标签管理
     */
    public static void putHasIconManager(String content) {
        if (isNotNull()) {
            // Text flag under hasIconManager, falling back to "0".
            sharePreferenceUtils.putString("hasIconManager", content);
        }
    }

    public static String getHasIconManager() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("hasIconManager","0");
        }
        return "0";
    }
    /**
     * sameLanguage 中英
     * getSysSameLanguage
     */
    public static String getSysSameLanguage() {
        if (isNotNull()) {
            // Reads the same sameLanguage key as getShareSameLanguage with the same "cn" fallback,
            // so the two methods return the same value.
            return sharePreferenceUtils.getString("sameLanguage","cn");
        }
        return "cn";
    }

    /**
     * 骑手端  是否有骑手资质审核。
     */
    public static void putHasPostmanLicense(String content) {
        if (isNotNull()) {
            // Text flag under hasPostmanLicense, falling back to "0" when unset.
            sharePreferenceUtils.putString("hasPostmanLicense", content);
        }
    }

    public static String getHasPostmanLicense() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("hasPostmanLicense","0");
        }
        return "0";
    }

    /**
     * 骑手端 我的页面 webview协议入口开关。
     */
    public static void putPostManMinePageHasProtocolEntry(String content) {
        if (isNotNull()) {
            // Stored under postManMinePageHasProtocolEntry, falling back to "0".
            sharePreferenceUtils.putString("postManMinePageHasProtocolEntry", content);
        }
    }

    public static String getPostManMinePageHasProtocolEntry() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("postManMinePageHasProtocolEntry","0");
        }
        return "0";
    }

    /**
     * 配送费是否是按时间区间显示
     */
    public static void putIsPsTimeChoicePeriod(String content) {
        if (isNotNull()) {
            // Text flag under isPsTimeChoicePeriod, falling back to "0".
            sharePreferenceUtils.putString("isPsTimeChoicePeriod", content);
        }
    }

    public static String getIsPsTimeChoicePeriod() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("isPsTimeChoicePeriod","0");
        }
        return "0";
    }

    /**
     * 骑手端 是否有悬浮窗
     */
    public static void putPostManIsHaveFloatWindow(String content) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("postManIsHaveFloatWindow", content);
        }
    }

    public static String getPostManIsHaveFloatWindow() {
        if (isNotNull()) {
            // Falls back to "1", in contrast to the boolean OrderFloatWindow key, which is a
            // separate setting.
            return sharePreferenceUtils.getString("postManIsHaveFloatWindow","1");
        }
        return "1";
    }

    /**
     * 骑手端 短信加密过期变量
     */
    public static void putSmsEncryptionTimes(String content) {
        if (isNotNull()) {
            // The value is kept as text under smsEncryptionTimes. Callers parse it, and the
            // fallback "0" parses to zero.
            sharePreferenceUtils.putString("smsEncryptionTimes", content);
        }
    }

    public static String getSmsEncryptionTimes() {
        if (isNotNull()) {
            return sharePreferenceUtils.getString("smsEncryptionTimes","0");
        }
        return "0";
    }

    /**
     * 骑手身份
     */
    public static void putPostManType(String content) {
        if (isNotNull()) {
            sharePreferenceUtils.putString("postmanType", content);
        }
    }

    public static String getPostManType() {
        if (isNotNull()) {
            // Falls back to "0" when no type has been saved or init has not run.
            return sharePreferenceUtils.getString("postmanType","0");
        }
        return "0";
    }
}
