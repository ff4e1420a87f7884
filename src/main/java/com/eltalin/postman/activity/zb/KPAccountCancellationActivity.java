/*
 * Guides the user through a three-step account closure and sends the closure request. onClick
 * shows one step layout at a time: step one's next button leads to the name and ID-number form,
 * and that form's next button leads to the submit step. The form's next button is enabled only
 * while watchContent passes. writeOff checks the ID number again and calls KPZBAction.writeOff. On
 * a successful response it clears the stored access token, posts CommonEvent(8) on EventBus, opens
 * login and finishes. An error text in a failed response is shown as a toast.
 */
package com.eltalin.postman.activity.zb;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.common.LoginUtils;
import com.eltalin.postman.utils.GetTextUtil;
import com.eltalin.postman.utils.KPBarUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.eltalin.postman.widget.TitleView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 注销账号
 */
public class KPAccountCancellationActivity extends BaseActivity implements View.OnClickListener {

    private TitleView kpActivityRegisterzbTitleView;
    /**
     * llOneTrip, llTwoTrip and llThreeTrip are the three step containers; each onClick branch
     * shows one and hides the other two.
     */
    private LinearLayout llOneTrip;
    private TextView tvAccountCancellationNumber;
    private TextView tvOneTripNext;
    private LinearLayout llTwoTrip;
    private EditText tvName;
    private EditText tvIdnumber;
    private TextView tvTwoTripNext;
    private LinearLayout llThreeTrip;
    private TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_accountcancellation);
        KPBarUtils.setStatusBarColor(this, Color.WHITE);
        initView();
        initListener();
    }

    private void initListener() {
        tvOneTripNext.setOnClickListener(this);
        tvTwoTripNext.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Uses an anonymous ArrayList subclass with an instance initializer only to attach the
        // same watcher to both fields. It must run after initView so both fields are already
        // assigned.
        ArrayList<EditText> configEditList = new ArrayList<EditText>() {{
            add(tvName);
            add(tvIdnumber);
        }};
        for (EditText editText : configEditList) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every edit in either field, so the button follows the current state
                    // of both. For example, clearing the name disables it even when the ID number
                    // is valid.
                    boolean watchContent = watchContent();
                    tvTwoTripNext.setEnabled(watchContent);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * Returns true only when the name is non-empty, the ID number is non-empty and the ID number
     * passes RegexUtils.isIDCard18. The format check is reached only when both fields have text,
     * so a 17-character number gives false.
     */
    private boolean watchContent() {
        String name = GetTextUtil.getTextViewText(tvName);
        if (ValidateUtil.isNull(name)) {
            return false;
        }
        String idCard = GetTextUtil.getTextViewText(tvIdnumber);
        if (ValidateUtil.isNull(idCard)) {
            return false;
        }
        if (!RegexUtils.isIDCard18(idCard)) {
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        kpActivityRegisterzbTitleView =  findViewById(R.id.kp_activity_registerzb_titleView);
        llOneTrip =  findViewById(R.id.ll_oneTrip);
        tvAccountCancellationNumber =  findViewById(R.id.tv_accountCancellationNumber);
        tvOneTripNext =  findViewById(R.id.tv_oneTripNext);
        llTwoTrip =  findViewById(R.id.ll_twoTrip);
        tvName =  findViewById(R.id.tv_name);
        tvIdnumber =  findViewById(R.id.tv_idnumber);
        tvTwoTripNext =  findViewById(R.id.tv_twoTripNext);
        llThreeTrip =  findViewById(R.id.ll_threeTrip);
        tvSubmit =  findViewById(R.id.tv_submit);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_oneTripNext://下一步
                // Step one has no input, so moving on needs no check.
                llOneTrip.setVisibility(View.GONE);
                llTwoTrip.setVisibility(View.VISIBLE);
                llThreeTrip.setVisibility(View.GONE);
                break;
            case R.id.tv_twoTripNext://下一步
                // Nothing is checked again here; reaching step three depends on the button's
                // enabled state, which the text watcher sets.
                llOneTrip.setVisibility(View.GONE);
                llTwoTrip.setVisibility(View.GONE);
                llThreeTrip.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit://提交，确定注销
                writeOff();
                break;
        }
    }

    private void writeOff() {
        String name = GetTextUtil.getTextViewText(tvName);
        String idCard = GetTextUtil.getTextViewText(tvIdnumber);
        // Only the ID-number format is checked again before sending; the name goes as entered.
        if (!RegexUtils.isIDCard18(idCard)) {
            ToastUtils.showShort("请输入正确的身份证号");
            return;
        }
        KPZBAction.writeOff(name, idCard, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseBean baseBean = new Gson().fromJson(responseInfo.result, BaseBean.class);
                // baseBean can be null when the response body is empty; the else branch checks for
                // null before reading the error.
                if (NetResponseCheckUtil.isSuccess(baseBean)){
                    ToastUtils.showShort("注销成功");
                    //注销token
                    SharePreferenceMethodUtils.putShareAccessToken("");
                    // Broadcasts CommonEvent(8) to EventBus subscribers before the login screen is
                    // opened.
                    EventBus.getDefault().post(new CommonEvent(8));
                    //跳登陆
                    LoginUtils.gotoLogin(KPAccountCancellationActivity.this);
                    // Finishes after starting login, so this screen does not stay in the back
                    // stack.
                    finish();
                }else {
                    if (baseBean != null && ValidateUtil.isNotNull(baseBean.getError())){
                        ToastUtils.showShort(baseBean.getError());
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
}
