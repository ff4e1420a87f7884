/*
 * Wraps the app's profile, wallet, deposit, payment, notice and settings server calls as static
 * helpers. Each helper builds a POST request and hands it to the shared HttpUtils from
 * MyApplication. Most helpers start from a new BaseRequestParams parameter set, add their own body
 * fields and send to a constant endpoint in ApiCommonConstants. The deposit, notice and comment
 * helpers instead forward a RequestParams built by the caller, and getDuDao builds its own with
 * only a token. None of the request helpers returns anything: HttpUtils.send is asynchronous and
 * the server reply reaches the caller only through the RequestCallBack<String>. The class keeps no
 * state of its own, so the calls may be made in any order, apart from ordering the callers impose.
 */
package com.eltalin.bdsh.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * All members are static. Each call fetches HttpUtils again from
 * MyApplication.getHttpUtilsInstance(), so whatever configuration that shared instance carries
 * applies to every request sent from here.
 */
public class MineActions {
    /**
     * 获取用户信息GET
     *
     */
    public static void getUserInfoGet(RequestCallBack<String> callBack) {
        // The send below returns before the server answers, so callers must read the result in
        // callBack and not right after this call.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        // Each request gets its own BaseRequestParams, and getParams() supplies the starting
        // parameter set; this method adds no body fields to it.
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // The request goes out as POST even though the method name says GET; only the base
        // parameters are sent.
        httpUtils
                .send(HttpRequest.HttpMethod.POST,
                        ApiCommonConstants.USER_INFO_GET, params, callBack);
    }

