/*
 * Lets a user pick one of three payout channels (Alipay, WeChat or bank card), see the account
 * details stored on the server for it, edit them and submit a binding. On creation the screen
 * first picks a default channel from stored preference flags, then loads the wallet record and
 * fills the inputs for whichever channel is selected. The shared field channelType, changed by the
 * click handler, decides which inputs are read and checked and which event is posted after a
 * successful bind. The account and name inputs are shared by all channels, while the opening-bank
 * row is shown when the bank channel is picked and hidden when another is.
 */
package com.eltalin.bdsh.postman.activity.manage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.postman.bean.BlanceBean;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

/**
 * 支付宝/ 微信/ 银行卡
 */

public class ZhifubaoActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;

    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;
    @ViewInject(R.id.btn_do)
    private Button btn_do;

    /**
     * Alipay and WeChat details as loaded by getZhifubaoWeixin, used only to refill the inputs
     * when the user switches channel; they stay null until that response arrives.
     */
    private String payName; // 支付宝绑定
    private String payNumber;
    private String weiName;
    private String weiNumber;
    @ViewInject(R.id.tv_alipay)
    private CheckBox tv_alipay;
    @ViewInject(R.id.tv_weixin)
    private CheckBox tv_weixin;
    @ViewInject(R.id.tv_bank)
    private CheckBox tv_bank;
    @ViewInject(R.id.ed_id)
    private EditText ed_id;
    @ViewInject(R.id.ed_name)
    private EditText ed_name;
    @ViewInject(R.id.ed_opening_bank)
    private EditText ed_opening_bank; // 开户银行


    /**
     * Values actually sent by bindZhifubao; only the branch of the selected channel overwrites its
     * pair, so the other pair keeps its last value and is sent too.
     */
    private String alipay = ""; //	string	是	用户的支付宝账号
    private String alipayRealName = ""; //	string	是	支付宝账号真实姓名
    private String tenpay = ""; //		是	用户的微信号
    private String tenpayRealName = ""; //	string	否	微信号真实名称
    /**
     * Loaded from the wallet record and sent with every bind, but cleared when binding Alipay.
     */
    private String tenpayopenId = ""; // 用户微信open_id

    @ViewInject(R.id.ll_weixin)
    private LinearLayout ll_weixin;
    @ViewInject(R.id.ll_alipay)
    private LinearLayout ll_alipay;
    @ViewInject(R.id.ll_bank)
    private LinearLayout ll_bank;

    @ViewInject(R.id.ll_opening_bank)
    private LinearLayout ll_opening_bank;
    /**
     * Unlike the Alipay and WeChat pairs, these bank fields serve both purposes: they hold the
     * loaded wallet values and are also the values sent.
     */
    private String bankUserName; // 开户名
    private String bankName; // 开户银行
    private String bankCard; // 银行卡号
    /**
     * Holds "alipay", "wx" or "bank"; bindZhifubao treats any value other than the first two as
     * bank.
     */
    private String channelType; // 支持渠道 类型


    /**
     * initData must run before getZhifubaoWeixin so that channelType is already set when the
     * wallet response decides which channel's values go into the inputs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifubao);
        SystemBarTintManager.setTranslucentStatus(this);
        ViewUtils.inject(this);
        initView();
        initData();
        getZhifubaoWeixin();
    }

    @Override
    public void initView() {
        mTvTitle.setText(getResources().getString(R.string.Binding_account));
        mImgLeft.setVisibility(View.VISIBLE);
        // Shows the bank row only when the running app's package name equals this fixed value,
        // though initData, which runs next, sets the row's visibility again from the stored flag.
        if(getApplicationContext().getPackageName().equals("com.eltalin.meigengps")){
            ll_bank.setVisibility(View.VISIBLE);
        }else{
            ll_bank.setVisibility(View.GONE);
        }
        mImgLeft.setOnClickListener(this);
        btn_do.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_bank.setOnClickListener(this);

        ll_alipay.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_alipay.setOnClickListener(this);
        tv_bank.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_alipay.setChecked(true);
        channelType = "alipay";
        // The account fields read here are still unset, because the wallet request has not been
        // sent yet, so the real text only appears once getZhifubaoWeixin's response is handled.
        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShopWalletPopHasCard()) && "1".equals(SharePreferenceMethodUtils.getShopWalletPopHasCard())) {
            ll_bank.setVisibility(View.VISIBLE);
            if (tv_bank.isChecked()) {
                tv_bank.setChecked(false);
            } else {
                tv_bank.setChecked(true);
                ed_id.setText(bankCard);
                ed_name.setText(bankUserName);
                ed_opening_bank.setText(bankName);
            }
            ll_opening_bank.setVisibility(View.VISIBLE);
            tv_bank.setChecked(true);
            tv_alipay.setChecked(false);
            tv_weixin.setChecked(false);
            channelType = "bank";
        } else {
            ll_bank.setVisibility(View.GONE);
        }

        // Hides the opening-bank row again, undoing the card branch above when both flags are set.
        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShopWalletPopHasAli()) && "1".equals(SharePreferenceMethodUtils.getShopWalletPopHasAli())) {
            ll_alipay.setVisibility(View.VISIBLE);
            ll_opening_bank.setVisibility(View.GONE);
            if (tv_alipay.isChecked()) {
                tv_alipay.setChecked(false);
            } else {
                tv_alipay.setChecked(true);

                ed_id.setText(payNumber);
                ed_name.setText(payName);
            }
            tv_alipay.setChecked(true);
            tv_weixin.setChecked(false);
            tv_bank.setChecked(false);
            channelType = "alipay";
        } else {
            ll_alipay.setVisibility(View.GONE);
        }

        if (ValidateUtil.isNotNull(SharePreferenceMethodUtils.getShopWalletPopHasWx()) && "1".equals(SharePreferenceMethodUtils.getShopWalletPopHasWx())) {
            ll_weixin.setVisibility(View.VISIBLE);
            ll_opening_bank.setVisibility(View.GONE);
            if (tv_weixin.isChecked()) {
                tv_weixin.setChecked(false);
            } else {
                tv_weixin.setChecked(true);
                ed_id.setText(weiNumber);
                ed_name.setText(weiName);
            }
            tv_weixin.setChecked(true);
            tv_alipay.setChecked(false);
            tv_bank.setChecked(false);
            channelType = "wx";
        } else {
            ll_weixin.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定支付宝/微信/银行卡
     */
    private void bindZhifubao() {
        // Validates only the inputs of the selected channel and returns after a toast if any is
        // empty, so no request or progress dialog is started.
        if ("alipay".equals(channelType)) {
            alipay = "" + ed_id.getText(); //	string	是	用户的支付宝账号
            alipayRealName = "" + ed_name.getText(); //	string	是	支付宝账号真实姓名
            // Only the Alipay path clears the WeChat open id; the WeChat path sends the value
            // loaded from the wallet.
            tenpayopenId = "";
            if(TextUtils.isEmpty(alipay) || TextUtils.isEmpty(alipayRealName)){
                ToastUtil.showToast(this, getResources().getString(R.string.Please_complete_your_information));
                return;
            }
        } else if ("wx".equals(channelType)) {
            tenpay = "" + ed_id.getText(); //		是	用户的微信号
            tenpayRealName = "" + ed_name.getText(); //	string	否	微信号真实名称
            if(TextUtils.isEmpty(tenpay) ||  TextUtils.isEmpty(tenpayRealName)){
                ToastUtil.showToast(this, getResources().getString(R.string.Please_complete_your_information));
                return;
            }
        } else {
            // The bank branch also reads the opening-bank input, which is why that row is shown
            // only for this channel.
            bankUserName = ed_name.getText().toString();
            bankName = ed_opening_bank.getText().toString();
            bankCard = ed_id.getText().toString();
            if(TextUtils.isEmpty(bankUserName) ||  TextUtils.isEmpty(bankName)  || TextUtils.isEmpty(bankCard)){
                ToastUtil.showToast(this, getResources().getString(R.string.Please_complete_your_information));
                return;
            }
        }

        // Shown before the request and hidden in both callbacks, on success after the result has
        // been handled.
        sysCommon.showProgressDialog(this);

        // All eight values go out on every call whatever the channel, so the unselected channels
        // send whatever those fields currently hold.
        MineActions.bindZhifubao(alipay, alipayRealName, tenpay, tenpayopenId, tenpayRealName,bankUserName,bankName,bankCard, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result.toString());
                // The response body is parsed as JSON; a status of 1 means success, and anything
                // else shows the server's error text.
                CommonRequestResultBean resultbean = new Gson().fromJson(responseInfo.result,
                        CommonRequestResultBean.class);
                if (1 == resultbean.getStatus()) {

                    ToastUtil.showToast(ZhifubaoActivity.this, getResources().getString(R.string.Binding_success));

                    // 20: 支付宝, 21: 微信, 73: 银行卡
                    if ("alipay".equals(channelType)) {
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.bindzhifubao, alipay, alipayRealName));
                    } else if ("wx".equals(channelType)) {
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.bindweixin, tenpay, tenpayRealName));
                    } else {
                        EventBus.getDefault().post(new CommonEvent(CommonEventKey.bindbank, bankCard, bankUserName));
                    }
                    // Leaves the screen only after a successful bind; on an error status the user
                    // stays here to correct the input.
                    ZhifubaoActivity.this.onBackPressed();
                } else {
                    ToastUtil.showToast(ZhifubaoActivity.this, resultbean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(ZhifubaoActivity.this, getResources().getString(R.string.Binding_failure));
            }
        });
    }
    /**
     * 钱包首页
     */
    private void getZhifubaoWeixin() {
        sysCommon.showProgressDialog(this);
        // Loads the stored account details for all three channels in a single request.
        MineActions.getWallet(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                BlanceBean blancebean = new Gson().fromJson(responseInfo.result,BlanceBean.class);
                // On status 1 every channel's values are cached so later channel switches can
                // refill the inputs without another request.
                if(blancebean.getStatus()==1){
                    payNumber = "" + blancebean.getInfo().getAlipay();
                    payName = blancebean.getInfo().getAlipayRealName();

                    weiName = blancebean.getInfo().getTenpayRealName();
                    weiNumber = blancebean.getInfo().getTenpay() + "";
                    // Overwrites the empty initial open id with the stored one, which bindZhifubao
                    // then sends when binding WeChat.
                    tenpayopenId = blancebean.getInfo().getTenpayopenId() + "";

                    bankName = blancebean.getInfo().getBankName();
                    bankUserName =  blancebean.getInfo().getBankUserName();
                    bankCard = blancebean.getInfo().getBankCard();

                    // The inputs are filled with the values of the currently selected channel,
                    // and the bank name is always filled.
                    if ("wx".equals(channelType)) {
                        ed_id.setText(weiNumber);
                        ed_name.setText(weiName);
                    } else if ("bank".equals(channelType)) {
                        ed_id.setText(bankCard);
                        ed_name.setText(bankUserName);
                    } else {
                        ed_id.setText(payNumber);
                        ed_name.setText(payName);
                    }
                    ed_opening_bank.setText(bankName);
                }else{
                    ToastUtil.showToast(ZhifubaoActivity.this,blancebean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                // Network failures show the exception's message rather than a fixed string.
                ToastUtil.showToast(ZhifubaoActivity.this,e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A checkbox click always selects its channel and replaces whatever the user typed with
        // the loaded values for that channel.
        switch (v.getId()){
            case R.id.tv_alipay:
                ll_opening_bank.setVisibility(View.GONE);
                tv_alipay.setChecked(true);
                tv_weixin.setChecked(false);
                tv_bank.setChecked(false);
                ed_id.setText(payNumber);
                ed_name.setText(payName);
                channelType = "alipay";
                break;
            case R.id.btn_do:
                bindZhifubao();
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_weixin:
                ll_opening_bank.setVisibility(View.GONE);
                // A row click first toggles the box, then forces it checked; the inputs are
                // refilled only if the box was unchecked before, so tapping the already selected
                // row keeps the typed text.
                if (tv_weixin.isChecked()) {
                    tv_weixin.setChecked(false);
                } else {
                    tv_weixin.setChecked(true);
                    ed_id.setText(weiNumber);
                    ed_name.setText(weiName);
                }
                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                tv_bank.setChecked(false);
                channelType = "wx";
                break;
            case R.id.ll_alipay:
                ll_opening_bank.setVisibility(View.GONE);
                // Same toggle-then-force pattern as the WeChat row: the channel ends selected
                // either way, and only a switch from another channel refills the inputs.
                if (tv_alipay.isChecked()) {
                    tv_alipay.setChecked(false);
                } else {
                    tv_alipay.setChecked(true);
                    ed_id.setText(payNumber);
                    ed_name.setText(payName);
                }
                tv_alipay.setChecked(true);
                tv_weixin.setChecked(false);
                tv_bank.setChecked(false);
                channelType = "alipay";
                break;
            case R.id.tv_weixin:
                ll_opening_bank.setVisibility(View.GONE);
                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                tv_bank.setChecked(false);
                ed_id.setText(weiNumber);
                ed_name.setText(weiName);
                channelType = "wx";
                break;

            case R.id.ll_bank:
                // The bank row also fills the opening-bank input and shows its row, but again only
                // when switching from another channel; for example, typing a new card number and
                // then tapping the bank row while bank is selected keeps that number.
                if (tv_bank.isChecked()) {
                    tv_bank.setChecked(false);
                } else {
                    tv_bank.setChecked(true);
                    ed_id.setText(bankCard);
                    ed_name.setText(bankUserName);
                    ed_opening_bank.setText(bankName);
                }
                ll_opening_bank.setVisibility(View.VISIBLE);
                tv_bank.setChecked(true);
                tv_alipay.setChecked(false);
                tv_weixin.setChecked(false);
                channelType = "bank";
                break;
            // Unlike the bank row, the bank checkbox always overwrites all three inputs with the
            // loaded bank values.
            case R.id.tv_bank:
                ll_opening_bank.setVisibility(View.VISIBLE);
                tv_bank.setChecked(true);
                tv_weixin.setChecked(false);
                tv_alipay.setChecked(false);
                ed_id.setText(bankCard);
                ed_name.setText(bankUserName);
                ed_opening_bank.setText(bankName);
                channelType = "bank";
                break;

        }
    }
}
