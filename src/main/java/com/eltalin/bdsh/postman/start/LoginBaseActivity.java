/*
 * Login screen for a courier app. It checks the saved credentials and jumps straight to a main
 * screen when a stored access token exists. Otherwise it sends the typed username and password to
 * the server and stores the returned profile in shared preferences. In parallel, getSetting
 * fetches server settings that decide whether a platform review, a face verification or a deposit
 * is required after login. While a review or verification is pending, the stored access token is
 * cleared so that setMain does not auto-forward. A copy of the token is restored once the check
 * passes.
 */
package com.eltalin.bdsh.postman.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.security.rp.RPSDK;
import com.common.CheckVersionV2.CheckVersion;
import com.common.CheckVersionV2.VersionCallBackInterface;
import com.common.sys.SysMetaDataUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.api.StartActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.ALiYunTokenBean;
import com.eltalin.bdsh.bean.SettingsBean;
import com.eltalin.bdsh.bean.VerifyInfoBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.activity.MainActivity;
import com.eltalin.bdsh.postman.bean.LoginBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.StringUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.postman.activity.MainActivityV2;
import com.eltalin.postman.activity.RichLocalUtils;
import com.eltalin.postman.common.LoginUtils;
import com.eltalin.postman.common.SysSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 登录
 */
