/*
 * Shows a withdrawal request screen: the balance and company id come in through the intent, the
 * payout label comes from the intent and shared preferences, and the bound account can be replaced
 * while the screen is open by bind events that EventBus delivers on the main thread. The submit
 * button checks that an account was bound through such an event and that an amount was typed, and
 * optionally asks for a password in a dialog. determine then parses the amount, enforces the
 * configured multiple and posts the request through MineActions. A successful response broadcasts
 * a tixian event and opens TXSuccessActivity with the amount and the remaining balance. The fields
 * number, name, channel and payPassword are shared state written by the event handler, the dialog
 * and determine.
 */
package com.eltalin.bdsh.postman.activity.manage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.ApiConstants;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.DialogFactory;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.utils.ToastUtils;
import com.eltalin.bdsh.webview.WebViewActivity;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

/**
 * 提现申请
 */
public class WalletPopActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;
    @ViewInject(R.id.tv_main_right)
    private TextView tv_main_right;
    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;
    @ViewInject(R.id.ll_right)
    private LinearLayout ll_right;
    private SharePreferenceUtils sharePreferenceUtils;
    @ViewInject(R.id.btn_ok)    private Button mBtnOk;

    @ViewInject(R.id.et_many)   private EditText et_many;
    @ViewInject(R.id.tv_all)    private TextView tv_all;
    @ViewInject(R.id.tv_number) private TextView tv_number;
    @ViewInject(R.id.tv_name)   private TextView tv_name;
    @ViewInject(R.id.iv_image)  private ImageView iv_image;
    @ViewInject(R.id.tv_account)    private TextView tv_account;
    @ViewInject(R.id.et_input_content)  private EditText mEtInputContent;
    /**
     * number and name are written only by onEventMainThread and gate the submit button. channel is
     * set from preferences or events, then replaced in determine by the displayed account text.
     * payPassword stays empty unless the password dialog fills it.
     */
    private String money, channel, companyId = "",title, number, name, paramName, payPassword = "";
    /**
     * Withdrawable balance from the intent's money extra, used for the input hint, the fill-all
     * button and the remaining balance after success.
     */
    private double balance;
    /**
     * Read from preferences in initData; for example 100 rejects 250 because 250 % 100 is 50.
     */
    private int popMoney = 0;//提现金额须为此数的倍数，0表示不限制
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ViewUtils.inject, so the @ViewInject fields resolve to views of
        // this layout, and initView dereferences those fields, so injection must come before it.
        setContentView(R.layout.activity_wallet_pop);
        super.onCreate(savedInstanceState);
        SystemBarTintManager.setTranslucentStatus(this);//设置状态栏透明
        // Registering here lets onEventMainThread receive bind events; onDestroy unregisters to
        // balance it.
        EventBus.getDefault().register(this);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_right.setText(R.string.WithdrawalsRecord);
        mTvTitle.setText(getResources().getString(R.string.Withdrawal_application));
        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // A value of 0 or below disables the multiple check in determine.
        popMoney = SharePreferenceMethodUtils.getMultipleOfHundred();
        getIntent().getIntExtra("monthPopTimes", 4);
        String hasPostmanWithdrawTrip = SharePreferenceMethodUtils.getHasPostmanWithdrawTrip();
        String postmanWithdrawTrip = SharePreferenceMethodUtils.getPostmanWithdrawTrip();
        // The stored hint replaces the account text only when the flag equals 1 and the hint is
        // non-empty.
        if(ValidateUtil.isNotNull(hasPostmanWithdrawTrip) && hasPostmanWithdrawTrip.equals("1") && ValidateUtil.isNotNull(postmanWithdrawTrip)){
            tv_account.setText(postmanWithdrawTrip);
        }
        // Defaults to 0.0 when the extra is missing; the fill-all button then writes 0.0, which
        // submission refuses as no available balance.
        balance = getIntent().getDoubleExtra("money", 0.00);
        companyId = getIntent().getStringExtra("companyId");
        String extraNumber = "";
        String extraName = "";
        // Intent values are kept in locals only, so they change the label but do not fill number
        // and name, which the submit button requires.
        if (getIntent().getStringExtra("number") != null && !"".equals(getIntent().getStringExtra("number"))) {
            extraNumber = getIntent().getStringExtra("number");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            extraName = getIntent().getStringExtra("name");
        }
        //后设置的覆盖前者：支付宝>微信>银行卡
        initWithdrawInfo();
        // Both extras must be present for the label to show them as name(number).
        if(ValidateUtil.isNotNull(extraName) && ValidateUtil.isNotNull(extraNumber)){
            tv_number.setText(extraName + "(" + extraNumber + ")");
        }
        et_many.setHint(getResources().getString(R.string.can_turn_out) + " " + balance);
    }
    /**
     * Checks run bank card, WeChat, Alipay in that order, each overwriting the icon and label when
     * its flag equals 1. Only the WeChat and Alipay branches assign channel.
     */
    private void initWithdrawInfo(){
        if(ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShopWalletPopHasCard()) && "1".equals(SharePreferenceMethodUtils.getShopWalletPopHasCard())){
            Glide.with(this).load(R.drawable.pic_yinhangka).error(R.mipmap.ic_launcher).into(iv_image);
            tv_name.setText(getResources().getString(R.string.Bank_card));
        }
        if(ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShopWalletPopHasWx()) && "1".equals(SharePreferenceMethodUtils.getShopWalletPopHasWx())){
            Glide.with(this).load(R.drawable.icon_weixin).error(R.mipmap.ic_launcher).into(iv_image);
            tv_name.setText(getResources().getString(R.string.WeChat));
            channel = "wx";
        }
        if(ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShopWalletPopHasAli()) && "1".equals(SharePreferenceMethodUtils.getShopWalletPopHasAli())){
            Glide.with(this).load(R.drawable.icon_ailpay).error(R.mipmap.ic_launcher).into(iv_image);
            tv_name.setText(getResources().getString(R.string.Alipay));
            channel = "alipay";
        }
    }
    /**
     * EventBus calls this on the main thread for each CommonEvent. The three bind keys store the
     * account value and holder name and show them as name(number). They also switch the icon and
     * label, so determine derives the matching payType from the label. Other keys are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case CommonEventKey.bindzhifubao://支付宝
                number = event.getValue();
                name = event.getOtherValue();
                tv_number.setText(name + "(" + number + ")");
                tv_name.setText(getResources().getString(R.string.Alipay));
                channel = "alipay";
                Glide.with(this).load(R.drawable.icon_ailpay).error(R.mipmap.ic_launcher).into(iv_image);
                break;

            case CommonEventKey.bindweixin://微信
                number = event.getValue();
                name = event.getOtherValue();
                tv_number.setText(number);
                tv_number.setText(name + "(" + number + ")");
                tv_name.setText(getResources().getString(R.string.WeChat));
                channel = "wx";
                Glide.with(this).load(R.drawable.icon_weixin).error(R.mipmap.ic_launcher).into(iv_image);
                break;

            case CommonEventKey.bindbank://银行卡
                number = event.getValue();
                name = event.getOtherValue();
                tv_number.setText(name + "(" + number + ")");
                tv_name.setText(getResources().getString(R.string.Bank_card));
                Glide.with(this).load(R.drawable.pic_yinhangka).error(R.mipmap.ic_launcher).into(iv_image);
                break;

        }
    }

    /**
     * 提现，popMoney 大于0时金额须为其倍数
     */
    private void determine() {
        // money keeps the raw text, which is what the server and the success screen receive;
        // checkMoney is used only for validation and the balance arithmetic.
        money = et_many.getText() + "";
        // channel now holds the displayed account text, for example name(number), and that is what
        // TXSuccessActivity receives as channel.
        channel = tv_number.getText() + "";
        // The Alipay and bank card labels map to alipay and bankCard; any other label is sent as wx.
        String payType = tv_name.getText().toString().equals(getString(R.string.Alipay)) ? "alipay" : tv_name.getText().toString().equals(getString(R.string.Bank_card)) ?  "bankCard" :  "wx";//bankCard alipay wx
        final double checkMoney;//输入的提现金额
        // Text that is not a number, such as 12a, is reported with the empty-amount message, and
        // nothing is sent.
        try {
            checkMoney = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtils.showToast(mContext, getResources().getString(R.string.The_amount_transferred_cannot_be_empty));
            return;
        }
        if(popMoney > 0){
            // This is a floating-point remainder: with popMoney 100, an amount of 300 gives 0 and
            // passes, while 300.5 gives 0.5 and is rejected.
            if (0 != checkMoney % popMoney) {
                ToastUtils.showToast(mContext, getResources().getString(R.string.Please_extract_multiples_of,popMoney));
                return;
            }
        }

        // payPassword is the dialog's value when verification is on, otherwise the empty default.
        MineActions.WalletPop(money, payType, companyId,payPassword, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result.toString());
                Gson gson = new Gson();
                CommonRequestResultBean resultBean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                // Status 1 means accepted; any other status shows the server's error text and
                // leaves the screen open.
                if (1 == resultBean.getStatus()) {
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.tixian));
                    // Remaining balance for display, sent as the yue extra; for example, a balance
                    // of 500 and an amount of 200 give 300.
                    double balanceBySuccess = balance - checkMoney;
                    Intent intent = new Intent(mContext, TXSuccessActivity.class);
                    intent.putExtra("money", money);
                    intent.putExtra("channel", channel);
                    intent.putExtra("yue", balanceBySuccess);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(WalletPopActivity.this, resultBean.getError());
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                // Network or HTTP failures show the exception message followed by the failure
                // text.
                ToastUtil.showToast(WalletPopActivity.this, error.getMessage() + getResources().getString(R.string.Withdrawal_failure));
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back://返回
                onBackPressed();
                break;
            case R.id.tv_main_right://右边
                String lan = SharePreferenceMethodUtils.getShareSameLanguage();
                // Builds a relative page path whose query carries the access token, the postman
                // type, empty start and end times, the API host and the shared language setting.
                // WebViewActivity receives it as the url extra.
                String strUrl ="pop_history_h5/cashWithDrawalList.html?" +
                        "token="+SharePreferenceMethodUtils.getShareAccessToken()+ "&type=postman" +
                        "&startTime=&endTime=&u="+ ApiConstants.base_host+"&yuyan="+ lan;

                Intent webViewIntent = new Intent(this, WebViewActivity.class);
                webViewIntent.putExtra("url", strUrl);
                webViewIntent.putExtra("title", getResources().getString(R.string.WithdrawalsRecord));
                webViewIntent.putExtra("isNet", 0);
                webViewIntent.putExtra("isShowBack", 1);
                webViewIntent.putExtra("needLocation", 0);
                startActivity(webViewIntent);
                break;
            case R.id.ll_right:
                // Passes on the name and number this screen was started with, which may be null.
                Intent intent = new Intent(this, ZhifubaoActivity.class);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("number", getIntent().getStringExtra("number"));
                startActivity(intent);
                break;
            case R.id.tv_all:
                // Writes the full balance as text, so 250.5 becomes "250.5" and a zero balance
                // becomes "0.0".
                et_many.setText(balance + "");
                break;
            case R.id.btn_ok:
                // number and name are filled only by onEventMainThread, so submission needs a bind
                // event received while this screen is registered.
                if(!TextUtils.isEmpty(number) && !TextUtils.isEmpty(name)){
                    // Compares exact text: "0" and the "0.0" that the fill-all button writes for a
                    // zero balance are refused here, and other spellings go on to determine.
                    if ("0.0".equals(et_many.getText() + "") || "0".equals(et_many.getText() + "")) {
                        ToastUtil.showToast(this, getResources().getString(R.string.You_have_no_available_balance));
                        return;
                    }
                    if (TextUtils.isEmpty(et_many.getText() + "")) {
                        ToastUtil.showToast(this, getResources().getString(R.string.The_amount_transferred_cannot_be_empty));
                        return;
                    }

                    // When the preference equals 1, the password dialog runs first and calls
                    // determine itself; otherwise the request goes out with the current
                    // payPassword.
                    if("1".equals(SharePreferenceMethodUtils.getIsVerifyPassword())){
                        showDisagreeDialog();
                    }else{
                        determine();
                    }

                }else{
                    ToastUtil.showToast(this, getResources().getString(R.string.Pleasebindaccountfirst));
                }

                break;
            default:
                break;
        }
    }



    // 提现前输入密码
    private void showDisagreeDialog() {

        DialogFactory.showEditTextDialog(this,
                getResources().getString(R.string.notifyTitle),
                getResources().getString(R.string.Please_enter_password),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.confirm),
                new DialogFactory.EditTextDialogCallBack() {
                    @Override
                    public void onCancleClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                    @Override
                    public void onOkClick(Dialog dialog,String payPassword) {
                        // Stored in the field before determine runs, because determine reads the
                        // field when it builds the request.
                        WalletPopActivity.this.payPassword = payPassword;
                        determine();
                        dialog.dismiss();
                    }
                });

    }

}
