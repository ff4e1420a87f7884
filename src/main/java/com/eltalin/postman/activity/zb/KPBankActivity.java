package com.eltalin.postman.activity.zb;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.api.ApiCommonConstants;
import com.eltalin.bdsh.api.BaseRequestParams;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.bean.zb.KPBankListBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.GetTextUtil;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import de.greenrobot.event.EventBus;

/**
 * Binds a bank card: the bank is picked in KPBankListActivity (CommonEvent 107), the card number is
 * typed, and ZB_BIND_BANK is called. On success the withdrawal screen opens.
 */
public class KPBankActivity extends KPWhiteStatusBarBaseActivity implements View.OnClickListener {

    private TextView tvBankName;
    private EditText etCardNo;
    private TextView tvBankAddress;
    private TextView tvSure;

    private KPBankListBean.DataBean bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_bank);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBankName = (TextView) findViewById(R.id.tv_bankName);
        etCardNo = (EditText) findViewById(R.id.et_cardNo);
        tvBankAddress = (TextView) findViewById(R.id.tv_bankAddress);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvBankName.setOnClickListener(this);
        tvBankAddress.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Nothing to load: the bank list is fetched by KPBankListActivity.
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bankName:
                JumpActivityUtils.gotoBankListActivity(this);
                break;
            case R.id.tv_bankAddress:
                JumpActivityUtils.gotoBankAddressActivity(this);
                break;
            case R.id.tv_sure:
                bindBank();
                break;
        }
    }

    /** Bank picked in KPBankListActivity. */
    public void onEventMainThread(CommonEvent event) {
        if (event.getKey() == CommonEventKey.SELECT_BANK && event.getObj() instanceof KPBankListBean.DataBean) {
            bank = (KPBankListBean.DataBean) event.getObj();
            tvBankName.setText(bank.getBankName());
        }
    }

    private void bindBank() {
        if (bank == null) {
            ToastUtils.showShort(getString(R.string.kp_bank_choose));
            return;
        }
        String cardNo = GetTextUtil.getTextViewText(etCardNo).replace(" ", "");
        if (ValidateUtil.isNull(cardNo)) {
            ToastUtils.showShort(getString(R.string.kp_bank_card_hint));
            return;
        }
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("bankName", bank.getBankName());
        params.addBodyParameter("cardNo", cardNo);
        tvSure.setEnabled(false);
        MyApplication.getHttpUtilsInstance().send(HttpMethod.POST, ApiCommonConstants.ZB_BIND_BANK, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                tvSure.setEnabled(true);
                BaseBean bb = new Gson().fromJson(responseInfo.result, BaseBean.class);
                if (NetResponseCheckUtil.isSuccess(bb)) {
                    ToastUtils.showShort(getString(R.string.kp_bank_bind_ok));
                    JumpActivityUtils.gotoWithdrawActivity(KPBankActivity.this);
                    finish();
                } else if (bb != null && ValidateUtil.isNotNull(bb.getError())) {
                    ToastUtils.showShort(bb.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                tvSure.setEnabled(true);
                ToastUtils.showShort(getString(R.string.Network_connection_error));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
