package com.eltalin.bdsh.postman.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.api.BaseRequestParams;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.DepositGetBean;
import com.eltalin.bdsh.postman.bean.BlanceBean;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 保证金: shows the deposit the server requires (DEPOSIT_GET) and the deposit the wallet holds
 * (ACTION_POSTMAN_WALLET), and submits a top-up for the shortfall (DEPOSIT_SUBMIT). What counts
 * as paid is only what the server reports afterwards; nothing here marks the deposit paid.
 */
public class DepositActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvMainTitle;
    private TextView tvRequired;
    private TextView tvPaid;
    private Button btnPay;

    private Double required;
    private Double paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        tvRequired = (TextView) findViewById(R.id.tv_deposit_required);
        tvPaid = (TextView) findViewById(R.id.tv_deposit_paid);
        btnPay = (Button) findViewById(R.id.btn_deposit_pay);
        tvBack.setOnClickListener(this);
        btnPay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvMainTitle.setText(R.string.deposit_title);
        showAmounts();
        loadRequired();
        loadPaid();
    }

    private void showAmounts() {
        tvRequired.setText(getString(R.string.deposit_required, money(required)));
        tvPaid.setText(getString(R.string.deposit_paid, money(paid)));
    }

    private String money(Double value) {
        return getString(R.string.currency) + (value == null ? "0" : String.valueOf(value));
    }

    private void loadRequired() {
        MineActions.getDeposit(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DepositGetBean bean = new Gson().fromJson(responseInfo.result, DepositGetBean.class);
                if (bean != null && bean.status == 1) {
                    required = bean.info;
                    showAmounts();
                } else if (bean != null) {
                    ToastUtil.showToast(mContext, bean.error);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getString(R.string.Network_connection_error));
            }
        });
    }

    private void loadPaid() {
        MineActions.getWallet(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BlanceBean bean = new Gson().fromJson(responseInfo.result, BlanceBean.class);
                if (bean != null && bean.getStatus() == 1) {
                    if (bean.getInfo() != null) {
                        paid = bean.getInfo().depositMoney;
                        showAmounts();
                    }
                } else if (bean != null) {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getString(R.string.Network_connection_error));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_deposit_pay:
                pay();
                break;
        }
    }

    /** Submits the difference between the required and the held deposit. */
    private void pay() {
        if (ValidateUtil.isNotAbsDouble(required)) {
            ToastUtil.showToast(mContext, getString(R.string.deposit_not_needed));
            return;
        }
        double due = JYMathDoubleUtils.sub(required, paid == null ? 0 : paid);
        if (due <= 0) {
            ToastUtil.showToast(mContext, getString(R.string.deposit_not_needed));
            return;
        }
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("money", String.valueOf(due));
        params.addBodyParameter("userType", "4");
        btnPay.setEnabled(false);
        sysCommon.showProgressDialog(this);
        MineActions.getDepositSubmit(params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                btnPay.setEnabled(true);
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (bean != null && 1 == bean.getStatus()) {
                    ToastUtil.showToast(mContext, getString(R.string.deposit_submitted));
                    // Re-read what the server now holds.
                    loadPaid();
                } else if (bean != null) {
                    ToastUtil.showToast(mContext, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                btnPay.setEnabled(true);
                ToastUtil.showToast(mContext, getString(R.string.Network_connection_error));
            }
        });
    }
}
