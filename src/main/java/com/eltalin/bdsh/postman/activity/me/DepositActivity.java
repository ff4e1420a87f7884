package com.eltalin.bdsh.postman.activity.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.common.sys.sysCommon;
import com.common.utils.JYMathDoubleUtils;
import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.api.BaseRequestParams;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.DepositGetBean;
import com.eltalin.bdsh.pay.wxConfig;
import com.eltalin.bdsh.postman.bean.BlanceBean;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.bdsh.utils.zhifubao.PayResult;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.data.PAY_TYPE;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 保证金: shows the deposit the server requires (DEPOSIT_GET) and the deposit the wallet holds
 * (ACTION_POSTMAN_WALLET), and submits a top-up for the shortfall (DEPOSIT_SUBMIT). The top-up
 * order is then paid with one of the pay types the server offers (PAY_CONFIG_GET), signed by the
 * server (ORDER_PAY_SIGN), through Alipay or WeChat; after their answer the server is asked
 * (ORDER_PAY_CALLBACK). What counts as paid is only what the server reports afterwards.
 */
public class DepositActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvMainTitle;
    private TextView tvRequired;
    private TextView tvPaid;
    private Button btnPay;

    private Double required;
    private Double paid;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** WeChat's answer, from WXPayEntryActivity: 25 paid, 26 failed, 27 cancelled. */
    public void onEventMainThread(CommonEvent event) {
        if (event.getKey() >= 25 && event.getKey() <= 27) {
            payCallBack(PAY_TYPE.WX, "");
        }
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
                    orderNo = new Gson().fromJson(bean.getInfo(), JsonObject.class).get("orderNo").getAsString();
                    choosePayType();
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

    /** Offers the pay types the server is configured with for the top-up order. */
    private void choosePayType() {
        MineActions.getPayConfig(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (bean != null && 1 == bean.getStatus()) {
                    final String[] types = new Gson().fromJson(bean.getInfo(), String[].class);
                    String[] names = new String[types.length];
                    for (int i = 0; i < types.length; i++) {
                        names[i] = PAY_TYPE.WX.equals(types[i]) ? getString(R.string.WeChat)
                                : PAY_TYPE.ALIPAY.equals(types[i]) ? getString(R.string.Alipay) : types[i];
                    }
                    new AlertDialog.Builder(mContext).setTitle(R.string.Recharge_Deposit)
                            .setItems(names, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    paySign(types[which]);
                                }
                            }).show();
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

    /** Has the server sign the order for the pay type, then hands it to Alipay or WeChat. */
    private void paySign(final String payType) {
        MineActions.getOrderPaySign(payType, orderNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (bean != null && 1 == bean.getStatus()) {
                    if (PAY_TYPE.WX.equals(payType)) {
                        weixinpay(new Gson().fromJson(bean.getInfo(), JsonObject.class));
                    } else {
                        alipay(payType, bean.getInfo());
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

    /** As KPPayActivity: WeChat answers later, through WXPayEntryActivity's events. */
    private void weixinpay(JsonObject json) {
        PayReq req = new PayReq();
        req.appId = json.get("appid").getAsString();
        req.partnerId = json.get("partnerid").getAsString();
        req.prepayId = json.get("prepayid").getAsString();
        req.nonceStr = json.get("noncestr").getAsString();
        req.timeStamp = json.get("timestamp").getAsString();
        req.packageValue = json.get("package").getAsString();
        req.sign = json.get("sign").getAsString();
        String wxAppId = wxConfig.getWxAppId(mContext);
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, wxAppId, true);
        api.registerApp(wxAppId);
        api.sendReq(req);
    }

    /** As KPPayActivity: payV2 blocks while Alipay is open, so it runs on its own thread. */
    private void alipay(final String payType, final String sign) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PayResult result = new PayResult(new PayTask(DepositActivity.this).payV2(sign, true));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        payCallBack(payType, result.getResult());
                    }
                });
            }
        }).start();
    }

    /** After the pay app's answer the server says whether the order is paid; then re-read the deposit. */
    private void payCallBack(String payType, String tradeNo) {
        MineActions.getOrderPayCallBack(payType, orderNo, tradeNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (bean != null && 1 != bean.getStatus()) {
                    ToastUtil.showToast(mContext, bean.getError());
                }
                loadPaid();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext, getString(R.string.Network_connection_error));
            }
        });
    }
}
