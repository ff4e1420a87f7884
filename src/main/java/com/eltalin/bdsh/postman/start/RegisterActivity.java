/*
 * Runs one phone-number and SMS-code form whose title, fields and server calls change with the
 * "type" intent extra, across the S_TYPE_CODE modes plus a default that registers. onCreate binds
 * the views, initData reads the mode and the optional area-code table from the intent and relabels
 * the form, and initListener wires the code button and the submit button to the StartActions
 * request for that mode. Every request sends countryNum glued in front of the typed number.
 * countryNum comes from the saved default country or from a SELECT_COUNTRY EventBus event.
 * Responses are parsed with Gson into CommonRequestResultBean, where status 1 means success: a
 * successful code request starts a 60-second countdown on txt_code, and a successful submit leaves
 * the screen.
 */
package com.eltalin.bdsh.postman.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.StartActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.TipListBean;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.StringUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.postman.activity.ContryListActivity;
import com.eltalin.postman.activity.RichLocalUtils;
import com.eltalin.postman.bean.CountryListBean;
import com.eltalin.postman.utils.CountryListUtils;
import com.eltalin.postman.utils.MeSettingUtils;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.eltalin.postman.utils.VerificationUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The mode lives in type and the dialing prefix in countryNum. Both are read when a click happens,
 * not cached, so a change to either after setup affects the very next request.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText edit_area;
    private EditText edit_username;
    private EditText edit_userpassword;
    private EditText edit_code;
    private TextView txt_code;
    private TextView tv_back;
    private TextView tv_country;
    private Button btn_login;
    private TextView btn_language;
    private CheckBox cbAgree;
    private RelativeLayout layout_head;
    private TextView title_back;
    private TextView title_title;
    private TextView title_setting;

    private String identifyCode = "";
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Current mode, one of the S_TYPE_CODE strings or "". initData turns a missing extra into ""
     * because a switch on a null String throws NullPointerException.
     */
    private String type = "";
    private LinearLayout ll_agreement_reg;
    private LinearLayout ll_agreement;
    private TextView tv_reg;
    private TextView tv_agreement;
    private String richText = "";
    private TextView tv_privacy_agreement;
    private LinearLayout ll_country;
    /**
     * Prefix placed directly before the typed number in every request, and also sent on its own as
     * a separate argument to the code requests. It stays "" unless the international country row
     * is on or a non-China country is picked.
     */
    private String countryNum = "";//区号
    private String country = "";


    /**
     * Area-code table taken from the intent. Each entry's descs is compared with edit_area, and
     * its name becomes the new base host in setUrl. It starts empty, so setUrl reports no match
     * when no extra was passed.
     */
    private List<TipListBean.DataBean> TipBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, otherwise its findViewById calls find nothing
        // and return null.
        setContentView(R.layout.activity_register);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registered here so SELECT_COUNTRY events posted while the country list screen is open
        // reach onEventMainThread. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run before initData, because initData writes into the views bound here and
        // reads the intent into them.
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // title_back and tv_back both resolve R.id.tv_back, so they are the same view.
        // initListener later replaces the listener set below with its own, which also calls
        // onBackPressed.
        title_back = (TextView) findViewById(R.id.tv_back);
        title_setting = (TextView) findViewById(R.id.tv_main_right);
        title_title = (TextView) findViewById(R.id.tv_main_title);

        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_userpassword = (EditText) findViewById(R.id.edit_userpassword);
        txt_code = (TextView) findViewById(R.id.txt_code);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_reg = (TextView) findViewById(R.id.tv_reg);
        tv_country = (TextView) findViewById(R.id.tv_country);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        btn_language = (TextView) findViewById(R.id.btn_language);
        tv_privacy_agreement = (TextView) findViewById(R.id.tv_privacy_agreement);
        edit_code = (EditText) findViewById(R.id.edit_code);
        edit_area = (EditText) findViewById(R.id.edit_area);
        btn_login = (Button) findViewById(R.id.btn_login);
        layout_head = (RelativeLayout) findViewById(R.id.layout_head);
        ll_agreement_reg = (LinearLayout) findViewById(R.id.ll_agreement_reg);
        ll_agreement = (LinearLayout) findViewById(R.id.ll_agreement);
        ll_country = (LinearLayout) findViewById(R.id.ll_country);
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        tv_privacy_agreement.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_reg.setOnClickListener(this);
        ll_country.setOnClickListener(this);
        btn_language.setOnClickListener(this);

        // This is an index into the country list, not a dialing code. For example, 0 makes the
        // first entry's name and phone become country and countryNum. It is used only when the
        // international flag is "1".
        Integer setDefaultAreaCode = SharePreferenceMethodUtils.getSetDefaultAreaCode();
        if ("1".equals(SharePreferenceMethodUtils.getIsShowInternational())) {
            ll_country.setVisibility(View.VISIBLE);
            List<CountryListBean> countryList = CountryListUtils.getCountryList(this);
            country = countryList.get(setDefaultAreaCode).getName();
            countryNum = countryList.get(setDefaultAreaCode).getPhone();
            tv_country.setText(country);
        }
        String isShowInternational = SharePreferenceMethodUtils.getIsShowInternational();
        // The language switch shows for flag values "1" and "2", while the country row above shows
        // only for "1". Any other value, including null, hides the switch.
        if ("1".equals(isShowInternational) || "2".equals(isShowInternational)) {
            btn_language.setVisibility(View.VISIBLE);
        } else {
            btn_language.setVisibility(View.GONE);
        }
    }

    @Override

    public void initData() {

        sharePreferenceUtils = new SharePreferenceUtils(this);
        title_setting.setVisibility(View.INVISIBLE);

        // If reading the extra throws, type keeps its initial "". A missing extra returns null,
        // which is turned into "" further down.
        try {
            type = getIntent().getStringExtra(EXTRA_CODE.S_TYPE);
        } catch (Exception e) {
        }

        // A non-null dataBeanList extra both replaces TipBeanList and reveals the area-code field
        // that setUrl later reads.
        if (getIntent().getSerializableExtra(EXTRA_CODE.LIST_DATEBEANLIST) != null) {
            TipBeanList = (List<TipListBean.DataBean>) getIntent().getSerializableExtra(EXTRA_CODE.LIST_DATEBEANLIST);
            edit_area.setVisibility(View.VISIBLE);
        }

        // A non-empty "code" extra prefills the area-code field. The key is the same literal as
        // EXTRA_CODE.S_CODE.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("code"))) {
            edit_area.setText(getIntent().getStringExtra("code"));
        }

        if (type == null) {
            type = "";
        }


        switch (type) {

            // Pay-password mode: the number is filled from the saved login name and locked, so the
            // code and the change both go to that account's number.
            case S_TYPE_CODE.S_WITHDRAWAL://修改支付密码
                title_title.setText(getResources().getString(R.string.Change_password));
                btn_login.setText(getResources().getString(R.string.Save));
                edit_username.setText(SharePreferenceMethodUtils.getUserLoginName());
                edit_username.setEnabled(false);
                break;

            case S_TYPE_CODE.S_TYPE_EDIT://修改密码
                title_title.setText(getResources().getString(R.string.Change_password));
                btn_login.setText(getResources().getString(R.string.Change_password));
                edit_username.setText(SharePreferenceMethodUtils.getUserLoginName());
                edit_username.setEnabled(false);
                break;

            // Recovery mode leaves the number editable, because the user is not assumed to be
            // logged in.
            case S_TYPE_CODE.S_TYPE_FIND://找回密码
                title_title.setText(getResources().getString(R.string.Retrieve_password));
                btn_login.setText(getResources().getString(R.string.find));
                break;

            // Cancellation mode hides the password field and gives the button the enabled look up
            // front. The username and code watchers skip this mode, so that look stays.
            case S_TYPE_CODE.LOGOUT://注销
                title_title.setText(R.string.Logout);
                btn_login.setText(R.string.OK);
                edit_userpassword.setVisibility(View.GONE);
                btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                break;

            // Any other value, including "register" and "", shows the registration agreement row
            // in place of the other agreement row.
            default:
                title_title.setText(getResources().getString(R.string.Note_book));
                ll_agreement_reg.setVisibility(View.VISIBLE);
                ll_agreement.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * Looks up the entered area code in TipBeanList. On a match it switches the API base host,
     * saves it to preferences and returns true. Empty input, an empty or null list, or no match
     * shows a toast and returns false.
     */
    private boolean setUrl() {
        String areaCode = edit_area.getText().toString();
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtil.showToast(mContext, "请输入区域码");
            return false;
        } else {
            if (TipBeanList != null && TipBeanList.size() != 0) {
                String url = "";
                // The loop does not stop at a match, so with duplicate descs the last entry wins.
                // For entries ("A", h1) and ("A", h2) and input "A", url ends as h2.
                for (int i = 0; i < TipBeanList.size(); i++) {
                    if (TipBeanList.get(i).getDescs().equals(areaCode)) {
                        url = TipBeanList.get(i).getName();
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    // The host is switched before it is persisted, so the StartActions call made
                    // right after setUrl already goes to the new host.
                    ApiCommonConstants.changeBaseHost(url);
                    SharePreferenceMethodUtils.putBaseHost(url);
                    return true;
                } else {
                    ToastUtil.showToast(mContext, "暂无无此区域码");
                    return false;
                }
            } else {
                ToastUtil.showToast(mContext, "暂无无此区域码");
            }
            return false;
        }
    }

    /**
     * Starts the verification-code countdown. The view's tag holds the remaining seconds, and the
     * label text acts as the running flag.
     */
    private void initYXM() {
        // 验证码倒计时
        txt_code.setText(getResources().getString(R.string.remaining)
                + "60" + getResources().getString(R.string.seconds));
        txt_code.setTag(60);

        // The first tick comes one second after the label shows 60. Each tick then reposts itself
        // on myHandler until it stops.
        myHandler.postDelayed(new Runnable() {

            public void run() {
                // If the label already reads Get_verification_code, the runnable returns without
                // reposting. This ends the chain.
                if (!txt_code
                        .getText()
                        .toString()
                        .equalsIgnoreCase(
                                getResources().getString(
                                        R.string.Get_verification_code))) {
                    // Trace: tag 60 shows 59 after one second, and so on down to tag 1 showing 1
                    // after about 59 s. On the next tick 1 - 1 == 0, so the label is restored and
                    // nothing is reposted, about 60 s in all.
                    if ((Integer.parseInt(String.valueOf(txt_code.getTag())) - 1) == 0) {
                        txt_code.setText(getResources().getString(
                                R.string.Get_verification_code));
                        return;
                    } else {
                        txt_code.setText(getResources().getString(
                                R.string.remaining)
                                + String.valueOf(Integer
                                .parseInt(String.valueOf(txt_code
                                        .getTag())) - 1)
                                + getResources().getString(R.string.seconds));
                        // The tag is stored back as an Integer. The next tick reads it through
                        // String.valueOf and parses it again, so it must stay numeric.
                        txt_code.setTag(Integer.parseInt(String
                                .valueOf(txt_code.getTag())) - 1);
                        myHandler.postDelayed(this, 1000);
                    }
                }

            }
        }, 1000);

    }

    /**
     * This is built during activity construction on the main thread, so the no-argument Handler
     * binds to the main Looper and the countdown runnables may touch txt_code. Only postDelayed is
     * used, so handleMessage adds nothing to the default.
     */
    private Handler myHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Must run after initView, because every listener here is attached to a view bound there. The
     * handlers read type and countryNum when clicked.
     */
    public void initListener() {

        // 获取验证码
        txt_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty trimmed number stops with a toast. A non-empty one still stops while
                // the label is mid-countdown, so at most one code request starts per 60-second
                // window.
                if (!edit_username.getText().toString().trim()
                        .equalsIgnoreCase("")) {
                    if (!txt_code
                            .getText()
                            .toString()
                            .trim()
                            .equalsIgnoreCase(
                                    getResources().getString(
                                            R.string.Get_verification_code))) {
                        return;
                    }
                } else {
                    ToastUtil
                            .showToast(mContext,
                                    getResources()
                                            .getString(
                                                    R.string.User_phone_number_cannot_be_empty));
                    return;
                }

                // Edit and find use the same code request. The default branch covers registration
                // and any unknown mode.
                switch (type) {

                    case S_TYPE_CODE.S_WITHDRAWAL:

                        getPasswordGetTelcode();

                        break;

                    case S_TYPE_CODE.S_TYPE_EDIT:

                        getUserTelPwdCode();

                        break;

                    case S_TYPE_CODE.S_TYPE_FIND:

                        getUserTelPwdCode();

                        break;

                    case S_TYPE_CODE.LOGOUT:

                        getLogoutGetTelcode();

                        break;

                    default:
                        getRegisterGetTelcode();
                        break;
                }

            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden before any branch runs, so it is down whether the form
                // submits or shows a validation toast.
                hideEditInput();

                // Cancellation skips validate(), which requires a password, and the password field
                // is hidden in this mode.
                if (S_TYPE_CODE.LOGOUT.equals(type)) {
                    Logout();
                    return;
                }

                if (validate()) {

                    switch (type) {

                        case S_TYPE_CODE.S_WITHDRAWAL://修改支付密码

                            modifyPayPassword();

                            break;

                        case S_TYPE_CODE.S_TYPE_EDIT://修改密码

                            modifyPassword();

                            break;

                        case S_TYPE_CODE.S_TYPE_FIND:

                            modifyPassword();

                            break;

                        default:
                            registerByCode();
                            break;

                    }


                }
            }
        });

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The background only signals readiness. The common style needs a non-empty number, a
        // non-empty password and a code of exactly 6 characters, so code "12345" keeps the
        // disabled style. The button stays clickable either way, and validate() does the real
        // checks.
        edit_userpassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (edit_username.getText().toString().length() > 0
                        && edit_userpassword.getText().toString().length() > 0
                        && edit_code.getText().toString().length() == 6) {
                    btn_login
                            .setBackgroundResource(R.drawable.shape_btn_common);

                } else {
                    btn_login
                            .setBackgroundResource(R.drawable.shape_btn_disable);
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

                // In cancellation mode the button keeps the style initData gave it, because the
                // hidden password field would otherwise keep forcing the disabled style.
                if (S_TYPE_CODE.LOGOUT.equals(type)) return;

                if (edit_username.getText().toString().length() > 0
                        && edit_userpassword.getText().toString().length() > 0
                        && edit_code.getText().toString().length() == 6) {
                    btn_login
                            .setBackgroundResource(R.drawable.shape_btn_common);

                } else {
                    btn_login
                            .setBackgroundResource(R.drawable.shape_btn_disable);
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

        edit_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Same rule as the other two watchers, re-run whenever the code changes. Typing
                // the sixth character is what normally flips the style.
                if (S_TYPE_CODE.LOGOUT.equals(type)) return;

                if (edit_username.getText().toString().length() > 0
                        && edit_userpassword.getText().toString().length() > 0
                        && edit_code.getText().toString().length() == 6) {
                    btn_login
                            .setBackgroundResource(R.drawable.shape_btn_common);

                } else {
                    btn_login
                            .setBackgroundResource(R.drawable.shape_btn_disable);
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

    }

    /**
     * Hides the soft keyboard for the whole window. peekDecorView returns null before the decor
     * exists; in that case nothing is done instead of reading a token from null.
     */
    protected void hideEditInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View decoerView = this.getWindow().peekDecorView();
        if (decoerView != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    decoerView.getWindowToken(), 0);
        }
    }

    /**
     * Used for both edit and find modes. It sends countryNum plus the number, the code and the new
     * password. Status 1 shows Modify_success and leaves the screen, and any other status shows
     * the server's error text.
     */
    private void modifyPassword() {
        String tel = edit_username.getText().toString();
        StartActions.getUserRegisterByTelCode(countryNum + tel,
                edit_code.getText().toString(), edit_userpassword.getText()
                        .toString(), new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String info = arg0.result;
                        // An empty body produces no toast and no navigation. The user sees nothing
                        // happen.
                        if (!StringUtils.isEmpty(info)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean rb = gson.fromJson(info,
                                    CommonRequestResultBean.class);
                            if (rb.getStatus() == 1) {
                                ToastUtil.showToast(RegisterActivity.this,
                                        getResources().getString(R.string.Modify_success));
                                try {
                                    onBackPressed();
                                } catch (Exception e) {
                                }
                            } else {
                                ToastUtil.showToast(RegisterActivity.this,
                                        rb.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // Network failures are printed to standard output and shown as a generic
                        // retry message.
                        System.out.print(arg0.toString() + ","
                                + arg0.getExceptionCode());
                        ToastUtil.showToast(mContext,
                                getResources().getString(R.string.request_failed_please_try_again_later));
                    }
                });
    }

    /**
     * Like modifyPassword, but it goes to the pay-password endpoint and shows a progress dialog
     * that both callbacks hide.
     */
    private void modifyPayPassword() {
        // In the super app the entered area code may first redirect the base host. The request
        // below goes out afterwards whether or not setUrl found a match.
        if (VerificationUtils.isSuperApp(mContext)) {
            setUrl();
        }

        String tel = edit_username.getText().toString();
        sysCommon.showProgressDialog(this);
        StartActions.getPayPasswordByTelCode(countryNum + tel,
                edit_code.getText().toString(), edit_userpassword.getText()
                        .toString(), new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String info = arg0.result;
                        if (!StringUtils.isEmpty(info)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean rb = gson.fromJson(info,
                                    CommonRequestResultBean.class);
                            if (rb.getStatus() == 1) {
                                ToastUtil.showToast(RegisterActivity.this,
                                        getResources().getString(R.string.Modify_success));
                                onBackPressed();
                            } else {
                                ToastUtil.showToast(RegisterActivity.this, rb.getError());
                            }
                        }
                        // This runs even for an empty body, so the dialog does not stay up once
                        // any response arrives.
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        sysCommon.hideProgressDialog();
                        ToastUtil.showToast(RegisterActivity.this,
                                getResources()
                                        .getString(
                                                R.string.request_failed_please_try_again_later));
                    }
                });
    }

    /**
     * Submits the registration. Nothing is sent unless the agreement checkbox is ticked; without
     * it only a toast combining Please_Agree and Service_agreement appears.
     */
    private void registerByCode() {
        if (!cbAgree.isChecked()) {
            ToastUtils.showShort(getResources().getString(R.string.Please_Agree)
                    + getResources().getString(R.string.Service_agreement));
            return;
        }

        String tel = edit_username.getText().toString();

        StartActions.registerByCode(countryNum + tel,
                edit_code.getText().toString(), edit_userpassword.getText()
                        .toString(), new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String info = arg0.result;
                        System.out.print(info);

                        if (!StringUtils.isEmpty(info)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean rb = gson.fromJson(info,
                                    CommonRequestResultBean.class);
                            if (rb.getStatus() == 1) {
                                ToastUtil.showToast(
                                        RegisterActivity.this,
                                        getResources().getString(
                                                R.string.register_success));
                                onBackPressed();
                            } else {
                                // With line-car style 1, an error containing the localized
                                // This_account_is_a_rider text is replaced by the
                                // Account_registered message.
                                if (1 == SharePreferenceMethodUtils.getUseLineCarStyle()
                                        && ValidateUtil.isNotNull(rb.getError())
                                        && rb.getError().contains(getResources().getString(R.string.This_account_is_a_rider))) {
                                    ToastUtil.showToast(RegisterActivity.this, getResources().getString(R.string.Account_registered));
                                } else {
                                    // Otherwise a non-null error is shown, unless it contains one
                                    // fixed substring; in that case the failure passes without any
                                    // toast.
                                    if (ValidateUtil.isNotNull(rb.getError()) && !rb.getError().contains("环信"))
                                        ToastUtil.showToast(RegisterActivity.this, rb.getError());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        System.out.print(arg0.toString() + ","
                                + arg0.getExceptionCode());
                        ToastUtil.showToast(mContext,
                                getResources().getString(R.string.request_failed_please_try_again_later));
                    }
                });
    }

    // 获取修改密码的验证码
    private void getUserTelPwdCode() {
        // Same host switch as modifyPayPassword: in the super app the area code is applied first,
        // and the request still follows.
        if (VerificationUtils.isSuperApp(mContext)) {
            setUrl();
        }

        String tel = edit_username.getText().toString();
        // countryNum is sent twice: joined to the number and alone. For countryNum "44" and number
        // "7700", the arguments are "447700" and "44".
        StartActions.getUserPasswordGetTelcode(countryNum + tel, countryNum,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String info = arg0.result;
                        System.out.print(info);

                        if (!StringUtils.isEmpty(info)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean rb = gson.fromJson(info,
                                    CommonRequestResultBean.class);
                            if (rb.getStatus() == 1) {
                                // Only a status-1 reply starts the countdown, so a rejected
                                // request leaves the button free for an immediate retry.
                                initYXM();
                            } else {
                                ToastUtil.showToast(RegisterActivity.this,
                                        rb.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        System.out.print(arg0.toString() + ","
                                + arg0.getExceptionCode());
                        ToastUtil.showToast(mContext,
                                getResources().getString(R.string.request_failed_please_try_again_later));
                    }
                });
    }

    // 获取注册的验证码
    private void getRegisterGetTelcode() {
        String tel = edit_username.getText().toString();

        StartActions.getRegisterGetTelcode(countryNum + tel, countryNum,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String info = arg0.result;
                        System.out.print(info);
                        if (!StringUtils.isEmpty(info)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean rb = gson.fromJson(info,
                                    CommonRequestResultBean.class);
                            if (rb.getStatus() == 1) {
                                // A non-empty info message from the server is shown just before
                                // the countdown starts.
                                if (!TextUtils.isEmpty(rb.getInfo())) {
                                    ToastUtil.showToast(mContext, rb.getInfo());
                                }
                                initYXM();
                            } else {
                                // Same rider-account mapping as registerByCode. Here, though, any
                                // other error is shown as it is, without the substring filter.
                                if (1 == SharePreferenceMethodUtils.getUseLineCarStyle()
                                        && ValidateUtil.isNotNull(rb.getError())
                                        && rb.getError().contains(getResources().getString(R.string.This_account_is_a_rider))) {
                                    ToastUtil.showToast(RegisterActivity.this, getResources().getString(R.string.Account_registered));
                                } else {
                                    ToastUtil.showToast(RegisterActivity.this, rb.getError());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        System.out.print(arg0.toString() + ","
                                + arg0.getExceptionCode());
                        ToastUtil.showToast(mContext,
                                getResources().getString(R.string.request_failed_please_try_again_later));
                    }
                });
    }

    // 获取支付密码的验证码
    private void getPasswordGetTelcode() {
        String tel = edit_username.getText().toString();

        // Error handling is the same as getRegisterGetTelcode, including the info toast and the
        // rider mapping.
        StartActions.getPayPasswordGetTelcode(countryNum + tel, countryNum,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String info = arg0.result;
                        System.out.print(info);
                        if (!StringUtils.isEmpty(info)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean rb = gson.fromJson(info,
                                    CommonRequestResultBean.class);
                            if (rb.getStatus() == 1) {
                                if (!TextUtils.isEmpty(rb.getInfo())) {
                                    ToastUtil.showToast(mContext, rb.getInfo());
                                }
                                initYXM();
                            } else {
                                if (1 == SharePreferenceMethodUtils.getUseLineCarStyle()
                                        && ValidateUtil.isNotNull(rb.getError())
                                        && rb.getError().contains(getResources().getString(R.string.This_account_is_a_rider))) {
                                    ToastUtil.showToast(RegisterActivity.this, getResources().getString(R.string.Account_registered));
                                } else {
                                    ToastUtil.showToast(RegisterActivity.this, rb.getError());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        System.out.print(arg0.toString() + ","
                                + arg0.getExceptionCode());
                        ToastUtil.showToast(mContext,
                                getResources().getString(R.string.request_failed_please_try_again_later));
                    }
                });
    }


    //注销获取验证码
    private void getLogoutGetTelcode() {
        String tel = edit_username.getText().toString();
        // Unlike the other code requests, a failure here shows Network_connection_error and logs
        // nothing.
        StartActions.getLogoutGetTelCode(countryNum + tel, countryNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String info = arg0.result;
                if (!StringUtils.isEmpty(info)) {
                    CommonRequestResultBean rb = new Gson().fromJson(info, CommonRequestResultBean.class);
                    if (rb.getStatus() == 1) {
                        initYXM();
                    } else {
                        ToastUtil.showToast(RegisterActivity.this, rb.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(mContext, R.string.Network_connection_error);
            }
        });
    }

    //注销
    private void Logout() {
        String tel = edit_username.getText().toString();
        // The number and the code are each required, and each check returns early with its own
        // toast. The password field is never read in this mode.
        if (ValidateUtil.isNull(tel)) {
            com.eltalin.bdsh.utils.ToastUtils.showToast(this, getResources().getString(R.string.User_phone_number_cannot_be_empty));
            return;
        }

        if (ValidateUtil.isNull(edit_code.getText().toString())) {
            com.eltalin.bdsh.utils.ToastUtils.showToast(this, getResources().getString(R.string.captcha_cannot_be_empty));
            return;
        }
        // The dialog is hidden in both callbacks. A success also leaves the screen after the
        // Set_up_success toast.
        sysCommon.showProgressDialog(this);
        StartActions.Logout(countryNum + tel, edit_code.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String info = arg0.result;
                if (!StringUtils.isEmpty(info)) {
                    CommonRequestResultBean rb = new Gson().fromJson(info, CommonRequestResultBean.class);
                    if (rb.getStatus() == 1) {
                        ToastUtil.showToast(RegisterActivity.this, R.string.Set_up_success);
                        onBackPressed();
                    } else {
                        ToastUtil.showToast(RegisterActivity.this, rb.getError());
                    }
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(mContext, R.string.Network_connection_error);
            }
        });
    }

    // 验证
    public boolean validate() {

        // The username is checked untrimmed but the password and the code are trimmed. A number
        // made only of spaces therefore passes, while a password of spaces fails. The code's
        // length is not checked here; only the watchers' button style looks at it.
        boolean valid = true;

        // 验证用户名和密码
        if (edit_username.getText().toString().equalsIgnoreCase("")
                || edit_userpassword.getText().toString().trim()
                .equalsIgnoreCase("")) {
            valid = false;
            ToastUtil
                    .showToast(
                            mContext,
                            getResources()
                                    .getString(
                                            R.string.username_and_password_cannot_be_empty));
            return valid;
        }

        if (edit_code.getText().toString().trim().equals("")) {
            valid = false;
            ToastUtil.showToast(mContext, getResources().getString(R.string.captcha_cannot_be_empty));
            return valid;

        }

        return valid;
    }

    //根据类型获取协议
    private void getRichText(int type) {
        // The type number comes from onClick: 21 for tv_reg, 25 for tv_agreement and 24 for
        // tv_privacy_agreement.
        RichLocalUtils.showRich(this, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no further events reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        // Handles the views that initView pointed at this listener. The tv_back case is reached
        // only if initListener did not replace that view's listener.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_reg:
                getRichText(21);
                break;
            case R.id.tv_agreement:
                getRichText(25);
                break;
            case R.id.tv_privacy_agreement:
                getRichText(24);
                break;
            case R.id.ll_country:
                // The chosen country does not come back as an activity result; it arrives as a
                // SELECT_COUNTRY event in onEventMainThread.
                startActivity(new Intent(mContext, ContryListActivity.class));
                break;
            case R.id.btn_language:
                MeSettingUtils.gotoLanguage(this);
                break;
            default:
                break;

        }

    }


    /**
     * Through the method name, greenrobot EventBus delivers each CommonEvent here on the main
     * thread. Only SELECT_COUNTRY is acted on, and other keys are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        // 101: 选择国家
        if (event.getKey() == CommonEventKey.SELECT_COUNTRY) {
            // Both the display name and the code must be non-empty. Otherwise the current country
            // and prefix are kept.
            if (!TextUtils.isEmpty(event.getValue()) && !TextUtils.isEmpty(event.getOtherValue())) {
                tv_country.setText(event.getValue());
                country = event.getValue();
                // A name equal to the localized China string clears countryNum, so numbers are
                // sent without a prefix. Any other country with otherValue "44" makes the next
                // request send "44" plus the number.
                if (event.getValue().equals(getResources().getString(R.string.China))) {
                    countryNum = "";
                } else {
                    countryNum = event.getOtherValue();
                }
            }
        }
    }

    /**
     * Values of the type extra. The switches match them by String, so they must stay compile-time
     * constants, and "Logout" is matched case-sensitively.
     */
    public class S_TYPE_CODE {

        /**
         * 注册
         */
        public static final String S_TYPE_REGISTER = "register";

        /**
         * 修改
         */
        public static final String S_TYPE_EDIT = "edit";

        /**
         * 找回密码
         */
        public static final String S_TYPE_FIND = "find";

        /**
         * 提现
         */
        public static final String S_WITHDRAWAL = "withdrawal";

        /**
         * 注销
         */
        public static final String LOGOUT = "Logout";

    }

    /**
     * Intent keys read in initData. S_TYPE selects the mode, and LIST_DATEBEANLIST carries the
     * list that fills TipBeanList.
     */
    public class EXTRA_CODE {

        public static final String S_TYPE = "type";
        public static final String S_CODE = "code";//区域码


        public static final String S_APP = "app";
        public static final String LIST_DATEBEANLIST = "dataBeanList";//地址集合
    }

    public class S_APP_CODE {

        public static final int S_APP_SUPER = 1;
    }

}
