/*
 * Runs the postman login screen, which offers password login and SMS-code login, saves the
 * returned user profile into shared preferences and then opens the main screen. onCreate registers
 * with EventBus and requests system settings before building the views. The replies come back as
 * CommonEvents in onEventMainThread, which toggles the register entry, may open language
 * selection, and sets settingGetSuccess. That flag later decides whether a verification check runs
 * after a successful login. When the super-app check passes, the typed area code is matched
 * against a server-supplied tip list to choose the API host. A successful login also requests a
 * signature for the IM SDK, logs in there and sets the user's nickname.
 */
package com.eltalin.postman.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.CheckVersionV2.CheckVersion;
import com.common.CheckVersionV2.VersionCallBackInterface;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.api.StartActions;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.TipListBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.LoginBean;
import com.eltalin.bdsh.postman.start.RegisterActivity;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.StringUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.bean.CountryListBean;
import com.eltalin.postman.bean.TencentSignBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.common.LoginUtils;
import com.eltalin.postman.common.PostmanVerifyUtils;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.CountryListUtils;
import com.eltalin.postman.utils.GetTextUtil;
import com.eltalin.postman.utils.KPBarUtils;
import com.eltalin.postman.utils.MeSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.eltalin.postman.utils.TimeCountUtil;
import com.eltalin.postman.utils.VerificationUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the title bar, agreement links, country row, mode switches,
 * SMS-code button and remember-password box through onClick. The login button gets its own
 * listener in initListener.
 */
public class LoginActivityV2 extends BaseActivity implements View.OnClickListener {

    protected EditText edit_username, edit_userpassword, edit_area;
    protected SharePreferenceUtils sharePreferenceUtils;
    protected Button btn_login;

    private TextView title_back, title_setting;
    private TextView title_title, btn_password, btn_language;
    protected TextView tv_back, tv_main_right, tv_main_title;
    /**
     * Holds the area-code table from getTipList. setUrl matches each entry's descs against the
     * typed code and uses its name as the API host. The list is replaced only when a response
     * carries at least one entry, so an empty reply keeps the previous contents.
     */
    private List<TipListBean.DataBean> dataBeanList = new ArrayList<TipListBean.DataBean>();
    private boolean hasInitMain = false;
    /**
     * Stays at -1 until a login response reaches the verification branch. It is not set when the
     * response returns early because a postmanType is present.
     */
    protected int isCert = -1;//认证结果
    private String richText = "";
    /**
     * Becomes true on the first SYS_SETTINGS_LOAD event and is never reset in this class. While it
     * is false, both login paths skip PostmanVerifyUtils.checkVerify and go straight to the main
     * screen.
     */
    private boolean settingGetSuccess = false;

    private TextView tv_privacy_agreement, tv_agreement;
    private CheckBox checkbox;
    /**
     * Holds the "openShop" string read from the "app" object in a matching tip entry's extra1
     * JSON, which setUrl also stores as the app tag.
     */
    private String KaiDian = "";//是否开店
    /**
     * Holds the last host that setUrl applied from the tip list.
     */
    private String httpUrl = "";//服务器地址
    /**
     * Holds the phone prefix of the selected country, which doLogin puts in front of the username.
     * It stays empty when the international row is hidden and is cleared when China is chosen.
     */
    private String countryNum = "";
    private TextView tv_country;
    private LinearLayout ll_country;
    private String country = "";

