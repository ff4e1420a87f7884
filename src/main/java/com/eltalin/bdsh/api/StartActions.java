/*
 * Builds and sends the app's account and content HTTP requests: login, SMS codes, registration,
 * password and pay-password changes, account cancellation, tips, rich text, chat signature, icons
 * and a file download. Each method takes the shared HttpUtils from MyApplication, starts from a
 * fresh BaseRequestParams body, adds its form fields and posts to one ApiCommonConstants endpoint,
 * handing the reply to the caller's RequestCallBack. The methods keep no state of their own. A
 * flow such as fetching a code and then submitting it is ordered only by the caller.
 */
package com.eltalin.bdsh.api;

import android.content.Context;

import com.common.sys.SysMetaDataUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SMSEncryptUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class StartActions {

    /**
     * Posts the username and password as form fields. The endpoint depends on the system version
     * read through SysMetaDataUtils.
     */
    public static void getLogin(String userName,String pwd,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username", userName);
        requestParams.addBodyParameter("password", pwd);
        // The subtraction is zero only when getSysVersion returns 3. Version 3 goes to the
        // secondary login endpoint, and any other value, say 2, goes to the shopper login
        // endpoint.
        if(3 - SysMetaDataUtils.getSysVersion(MyApplication.getContext()) != 0) {
            httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.SHOPER_LOGIN_BYPASSWORD, requestParams, callBack);
        } else {
            httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.SECONDARY_LOGIN_BYPASSWORD, requestParams, callBack);
        }
    }

    /**
     * Logs in with the SMS code the user received, sent as telCode. No area code or secret key is
     * added here.
     */
    public static void getLoginWithSms(String userName,String smsTelCode,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username", userName);
        requestParams.addBodyParameter("telCode", smsTelCode);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.SHOPER_LOGIN_BYTELCODE, requestParams,callBack);
    }

    public static void getUserPasswordGetTelcode(String userName,String areaCode,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username", userName);
        // When ValidateUtil.isNull reports the area code absent, 86 is sent instead, so a blank
        // field from the form still produces a code. Every areaCode-taking method in this class
        // uses the same default.
        requestParams.addBodyParameter("areaCode", ValidateUtil.isNull(areaCode) ? "86" : areaCode);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.USER_PASSWORD_GETTELCODE, requestParams,callBack);
    }

    public static void getSmsLoginTelcode(String userName,String areaCode,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username", userName);
        requestParams.addBodyParameter("areaCode", ValidateUtil.isNull(areaCode) ? "86" : areaCode);
        // Unlike the password-reset code request, this one also carries a secretKey generated from
        // the same username. The key is therefore derived from exactly the string sent as
        // username.
        requestParams.addBodyParameter("secretKey", SMSEncryptUtil.generateSecretKey(userName));
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.USER_SMSLOGIN_GETTELCODE, requestParams,callBack);
    }

    public static void getRegisterGetTelcode(String userName,String areaCode,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username", userName);
        requestParams.addBodyParameter("areaCode", ValidateUtil.isNull(areaCode) ? "86" : areaCode);
        requestParams.addBodyParameter("secretKey", SMSEncryptUtil.generateSecretKey(userName));
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.POSTMAN_REGISTER_BYTELCODE, requestParams,callBack);
    }

    /**
     * Submits username, telCode and the new password in one post to USER_PASSWORD_MODIFY.
     * registerByCode posts the same three fields to the registration endpoint instead.
     */
    public static void getUserRegisterByTelCode(String userName,String telCode,String newPwd,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username", userName);
        requestParams.addBodyParameter("telCode", telCode);
        requestParams.addBodyParameter("password", newPwd);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.USER_PASSWORD_MODIFY, requestParams,callBack);
    }

    /**
     * Sets the pay password. The body pairs the SMS code with payPassword rather than password.
     */
    public static void getPayPasswordByTelCode(String userName,String telCode,String payPwd,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username", userName);
        requestParams.addBodyParameter("telCode", telCode);
        requestParams.addBodyParameter("payPassword", payPwd);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.USER_PAY_MODIFY_GETTELCODE, requestParams,callBack);
    }

    public static void getPayPasswordGetTelcode(String userName,String areaCode,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username", userName);
        requestParams.addBodyParameter("areaCode", ValidateUtil.isNull(areaCode) ? "86" : areaCode);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.USER_PAY_PASSWORD_GETTELCODE, requestParams,callBack);
    }

    public static void getLogoutGetTelCode(String userName,String areaCode,RequestCallBack<String> callBack) {
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        // Every plus sign is stripped first, so +8613800000000 is sent as 8613800000000, and the
        // secretKey below is generated from that stripped name. A null userName throws
        // NullPointerException before any request is sent.
        userName=userName.replace("+","");
        requestParams.addBodyParameter("username", userName);
        requestParams.addBodyParameter("areaCode", ValidateUtil.isNull(areaCode) ? "86" : areaCode);
        requestParams.addBodyParameter("secretKey", SMSEncryptUtil.generateSecretKey(userName));
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.HOME_USER_CANCEL_GETTELCODE, requestParams,callBack);
    }

    /**
     * Cancels the account with the code from getLogoutGetTelCode. Plus signs are stripped the same
     * way, so both requests name the user identically.
     */
    public static void Logout(String userName,String telCode,RequestCallBack<String> callBack) {
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        userName=userName.replace("+","");
        requestParams.addBodyParameter("username", userName);
        requestParams.addBodyParameter("telCode", telCode);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.HOME_USER_ACCOUNT_CANCEL, requestParams,callBack);
    }

    /**
     * 调起基本方式注册
     * @param userName
     * @param telCode
     * @param password
     * @param callBack
     */
    public static void registerByCode(String userName,String telCode,String password,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("username", userName);
        requestParams.addBodyParameter("telCode", telCode);
        requestParams.addBodyParameter("password", password);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.ACTION_POSTMAN_REGISTER_BYTELCODE, requestParams,callBack);
    }
    /**
     * 获取滚动图片提示信息
     * @param callBack
     */
    public static void getTipList(String tipType,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("tipType", tipType);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.TIP_INFO_LIST, requestParams,callBack);
    }

    /**
     * Sends the same body as getTipList but posts it to ACTION_TIP_INFO_LIST.
     */
    public static void getAbnormalList(String tipType,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("tipType", tipType);
        //正常的异常信息
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.ACTION_TIP_INFO_LIST, requestParams,callBack);
    }

    /**
     * Downloads baseUrl straight to fileSavePath without the common request parameters. The
     * callback receives the saved File.
     */
    public static void downloadSound(String baseUrl,String fileSavePath,RequestCallBack<File> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        httpUtils.download(baseUrl,fileSavePath,callBack);
    }

    /**
     * 获取富文本信息
     * @param type
     * @param callBack
     */
    public static void getRichText(String type,String sysCustomer,RequestCallBack<String> callBack){
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        requestParams.addBodyParameter("sysCustomer",sysCustomer);
        requestParams.addBodyParameter("type", type);
        httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.RICH_TEXT_LIST, requestParams,callBack);
    }
    /**
     * 获取腾讯签签信息
     * @param callBack
     */
     public static void getTencentSign(String SdkAppId, RequestCallBack<String> callBack){
         HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
         RequestParams requestParams=new BaseRequestParams().getParams();
         // sysCustomer comes from the build's string resource, not from a parameter, so the
         // signature is always requested for this build's customer.
         requestParams.addBodyParameter("sysCustomer", MyApplication.getInstance().getResources().getString(R.string.sysCustomer));
         // The username joins the SDK app id with the customer string after each o2o- becomes an
         // underscore. With SdkAppId 1400 and sysCustomer o2o-shop it is 1400_shop, and a customer
         // string without o2o- is appended unchanged.
         requestParams.addBodyParameter("username", SdkAppId + MyApplication.getInstance().getResources().getString(R.string.sysCustomer).replace("o2o-", "_"));
         httpUtils.send(HttpRequest.HttpMethod.POST, ApiCommonConstants.SIGN_GET_V2, requestParams,callBack);
     }

    public static void getIcon(Context context,String iconType, RequestCallBack<String> callBack) {
        HttpUtils httpUtils= MyApplication.getHttpUtilsInstance();
        RequestParams requestParams=new BaseRequestParams().getParams();
        // iconType is optional. When it is null or empty the field is left out of the body
        // entirely rather than sent blank.
        if(ValidateUtil.isNotNull(iconType))
        {
            requestParams.addBodyParameter("iconType", iconType);
        }
        // The customer resource string is sent here under the name sysAppKey, while getTencentSign
        // sends the same string as sysCustomer.
        requestParams.addBodyParameter("sysAppKey",context.getString(R.string.sysCustomer));
        httpUtils.send(HttpRequest.HttpMethod.POST,ApiCommonConstants.GET_ICON, requestParams,callBack);
    }

}
