/*
 * Fetches system settings from the server over HTTP and copies them into local preferences through
 * SharePreferenceMethodUtils, then announces this on the default EventBus so screens can re-read
 * the stored values. getSetting maps a bean with fixed fields, getSettingMobile dispatches a list
 * of code/val/note entries by code, and getSysApiVersion stores the API version string. Each fetch
 * returns at once, and stored values change only later, when the request's onSuccess runs.
 * isOverVersion reads the version saved by getSysApiVersion, so it answers false until that
 * request has succeeded at least once.
 */
package com.eltalin.postman.common;

import android.content.Context;
import android.text.TextUtils;

import com.common.sys.sysCommon;
import com.common.sys.sysCommonV2;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.bean.SettingsBean;
import com.eltalin.bdsh.bean.SettingsMobileBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.SysApiVersionBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class SysSettingUtils {

    /**
     * 获取系统设置
     *
     * @param context
     */
    public static void getSetting(Context context) {
        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);
        // The request runs asynchronously and getSetting returns before any value is written, so
        // code that needs the new settings should wait for the SYS_SETTINGS_LOAD event rather than
        // read preferences right after the call.
        MineActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    try {
                        // A malformed body makes Gson throw; the catch below absorbs it, so
                        // neither the preferences nor the load event are touched in that case.
                        SettingsBean mSettingsBean = new Gson().fromJson(responseInfo.result, SettingsBean.class);
                        // A null bean returns before the load event is posted.
                        if (mSettingsBean == null) {
                            return;
                        }
                        // Only status 1 with a non-null info writes preferences; any other status
                        // leaves every previously stored setting unchanged.
                        if (1 == mSettingsBean.getStatus()) {
                            if (mSettingsBean.getInfo() != null) {
                                //刷新打折按钮是否需要提示的功能
                                SharePreferenceMethodUtils.putIsShowZheKouTip(mSettingsBean.getInfo().isShowZhekouTip);
                                //是否是新版本首页
                                SharePreferenceMethodUtils.putIsNewVersionPage(mSettingsBean.getInfo().isNewVersionPage);
                                //上传附件是否使用原材料
                                SharePreferenceMethodUtils.putUseOriginalMaterial(mSettingsBean.getInfo().useOriginalMaterial);
                                //门店积分与现金折扣模式  是否开放积分模式
                                SharePreferenceMethodUtils.putIsOpenIntegral(mSettingsBean.getInfo().isOpenIntegral);

                                //紧急送达默认价格
                                SharePreferenceMethodUtils.putUrgentDeliveryPrice(mSettingsBean.getInfo().urgentDeliveryPrice);
                                //汇率
                                SharePreferenceMethodUtils.putExchangeRate("" + mSettingsBean.getInfo().exchangeRate);
                                //奖励与销售模式
                                SharePreferenceMethodUtils.putAwardAndSaleModel(mSettingsBean.getInfo().awardAndSaleModel);

                                //门店或是跑男是否可以查看订单
                                SharePreferenceMethodUtils.putHasOrder(mSettingsBean.getInfo().hasOrder);
                                //配送范围，配送距离单位
                                SharePreferenceMethodUtils.putDeliveryRange(mSettingsBean.getInfo().deliveryRange);
                                //优惠选折类型, 一口价还是商品打折
                                SharePreferenceMethodUtils.putSellCountType(mSettingsBean.getInfo().sellCountType);
                                //提货码是否自动折扣
                                SharePreferenceMethodUtils.putIsAutoZheKouGood(mSettingsBean.getInfo().isAutoZhekouGood);
                                //是否货到付款
                                SharePreferenceMethodUtils.putIsCashOnDelivery(mSettingsBean.getInfo().isCashOnDelivery);
                                //商家配送费类型，固定还是配送距离
                                SharePreferenceMethodUtils.putShopDeliveryPriceType(mSettingsBean.getInfo().shopDeliveryPriceType);
                                //币种单位
                                SharePreferenceMethodUtils.putCurrencyUnit(mSettingsBean.getInfo().currencyUnit);
                                //首页门店刷新时间
                                SharePreferenceMethodUtils.putDoorRefreshTime(mSettingsBean.getInfo().doorRefreshTime);
                                //跑男注册之后是否必须认证
                                SharePreferenceMethodUtils.putPostManMustVerify(mSettingsBean.getInfo().postmanMustVerify);
                                //跑男是否必须要人脸识别后才能接单
                                SharePreferenceMethodUtils.putPostManMustVerifyFace(mSettingsBean.getInfo().postmanMustVerifyFace);
                                //跑男是否必须要交押金后才能接单
                                SharePreferenceMethodUtils.putPostManMustDeposit(mSettingsBean.getInfo().postmanMustDeposit);
                                //骑手是否需要手动确认订单完成
                                SharePreferenceMethodUtils.putHasPostManFinishConfirm(mSettingsBean.getInfo().hasPsFinishConfirm);
                                //用户端充值金额是否必须为100的整数倍
                                SharePreferenceMethodUtils.putMultipleOfHundred(mSettingsBean.getInfo().userMultipleOfHundred);
                                //跑男新订单排序方式
                                SharePreferenceMethodUtils.putPostManNewOrderSort(mSettingsBean.getInfo().postmanNewOrderSort);
                                //自定义系统类型
                                SharePreferenceMethodUtils.putCustomSystemType(mSettingsBean.getInfo().customSystemType);
                                //0-不是骑行  1-有弹出填写骑行里程的弹窗
                                SharePreferenceMethodUtils.putIsRedingDistance(mSettingsBean.getInfo().isRidingDistance == null ? 0 : mSettingsBean.getInfo().isRidingDistance);
                                //0-无 大于0-登录或重置密码免登录验证码的发送频次
                                SharePreferenceMethodUtils.putSmsEncryptionTimes(ValidateUtil.isNotNull(mSettingsBean.getInfo().smsEncryptionTimes) ? mSettingsBean.getInfo().smsEncryptionTimes : "0");
                            }
                        }
                        // Posted whenever the body parsed into a non-null bean, even when status
                        // is not 1 and nothing was stored, so listeners can receive it without any
                        // new values.
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.SYS_SETTINGS_LOAD));
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * 获取系统设置(手机端)
     *
     * @param context
     */
    public static void getSettingMobile(Context context) {
        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);
        // Same asynchronous pattern as getSetting; completion here is signalled by
        // SYS_SETTINGS_MOBILE_LOAD.
        MineActions.getSettingsMobile(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Logged only after the null check, so a null response is skipped.
                if (responseInfo != null && responseInfo.result != null) {
                    sysCommon.print("获取系统设置(手机)" + responseInfo.result.toString());
                    // Unlike getSetting, there is no surrounding catch here, so an exception while
                    // parsing or handling the entries leaves onSuccess early and the completion
                    // event is not posted.
                    SettingsMobileBean mSettingsBean = new Gson().fromJson(responseInfo.result, SettingsMobileBean.class);
                    if (mSettingsBean == null) {
                        return;
                    }
                    // Entries are stored and the event posted only when status is 1 and
                    // ValidateUtil.isAbsList accepts the list; otherwise nothing changes.
                    if (1 == mSettingsBean.getStatus() && ValidateUtil.isAbsList(mSettingsBean.getData())) {
                        // Entries are applied in list order, so if a code appears twice, the later
                        // entry's value is the one left in preferences.
                        for (int i = 0; i < mSettingsBean.getData().size(); i++) {
                            if (mSettingsBean.getData().get(i) == null) {
                                continue;
                            }
                            // val turns a null or empty getVal() into ""; only the
                            // isShowInternational case uses it, and every other case passes
                            // getVal() through as it is.
                            String val = "";
                            if (!TextUtils.isEmpty(mSettingsBean.getData().get(i).getVal())) {
                                val = mSettingsBean.getData().get(i).getVal();
                            }
                            // Switching on a String throws NullPointerException when getCode() is
                            // null; codes not listed here fall through and are ignored.
                            switch (mSettingsBean.getData().get(i).getCode()) {
                                case "setDefaultAreaCode"://默认区号
                                    // As in playSystemSoundCount, a null or non-numeric val is
                                    // skipped without aborting the remaining entries.
                                    try {
                                        SharePreferenceMethodUtils.putSetDefaultAreaCode(Integer.valueOf(mSettingsBean.getData().get(i).getVal()));
                                    } catch (Exception e) {

                                    }
                                    break;
                                case "isShowInternational"://是否开启国际版  0 未开启  1 开启
                                    // The switch receives val, so a null value is stored as "",
                                    // while the note is saved as the international language.
                                    SharePreferenceMethodUtils.putIsShowInternational(val);
                                    SharePreferenceMethodUtils.putInternationalLanguage(mSettingsBean.getData().get(i).getNote());
                                    break;
                                case "hasHXChart"://是否开启聊天功能，note 为腾讯IM的 AppId，值为 1 且未初始化时初始化腾讯IM
                                    SharePreferenceMethodUtils.putHasHxChat(mSettingsBean.getData().get(i).getVal());
                                    SharePreferenceMethodUtils.putTXIMAppId(mSettingsBean.getData().get(i).getNote());
                                    // initTXIM runs on every settings load for which the saved
                                    // init flag is still empty or "0" and the entry has val "1"
                                    // and a non-null note; the AppId is saved before this check.
                                    String isTXInitSuccess = SharePreferenceMethodUtils.getTXIMInitSuccess();
                                    if ((ValidateUtil.isNull(isTXInitSuccess) || isTXInitSuccess.equals("0")) &&
                                            ValidateUtil.isNotNull(mSettingsBean.getData().get(i).getVal()) && mSettingsBean.getData().get(i).getVal().equals("1") && ValidateUtil.isNotNull(mSettingsBean.getData().get(i).getNote())) {
                                        MyApplication.getInstance().initTXIM();
                                    }
                                    break;
                                // openRankingList in WebViewUtils reads this stored value back and
                                // turns "1" into blankPeisong=0 and any other value into 1.
                                case "postmanHasWallet"://保存为排行榜的配送信息显示开关
                                    SharePreferenceMethodUtils.putPostmanRankingPrice(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "hasShopPaotui"://是否开启商家跑腿
                                    SharePreferenceMethodUtils.putHasShopPaotui(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "postmanCanEditUserName"://是否允许跑男手动更改自己的姓名，1，是  0,否
                                    SharePreferenceMethodUtils.putPostmanCanEditUserName(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "hasOrderSetting"://是否显示接单设置  0不显示，1显示
                                    SharePreferenceMethodUtils.putHasOrderSetting(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "hasIconManager"://是否隐藏公司的logo  0 不隐藏  1 隐藏
                                    SharePreferenceMethodUtils.putHasIconManager(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "hasManyPacket"://是否开通分红  1是，0否
                                    SharePreferenceMethodUtils.putHasManyPacket(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "postmanHasRegister"://跑男注册模式
                                    SharePreferenceMethodUtils.putPostManHasRegister(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "postmanMinePageStyle"://跑男个人中心样式
                                    SharePreferenceMethodUtils.putMinePageStyleVersion(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "hasLaiDanTextTrip"://来单后是否文字提示
                                    SharePreferenceMethodUtils.putHasLaiDanTextTrip(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "postmanHasTelCodeLogin"://0 否    1 是  跑男端是否开启验证码登录
                                    SharePreferenceMethodUtils.putPostmanHasTelCodeLogin(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "playSystemSoundCount"://提示语系统声音次数
                                    try {
                                        // The static sysCountTotal is assigned before the
                                        // preference is written; if val does not parse, the first
                                        // parseInt throws and neither is changed, e.g. val "3"
                                        // sets both to 3, while val "abc" leaves both at their old
                                        // values.
                                        sysCommonV2.sysCountTotal = Integer.parseInt(mSettingsBean.getData().get(i).getVal());
                                        SharePreferenceMethodUtils.putPlaySystemSoundCount(Integer.parseInt(mSettingsBean.getData().get(i).getVal()));
                                    } catch (Exception e) {

                                    }
                                    break;
                                case "postmanRankingPhome"://排行对比隐藏手机  0 不隐藏  1 隐藏
                                    SharePreferenceMethodUtils.putPostmanRankingPhone(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "shopWalletPopHasCard":
                                    SharePreferenceMethodUtils.putShopWalletPopHasCard(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "shopWalletPopHasWx":
                                    SharePreferenceMethodUtils.putShopWalletPopHasWx(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "shopWalletPopHasAli":
                                    SharePreferenceMethodUtils.putShopWalletPopHasAli(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "hasPostmanWithdrawTrip"://跑男端提现是否有温馨提示
                                    SharePreferenceMethodUtils.putHasPostmanWithdrawTrip(mSettingsBean.getData().get(i).getVal());
                                    SharePreferenceMethodUtils.putPostmanWithdrawTrip(mSettingsBean.getData().get(i).getNote());
                                    break;
                                case "hasPostmanLicense"://跑男提现是否必须上传执照，0-否  1-是
                                    SharePreferenceMethodUtils.putHasPostmanLicense(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "postManRate"://跑男端看到的单量 时间上乘的系数
                                    SharePreferenceMethodUtils.putPostManRate(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "isOrderAlwaysRinging"://订单是否循环响铃
                                    SharePreferenceMethodUtils.IsOrderAlwaysRingRing(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "useLineCarStyle"://线路样式
                                    // A null or non-numeric val is skipped without stopping
                                    // processing of the remaining entries.
                                    try {
                                        SharePreferenceMethodUtils.putUseLineCarStyle(Integer.parseInt(mSettingsBean.getData().get(i).getVal()));
                                    } catch (Exception e) {

                                    }
                                    break;
                                case "postManNewVersion"://骑手端新版本
                                    SharePreferenceMethodUtils.putPostManNewVersion(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "postManMinePageHasProtocolEntry"://骑手个人中心是否有协议入口
                                    SharePreferenceMethodUtils.putPostManMinePageHasProtocolEntry(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "postManIsHaveFloatWindow"://跑男端是否显示左侧悬浮窗
                                    SharePreferenceMethodUtils.putPostManIsHaveFloatWindow(mSettingsBean.getData().get(i).getVal());
                                    // The float-window event is posted only after the value is
                                    // saved, so a listener that reads this preference sees the new
                                    // setting.
                                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GET_FLOATWINDOW_PARAMS));
                                    break;
                                case "isVerifyPassword"://跑男提现是否需要验证密码，0 否    1 是
                                    SharePreferenceMethodUtils.putIsVerifyPassword(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "isPsTimeChoicePeriod"://1是；0否  骑手端上下班分段设置时间段
                                    SharePreferenceMethodUtils.putIsPsTimeChoicePeriod(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "postmanCanSeeUserInfo"://跑男是否可以看到用户信息
                                    // A null, empty or non-numeric val is skipped, as in
                                    // useLineCarStyle.
                                    try {
                                        SharePreferenceMethodUtils.putPostManCanSeeUserInfo(Integer.parseInt(mSettingsBean.getData().get(i).getVal()));
                                    } catch (Exception e) {

                                    }
                                    break;
                                case "hasPsRefundOrderList":
                                    SharePreferenceMethodUtils.putHasPsRefundOrderList(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "customSystemType"://自定义系统类型
                                    // getSetting also writes customSystemType from its info bean,
                                    // so whichever of the two responses is handled last decides
                                    // the stored value.
                                    SharePreferenceMethodUtils.putCustomSystemType(mSettingsBean.getData().get(i).getVal());
                                    break;
                                case "hideRiderRanking"://隐藏骑手排名
                                    // A null or non-numeric val is skipped, as in
                                    // useLineCarStyle.
                                    try {
                                        SharePreferenceMethodUtils.putHideRiderRanking(Integer.parseInt(mSettingsBean.getData().get(i).getVal()));
                                    } catch (Exception e) {

                                    }
                                    break;
                                case "isVerificationPostmanArrivals": //是否需要验证骑手是否到达指定地点
                                    // val is the on/off switch, while the note is stored
                                    // separately as the arrival distance.
                                    SharePreferenceMethodUtils.putPostmanArrivals(mSettingsBean.getData().get(i).getVal());
                                    SharePreferenceMethodUtils.putPostmanArrivalsDistance(mSettingsBean.getData().get(i).getNote());
                                    break;
                                case "setTransferOrderInfo": //转单模式
                                    SharePreferenceMethodUtils.putSetTransferOrderInfo(mSettingsBean.getData().get(i).getVal());
                                    break;
                            }
                        }
                        // Posted only after the whole list has been processed, so listeners find
                        // every entry of this response already stored.
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.SYS_SETTINGS_MOBILE_LOAD));
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * 获取接口版本
     *
     * @param context
     */
    public static void getSysApiVersion(Context context) {
        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);
        // The version is stored only on status 1 with a non-null info; until that happens,
        // isOverVersion keeps returning false.
        MineActions.getSysApiVersion(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null response or result is ignored without logging.
                if (responseInfo != null && responseInfo.result != null) {
                    // As in getSettingMobile, a Gson parse failure here is not caught.
                    SysApiVersionBean mSysApiVersionBean = new Gson().fromJson(responseInfo.result, SysApiVersionBean.class);
                    if (mSysApiVersionBean == null) {
                        return;
                    }
                    if (1 == mSysApiVersionBean.getStatus()) {
                        if (mSysApiVersionBean.getInfo() != null) {
                            //接口版本
                            SharePreferenceMethodUtils.putSysApiVersion(mSysApiVersionBean.getInfo().toString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                sysCommon.print("获取系统设置(手机)");
            }
        });
    }

    /**
     * 判断本地保存的接口版本是否高于给定版本
     *
     * @param context
     * @param oVersion
     * @return 本地版本更高时返回 true
     */
    public static boolean isOverVersion(Context context, String oVersion) {
        // Returns true only when the stored API version is strictly higher than oVersion; a null
        // oVersion or a missing stored version both give false.
        if (ValidateUtil.isNull(oVersion)) {
            return false;
        }
        // This is the string saved by getSysApiVersion from its info value.
        String myVersion = SharePreferenceMethodUtils.getSysApiVersion();
        if (ValidateUtil.isNull(myVersion)) {
            return false;
        }
        // Both versions are split on dots into components compared from left to right, e.g. stored
        // "2.3.1" against "2.3" gives true, and "2.3" against "2.4" gives false.
        String myVersions[] = myVersion.split("\\.");
        String vsVersions[] = oVersion.split("\\.");
        // String.split drops trailing empty strings, so a value made only of dots, such as ".",
        // yields no components and returns false here.
        if (myVersions == null || myVersions.length <= 0 || vsVersions == null || vsVersions.length <= 0) {
            return false;
        }

        boolean isMore = false; //比较是否更大
        // Only the stored version's length drives the loop, so extra components of oVersion are
        // never examined: "2.3" against "2.3.1" returns false, as does "2.3" against "2.3".
        for (int i = 0; i < myVersions.length; i++) {
            if (ValidateUtil.isNull(myVersions[i])) {
                continue;
            }
            // A stored component with no counterpart in oVersion counts as newer, e.g. the third
            // component of "2.3.1" when oVersion is "2.3".
            if (i >= vsVersions.length || ValidateUtil.isNull(vsVersions[i])) { //有新的接口
                isMore = true;
                return isMore;
            }
            // A component that is not a decimal integer makes Integer.parseInt throw
            // NumberFormatException, which this method does not catch.
            int num = Integer.parseInt(myVersions[i]) - Integer.parseInt(vsVersions[i]);
            // The first unequal component decides: a positive difference returns true, a negative
            // one returns false, and equal components move on to the next.
            if (num > 0) {
                isMore = true;
                return isMore;
            }
            if (num < 0) {
                return false;
            }
        }
        // Reached only when every compared component was equal or skipped, so isMore is still
        // false here.
        return isMore;
    }



}