public class LoginBaseActivity extends BaseActivity implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 600L;

    protected EditText edit_username;
    protected EditText edit_userpassword;
    protected Button btn_login;
    private TextView title_back;
    private TextView title_setting;
    private TextView title_title;
    private TextView btn_password;

    protected TextView tv_back;
    protected TextView tv_main_title;
    protected TextView tv_main_right;

    protected SharePreferenceUtils sharePreferenceUtils;

    private long mLastClickTime;
    private boolean hasInitMain = false;
    //已实名认证
    protected int isCert = -1;
    private TextView tv_privacy_agreement;
    private TextView tv_agreement;
    /**
     * Means the settings request has finished, not that its values were read: it is set on
     * success, on failure and by the SYS_SETTINGS_LOAD event. If the login reply arrives while it
     * is still false, all three post-login checks are skipped.
     */
    private boolean settingGetSuccess = false;
    private int mSecretNumber = 0;
    /**
     * These three stay null until getSetting parses a status-1 reply with info; each check fires
     * only when its value is an integer equal to 1.
     */
    private Integer postmanMustVerify;//骑手是否需要平台审核认证
    private Integer postmanMustVerifyFace;//骑手是否需要刷脸认证
    private Integer postmanMustDeposit;//骑手是否需要押金
    /**
     * Filled only on the face-verification path and written back to preferences by doAliCallback
     * after a passed audit.
     */
    private String mLoginToken;//刷脸认证期间暂存的登录token

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registration pairs with the unregister in onDestroy; events are delivered to
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // Started before the views exist; its callback only writes fields, so it does not depend
        // on initView.
        getSetting();
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_userpassword = (EditText) findViewById(R.id.edit_userpassword);
        btn_login = (Button) findViewById(R.id.btn_login);
        title_back = (TextView) findViewById(R.id.tv_back);
        title_setting = (TextView) findViewById(R.id.tv_main_right);
        title_title = (TextView) findViewById(R.id.tv_main_title);
        btn_password = (TextView) findViewById(R.id.btn_password);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_privacy_agreement = (TextView) findViewById(R.id.tv_privacy_agreement);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        tv_back.setVisibility(View.VISIBLE);
        // The register entry starts hidden, and setView then shows it or removes it from layout.
        tv_main_right.setVisibility(View.INVISIBLE);
        tv_main_title.setText("登录");
        tv_main_right.setText("注册");
        tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        btn_password.setOnClickListener(this);
        tv_privacy_agreement.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        // onEventMainThread takes a non-null value here as proof that initView has run and
        // tv_main_right exists.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        setView();
    }

    protected void setView() {
        // The register entry is visible only when the stored flag equals "1", ignoring case; a
        // null or any other value gives GONE.
        String postManHasRegister = SharePreferenceMethodUtils.getPostManHasRegister();
        if (ValidateUtil.isNotNull(postManHasRegister) && "1".equalsIgnoreCase(postManHasRegister)) {
            tv_main_right.setVisibility(View.VISIBLE);
        } else {
            tv_main_right.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Settings for the register entry are requested here; a later SYS_SETTINGS_MOBILE_LOAD
        // event can reveal the entry.
        SysSettingUtils.getSettingMobile(this);

        setMain();

        //无论如何都检测一次新的版本信息
        checkNewVersion();
    }

    protected void setMain() {
        // An empty name or the placeholder text "尚未登录" both count as no saved user, so the field
        // is left blank.
        if (SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("") ||
                SharePreferenceMethodUtils.getShareUserName().equalsIgnoreCase("尚未登录")) {
            edit_username.setText("");
        } else {
            edit_username.setText(SharePreferenceMethodUtils.getShareUserName());
        }
        edit_userpassword.setText(SharePreferenceMethodUtils.getSharePassWord());

        // This only changes the button look; the button stays clickable, and doLogin repeats the
        // empty checks.
        if (!"".equalsIgnoreCase(edit_username.getText().toString())
                && !"".equalsIgnoreCase(edit_userpassword.getText().toString())) {
            btn_login.setBackgroundResource(R.drawable.shape_btn_common);
        }

        //再次判断是否有已登录信息
        if (!"".equalsIgnoreCase(SharePreferenceMethodUtils.getShareAccessToken())) {
            int sysVersion = SysMetaDataUtils.getSysVersion(this);
            Intent intent;
            // 2 - sysVersion is 0 only when sysVersion is 2, which opens MainActivityV2; for
            // example, sysVersion 1 or 3 gives -1 or 1 and opens MainActivity.
            switch (2 - sysVersion) {
                case 0:
                    intent = new Intent(this, MainActivityV2.class);
                    break;
                default:
                    intent = new Intent(this, MainActivity.class);
                    break;
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Following EventBus naming, this method receives CommonEvent posts on the main thread while
     * the activity is registered.
     */
    public void onEventMainThread(CommonEvent event) {
        int key = event.getKey();
        switch (key) {
            case CommonEventKey.SYS_SETTINGS_MOBILE_LOAD: //刷新注册入口
                // This path can only make the register entry visible and never hides it again.
                if (sharePreferenceUtils != null) {
                    String potmanMineString = SharePreferenceMethodUtils.getPostManHasRegister();
                    if (ValidateUtil.isNotNull(potmanMineString) && "1".equalsIgnoreCase(potmanMineString)) {
                        tv_main_right.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case CommonEventKey.SYS_SETTINGS_LOAD: //系统配置已获取
                // This marks the settings as available even though this activity's own getSetting
                // may not have filled the verification fields.
                this.settingGetSuccess = true;
                break;
        }
    }

    private void initListener() {

        // Both watchers run the same test so the button look follows whichever field changed last;
        // for example, clearing either field switches to the disabled shape.
        edit_userpassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (edit_username.getText().toString().length() > 0
                        && edit_userpassword.getText().toString().length() > 0) {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                } else {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edit_username.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (edit_username.getText().toString().length() > 0
                        && edit_userpassword.getText().toString().length() > 0) {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                } else {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideEditInput();

                doLogin();
            }
        });
    }

    //隐藏输入框
    protected void hideEditInput() {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE));
        // peekDecorView returns null when the window has no decor view yet, so the keyboard is
        // hidden only when a window token exists.
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    protected void doLogin() {

        // The API host is reset to the default and persisted before the request, so login always
        // goes to ApiConstants.base_host.
        ApiCommonConstants.changeBaseHost(ApiConstants.base_host);
        SharePreferenceMethodUtils.putBaseHost(ApiConstants.base_host);
        String username = edit_username.getText().toString();
        String password = edit_userpassword.getText().toString();
        // The username is checked first, so with both fields empty only the username message
        // appears.
        if (StringUtils.isEmpty(username)) {
            ToastUtil.showToast(mContext, "用户名不允许为空");
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.showToast(mContext, "密码不允许为空");
        } else {
            StartActions.getLogin(username, password, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (responseInfo != null && responseInfo.result != null) {
                        String json = responseInfo.result;
                        Gson gson = new Gson();
                        LoginBean paserData = gson.fromJson(json, LoginBean.class);
                        // Gson returns null for an empty body, which is reported as a generic
                        // failure instead of throwing.
                        if (paserData == null) {
                            ToastUtil.showToast(mContext, "登录失败，请稍后重试！");
                            return;
                        }
                        int status = paserData.getStatus();
                        // Only status 1 counts as success; any other status shows the server's
                        // error text.
                        if (1 == status) {
                            if (paserData != null && paserData.getInfo() != null) {
                                SharePreferenceMethodUtils.putShareUserType(paserData.getInfo().getUserType());
                                // The token is written both as the live token and as a backup. The
                                // live copy may be cleared below, but the backup keeps its value.
                                SharePreferenceMethodUtils.putShareAccessToken(paserData.getInfo().getToken());
                                SharePreferenceMethodUtils.putShareAccessTokenBackup(paserData.getInfo().getToken());
                                SharePreferenceMethodUtils.putShareUserName(paserData.getInfo().getUsername());
                                SharePreferenceMethodUtils.putShareSex(paserData.getInfo().getSex());
                                SharePreferenceMethodUtils.putShareName(paserData.getInfo().getName());
                                SharePreferenceMethodUtils.putShareSignature(paserData.getInfo().getSignature());
                                SharePreferenceMethodUtils.putShareUserTypeBackup(paserData.getInfo().getUserType() + "");
                                SharePreferenceMethodUtils.putShareTelPhone(paserData.getInfo().getTelPhone());
                                SharePreferenceMethodUtils.putShareSignPhoto(paserData.getInfo().getSignPhoto());
                                SharePreferenceMethodUtils.putShareProvince(paserData.getInfo().getProvince());
                                SharePreferenceMethodUtils.putShareLoginCity(paserData.getInfo().getCity());
                                // The stored password is the trimmed field text, so leading or
                                // trailing spaces differ from what was sent.
                                SharePreferenceMethodUtils.putSharePassWord(edit_userpassword.getText().toString().trim());
                                SharePreferenceMethodUtils.putShareHxAccount(paserData.getInfo().getHxAccount());
                                SharePreferenceMethodUtils.putShareHxPassWord(paserData.getInfo().getHxPassword());
                            }
                            // Checks run in a fixed order: platform review, then face
                            // verification, then deposit. The first one that is not satisfied
                            // returns without reaching gotoMain.
                            if (settingGetSuccess) {
                                //平台审核认证
                                if (ValidateUtil.isAbsInteger(postmanMustVerify)
                                        && (1 - postmanMustVerify == 0)) {
                                    //是否已认证
                                    boolean isVerified = false;
                                    // A missing info or postman object leaves isVerified false, so
                                    // the user is sent to the verification page.
                                    if ((paserData.getInfo() != null) && (paserData.getInfo().postman != null)) {
                                        Integer isVerify = paserData.getInfo().postman.isVerify;
                                        // isVerify is unboxed only after the null check; 1 (DONE)
                                        // passes this check.
                                        if (isVerify != null && isVerify == POSTMAN_VERIFY_STATUS.DONE) {
                                            isVerified = true;
                                        } else {
                                            if (isVerify != null && isVerify == POSTMAN_VERIFY_STATUS.ING) {
                                                // While a review is pending (2), the token is
                                                // cleared before the follow-up request.
                                                // getVerifyInfo puts it back only when the review
                                                // has passed or been rejected.
                                                SharePreferenceMethodUtils.putShareAccessToken("");
                                                getVerifyInfo(paserData);
                                                return;
                                            }
                                        }
                                    }
                                    // Reached when isVerify is null, 0 or another value that is
                                    // neither DONE nor ING. goToVerifyH5 still finds the token
                                    // stored above.
                                    if (!isVerified) {
                                        goToVerifyH5();
                                        return;
                                    }
                                }
                                //刷脸实名认证
                                if (ValidateUtil.isAbsInteger(postmanMustVerifyFace)
                                        && (1 - postmanMustVerifyFace == 0)) {
                                    // Here the codes are -1 none, 0 in progress, 1 done and 2
                                    // refused.
                                    boolean isVerified = false;
                                    if ((paserData.getInfo() != null) && (paserData.getInfo().isCert != null)) {
                                        Integer isCert = paserData.getInfo().isCert;
                                        // A pending certification (0) ends the login with a
                                        // message and no session.
                                        if (isCert == PERSONAL_CERT_STATUS.ING) {
                                            ToastUtil.showToast(mContext, "实名认证中，请耐心等待");
                                            SharePreferenceMethodUtils.putShareAccessToken("");
                                            return;
                                        } else if (isCert == PERSONAL_CERT_STATUS.DONE) {
                                            isVerified = true;
                                        } else {
                                            // A refused certification (2) clears the token and
                                            // then falls through to the face flow below, as a null
                                            // or unknown value does.
                                            if (isCert == PERSONAL_CERT_STATUS.REFUSE) {
                                                SharePreferenceMethodUtils.putShareAccessToken("");
                                            }
                                        }
                                    }
                                    if (!isVerified) {
                                        // The token is kept in memory only, so a cancelled or
                                        // failed face check leaves no stored session.
                                        mLoginToken = paserData.getInfo() != null ? paserData.getInfo().getToken() : null;
                                        SharePreferenceMethodUtils.putShareAccessToken("");
                                        goAliCert();
                                        return;
                                    }
                                }
                                //是否有押金认证
                                if (ValidateUtil.isAbsInteger(postmanMustDeposit)
                                        && (1 - postmanMustDeposit == 0)) {
                                    //押金认证暂不处理
                                }
                            }
                            // This runs for every successful login that gets past the checks,
                            // including when settings were not loaded.
                            if (paserData.getInfo() != null && paserData.getInfo().isCert != null) {
                                isCert = paserData.getInfo().isCert;
                            }
                            gotoMain();
                        } else {
                            //登陆失败
                            ToastUtil.showToast(mContext, paserData.getError());
                        }
                    }

                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(mContext, "网络请求失败，请稍后重试！");
                }
            });
        }
    }

    public void gotoMain() {
        // The target is chosen with the same sysVersion rule as setMain: only 2 gives
        // MainActivityV2.
        int sysVersion = SysMetaDataUtils.getSysVersion(this);
        Intent intent;
        switch (2 - sysVersion) {
            case 0:
                intent = new Intent(this, MainActivityV2.class);
                break;
            default:
                intent = new Intent(this, MainActivity.class);
                break;
        }

        startActivity(intent);

        finish();

    }

    //实名认证
    private void goToVerifyH5() {
        // The token must already be in preferences; when it is null, the user is sent back to
        // login instead of opening the page.
        String token = SharePreferenceMethodUtils.getShareAccessToken();
        if (ValidateUtil.isNull(token)) {
            LoginUtils.gotoLogin(this);
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        String appId = SysMetaDataUtils.getMetaData(mContext, "APP_ID");
        String locUrl = "";
        // The crowd-source page is used when sysVersion is 3 or the APP_ID metadata equals
        // "fenghuolunps"; every other case uses the postman page. Both pages receive the token and
        // the API host as query parameters.
        if (3 - SysMetaDataUtils.getSysVersion(this) == 0 || appId.equals("fenghuolunps")) {
            locUrl = "https://o2o.delivery.example/h5/crowdSourceVerify/index.html?token="
                    + token + "&u=" + ApiConstants.base_host;
        } else {
            locUrl = "https://o2o.delivery.example/h5/postmanVerify/index.html?token="
                    + token + "&u=" + ApiConstants.base_host;
        }
        intent.putExtra("url", locUrl);
        intent.putExtra("title", "认证");
        intent.putExtra("isNet", 1);
        intent.putExtra("isShowBack", 1);
        intent.putExtra("needLocation", 0);
        intent.putExtra("type2", "1");
        startActivity(intent);
        // The token is cleared after the page is launched, so returning to this screen does not
        // auto-forward to main through setMain.
        SharePreferenceMethodUtils.putShareAccessToken("");
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_password:
                intent = new Intent(this, RegisterActivity.class);// 忘记密码
                intent.putExtra("type", "find");
                startActivity(intent);
                break;
            case R.id.tv_agreement:
                // The agreement and privacy links differ only in the type number passed to
                // RichLocalUtils.showRich.
                getRichText(25);
                break;
            case R.id.tv_back:
                // tv_back is the same view as title_back, so one case covers both names.
                onBackPressed();
                break;
            case R.id.tv_main_right:
                intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("type", "register");
                startActivity(intent);
                break;
            case R.id.tv_privacy_agreement:
                getRichText(24);
                break;

        }
    }

    private void getRichText(int type) {
        RichLocalUtils.showRich(this, type);
    }

    /**
     * 新版本检测升级
     */
    private void checkNewVersion() {
        // All four callbacks are empty, so the outcome of the version check does not change this
        // screen's flow.
        new CheckVersion(this).getNewVersion(new VersionCallBackInterface() {

            @Override
            public void doSure() {
            }

            @Override
            public void doCancel() {
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 系统配置相关内容调取
     */
    private void getSetting() {
        MineActions.getSettings(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The flag is set before parsing, so an empty or non-1 reply still counts as
                // finished and leaves the three requirement fields null.
                settingGetSuccess = true;
                if (responseInfo != null && responseInfo.result != null) {
                    String json = responseInfo.result;
                    SettingsBean paserData = new Gson().fromJson(json, SettingsBean.class);
                    if (paserData == null) {
                        return;
                    }
                    if (1 == paserData.getStatus()) {
                        if (paserData.getInfo() != null) {
                            postmanMustVerify = paserData.getInfo().postmanMustVerify;
                            postmanMustVerifyFace = paserData.getInfo().postmanMustVerifyFace;
                            postmanMustDeposit = paserData.getInfo().postmanMustDeposit;
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                settingGetSuccess = true;
            }
        });
    }

    /**
     * Review codes as compared against postman.isVerify in doLogin.
     */
    public class POSTMAN_VERIFY_STATUS {
        private static final int NONE = 0;
        private static final int DONE = 1;
        private static final int ING = 2;
    }

    /**
     * Face-certification codes as compared against info.isCert in doLogin.
     */
    public class PERSONAL_CERT_STATUS {
        private static final int NONE = -1;
        private static final int ING = 0;
        private static final int DONE = 1;
        private static final int REFUSE = 2;
    }


    /**
     * 获取实名认证信息
     */
    private void getVerifyInfo(final LoginBean paserData) {
        // The username comes from preferences, where doLogin stored it just before calling this
        // method.
        String username = SharePreferenceMethodUtils.getShareUserName();
        MineActions.getVerifyInfo(username, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.print("获取认证信息" + responseInfo.result);
                // The response body is parsed without a null check, unlike the other callbacks.
                VerifyInfoBean verifyInfoBean = new Gson().fromJson(responseInfo.result, VerifyInfoBean.class);
                int status = verifyInfoBean.getStatus();
                if (1 == status) {
                    if (verifyInfoBean.getInfo() != null) {
                        if (1 == verifyInfoBean.getInfo().getIsVerify()) {
                            // The session is restored only when the review has passed; main is
                            // then opened with the same sysVersion rule as gotoMain.
                            SharePreferenceMethodUtils.putShareAccessToken(paserData.getInfo().getToken());
                            int sysVersion = SysMetaDataUtils.getSysVersion(LoginBaseActivity.this);
                            Intent intent;
                            switch (2 - sysVersion) {
                                case 0:
                                    intent = new Intent(LoginBaseActivity.this, MainActivityV2.class);
                                    break;
                                default:
                                    intent = new Intent(LoginBaseActivity.this, MainActivity.class);
                                    break;
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            // Codes 10 and 1 show the same waiting message, and the token stays
                            // cleared.
                            if (10 == verifyInfoBean.getInfo().getVerifyStatus()) {
                                ToastUtil.showToast(mContext, "您的资料正在审核，请耐心等待！");
                            }
                            if (1 == verifyInfoBean.getInfo().getVerifyStatus()) {
                                ToastUtil.showToast(mContext, "您的资料正在审核，请耐心等待！");
                            }
                            if (15 == verifyInfoBean.getInfo().getVerifyStatus()) {
                                // The token must be restored before goToVerifyH5, which reads it
                                // and otherwise redirects to login; that method clears it again
                                // after launching the page.
                                SharePreferenceMethodUtils.putShareAccessToken(paserData.getInfo().getToken());
                                ToastUtil.showToast(mContext, "您的资料已被驳回，" + verifyInfoBean.getInfo().getBackNote() + "，，请重新提交！");
                                goToVerifyH5();
                            }
                        }
                    } else {
                        // The token was cleared before this request, so these two calls find no
                        // token and send the user to login.
                        goToVerifyH5();
                    }
                } else {
                    goToVerifyH5();
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                ToastUtil.showToast(mContext, "网络请求失败，请稍后重试！");
            }
        });
    }

    //阿里云实名认证
    private void goAliCert() {
        MineActions.getALiYunToken(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    String json = responseInfo.result;
                    ALiYunTokenBean paserData = new Gson().fromJson(json, ALiYunTokenBean.class);
                    if (paserData == null) {
                        return;
                    }
                    if (1 == paserData.status) {
                        String token = paserData.info;
                        SharePreferenceMethodUtils.putAliYunToken(token);
                        // The token is stored in preferences and then passed to the SDK in
                        // doAliCert.
                        doAliCert(token);
                    } else {
                        ToastUtil.showToast(LoginBaseActivity.this, paserData.error);
                        // A non-1 status shows the server error and opens main anyway, though the
                        // login token is still held only in mLoginToken.
                        gotoMain();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(LoginBaseActivity.this, msg);
            }
        });
    }

    private void doAliCert(String token) {
        // The SDK reports the outcome through this listener; only a pass continues to the server
        // callback.
        RPSDK.start(token, this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s) {
                // Failure and cancel only show a message; the user stays on this screen with the
                // token cleared. Other audit values are ignored.
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    doAliCallback();
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    ToastUtil.showToast(LoginBaseActivity.this, "认证不通过     信息    ");
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    ToastUtil.showToast(LoginBaseActivity.this, "用户取消");
                }
            }
        });
    }

    private void doAliCallback() {
        // The server is told the audit passed, and the session is restored only when it answers
        // status 1.
        MineActions.getALiYunTokenCallBack(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo != null && responseInfo.result != null) {
                    String json = responseInfo.result;
                    ALiYunTokenBean paserData = new Gson().fromJson(json, ALiYunTokenBean.class);
                    if (paserData == null) {
                        return;
                    }
                    if (1 == paserData.status) {
                        ToastUtil.showToast(LoginBaseActivity.this, "实名认证成功");
                        // mLoginToken is null when the login info was missing; the stored token
                        // then stays empty even though main is opened.
                        if (mLoginToken != null) {
                            SharePreferenceMethodUtils.putShareAccessToken(mLoginToken);
                        }
                        gotoMain();
                    } else {
                        ToastUtil.showToast(LoginBaseActivity.this, "实名认证失败");
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(LoginBaseActivity.this, "实名认证失败" + msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregisters so EventBus no longer holds this destroyed activity or delivers events
        // to it.
        EventBus.getDefault().unregister(this);
    }
}