    //短信登录相关
    private TextView tvSmslogin;//使用短信验证码登录
    private TextView tvTitle;
    private TextView tvPasswordlogin;//使用密码登录
    private CheckBox cbAgree;//同意协议
    private TextView tvRegisterZB;//注册众包
    private LinearLayout llSmsCodeLogin;//短信验证码布局
    private EditText editSmsCode;//短信验证码输入框
    private TextView tvGetsmscode;//获取短信验证码
    /**
     * Created on the first successful SMS-code request with 60000 ms and reused afterwards.
     * onDestroy cancels it so the countdown stops touching tvGetsmscode.
     */
    private TimeCountUtil mTimeCount;//验证码计时器
    /**
     * Decides whether the login button calls doLogin or loginWithSmsCode. The tv_passwordlogin and
     * tv_smslogin clicks flip it.
     */
    private boolean isPasswordLogin = true;//是否是密码登录
    private LinearLayout llRemberPassword;//记住密码和忘记密码的布局
    //-------------------------
    private long mLastClickTime;
    private static final long MIN_CLICK_INTERVAL = 600;
    private int mSecretNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration comes before SysSettingUtils.getSetting so that any CommonEvent
        // the settings request posts can reach onEventMainThread. initView must run before
        // initData, because setMain fills views and the checkbox that initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_login);
        KPBarUtils.setStatusBarColor(LoginActivityV2.this, -1);
        EventBus.getDefault().register(this);
        SysSettingUtils.getSetting(LoginActivityV2.this);
        initView();
        initData();
        initListener();
    }

    /**
     * Looks up every view, attaches the shared click listener and uses stored preferences to
     * decide whether the area-code field, country row and language button are shown.
     */
    @Override
    public void initView() {
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_userpassword = (EditText) findViewById(R.id.edit_userpassword);
        edit_area = findViewById(R.id.edit_area);

        btn_login = (Button) findViewById(R.id.btn_login);

        // title_back and tv_back look up the same id, as do title_setting and tv_main_right and
        // title_title and tv_main_title. Each of these pairs therefore refers to one view.
        title_back = (TextView) findViewById(R.id.tv_back);
        title_setting = (TextView) findViewById(R.id.tv_main_right);
        title_title = (TextView) findViewById(R.id.tv_main_title);
        btn_password = (TextView) findViewById(R.id.btn_password);
        btn_language = (TextView) findViewById(R.id.btn_language);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_country = (TextView) findViewById(R.id.tv_country);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);

        tv_privacy_agreement = findViewById(R.id.tv_privacy_agreement);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_agreement = findViewById(R.id.tv_agreement);
        // This is the remember-password box. Its id constant comes from a different R class than
        // the other views, and onClick matches that same constant.
        checkbox = findViewById(com.umeng.umlink.R.id.checkbox);
        ll_country = findViewById(R.id.ll_country);
        tvSmslogin = findViewById(R.id.tv_smslogin);
        cbAgree = findViewById(R.id.cb_agree);
        tvRegisterZB = findViewById(R.id.tv_registerZB);
        tvTitle = findViewById(R.id.tv_title);
        llSmsCodeLogin = findViewById(R.id.ll_smsCodeLogin);
        editSmsCode = findViewById(R.id.edit_smsCode);
        tvGetsmscode = findViewById(R.id.tv_getsmscode);
        llRemberPassword = findViewById(R.id.ll_remberPassword);
        tvPasswordlogin = findViewById(R.id.tv_passwordlogin);
        //显示返回
        tv_back.setVisibility(View.VISIBLE);
        //主标题
        tv_main_right.setVisibility(View.VISIBLE);
        // tv_main_right is the register entry. It is shown here, but a later
        // SYS_SETTINGS_MOBILE_LOAD event hides it unless the stored register flag is "1".
        tv_main_title.setText(getResources().getString(R.string.Log_in));
        tv_main_right.setText(getResources().getString(R.string.registered));

        tv_back.setOnClickListener(this);
        ll_country.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        btn_password.setOnClickListener(this);
        btn_language.setOnClickListener(this);
        checkbox.setOnClickListener(this);
        tv_privacy_agreement.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tvRegisterZB.setOnClickListener(this);
        tvSmslogin.setOnClickListener(this);
        tvPasswordlogin.setOnClickListener(this);
        tvGetsmscode.setOnClickListener(this);

        sharePreferenceUtils = new SharePreferenceUtils(this);

        // This branch can only make the register entry visible, and it already is visible. Hiding
        // happens only in onEventMainThread.
        String shareHasRegister = SharePreferenceMethodUtils.getPostManHasRegister();
        if (ValidateUtil.isNotNull(shareHasRegister)) {
            if ("1".equalsIgnoreCase(shareHasRegister)) {
                tv_main_right.setVisibility(View.VISIBLE);
            }
        }
        // In the super app the stored area code is prefilled and the tip list is fetched. The text
        // is set before initData adds the watcher, so getTipList's callback is what applies this
        // prefilled code. Otherwise the field is hidden and no host lookup happens.
        if (VerificationUtils.isSuperApp(mContext)) {
            edit_area.setText(SharePreferenceMethodUtils.getShareAreaCode());
            edit_area.setVisibility(View.VISIBLE);
            getTipList();
        } else {
            edit_area.setVisibility(View.GONE);
        }
        // defaultArea is used as an index into the country list. The name and phone prefix at that
        // index become the initial country and countryNum.
        Integer defaultArea = SharePreferenceMethodUtils.getSetDefaultAreaCode();
        if ("1".equals(SharePreferenceMethodUtils.getIsShowInternational())) {
            ll_country.setVisibility(View.VISIBLE);
            List<CountryListBean> mList = CountryListUtils.getCountryList(LoginActivityV2.this);
            country = mList.get(defaultArea).getName();
            countryNum = mList.get(defaultArea).getPhone();
            tv_country.setText(country);
        }
        // Values "1" and "2" both show the language button. Any other value, including null, hides
        // it.
        String isShowInternational = SharePreferenceMethodUtils.getIsShowInternational();
        if ("1".equals(isShowInternational)) {
            btn_language.setVisibility(View.VISIBLE);
        } else if ("2".equals(isShowInternational)) {
            btn_language.setVisibility(View.VISIBLE);
        } else {
            btn_language.setVisibility(View.GONE);
        }
    }

    /**
     * Calls doLogin directly; no dialog is shown despite the method name.
     */
    private void showLocationDialog() {
        doLogin();
    }


    @Override
    public void initData() {
        // setMain may open the main screen and call finish when a token is stored. finish does not
        // stop this method, so the version check and watchers are still set up.
        setMain();
        checkNewVersion();
        // Reacts to every edit. Once the text is longer than two characters, each further change
        // re-resolves the host and requests both settings again. For example, typing "1234" fires
        // on "123" and again on "1234".
        edit_area.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edit_area.getText().length() > 2) {
                    setUrl();
                    SysSettingUtils.getSettingMobile(LoginActivityV2.this);
                    SysSettingUtils.getSetting(LoginActivityV2.this);
                }
            }
        });
        // Requests mobile settings once more, in addition to the getSetting call made in onCreate.
        SysSettingUtils.getSettingMobile(LoginActivityV2.this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so this activity receives no
        // further events after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    //post 事件
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            // The sharePreferenceUtils check guards against events arriving before initView. The
            // register entry is shown only for a stored flag of "1", ignoring case. The language
            // picker is opened when international mode is "1" and the user has not switched
            // languages yet.
            case CommonEventKey.SYS_SETTINGS_MOBILE_LOAD:
                if (sharePreferenceUtils != null) {
                    String shareHasRegister = SharePreferenceMethodUtils.getPostManHasRegister();

                    if (ValidateUtil.isNotNull(shareHasRegister) && "1".equalsIgnoreCase(shareHasRegister)) {
                        tv_main_right.setVisibility(View.VISIBLE);
                    } else {
                        tv_main_right.setVisibility(View.GONE);
                    }
                    if ("1".equalsIgnoreCase(SharePreferenceMethodUtils.getIsShowInternational())) {
                        if (!SharePreferenceMethodUtils.getHaveSwitchedLanguages()) {
                            MeSettingUtils.gotoLanguage(mContext);
                        }
                    }
                }
                break;
            case CommonEventKey.SYS_SETTINGS_LOAD:
                settingGetSuccess = true;
                break;
            // getValue carries the country name and getOtherValue its phone prefix. If either one
            // is empty the event is ignored. Choosing the localized China name clears countryNum,
            // so no prefix is added to the phone.
            case CommonEventKey.SELECT_COUNTRY:
                if (!TextUtils.isEmpty(event.getValue()) && !TextUtils.isEmpty(event.getOtherValue())) {
                    tv_country.setText(event.getValue());
                    country = event.getValue();
                    if (event.getValue().equals(getResources().getString(R.string.China))) {
                        countryNum = "";
                    } else {
                        countryNum = event.getOtherValue();
                    }
                }
                break;
            // Shows a fixed-text dialog saying registration succeeded and that the default
            // password is the last six digits of the phone number.
            case CommonEventKey.REGISTER_SUCCESS:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);  //创建对话框
                builder.setTitle("提示");  //设置标题
                builder.setMessage("注册成功！默认密码为手机号码后6位");  //设置内容
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();   //关闭dialog
                    }
                });
                //参数都设置完成了，创建并显示出来
                builder.create().show();
                break;
        }
    }

    /**
     * Fetches the area-code table with the argument "-11".
     */
    private void getTipList() {
        StartActions.getTipList("-11", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A status other than 1 leaves dataBeanList and the host unchanged without any
                // message. On status 1, the lookup is re-run for the current area text because the
                // watcher may have fired while the list was still empty, and setUrl returns false
                // on an empty list.
                TipListBean tipListBean = new Gson().fromJson(responseInfo.result, TipListBean.class);
                if (1 == tipListBean.getStatus()) {
                    if (tipListBean.getData() != null && tipListBean.getData().size() > 0) {
                        dataBeanList.clear();
                        dataBeanList.addAll(tipListBean.getData());
                    }
                    if (edit_area.getText().length() > 2) {
                        setUrl();
                        SysSettingUtils.getSettingMobile(LoginActivityV2.this);
                        SysSettingUtils.getSetting(LoginActivityV2.this);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Restores the login name only when the stored display name is neither empty nor "尚未登录". Note
     * that it checks one preference key and displays another.
     */
    private void setMain() {
        if ((SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase(""))
                || (SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("尚未登录"))) {
            edit_username.setText("");
        } else {
            edit_username.setText(SharePreferenceMethodUtils.getUserLoginName());
        }
        // The saved password is refilled only when remember-password is on and a non-empty
        // password was stored.
        if (SharePreferenceMethodUtils.getIsRememberPassWord()) {//勾选记住密码
            checkbox.setChecked(true);
            if (!TextUtils.isEmpty(SharePreferenceMethodUtils.getSharePassWord())) {
                edit_userpassword.setText(SharePreferenceMethodUtils.getSharePassWord());
            }
        }
        // Any non-empty stored token skips the login form. This runs inside onCreate, before
        // onResume blanks the token, so a token left from an earlier session still takes effect
        // here.
        if (!"".equalsIgnoreCase(SharePreferenceMethodUtils.getShareAccessToken())) {
            LoginUtils.gotoMain(LoginActivityV2.this);
            this.finish();
        }
    }


    /**
     * Both text watchers are empty; the only listener that acts here is the login button's.
     */
    private void initListener() {
        edit_userpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Hides the keyboard first, then requires cbAgree to be checked. If it is not checked, the
        // toast joins four localized strings. Otherwise isPasswordLogin picks the login path.
        btn_login.setOnClickListener(new View.OnClickListener() {//登录
            @Override
            public void onClick(View v) {
                hideEditInput();
                if (cbAgree.isChecked()) {
                    if (isPasswordLogin) {
                        showLocationDialog();
                    } else {
                        loginWithSmsCode();
                    }
                } else
                    ToastUtils.showShort(getResources().getString(R.string.Please_Agree) + getResources().getString(R.string.Service_agreement) + getResources().getString(R.string.and) + getResources().getString(R.string.Privacy_Policy));
            }
        });
    }

    /**
     * 短信登录
     */
    private void loginWithSmsCode() {
        // Unlike doLogin, this path adds no country prefix, does not switch the API host and does
        // not save a password.
        String userName = GetTextUtil.getTextViewText(edit_username);
        String smsCode = GetTextUtil.getTextViewText(editSmsCode);

        if (StringUtils.isEmpty(userName)) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.Username_cannot_be_empty));
            return;
        }

        if (StringUtils.isEmpty(smsCode)) {
            ToastUtil.showToast(mContext, "请输入短信验证码");
            return;
        }

        KPZBAction.loginWithSmsCode(userName, smsCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null response or result is ignored without a message. Gson returns null for an
                // empty body, which is reported as a network error.
                if (responseInfo != null && responseInfo.result != null) {
                    LoginBean login = new Gson().fromJson(responseInfo.result, LoginBean.class);
                    if (login == null) {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                        return;
                    }
                    if (1 == login.getStatus()) {
                        if (login != null && login.getInfo() != null) {
                            // The IM login starts before the profile is saved. It runs
                            // asynchronously and reads edit_username itself rather than using the
                            // response.
                            loginTencent(login.getInfo().getName());
                            SharePreferenceMethodUtils.putShareUserType(login.getInfo().getUserType());
                            SharePreferenceMethodUtils.putShareAccessToken(login.getInfo().getToken());
                            SharePreferenceMethodUtils.putShareAccessTokenBackup(login.getInfo().getToken());
                            SharePreferenceMethodUtils.putShareUserName(login.getInfo().getUsername());
                            SharePreferenceMethodUtils.putShareSex(login.getInfo().getSex());
                            SharePreferenceMethodUtils.putShareSignPhoto(login.getInfo().getSignPhoto());
                            SharePreferenceMethodUtils.putShareName(login.getInfo().getName());
                            SharePreferenceMethodUtils.putShareSignature(login.getInfo().getSignature());
                            SharePreferenceMethodUtils.putShareUserTypeBackup(login.getInfo().getUserType() + "");
                            SharePreferenceMethodUtils.putShareTelPhone(login.getInfo().getTelPhone());
                            SharePreferenceMethodUtils.putShareHxAccount(login.getInfo().getHxAccount());
                            SharePreferenceMethodUtils.putShareHxPassWord(login.getInfo().getHxPassword());
                            SharePreferenceMethodUtils.putShareAreaCode(edit_area.getText().toString().trim());
                            SharePreferenceMethodUtils.putUserLoginName(userName);
                            // A response whose postman carries a postmanType saves that type and
                            // goes straight to the main screen. This skips verification and leaves
                            // isCert unchanged.
                            if (login.getInfo().postman != null) {
                                SharePreferenceMethodUtils.putShareProvince(login.getInfo().postman.province);
                                SharePreferenceMethodUtils.putShareLoginCity(login.getInfo().postman.city);
                                SharePreferenceMethodUtils.putShareLoginCounty(login.getInfo().postman.county);
                                if (login.getInfo().postman.postmanType != null) {
                                    SharePreferenceMethodUtils.putPostManType(login.getInfo().postman.postmanType + "");
                                    gotoMain();
                                    return;
                                }
                            }
                        }
                        // Otherwise, checkVerify runs only after settings have loaded. When it
                        // returns false, the activity stays open and navigation is left to
                        // whatever checkVerify did.
                        boolean isCheck = true;
                        if (settingGetSuccess) {
                            isCheck = PostmanVerifyUtils.checkVerify(mContext, login != null ? login.getInfo() : null, LoginActivityV2.this);
                        }
                        isCert = login.getInfo().isCert;
                        if (isCheck) {
                            gotoMain();
                        }
                    } else {
                        ToastUtil.showToast(mContext, login.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure is only logged here, whereas the password path shows a toast.
                LogUtils.eTag("测试", s);
            }
        });

    }


    /**
     * peekDecorView returns null if the window has no decor view yet; in that case nothing is
     * hidden.
     */
    protected void hideEditInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns true only when the area code equals some entry's descs; the first match wins. Empty
     * text shows a toast and returns false. An empty list returns false silently. No match shows
     * "查无此区域码" and returns false.
     */
    private boolean setUrl() {
        String areaCode = edit_area.getText().toString();
        if (ValidateUtil.isNull(areaCode)) {
            ToastUtil.showToast(LoginActivityV2.this, R.string.Please_enter_area_code);
            return false;
        } else {
            if (dataBeanList != null) {
                if (dataBeanList.size() == 0) {
                    return false;
                } else {
                    for (int position = 0; position < dataBeanList.size(); position++) {
                        if (dataBeanList.get(position).getDescs().equals(areaCode)) {
                            // A matching entry with an empty name still returns true, but the host
                            // stays unchanged.
                            if (!TextUtils.isEmpty(dataBeanList.get(position).getName())) {
                                // On a match the host is switched and saved before extra1 is
                                // parsed. A JSONException only prints a stack trace, and the
                                // method still returns true with the new host in place.
                                try {
                                    ApiCommonConstants.changeBaseHost(dataBeanList.get(position).getName());
                                    SharePreferenceMethodUtils.putBaseHost(dataBeanList.get(position).getName());
                                    httpUrl = dataBeanList.get(position).getName();
                                    if (!TextUtils.isEmpty(dataBeanList.get(position).getExtra1())) {
                                        JSONObject jsonObjects = new JSONObject(dataBeanList.get(position).getExtra1());
                                        JSONObject jsonObject = (JSONObject) jsonObjects.get("app");
                                        KaiDian = jsonObject.getString("openShop");
                                        SharePreferenceMethodUtils.putAppTag(KaiDian);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            return true;
                        }
                    }
                    ToastUtil.showToast(mContext, "抱歉，查无此区域码!");
                    return false;
                }
            }
        }
        // Reached only when dataBeanList is null.
        return false;
    }


    /**
     * In the super app the area code must resolve through setUrl, or the login stops. After that
     * check the host is set to ApiConstants.base_host and saved, whichever host setUrl chose.
     */
    private void doLogin() {
        if (VerificationUtils.isSuperApp(mContext)) {
            if (!setUrl()) {
                return;
            }
        }
        ApiCommonConstants.changeBaseHost(ApiConstants.base_host);
        SharePreferenceMethodUtils.putBaseHost(ApiConstants.base_host);

        String userName = edit_username.getText().toString();
        String passWord = edit_userpassword.getText().toString();
        // The country prefix goes in front of the typed name. For example, countryNum "81" and
        // username "9012345678" send "819012345678".
        String RealPhone = countryNum + userName;
        if (StringUtils.isEmpty(RealPhone)) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.Username_cannot_be_empty));
            return;
        }
        if (StringUtils.isEmpty(passWord)) {
            ToastUtil.showToast(mContext, getResources().getString(R.string.Password_must_not_be_blank));
            return;
        }

        StartActions.getLogin(RealPhone, passWord, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    LoginBean login = new Gson().fromJson(responseInfo.result, LoginBean.class);
                    if (login == null) {
                        ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
                        return;
                    }
                    if (1 == login.getStatus()) {
                        if (login != null && login.getInfo() != null) {
                            loginTencent(login.getInfo().getName());
                            SharePreferenceMethodUtils.putShareUserType(login.getInfo().getUserType());
                            SharePreferenceMethodUtils.putShareAccessToken(login.getInfo().getToken());
                            SharePreferenceMethodUtils.putShareAccessTokenBackup(login.getInfo().getToken());
                            SharePreferenceMethodUtils.putShareUserName(login.getInfo().getUsername());
                            SharePreferenceMethodUtils.putShareSex(login.getInfo().getSex());
                            SharePreferenceMethodUtils.putShareSignPhoto(login.getInfo().getSignPhoto());
                            SharePreferenceMethodUtils.putShareName(login.getInfo().getName());
                            SharePreferenceMethodUtils.putShareSignature(login.getInfo().getSignature());
                            SharePreferenceMethodUtils.putShareUserTypeBackup(login.getInfo().getUserType() + "");
                            SharePreferenceMethodUtils.putShareTelPhone(login.getInfo().getTelPhone());
                            // The trimmed password is stored only when remember-password is on;
                            // otherwise the stored copy is blanked. The flag reflects the last
                            // checkbox click.
                            if (SharePreferenceMethodUtils.getIsRememberPassWord()) {
                                SharePreferenceMethodUtils.putSharePassWord(edit_userpassword.getText().toString().trim());
                            } else {
                                SharePreferenceMethodUtils.putSharePassWord("");
                            }
                            SharePreferenceMethodUtils.putShareHxAccount(login.getInfo().getHxAccount());
                            SharePreferenceMethodUtils.putShareHxPassWord(login.getInfo().getHxPassword());
                            SharePreferenceMethodUtils.putShareAreaCode(edit_area.getText().toString().trim());
                            SharePreferenceMethodUtils.putUserLoginName(userName);
                            // As in the SMS path, a postmanType in the response saves it and opens
                            // the main screen immediately, without the verification check.
                            if (login.getInfo().postman != null) {
                                SharePreferenceMethodUtils.putShareProvince(login.getInfo().postman.province);
                                SharePreferenceMethodUtils.putShareLoginCity(login.getInfo().postman.city);
                                SharePreferenceMethodUtils.putShareLoginCounty(login.getInfo().postman.county);
                                if (login.getInfo().postman.postmanType != null) {
                                    SharePreferenceMethodUtils.putPostManType(login.getInfo().postman.postmanType + "");
                                    gotoMain();
                                    return;
                                }
                            }
                        }
                        // Verification runs only once settings have loaded. isCert is recorded
                        // before the result of checkVerify decides whether to navigate.
                        boolean isCheck = true;
                        if (settingGetSuccess) {
                            isCheck = PostmanVerifyUtils.checkVerify(mContext, login != null ? login.getInfo() : null, LoginActivityV2.this);
                        }
                        isCert = login.getInfo().isCert;
                        if (isCheck) {
                            gotoMain();
                        }
                    } else {
                        ToastUtil.showToast(mContext, login.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Requests an IM signature for the current username text. On status 1 it logs in to the IM SDK
     * with the username followed by the sysCustomer string, where "o2o-" is replaced by "_". For
     * example, "13800000000" and "o2o-abc" give "13800000000_abc".
     */
    private void loginTencent(String shopName) {
        StartActions.getTencentSign(edit_username.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // An empty response or a null parse result ends the IM login silently; only a
                // network failure shows a toast.
                if (responseInfo == null || ValidateUtil.isNull(responseInfo.result)) {
                    return;
                }
                TencentSignBean json = new Gson().fromJson(responseInfo.result, TencentSignBean.class);
                if (json == null) {
                    return;
                }
                if (1 == json.getStatus()) {
                    final String identifier = edit_username.getText().toString() + MyApplication.getInstance().getResources().getString(R.string.sysCustomer).replace("o2o-", "_");
                    TIMManager.getInstance().login(identifier, json.getInfo(),//用户帐号userid-->identifier，用户签名sig-->userSig
                            new TIMCallBack() {//回调接口
                                @Override
                                public void onSuccess() {
                                    Log.e("腾讯IM获取", "login succ");
                                    // The nickname is changed only after the IM login succeeds,
                                    // because modifySelfProfile acts on the logged-in user.
                                    changeTXInfo(shopName);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    //错误码code和错误描述desc，可用于定位请求失败原因
                                    Log.e("error", "login failed. code: " + code + " errmsg: " + desc);
                                }
                            });
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(mContext, getResources().getString(R.string.Network_connection_error));
            }
        });
    }

    /**
     * Sets the Tag_Profile_IM_Nick profile field to shopName, which callers pass as the login
     * info's name. Success and failure are only logged.
     */
    private void changeTXInfo(String shopName) {
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Tag_Profile_IM_Nick", shopName);
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.eTag("腾讯修改昵称", "失败" + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.eTag("腾讯修改昵称", "成功");
            }
        });
    }

    /**
     * Calling finish removes the login screen, so going back from the main screen does not return
     * here.
     */
    private void gotoMain() {
        LoginUtils.gotoMain(LoginActivityV2.this);
        finish();
    }

    /**
     * Hands isShow to RichLocalUtils.showRich with this activity.
     */
    private void getRichText(int isShow) {
        RichLocalUtils.showRich(LoginActivityV2.this, isShow);
    }

    /**
     * 获取注册验证码短信
     */
    private void getRegisterSms() {
        // The number must be non-empty and pass RegexUtils.isMobileSimple before any request is
        // sent; each failure shows its own toast.
        String shopPhone = GetTextUtil.getTextViewText(edit_username);
        if (ValidateUtil.isNull(shopPhone)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }

        if (!RegexUtils.isMobileSimple(shopPhone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }

        KPZBAction.getRegisterSms(shopPhone, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Logs the raw result before parsing. Only status 1 starts the countdown, and any
                // other status does nothing visible.
                LogUtils.eTag("获取注册验证码", responseInfo.result);
                BaseBean json = new Gson().fromJson(responseInfo.result, BaseBean.class);
                if (json != null && json.getStatus() != null) {
                    switch (json.getStatus()) {
                        case 1:
                            // The timer is built once with 60000 ms on tvGetsmscode, and later
                            // successes restart the same instance.
                            if (mTimeCount == null) {
                                mTimeCount = new TimeCountUtil(60000, tvGetsmscode);
                            }
                            mTimeCount.start();//开始计时
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.eTag("获取注册验证码", msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_language:
                MeSettingUtils.gotoLanguage(LoginActivityV2.this);
                break;
            case R.id.tv_privacy_agreement://隐私政策
                JumpActivityUtils.gotoXieyiActivity(LoginActivityV2.this, "6");
                break;
            case R.id.tv_agreement://服务协议
                JumpActivityUtils.gotoXieyiActivity(LoginActivityV2.this, "7");
                break;
            case R.id.tv_back://标题 左边返回
                onBackPressed();
                break;
            // Register and find-password both open RegisterActivity and differ only in the "type"
            // extra. In the super app they also pass the tip list and area code, so the next
            // screen can resolve the same host.
            case R.id.tv_main_right://注册
                Intent intent = new Intent(LoginActivityV2.this, RegisterActivity.class);
                intent.putExtra("type", "register");
                if (VerificationUtils.isSuperApp(mContext)) {
                    intent.putExtra("dataBeanList", (Serializable) dataBeanList);
                    intent.putExtra("code", edit_area.getText().toString());
                }
                startActivity(intent);
                break;
            case R.id.ll_country://选择国籍区号
                startActivity(new Intent(mContext, ContryListActivity.class));
                break;
            case R.id.btn_password://找回密码
                Intent Password_intent = new Intent(LoginActivityV2.this, RegisterActivity.class);
                Password_intent.putExtra("type", "find");
                if (VerificationUtils.isSuperApp(mContext)) {
                    Password_intent.putExtra("dataBeanList", (Serializable) dataBeanList);
                    Password_intent.putExtra("code", edit_area.getText().toString());
                }
                startActivity(Password_intent);
                break;
            // Switching to password mode shows the password field and remember row and hides the
            // SMS layout. The SMS case below is its exact mirror.
            case R.id.tv_passwordlogin://密码登录
                isPasswordLogin = true;
                llSmsCodeLogin.setVisibility(View.GONE);
                edit_userpassword.setVisibility(View.VISIBLE);
                tvSmslogin.setVisibility(View.VISIBLE);
                tvPasswordlogin.setVisibility(View.GONE);
                llRemberPassword.setVisibility(View.VISIBLE);
                tvTitle.setText("密码登录");
                break;
            case R.id.tv_smslogin://验证码登录
                isPasswordLogin = false;
                tvSmslogin.setVisibility(View.GONE);
                llSmsCodeLogin.setVisibility(View.VISIBLE);
                edit_userpassword.setVisibility(View.GONE);
                tvPasswordlogin.setVisibility(View.VISIBLE);
                llRemberPassword.setVisibility(View.GONE);
                tvTitle.setText("验证码登录");
                break;
            // This button's SMS code is what loginWithSmsCode sends along with the username.
            case R.id.tv_getsmscode://获取注册验证码
                getRegisterSms();
                break;
            case R.id.tv_registerZB://注册众包
                JumpActivityUtils.gotoRegisterZBActivity(LoginActivityV2.this);
                break;


            // Saves the checkbox state on every click. doLogin reads it after a successful login
            // to decide whether to keep the password.
            case com.umeng.umlink.R.id.checkbox://记住密码
                SharePreferenceMethodUtils.putIsRememberPassWord(checkbox.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * Blanks the stored access token each time the screen resumes, including the first resume
     * after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharePreferenceMethodUtils.putShareAccessToken("");
    }

    /**
     * All four version-check callbacks are empty, so this screen takes no action on any result of
     * CheckVersion.
     */
    private void checkNewVersion() {
        new CheckVersion(LoginActivityV2.this).getNewVersion(new VersionCallBackInterface() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {

            }

            @Override
            public void doCancel() {

            }

            @Override
            public void doSure() {

            }
        });
    }

}
