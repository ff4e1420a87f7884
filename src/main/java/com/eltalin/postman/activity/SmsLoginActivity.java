/*
 * Logs a user in with a phone number and an SMS verification code. The number sent is the country
 * prefix held in countryNum followed by the typed number. The code button asks the server for a
 * code and, on status 1, starts a countdown that blocks repeat requests until it ends. Login
 * stores the returned profile in preferences, starts a separate Tencent IM login and moves to the
 * main screen if PostmanVerifyUtils allows it. Country choice comes either from the stored default
 * at start-up or from SELECT_COUNTRY events delivered through EventBus, which is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.eltalin.postman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.api.StartActions;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.LoginBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.StringUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.CountryListBean;
import com.eltalin.postman.bean.TencentSignBean;
import com.eltalin.postman.common.LoginUtils;
import com.eltalin.postman.common.PostmanVerifyUtils;
import com.eltalin.postman.utils.CountryListUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/*
* 短信验证码登陆页面
*
* */
public class SmsLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText edit_username, edit_code, edit_area;
    private Button btn_login;
    private TextView title_back, title_setting, title_title, tv_back, tv_country, txt_code;
    private RelativeLayout layout_head;

    private LinearLayout ll_country;

    private String countryNum = "";// 区号 国家码前缀
    private String country = "";// 当前国家

    /**
     * Starts at -1 and is overwritten with the isCert flag from the login response once a login
     * succeeds.
     */
    protected int isCert = -1;

    /**
     * Handles no messages; it is only used to post the countdown runnable. It is created with the
     * activity, so the runnable runs on the main thread and may touch views.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smslogin);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registration must happen before a country can be picked, or the SELECT_COUNTRY event
        // would not reach onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        title_back = (TextView) findViewById(R.id.tv_back);
        title_setting = (TextView) findViewById(R.id.tv_main_right);
        title_title = (TextView) findViewById(R.id.tv_main_title);
        edit_username = (EditText) findViewById(R.id.edit_username);
        txt_code = (TextView) findViewById(R.id.txt_code);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_country = (TextView) findViewById(R.id.tv_country);
        edit_code = (EditText) findViewById(R.id.edit_code);
        edit_area = (EditText) findViewById(R.id.edit_area);
        btn_login = (Button) findViewById(R.id.btn_login);
        layout_head = (RelativeLayout) findViewById(R.id.layout_head);
        ll_country = findViewById(R.id.ll_country);
        title_title.setText(getResources().getString(R.string.Log_in));
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        ll_country.setOnClickListener(this);
        // The stored default area code is used as an index into the country list. It only matters
        // when the international option is "1"; otherwise countryNum stays empty and numbers are
        // sent as typed.
        Integer mAreaCode = SharePreferenceMethodUtils.getSetDefaultAreaCode();
        String showInternational = SharePreferenceMethodUtils.getIsShowInternational();
        if ("1".equals(showInternational)) {
            ll_country.setVisibility(View.VISIBLE);
            List<CountryListBean> countryList = CountryListUtils.getCountryList(this);
            country = countryList.get(mAreaCode).getName();
            countryNum = countryList.get(mAreaCode).getPhone();
            tv_country.setText(country);
        }
    }

    @Override
    public void initData() {


    }

    /*
     * 验证码倒计时
     */
    private void initYXM() {
        // 按钮倒计时开始
        txt_code.setText(getResources().getString(R.string.remaining) + "60" + getResources().getString(R.string.seconds));
        // The view's tag holds the seconds left, so the runnable reads its state from the view
        // instead of from a field.
        txt_code.setTag(60);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the chain if the label already shows the get-code text.
                if (txt_code.getText().toString().equalsIgnoreCase(getResources().getString(R.string.Get_verification_code))) {
                    return;
                } else {
                    // Example: the tag starts at 60 and the first tick shows 59 and stores 59.
                    // When the tag is 1, a - 1 is 0, so the label goes back to the get-code text
                    // and nothing more is posted. That gives about 60 one-second ticks.
                    int a = Integer.parseInt(txt_code.getTag() + "");
                    if (a - 1 == 0) {
                        txt_code.setText(getResources().getString(R.string.Get_verification_code));
                    } else {
                        txt_code.setText(getResources().getString(R.string.remaining) + (a - 1) + getResources().getString(R.string.seconds));
                        txt_code.setTag(a - 1);
                        myHandler.postDelayed(this, 1 * 1000);
                    }
                }
            }
        }, 1 * 1000);
    }

    public void initListener() {
        txt_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed for this check, so input made only of spaces counts as
                // empty.
                if (edit_username.getText().toString().trim().equalsIgnoreCase("")) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.User_phone_number_cannot_be_empty));
                } else {
                    // A code is requested only while the label shows the get-code text. During the
                    // countdown the label shows the remaining seconds, so taps do nothing.
                    if (txt_code.getText().toString().trim().equalsIgnoreCase(getResources().getString(R.string.Get_verification_code))) {
                        getUserTelCode();
                    }
                }
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validate()) {
                    return;
                }
                // 隐藏软键盘
                KeyboardUtils.hideSoftInput(SmsLoginActivity.this);
                smsLogin();
            }

        });
        // title_back and tv_back are the same view (R.id.tv_back). This listener replaces the one
        // set in initView, but both end in onBackPressed.
        title_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SmsLoginActivity.this.onBackPressed();
            }
        });
    }

    private void smsLogin() {
        // Points the API host at ApiConstants.base_host and stores it in preferences before the
        // login request is sent.
        ApiCommonConstants.changeBaseHost(ApiConstants.base_host);
        SharePreferenceMethodUtils.putBaseHost(ApiConstants.base_host);
        final String loginName = edit_username.getText().toString();
        String code = edit_code.getText().toString();
        // Example: with countryNum "852" and typed "12345678", the request carries "85212345678".
        // When China is chosen, countryNum is empty and the typed number is sent unchanged.
        String phone = countryNum + loginName;

        if (ValidateUtil.isNull(phone)) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.Username_cannot_be_empty));
            return;
        }
        if (ValidateUtil.isNull(code)){
            ToastUtils.showShort( R.string.Please_enter_verification_code);
            return;
        }
        sysCommon.showProgressDialog(this);

        StartActions.getLoginWithSms(phone, code, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The dialog is hidden first, so every path below, including the early returns,
                // leaves it closed.
                sysCommon.hideProgressDialog();
                if (responseInfo == null || responseInfo.result == null) {
                    return;
                }
                LoginBean loginBean = new Gson().fromJson(responseInfo.result, LoginBean.class);
                if (loginBean == null) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                    return;
                }
                // Status 1 means success. Any other status shows the server's error text.
                if (1 == loginBean.getStatus()) {
                    edit_code.setText("");
                    if (loginBean != null && loginBean.getInfo() != null) {
                        // The IM login runs asynchronously and does not block the preference
                        // writes or navigation that follow.
                        loginTencent(loginBean.getInfo().getName());//腾讯登录
                        SharePreferenceMethodUtils.putShareUserType(loginBean.getInfo().getUserType());
                        SharePreferenceMethodUtils.putShareAccessToken(loginBean.getInfo().getToken());// userToken
                        SharePreferenceMethodUtils.putShareAccessTokenBackup(loginBean.getInfo().getToken());// 多用户会改变userToken，备份一份初始userToken
                        SharePreferenceMethodUtils.putShareUserName(loginBean.getInfo().getUsername());// 用户名
                        SharePreferenceMethodUtils.putShareSex(loginBean.getInfo().getSex());
                        SharePreferenceMethodUtils.putShareSignPhoto(loginBean.getInfo().getSignPhoto());
                        SharePreferenceMethodUtils.putShareName(loginBean.getInfo().getName());
                        SharePreferenceMethodUtils.putShareSignature(loginBean.getInfo().getSignature());
                        SharePreferenceMethodUtils.putShareUserTypeBackup(loginBean.getInfo().getUserType() + "");
                        SharePreferenceMethodUtils.putShareTelPhone(loginBean.getInfo().getTelPhone());
                        SharePreferenceMethodUtils.putShareHxAccount(loginBean.getInfo().getHxAccount());
                        SharePreferenceMethodUtils.putShareHxPassWord(loginBean.getInfo().getHxPassword());
                        // Saves the area code from the edit_area field, not from countryNum.
                        SharePreferenceMethodUtils.putShareAreaCode(edit_area.getText().toString().trim());
                        SharePreferenceMethodUtils.putUserLoginName(loginName);
                        // Province, city and county are written only when a postman object is
                        // present, so older values stay if it is missing.
                        if (loginBean.getInfo().postman != null) {
                            SharePreferenceMethodUtils.putShareProvince(loginBean.getInfo().postman.province);
                            SharePreferenceMethodUtils.putShareLoginCity(loginBean.getInfo().postman.city);
                            SharePreferenceMethodUtils.putShareLoginCounty(loginBean.getInfo().postman.county);
                        }
                    }
                    // Navigation depends on this check. When it returns false, the activity stays
                    // open and what happens next is up to PostmanVerifyUtils.
                    boolean verify = PostmanVerifyUtils.checkVerify(mContext, loginBean != null ? loginBean.getInfo() : null, SmsLoginActivity.this);
                    isCert = loginBean.getInfo().isCert;
                    if (verify) {
                        gotoMain();
                    }
                } else {
                    ToastUtil.showToast(mContext, loginBean.getError());
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }

        });

    }

    /**
     * Finishing after navigation removes the login screen, so back does not return to it.
     */
    private void gotoMain() {
        LoginUtils.gotoMain(this);
        finish();
    }

    private void loginTencent(final String shopName) {
        // The sign is requested for the typed number without the country prefix.
        StartActions.getTencentSign(edit_username.getText().toString(), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A missing or empty reply ends quietly, with no message to the user.
                if (responseInfo == null || ValidateUtil.isNull(responseInfo.result)) {
                    return;
                }
                TencentSignBean bean = new Gson().fromJson(responseInfo.result, TencentSignBean.class);
                if (bean != null){
                    if (1 == bean.getStatus()){
                        String shortMobile = edit_username.getText().toString();
                        String mUserTypess=MyApplication.getInstance().getResources().getString(R.string.sysCustomer);
                        // The IM user id is the typed number plus the sysCustomer string with
                        // "o2o-" replaced by "_". For example, a value "o2o-abc" turns
                        // "13800000000" into "13800000000_abc".
                        String mRid = shortMobile +mUserTypess.replace("o2o-","_");
                        TIMManager.getInstance().login(mRid, bean.getInfo(), new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Log.e("error","login failed. code: " + i + " errmsg: " + s);
                            }
                            @Override
                            public void onSuccess() {
                                Log.e("腾讯IM获取","login succ");
                                // The nickname is set only after the IM login succeeds; it uses
                                // the name passed in from the login response.
                                changeTXInfo(shopName);
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });

    }

    private void changeTXInfo(String txNickName) {
        HashMap<String, Object> profile = new HashMap<>();
        // Tag_Profile_IM_Nick is the Tencent IM profile key for the nickname. Success and failure
        // are only logged.
        profile.put("Tag_Profile_IM_Nick", txNickName);
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.eTag("腾讯修改昵称", "失败" + s );

            }

            @Override
            public void onSuccess() {
                LogUtils.eTag("腾讯修改昵称", "成功" );

            }
        });
    }

    private void getUserTelCode() {
        String loginName = edit_username.getText().toString();
        // Built the same way as in smsLogin, so the code is sent to the same full number that logs
        // in. countryNum is also passed on its own.
        String phone = countryNum + loginName;
        StartActions.getSmsLoginTelcode(phone,countryNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;// get Data
                System.out.print(json);

                // An empty reply is ignored. Otherwise status 1 starts the countdown and any other
                // status shows the server's error.
                if (!StringUtils.isEmpty(json)) {
                    CommonRequestResultBean resultBean = new Gson().fromJson(json, CommonRequestResultBean.class);
                    if (resultBean.getStatus()==1){
                        initYXM();
                    } else {
                        ToastUtil.showToast(SmsLoginActivity.this, resultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure there is no countdown, so the label keeps the get-code text and the
                // user can tap again.
                System.out.print(error.toString() + "," + error.getExceptionCode());
                ToastUtil.showToast(mContext, getResources().getString(R.string.request_failed_please_try_again_later));
            }
        });
    }

    /*
     * 层级验证
     */
    public boolean validate() {
        // The number is checked first and the code second, so only the first problem is shown. The
        // code is trimmed but the number is not.
        boolean valid = true;
        String mobile = edit_username.getText().toString();
        String code = edit_code.getText().toString().trim();


        if (mobile.equalsIgnoreCase("")) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.User_phone_number_cannot_be_empty));
            return false;
        }

        if (code.equals("")) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.captcha_cannot_be_empty));
            return false;
        }

        return valid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_country:
                // Opens the country list. A chosen country is handled by onEventMainThread when a
                // SELECT_COUNTRY event arrives.
                startActivity(new Intent(mContext, ContryListActivity.class));
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
        }

    }
    /*
		 * 在主线程接收EventBus事件（选择国家）
		 */

    public void onEventMainThread(CommonEvent event) {
        if (event.getKey() == CommonEventKey.SELECT_COUNTRY) {
            // Both values must be non-empty. getValue is the name shown and getOtherValue is the
            // dial prefix.
            if (!TextUtils.isEmpty(event.getValue()) && !TextUtils.isEmpty(event.getOtherValue())) {
                tv_country.setText(event.getValue());
                country = event.getValue();
                // Choosing China clears the prefix, so Chinese numbers are sent without a country
                // code.
                if (event.getValue().equals(getResources().getString(R.string.China))) {
                    countryNum = "";
                } else {
                    countryNum = event.getOtherValue();
                }
            }
        }
    }

}
