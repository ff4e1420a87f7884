/*
 * Withdrawal screen for a bound bank card. On start it loads the bank binding; if a card is bound,
 * it shows the bank name with the card's last four digits and then fetches the withdrawable
 * balance. The withdraw button checks the entered amount against zero and the balance, asks for
 * confirmation, and sends the card and amount. The unbind button asks for confirmation, unbinds
 * the card, and then moves to the bank screen.
 */
package com.eltalin.postman.activity.zb;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.sys.sysCommon;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.bean.zb.KPBankInfoBean;
import com.eltalin.postman.bean.zb.KPMineInfoBean;
import com.eltalin.postman.bean.zb.KPWithdrawBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.GetTextUtil;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class KPWithdrawalActivity extends KPWhiteStatusBarBaseActivity implements View.OnClickListener {

    private TextView tvBankNo;
    private EditText etMoney;
    private TextView tvBalance;
    private TextView tvWithdraw;
    private TextView tvUnbindBank;

    /**
     * Null until the balance request succeeds; while it is null the upper-bound check in onClick
     * is skipped.
     */
    private Double balance;
    /**
     * The first bound card, set by getBankInfo; withDraw sends a request only once this is set.
     */
    private KPBankInfoBean.InfoBean.PostmanBindInfoBean postmanBindInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_withdraw);
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        tvWithdraw.setOnClickListener(this);
        tvUnbindBank.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tvBankNo = (TextView) findViewById(R.id.tv_bankNo);
        etMoney = (EditText) findViewById(R.id.et_money);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvWithdraw = (TextView) findViewById(R.id.tv_withdraw);
        tvUnbindBank = (TextView) findViewById(R.id.tv_unbindBank);
    }

    @Override
    public void initData() {
        getBankInfo();
    }

    private void getBankInfo() {
        KPZBAction.getBankInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("信息", responseInfo.result);
                KPBankInfoBean bb = new Gson().fromJson(responseInfo.result, KPBankInfoBean.class);
                if (NetResponseCheckUtil.isSuccess(bb)) {
                    if (bb.getInfo() != null) {
                        KPBankInfoBean.InfoBean info = bb.getInfo();
                        // The balance is fetched only when a card is bound, and the request is
                        // nested so it starts after the bank info response arrives.
                        if (info.isIsBind()) {
                            //绑定了银行卡信息
                            if (ValidateUtil.isAbsList(info.getPostmanBindInfo())) {
                                // Only the first card in the list is shown and used for
                                // withdrawals.
                                postmanBindInfoBean = info.getPostmanBindInfo().get(0);
                                String bankName = postmanBindInfoBean.getBankName();
                                if (!ValidateUtil.isNotNull(bankName)) {
                                    bankName = "";
                                }
                                String cardNo = postmanBindInfoBean.getCardNo();
                                if (ValidateUtil.isNotNull(cardNo)) {
                                    // Keeps the last four characters, e.g. a card number ending in
                                    // 1234 with bank name B shows as B（1234）.
                                    cardNo = cardNo.substring(cardNo.length() - 4);
                                    bankName = bankName + "（" + cardNo + "）";
                                }
                                tvBankNo.setText(bankName);
                            }

                            KPZBAction.getMineInfo(new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    LogUtils.eTag("信息", responseInfo.result);
                                    KPMineInfoBean bb = new Gson().fromJson(responseInfo.result, KPMineInfoBean.class);
                                    // Status must be 1, checked after null checks so the unboxing
                                    // cannot fail.
                                    if (bb != null && bb.getStatus() != null && bb.getStatus() - 1 == 0 && bb.getInfo() != null) {
                                        KPMineInfoBean.InfoBean box = bb.getInfo();
                                        if (box.getBalance() != null) {
                                            balance = box.getBalance();
                                            tvBalance.setText("当前可提现余额：" + sysCommon.getMoneySign() + box.getBalance());

                                        }
                                    }
                                }

                                @Override
                                public void onFailure(HttpException e, String s) {
                                    LogUtils.eTag("信息", s);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("信息", s);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw:
                // The amount is validated here before any dialog is shown.
                String moneyString = GetTextUtil.getTextViewText(etMoney);
                try {
                    // Non-numeric input throws NumberFormatException, which the catch below
                    // swallows, so the click does nothing.
                    double aDouble = Double.parseDouble(moneyString);
                    // Zero and negative amounts are rejected.
                    if (aDouble <= 0) {
                        ToastUtils.showShort("提现金额不能为0");
                        return;
                    }
                    // E.g. with a balance of 50.0, entering 80 is rejected and entering 50 is
                    // allowed; with no balance loaded, any positive amount passes.
                    if (balance != null && balance < aDouble) {
                        ToastUtils.showShort("提现金额不能大于余额");
                        return;
                    }
                    // The request is sent only if the user confirms; cancel just closes the
                    // dialog.
                    new AlertDialog.Builder(KPWithdrawalActivity.this).setTitle("提示")
                            .setMessage("提现金额将会转入到您绑定的银行卡内，是否确认？")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    withDraw();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } catch (Exception e) {

                }

                break;
            case R.id.tv_unbindBank:
                // Unbinding also needs a confirmation before the request is sent.
                new AlertDialog.Builder(KPWithdrawalActivity.this).setTitle("提示")
                        .setMessage("是否确认解绑银行卡？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                unBindBank();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

                break;
        }
    }

    private void unBindBank() {
        KPZBAction.unBindBank(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("解绑", responseInfo.result);
                BaseBean bb = new Gson().fromJson(responseInfo.result, BaseBean.class);
                // On success it opens the bank screen and closes this one; a failed status shows
                // nothing.
                if (NetResponseCheckUtil.isSuccess(bb)) {
                    ToastUtils.showShort("解绑成功");
                    JumpActivityUtils.gotoBankActivity(KPWithdrawalActivity.this);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("解绑", s);
            }
        });
    }

    private void withDraw() {
        // The field is read again, so the value current at confirmation time is sent as the raw
        // string, not the parsed double.
        String moneyString = GetTextUtil.getTextViewText(etMoney);
        // Without a bound card nothing is sent and no message is shown.
        if (postmanBindInfoBean != null) {
            // The bank id is turned into a string by concatenation, and the full card number is
            // sent with the amount.
            KPZBAction.withDraw((postmanBindInfoBean.getBankId() + ""), moneyString, postmanBindInfoBean.getCardNo(), new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.eTag("解绑", responseInfo.result);
                    KPWithdrawBean bb = new Gson().fromJson(responseInfo.result, KPWithdrawBean.class);
                    if (NetResponseCheckUtil.isSuccess(bb)) {
                        // The server's info text is shown when present, otherwise a default
                        // pending message; either way the screen closes.
                        if (ValidateUtil.isNotNull(bb.getInfo())) {
                            ToastUtils.showShort(bb.getInfo());
                        } else {
                            ToastUtils.showShort("余额提现中，请耐心等待");
                        }
                        finish();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    LogUtils.eTag("解绑", s);
                }
            });
        }
    }
}
