package com.eltalin.bdsh.api;

import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.postman.bean.zb.KPBalanceStatisticsRequestBean;
import com.eltalin.postman.bean.zb.KPSubmitShensuBean;
import com.eltalin.postman.bean.zb.KPTicketRequestBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.Map;

/**
 * Static requests for the crowd-sourcing (众包) screens. Each method posts one request to its
 * ApiCommonConstants endpoint through the shared HttpUtils; the result arrives only through the
 * callBack.
 */
public class KPZBAction {

    private static void post(String url, RequestParams params, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils.send(HttpMethod.POST, url, params, callBack);
    }

    /** Adds every non-null field of a request bean as a body parameter (nested values as JSON). */
    private static void addBeanFields(RequestParams params, Object bean) {
        if (bean == null) {
            return;
        }
        JsonObject json = new Gson().toJsonTree(bean).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull()) {
                continue;
            }
            params.addBodyParameter(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    /**
     * 消息阅读
     */
    public static void readMsg(String id, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("msgIds", id);
        post(ApiCommonConstants.ZB_READ_MSG, baseParams, callBack);
    }

    /**
     * 是否有未读新数据
     */
    public static void checkMsg(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_GET_HAS_MSG, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 获取未读消息数量
     */
    public static void getMsgCount(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_GET_MSG_COUNT, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 众包注册
     */
    public static void registerZB(String province, String city, String county, String mobile, String name,
                                  String idCard, String smsCode, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("province", province);
        baseParams.addBodyParameter("city", city);
        baseParams.addBodyParameter("county", county);
        baseParams.addBodyParameter("username", mobile);
        baseParams.addBodyParameter("name", name);
        baseParams.addBodyParameter("idCard", idCard);
        baseParams.addBodyParameter("telCode", smsCode);
        post(ApiCommonConstants.REGISTER_ZB, baseParams, callBack);
    }

    /**
     * 获取注册验证码短信; the phone number is the last path segment.
     */
    public static void getRegisterSms(String mobile, RequestCallBack<String> callBack) {
        post(ApiCommonConstants.GET_REGISTER_SMS + mobile, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 短信验证码登录
     */
    public static void loginWithSmsCode(String userName, String smsCode, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("username", userName);
        baseParams.addBodyParameter("telCode", smsCode);
        post(ApiCommonConstants.SHOPER_LOGIN_BYTELCODE, baseParams, callBack);
    }

    /**
     * 查看可接单区域
     */
    public static void getCanWorkArea(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.GET_ZB_CANWORK_AREA, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 重新设置可接单区域
     */
    public static void changeWorkArea(String province, String city, String county, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("province", province);
        baseParams.addBodyParameter("city", city);
        baseParams.addBodyParameter("county", county);
        post(ApiCommonConstants.CHANGE_ZB_WORKAREA, baseParams, callBack);
    }

    /**
     * 查看紧急联系人
     */
    public static void getUrgency(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.GET_ZB_URGENCY, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 修改紧急联系人
     */
    public static void saveUrgency(String name, String phone, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("contactName", name);
        baseParams.addBodyParameter("contactPhone", phone);
        post(ApiCommonConstants.CHANGE_ZB_URGENCY, baseParams, callBack);
    }

    /**
     * 奖惩记录列表; the request bean's fields are sent as they are.
     */
    public static void getTicketList(KPTicketRequestBean requestBean, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        addBeanFields(baseParams, requestBean);
        post(ApiCommonConstants.ZB_GET_TICKETS, baseParams, callBack);
    }

    /**
     * 违规类型
     */
    public static void getTicketTypes(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_GET_TICKET_TYPES, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 奖惩说明
     */
    public static void getTicketRule(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_GET_TICKET_RULE, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 奖惩详情
     */
    public static void getTicketDetails(String id, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("id", id);
        post(ApiCommonConstants.ZB_GET_TICKET_DETAILS, baseParams, callBack);
    }

    /**
     * 我的信息
     */
    public static void getMineInfo(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_GET_MINE_INFO, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 健康证信息
     */
    public static void getHealthInfo(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_GET_HEALTH_INFO, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 健康证状态
     */
    public static void getHealthCardStatus(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_GET_HEALTH_STATUS, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 提交健康证信息; the photos are the urls returned by uploadFile.
     */
    public static void submitHealthInfo(String healthCardNo, String healthCardDate, String healthCardFront,
                                        String healthCardBack, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("healthCardNo", healthCardNo);
        baseParams.addBodyParameter("healthCardDate", healthCardDate);
        baseParams.addBodyParameter("healthCardFront", healthCardFront);
        baseParams.addBodyParameter("healthCardBack", healthCardBack);
        post(ApiCommonConstants.ZB_SUBMIT_HEALTH_INFO, baseParams, callBack);
    }

    /**
     * 上传文件
     */
    public static void uploadFile(File file, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("file", file);
        post(ApiCommonConstants.ZB_UPLOAD_FILE, baseParams, callBack);
    }

    /**
     * 获取已绑定银行卡
     */
    public static void getBankInfo(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_GET_BANK_INFO, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 解绑银行卡
     */
    public static void unBindBank(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_UNBIND_BANK, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 查询可选银行
     */
    public static void getBankList(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_GET_BANK_LIST, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 提现
     */
    public static void withDraw(String bankId, String money, String cardNo, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("bankId", bankId);
        baseParams.addBodyParameter("money", money);
        baseParams.addBodyParameter("cardNo", cardNo);
        post(ApiCommonConstants.ZB_WITHDRAW, baseParams, callBack);
    }

    /**
     * 注销账户
     */
    public static void writeOff(String name, String idCard, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("name", name);
        baseParams.addBodyParameter("idCard", idCard);
        post(ApiCommonConstants.ZB_WRITE_OFF, baseParams, callBack);
    }

    /**
     * 获取保证金信息
     */
    public static void getMarginInfo(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_GET_MARGIN_INFO, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 申请退还保证金
     */
    public static void backMargin(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_BACK_MARGIN, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 支付宝支付保证金
     */
    public static void payAliPay(String payMoney, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("money", payMoney);
        post(ApiCommonConstants.ZB_PAY_ALIPAY, baseParams, callBack);
    }

    /**
     * 微信支付保证金
     */
    public static void payWx(String payMoney, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("money", payMoney);
        post(ApiCommonConstants.ZB_PAY_WX, baseParams, callBack);
    }

    /**
     * 提交申诉; the request bean's fields are sent as they are.
     */
    public static void submitShensu(KPSubmitShensuBean shensuBean, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        addBeanFields(baseParams, shensuBean);
        post(ApiCommonConstants.ZB_SUBMIT_SHENSU, baseParams, callBack);
    }

    /**
     * 申诉记录
     */
    public static void getComplainRecorder(String violationId, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("violationId", violationId);
        post(ApiCommonConstants.ZB_GET_COMPLAIN_RECORD, baseParams, callBack);
    }

    /**
     * 流水列表; the request bean's fields are sent as they are.
     */
    public static void getBalanceStatisticsList(KPBalanceStatisticsRequestBean requestBean, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        addBeanFields(baseParams, requestBean);
        post(ApiCommonConstants.ZB_BALANCE_STATISTICS, baseParams, callBack);
    }

    /**
     * 流水明细
     */
    public static void getBalanceStatisticsDetails(String id, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("id", id);
        post(ApiCommonConstants.ZB_BALANCE_STATISTICS_DETAILS, baseParams, callBack);
    }

    /**
     * 新订单页面是否受限（背景阴影）
     */
    public static void jiedanXianzhi(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_NEWORDER_XIANZHI, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 获取协议
     */
    public static void getXieyi(String type, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("type", type);
        post(ApiCommonConstants.ZB_XIEYI, baseParams, callBack);
    }

    /**
     * 限功能审核显示
     */
    public static void getCertificationInfo(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_CERTIFICATION_INFO, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 身份证识别 (OCR), front and back photos
     */
    public static void identifyIdCard(File idCardFront, File idCardBack, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("idCardFront", idCardFront);
        baseParams.addBodyParameter("idCardBack", idCardBack);
        post(ApiCommonConstants.ZB_IDENTIFY_ID_CARD, baseParams, callBack);
    }

    /**
     * 获取身份证信息
     */
    public static void getIdCardInfo(RequestCallBack<String> callBack) {
        post(ApiCommonConstants.ZB_GET_ID_CARD_INFO, new BaseRequestParams().getParams(), callBack);
    }

    /**
     * 保存重新识别后的身份证信息
     */
    public static void saveIdCardInfo(String idCardFrontUrl, String idCardBackUrl, String certNo, String certName,
                                      String startDate, String endDate, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("idCardFront", idCardFrontUrl);
        baseParams.addBodyParameter("idCardBack", idCardBackUrl);
        baseParams.addBodyParameter("certNo", certNo);
        baseParams.addBodyParameter("certName", certName);
        baseParams.addBodyParameter("startDate", startDate);
        baseParams.addBodyParameter("endDate", endDate);
        post(ApiCommonConstants.ZB_SAVEIDCARDINFO, baseParams, callBack);
    }

    /**
     * 人脸比对; the server decides whether the face matches.
     */
    public static void checkFace(File faceFile, String name, String idCardNo, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("file", faceFile);
        baseParams.addBodyParameter("name", name);
        baseParams.addBodyParameter("idCardNo", idCardNo);
        post(ApiCommonConstants.ZB_CHECK_FACE, baseParams, callBack);
    }

    /**
     * 上传取件/送达拍照; json is the photo list as JSON text.
     */
    public static void submitOrderPhoto(String orderNo, String json, RequestCallBack<String> callBack) {
        RequestParams baseParams = new BaseRequestParams().getParams();
        baseParams.addBodyParameter("orderNo", orderNo);
        baseParams.addBodyParameter("pictures", json);
        post(ApiCommonConstants.ZB_UPLOAD_ORDER_PHOTO, baseParams, callBack);
    }

    /**
     * 保险列表: the server has no endpoint for it yet, so nothing is sent.
     */
    public static void getInsuranceList() {
    }
}
