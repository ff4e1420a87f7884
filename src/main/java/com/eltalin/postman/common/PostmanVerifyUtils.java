/*
 * Gates a courier's access behind checks whose on/off flags come from stored preferences: courier
 * verification first, then face-based real-name certification. checkVerify returns true when each
 * enabled check passes; when one fails it starts the matching flow and returns false, except that
 * a pending certification starts the server query yet still lets the call continue. The
 * verification flow asks the server for the review state and may open an H5 form in
 * WebViewActivity; the certification flow gets a token, runs RPSDK and confirms the result with
 * the server. The stored access token is shared: written just before the H5 page opens, then
 * cleared.
 */
package com.eltalin.postman.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.security.rp.RPSDK;
import com.common.sys.SysMetaDataUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.bean.ALiYunTokenBean;
import com.eltalin.bdsh.bean.VerifyInfoBean;
import com.eltalin.bdsh.postman.bean.LoginBean;
import com.eltalin.bdsh.utils.DebugUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 配送员相关验证的统一入口
 */
public class PostmanVerifyUtils {


    /**
     * A check is enabled only when its stored flag passes ValidateUtil.isAbsInteger and equals 1.
     * A false result means a redirect or server query has already been started, so callers should
     * stop there; a null context returns false at once.
     */
    public static boolean checkVerify(final Context context, LoginBean.InfoBean infoBean, final Activity activity){
        if(context==null)return false;
        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);

        Integer postMustVerify= SharePreferenceMethodUtils.getPostManMustVerify();
        Integer postMustVerifyFace=SharePreferenceMethodUtils.getPostManMustVerifyFace();
        Integer postMustDeposit=SharePreferenceMethodUtils.getPostManMustDeposit();

        if(ValidateUtil.isAbsInteger(postMustVerify) && 1==postMustVerify){
            boolean canAccess;
            if(null!=infoBean && null!=infoBean.postman && null!=infoBean.postman.isVerify)
            {int isverify=infoBean.postman.isVerify;
                // isVerify 1 grants access; 2 starts the async review query and returns false; 0,
                // any other value, or a missing courier record opens the H5 form via goToVerifyH5.
                if(isverify==POSTMAN_VERIFY_STATUS_CODE.SUBMIT) canAccess=true;
                else if(isverify==POSTMAN_VERIFY_STATUS.ING){
                    // The stored token is cleared before the query; getVerifyInfo writes it back
                    // before it opens the verification page, whose URL carries it.
                    SharePreferenceMethodUtils.putShareAccessToken("");
                    getVerifyInfo(infoBean,context,activity);
                    return false;}
                else canAccess=false;
            }
            else canAccess=false;
            if(!canAccess) {goToVerifyH5(context);
                return false;
            }
        }