    /**
     * 修改用户信息 POST
     *
     */
    public static void ModifyUserInfo(String name,String address,String county,String city,
                                      String sex,String telPhone,String phone2,String signature,String province, RequestCallBack<String> callBack) {
        // This overload sends only text fields. The overload with imageurl, next, posts to the
        // same USER_INFO_MODIFY endpoint and can also carry an image.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();

        RequestParams params = baseRequestParams.getParams();
        // Each argument is added under a fixed key, even when it is null. The server must
        // recognise these exact keys, such as telPhone and phone2.
        params.addBodyParameter("name", name);
        params.addBodyParameter("address", address);
        params.addBodyParameter("county", county);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("city", city);
        params.addBodyParameter("telPhone", telPhone);
        params.addBodyParameter("phone2", phone2);
        params.addBodyParameter("signature", signature);
        params.addBodyParameter("province", province);

        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.USER_INFO_MODIFY, params, callBack);
    }

    /**
     * 修改用户信息 POST
     *
     */
    public static void ModifyUserInfo(String name,String imageurl,String address,String county,String city,
                                      String sex,String telPhone,String phone2,String signature,String province, RequestCallBack<String> callBack) {
        // This overload is the same as the text-only one but takes an extra imageurl. imageurl is
        // opened as a File, so it is a local file path, not a web address.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();

        RequestParams params = baseRequestParams.getParams();
        params.addBodyParameter("name", name);
        // A null path skips the image part and leaves a request with the same fields as the
        // text-only overload. A non-null path is attached as a file part under the key image with
        // content type image/jpeg. The file's existence is not checked here.
        if (imageurl!=null){
            File file=new File(imageurl);
            params.addBodyParameter("image",file,"image/jpeg");
        }
        params.addBodyParameter("address", address);
        params.addBodyParameter("county", county);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("city", city);
        params.addBodyParameter("telPhone", telPhone);
        params.addBodyParameter("phone2", phone2);
        params.addBodyParameter("signature", signature);
        params.addBodyParameter("province", province);

        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.USER_INFO_MODIFY, params, callBack);
    }

    /**
     * 上传图片到指定地址
     *
     */
    public static void test(String url,File file, RequestCallBack<String> callBack) {
        // This posts to any url the caller passes instead of a constant endpoint. With a null file
        // only the base parameters are sent, and with a file it adds a JPEG part under image, as
        // ModifyUserInfo does.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        if (file!=null){
            params.addBodyParameter("image",file,"image/jpeg");
        }

        httpUtils.send(HttpRequest.HttpMethod.POST,
                url, params, callBack);
    }

    /**
     * 获取新版本
     *
     */
    public static void getNewVersion(String typeId,RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // typeId is the only field added to the base set. The endpoint then depends on the app's
        // display label.
        params.addBodyParameter("typeId", typeId);
        // Calling equals on the literal means a null from getAppName gives false rather than an
        // exception. Only an exact match with that one label uses the fixed address literal, and
        // any other label, or none, goes to GET_NEW_VERSION.
        if ("超级骑手".equals(getAppName(MyApplication.getContext()))){
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    "http://version-server.example/o2o/action/version/get", params, callBack);
        }else{
            httpUtils.send(HttpRequest.HttpMethod.POST,
                    ApiCommonConstants.GET_NEW_VERSION, params, callBack);
        }

    }
  //  获取应用名称
    public static String getAppName(Context context) {
        // The label resource id is read from this package's ApplicationInfo and resolved through
        // the app's Resources, so the name returned is the string for that id in the current
        // configuration.
        PackageManager pm = context.getPackageManager();
        int labelRes = 0;
        try {
            labelRes = pm.getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 意见反馈
     */
    public static void FeedBack(String name,String phone,String content,RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // No validation happens here: name, phone and content are posted exactly as the caller
        // gives them.
        params.addBodyParameter("name", name);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("content", content);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.Feedback, params, callBack);
    }

    /**
     * 骑手收入统计
     * @param callBack
     */
    public static void BusinessStatistics(RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // Only the base parameters are sent, so the statistics returned depend on whatever
        // BaseRequestParams identifies.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ACTION_POSTMAN_STATISTICS, params, callBack);
    }
    /**
     * 业绩统计配送方式选择
     * @param callBack
     */
    public static void getPostmanTypeList(String username,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // username is the only extra field, and it selects whose delivery-type list comes back in
        // callBack.
        params.addBodyParameter("username", username);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ACTION_POSTMAN_TYPE_LIST, params, callBack);
    }

    //      o2oAction.postman.status.modify:骑手状态切换     post
    public static void Commute(String isWork,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // isWork is a String, so the caller decides its textual form. Nothing else is added
        // besides the base parameters.
        params.addBodyParameter("isWork", isWork);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.POSTMAN_STATUS_MODIFY, params, callBack);
    }
    // 骑手消息设置          o2oAction.postman.settings:骑手消息设置               post
    public static void WorkSettings(String isWork,String isRemind,String remindTime,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // All three settings go out together in one request. The method does not check or convert
        // isRemind or remindTime.
        params.addBodyParameter("isWork", isWork);
        params.addBodyParameter("isRemind", isRemind);
        params.addBodyParameter("remindTime", remindTime);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ACTION_POSTMAN_SETTINGS, params, callBack);
    }
    // 骑手体现账户信息      o2oAction.postman.wallet:骑手体现账户信息
    public static void getWallet(RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // No extra fields are added; the wallet details arrive as a raw string in callBack.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ACTION_POSTMAN_WALLET, params, callBack);
    }
    // 骑手账户    o2oAction.postman.company.money.list:骑手体现账户信息
    public static void getCompanyListBlance(RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // This has the same shape as getWallet but targets POSTMAN_COMPANY_MONEY_LIST.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.POSTMAN_COMPANY_MONEY_LIST, params, callBack);
    }
    //    提现
    public static void WalletPop(String money,String channel,String companyId,String payPassword,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // The amount, channel, company and payment password are posted as plain body fields of a
        // single POST. money is a String, so its number format is up to the caller.
        params.addBodyParameter("money", money);
        params.addBodyParameter("channel", channel);
        params.addBodyParameter("companyId", companyId);
        params.addBodyParameter("payPassword", payPassword);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ACTION_POSTMAN_POP, params, callBack);
    }
    // 骑手绑定提现账户    o2oAction.postman.bind:骑手绑定提现账户
    public static void bindZhifubao(String alipay,String alipayRealName,String tenpay,String tenpayopenId,String tenpayRealName,String bankUserName,String bankName,String bankCard,
                                    RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // Alipay, Tenpay and bank card details are all posted in one request, each under its own
        // key. A caller binding only one kind still has to pass values, which may be null, for the
        // other parameters.
        params.addBodyParameter("alipay", alipay);
        params.addBodyParameter("alipayRealName", alipayRealName);
        params.addBodyParameter("tenpay", tenpay);
        params.addBodyParameter("tenpayopenId", tenpayopenId);
        params.addBodyParameter("tenpayRealName", tenpayRealName);
        params.addBodyParameter("bankUserName", bankUserName);
        params.addBodyParameter("bankName", bankName);
        params.addBodyParameter("bankCard", bankCard);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ACTION_POSTMAN_BIND, params, callBack);

    }
    // 关于我们    o2oAction.about.us.info:关于我们
    public static void getAboutUs(RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // Only the base parameters are sent; the about-us content comes back through callBack.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ABOUT_US_GET, params, callBack);
    }
    /**
     * 订单被抢是否提示
     * @param callBack
     */
    public static void getAppMusic(String code, RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // The body field code is fixed at "4", and the caller's code argument is sent under the
        // key type.
        params.addBodyParameter("code", "4");
        params.addBodyParameter("type", code);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.CONFIG_JPUSH_GET, params, callBack);
    }
    /**
     * 获取环信信息
     * @param callBack
     */
    public static void  getHxUser(String nearbyToken,String userTpye, RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // The argument names differ from the keys: nearbyToken is sent as token and userTpye as
        // username.
        params.addBodyParameter("token", nearbyToken);
        params.addBodyParameter("username", userTpye);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.FIND_HXUSER_LIST, params, callBack);
    }

    /**
     * 获取阿里云请求Token
     * @param callBack
     */
    public static void getALiYunToken(RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // Only the base parameters are sent; the token comes back inside the reply string for the
        // caller to parse.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ALIYUN_GET_TOKEN, params, callBack);
    }
    /**
     * 阿里云回调
     * @param callBack
     */
    public static void getALiYunTokenCallBack(RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // This is identical to getALiYunToken except for the ALIYUN_CALLBACK endpoint, and it adds
        // no fields of its own.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ALIYUN_CALLBACK, params, callBack);
    }
    public static void getALiYunInfo(RequestCallBack<String> callBack){
        // This has the same shape as the two calls above and targets ALIYUN_INFO.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ALIYUN_INFO, params, callBack);
    }

    /**
     * 门店图片上传
     * @param callBack
     */
    public static void ShopImageUpload(String imageurl,RequestCallBack<String> callBack) {
        // The upload result, whatever the server returns for the image, reaches the caller only
        // through callBack.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // The file part here is added with no explicit content type, unlike the JPEG parts above.
        // A null path sends only the base parameters.
        if (imageurl!=null){
            File file=new File(imageurl);
            params.addBodyParameter("image",file);
        }
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ACTION_SHOP_IMAGE_UPLOAD, params, callBack);
    }  /**
     * 图片上传
     * @param callBack
     */
    public static void ImageUpload(String imageurl,RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // This is the same as ShopImageUpload apart from its IMAGE_UPLOAD endpoint.
        if (imageurl != null){
            File file=new File(imageurl);
            params.addBodyParameter("image",file);
        }
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.IMAGE_UPLOAD, params, callBack);
    }

    /**
     * 系统设置
     *
     * @param callBack
     */
    public static void getSettings(RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // Only the base parameters are sent; the settings come back as a raw string.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ACTION_SYS_SETTINGS, params, callBack);
    }

    /**
     * 系统分享策略
     *
     * @param callBack
     */
    public static void getSettingsMobile(RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // This matches getSettings but targets ACTION_SYS_SETTINGS_MOBILE.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ACTION_SYS_SETTINGS_MOBILE, params, callBack);
    }
    /**
     * 获取认证信息
     *
     * @param callBack
     */
    public static void getVerifyInfo(String username,RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // username is the only added field.
        params.addBodyParameter("username",username);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.ACTION_VERIFY_INFO, params, callBack);
    }
    /**
     * 获取保证金(获取过程是异步的)
     */

    public static void getDeposit(RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // userType is fixed at "4", the same literal that getAppMusic sends under code.
        params.addBodyParameter("userType", "4");
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.DEPOSIT_GET, params, callBack);
    }
    /**
     * 提交保证金(提交保证金也是异步的)
     */

    public static void getDepositSubmit(RequestParams params,RequestCallBack<String> callBack){
        // The caller builds params, so nothing from BaseRequestParams is added here. If the
        // endpoint needs the base fields, the caller has to start its params from
        // BaseRequestParams itself.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.DEPOSIT_SUBMIT, params, callBack);
    }

    /**
     * 扣取 保证金
     *
     */

    public static void getDepositPop(RequestParams params,RequestCallBack<String> callBack) {
        // This uses the same pass-through pattern as getDepositSubmit, so params are sent
        // unchanged to DEPOSIT_POP.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.DEPOSIT_POP, params, callBack);
    }

    /**
     * 查询保证金的扣除记录
     *
     */
    public static void getDepositHistory(RequestParams params,RequestCallBack<String> callBack) {
        // params from the caller are sent unchanged, following the same pattern, to
        // DEPOSIT_HISTORY.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.DEPOSIT_HISTORY, params, callBack);
    }
    /**
     * 查询保证金的 扣除、充值历史记录
     *
     */
    public static void getdepositPopHistory(RequestParams params,RequestCallBack<String> callBack) {
        // params from the caller are sent unchanged, following the same pattern, to
        // DEPOSIT_POP_HISTORY.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                ApiCommonConstants.DEPOSIT_POP_HISTORY, params, callBack);
    }

    /**
     * 获取配置的支付方式
     */
    public static void getPayConfig(RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // Only the base parameters are sent; the configured payment methods come back through
        // callBack.
        httpUtils
                .send(HttpRequest.HttpMethod.POST,
                        ApiCommonConstants.PAY_CONFIG_GET, params, callBack);
    }

    /**
     * 订单支付获取签名
     *
     * @param payType   支付方式
     * @param orderNo   商户订单号
     * @param callBack
     */
    public static void getOrderPaySign(String payType, String orderNo, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // payType and orderNo are sent as given; the signature the server returns comes back
        // inside the reply string.
        params.addBodyParameter("payType", payType);
        params.addBodyParameter("orderNo", orderNo);
        httpUtils
                .send(HttpRequest.HttpMethod.POST,
                        ApiCommonConstants.ORDER_PAY_SIGN, params, callBack);
    }

    /**
     * 订单支付回调
     *
     * @param payType   支付方式
     * @param orderNo   商户订单号
     * @param tradeNo   支付完成后的支付系统订单号
     * @param callBack
     */
    public static void getOrderPayCallBack(String payType, String orderNo, String tradeNo, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // Three fields are sent, so the server can match the app's orderNo with tradeNo. tradeNo
        // only exists once payment completes, so this call follows getOrderPaySign.
        params.addBodyParameter("payType", payType);
        params.addBodyParameter("orderNo", orderNo);
        params.addBodyParameter("tradeNo", tradeNo);
        httpUtils
                .send(HttpRequest.HttpMethod.POST,
                        ApiCommonConstants.ORDER_PAY_CALLBACK, params, callBack);
    }

    /**
     * 系统消息(总的公告消息)
     *
     * @param type     未使用
     * @param callBack
     */
    public static void getNoticeList(String type, RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // timestamped is always "100" rather than a time value, so every call asks for the same
        // list.
        params.addBodyParameter("timestamped", "100");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.NOTICE_LIST, params, callBack);
    }

    /**
     * 系统消息读取
     *
     * @param callBack
     */
    public static void getNoticeRead(RequestParams params, RequestCallBack<String> callBack) {
        // The caller supplies params, so which notice is marked read depends entirely on what it
        // put in them.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils
                .send(HttpRequest.HttpMethod.POST, ApiCommonConstants.ACTION_NOTICE_READ, params, callBack);
    }

    /**
     * 未处理评论删除
     *
     * @param callBack
     */
    public static void commentDel(RequestParams params, RequestCallBack<String> callBack) {
        // This uses the same pass-through pattern: params from the caller go to ACTION_COMM_DEL
        // unchanged.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils
                .send(HttpRequest.HttpMethod.POST, ApiCommonConstants.ACTION_COMM_DEL, params, callBack);
    }
    /**
     * 查看我的评论
     */
    public static void getCommMe(RequestParams params, RequestCallBack<String> callBack) {
        // This also passes params through unchanged, to GET_COMM_ME.
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.GET_COMM_ME, params, callBack);
    }


    /**
     *获取修改电话的验证码
     */
    public static void GET_CODE_CHANGE_PHONE(String oldPhone,String nowPhone,String telCode,String step,RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // All four fields are sent on every call, even when some are null. step and telCode are
        // forwarded as given, and this method does not interpret them.
        params.addBodyParameter("oldPhone", oldPhone);
        params.addBodyParameter("nowPhone", nowPhone);
        params.addBodyParameter("telCode", telCode);
        params.addBodyParameter("step", step);
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiCommonConstants.GET_CODE_CHANGE_PHONE,params,callBack);


    }

    /**
     * 获取轮播图片
     * @param callBack
     */
    public static void getBanner( RequestCallBack<String> callBack){
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // type, province and city are fixed literals, so every call asks for the same banner set,
        // and callers cannot choose a different region.
        params.addBodyParameter("type", "103");
        params.addBodyParameter("province", "山东");
        params.addBodyParameter("city", "济南");
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.HOME_BANNER_LIST,params,callBack);

    }
    /**
     * 获取骑手版本号
     * @param callBack
     */
    public static void getSysApiVersion(RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        BaseRequestParams baseRequestParams = new BaseRequestParams();
        RequestParams params = baseRequestParams.getParams();
        // Only the base parameters are sent; the version information comes back as a raw string.
        httpUtils.send(HttpRequest.HttpMethod.POST,//POST
                ApiCommonConstants.ACTION_SYS_API_VERSION, params, callBack);
    }
    /**
     * 获取骑手对应的督导
     * @param callBack
     */
    public static void getDuDao(RequestCallBack<String> callBack) {
        HttpUtils httpUtils = MyApplication.getHttpUtilsInstance();
        // Unlike the other calls, this one skips BaseRequestParams and starts from an empty
        // RequestParams, so the only body field it sends is token.
        RequestParams params = new RequestParams();
        // The stored access token is preferred. When ValidateUtil.isNull reports it as null, the
        // backup token is sent instead. For example, a null primary token with a stored backup
        // sends the backup.
        if (ValidateUtil.isNull(SharePreferenceMethodUtils.getShareAccessToken())){
            params.addBodyParameter("token",SharePreferenceMethodUtils.getShareAccessTokenBackup());
        }else{
            params.addBodyParameter("token",SharePreferenceMethodUtils.getShareAccessToken());
        }
        httpUtils.send(HttpRequest.HttpMethod.POST,//POST
                ApiCommonConstants.ACTION_GETSUPERVISOR, params, callBack);
    }

}