        if(ValidateUtil.isAbsInteger(postMustVerifyFace) && 1==postMustVerifyFace){
            boolean canAccess;
            // isCert 0 (pending) starts the same review query but still counts as passing, so the
            // method can return true while that request runs; 1 passes; -1, 2 or a null value
            // start the RPSDK certification flow and return false.
            if(null!=infoBean && null!=infoBean.isCert ){
                if(PERSONAL_CERT_STATUS.ING==infoBean.isCert) {
                    SharePreferenceMethodUtils.putShareAccessToken("");
                    getVerifyInfo(infoBean,context,activity);
                    canAccess=true;
                }
                else if(PERSONAL_CERT_STATUS.DONE==infoBean.isCert) canAccess=true;
                else canAccess=false;
            }
            else canAccess=false;
            if(!canAccess) {
               goAliCert(context);return false;}
        }
        if(ValidateUtil.isAbsInteger(postMustDeposit)){
            if(1==postMustDeposit){

            }
        }
        return true;
    }


    /**
     * Values of InfoBean.isCert compared in the certification check.
     */
    public class PERSONAL_CERT_STATUS {
        public static final int NONE = -1;
        public static final int ING = 0;//认证中
        public static final int DONE = 1;//已认证
        public static final int REFUSE = 2;// 认证拒绝
    }
    /**
     * checkVerify compares isVerify with ING; getVerifyInfo also compares the review status with
     * DONE.
     */
    public class POSTMAN_VERIFY_STATUS {
        public static final int NONE = 0;//未验证
        public static final int DONE = 1;//已验证
        public static final int ING = 2;// 验证中
    }

    /**
     * Review-state codes the server returns as verifyStatus; SUBMIT (1) is also the isVerify value
     * that checkVerify accepts.
     */
    public class POSTMAN_VERIFY_STATUS_CODE {
        public static final int SUBMIT = 1;// 已提交
        public static final int ING = 10;// 待审核
        public static final int BACK = 15;// 被驳回
        public static final int OVER = 20;// 未审核通过
    }

    /**
     * Queries the review state by username and reacts when the reply arrives: it may go to the
     * main screen and finish the activity, show a toast, or store the login token and open the H5
     * form. p must be non-null, and activity is used only when verification is complete.
     */
    private static void getVerifyInfo(final LoginBean.InfoBean p, final Context context,final Activity activity) {
        //获取审核信息
        MineActions.getVerifyInfo(p.getUsername(),new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取认证信息"+responseInfo.result);
                VerifyInfoBean getVerifyState;
                try {
                    getVerifyState = new Gson().fromJson(responseInfo.result, VerifyInfoBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if(getVerifyState==null)return;
                // A null or unparsable body returns above; the status is compared unboxed.
                if (1 == getVerifyState.getStatus()) {
                    if (getVerifyState.getInfo() != null) {
                        // isVerify 1 takes priority over verifyStatus: the user goes straight to
                        // the main screen and the calling activity is closed.
                        if (getVerifyState.getInfo().getIsVerify() == 1) {
                            LoginUtils.gotoMain(context);
                            activity.finish();
                        } else if (getVerifyState.getInfo().getVerifyStatus() == POSTMAN_VERIFY_STATUS_CODE.ING || getVerifyState.getInfo().getVerifyStatus() == POSTMAN_VERIFY_STATUS
                                .DONE) {
                            ToastUtil.showToast(context,"您的资料正在审核，请耐心等待！");
                        } else if (getVerifyState.getInfo().getVerifyStatus() == POSTMAN_VERIFY_STATUS_CODE.BACK) {
                            // The token is stored first because goToVerifyH5 reads it from
                            // preferences to build the URL and opens login instead when it is
                            // missing.
                            SharePreferenceMethodUtils.putShareAccessToken(p.getToken());
                            ToastUtil.showToast(context,"您的资料已被驳回，" + getVerifyState.getInfo().getBackNote() + "，，请重新提交！");
                            goToVerifyH5(context);
                        }
                    } else {
                        // A missing info block, like a status other than 1 below, is treated as
                        // not yet submitted, so the form opens directly.
                        SharePreferenceMethodUtils.putShareAccessToken(p.getToken());
                        goToVerifyH5(context);
                    }

                } else {
                    SharePreferenceMethodUtils.putShareAccessToken(p.getToken());
                    goToVerifyH5(context);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context,"网络请求失败，请稍后重试！");
            }
        });
    }


    /**
     * Builds the verification page URL from the stored access token and API host and launches
     * WebViewActivity; with no token the login screen opens instead.
     */
    private static void goToVerifyH5(Context context) {
        if(context == null){
            return;
        }
        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);

        if(context == null){
            return;
        }
        String token = SharePreferenceMethodUtils.getShareAccessToken();
        if(ValidateUtil.isNull(token)){
            LoginUtils.gotoLogin(context);
            return;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        // Version code 3 or app id fenghuolunps selects the integrated form, whose URL has no
        // language parameter; otherwise the stored language is appended as yuyan.
        int code = SysMetaDataUtils.getSysVersion(context);
        String appid = SysMetaDataUtils.getMetaData(context, "APP_ID");
        if(3==code || appid.equals("fenghuolunps")){
            //整合版没有语言
            intent.putExtra("url", "https://h5host.example/h5/crowdSourceVerify/index.html?" +
                    "token=" + token +
                    "&u=" + ApiConstants.base_host);
        }else{
            String sameLanguage = SharePreferenceMethodUtils.getShareSameLanguage();
            intent.putExtra("url", "https://h5host.example/h5/postmanVerify/index.html?" +
                    "token=" + token +
                    "&u=" + ApiConstants.base_host +
                    "&yuyan=" + sameLanguage);
        }

        intent.putExtra("title", context.getResources().getString(R.string.Certification));
        intent.putExtra("isNet", 1);
        intent.putExtra("isShowBack", 1);
        intent.putExtra("needLocation", 0);
        intent.putExtra("type2", "1");

        context.startActivity(intent);
        // The token is cleared right after launch because it already travels in the Intent's URL;
        // the next caller must store it again.
        SharePreferenceMethodUtils.putShareAccessToken("");

    }


    /**
     * Requests a certification token; on status 1 it is saved and handed to doAliCert, otherwise
     * the server error is shown and gotoMain opens the main screen.
     */
    private static void  goAliCert(final Context context){
        if(context==null)return;
        SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);
        MineActions.getALiYunToken(new RequestCallBack<String>(){
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(null==responseInfo || null==responseInfo.result)return;
                ALiYunTokenBean aliToken = new Gson().fromJson(responseInfo.result, ALiYunTokenBean.class);
                if(aliToken==null)return;
                if(1==aliToken.status){
                    String token = aliToken.info;
                    SharePreferenceMethodUtils.putAliYunToken(token);
                    doAliCert(context, token);
                }else{
                    ToastUtil.showToast(context,aliToken.error);
                    gotoMain(context);
                    return;
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context,s);
            }
        });
    }

    /**
     * A pass is confirmed with the server in doAliCallback; failure or cancellation shows a toast
     * and clears the stored access token.
     */
    private static  void  doAliCert(final Context context ,final String token){
        if(context==null)return;
        RPSDK.start(token, context, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s) {
                if(audit == RPSDK.AUDIT.AUDIT_PASS){
                    doAliCallback(context);
                    return;
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL){
                    ToastUtil.showToast(context,"认证不通过     信息    ");
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    ToastUtil.showToast(context,"用户取消");
                }
                SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);
                SharePreferenceMethodUtils.putShareAccessToken("");
            }
        });
    }

    /**
     * Reports the finished certification to the server; status 1 shows success and enters the main
     * screen, any other status shows failure and clears the access token.
     */
    private static void doAliCallback(final Context context ){
        if(context==null)return;
        MineActions.getALiYunTokenCallBack(new RequestCallBack<String>(){
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if(null==responseInfo || null==responseInfo.result)return;
                ALiYunTokenBean callbackResult = new Gson().fromJson(responseInfo.result, ALiYunTokenBean.class);
                if(null==callbackResult)return;
                if(1==callbackResult.status){
                    ToastUtil.showToast(context,"实名认证成功");
                    gotoMain(context);
                    return;
                }else {
                    ToastUtil.showToast(context,"实名认证失败");
                }
                SharePreferenceUtils sharePreferenceUtils = new SharePreferenceUtils(context);
                SharePreferenceMethodUtils.putShareAccessToken("");

            }
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context,"实名认证失败"+s);
            }
        });
    }

    /**
     * The context must be an Activity for the cast to succeed.
     */
    private static void gotoMain(final Context context ){
        if(context==null)return;
        LoginUtils.gotoMain(context);
        ((Activity)context).finish();
    }
}
