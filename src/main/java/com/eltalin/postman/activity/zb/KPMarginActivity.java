/*
 * Shows the user's deposit and offers either a recharge or a refund request. Data loads in
 * onResume rather than onCreate, so the screen refreshes each time it comes back into view, for
 * example after the payment screen. getMarginInfo stores the server's info in marginInfo, which
 * both click handlers read; until that first response arrives, taps on recharge or refund do
 * nothing. A refund asks for confirmation, calls backMargin, and on success swaps the buttons for
 * the refund notice without reloading.
 */
package com.eltalin.postman.activity.zb;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.bean.zb.KBMarginInfoBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.widget.TitleView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 保证金 界面
 *
 */
public class KPMarginActivity extends KPWhiteStatusBarBaseActivity implements View.OnClickListener {

    private TitleView titleView;
    private TextView tvCurrentMoney;
    private TextView tvBackMoney;
    private TextView tvRecharge;
    private TextView tvBackMoneyTrip;

    /**
     * Null until a successful response with non-null info; kept from the last good load if a later
     * request fails.
     */
    private KBMarginInfoBean.InfoBean marginInfo;
 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_margin);
        initView();
        // initData is left out here because onResume always follows onCreate and performs the
        // first load.
        initListener();
        
    }

    private void initListener() {
        tvRecharge.setOnClickListener(this);
        tvBackMoney.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvCurrentMoney = findViewById(R.id.tv_currentMoney);
        tvBackMoney = findViewById(R.id.tv_backMoney);
        tvRecharge = findViewById(R.id.tv_recharge);
        tvBackMoneyTrip = findViewById(R.id.tv_backMoneyTrip);
    }

    @Override
    public void initData() {
        getMarginInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 获取保证金信息
     */
    private void getMarginInfo() {
        KPZBAction.getMarginInfo(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("信息", responseInfo.result);

                KBMarginInfoBean kbMarginInfoBean = new Gson().fromJson(responseInfo.result, KBMarginInfoBean.class);
                // On an unsuccessful response or a null info, no view changes and marginInfo keeps
                // its previous value.
                if (NetResponseCheckUtil.isSuccess(kbMarginInfoBean)) {
                    if (kbMarginInfoBean.getInfo() != null) {
                        marginInfo = kbMarginInfoBean.getInfo();
                        // The recharge button is hidden when the required amount is null or not
                        // positive, or when the paid amount already covers it. For example,
                        // required 200 and paid 150 shows "还需充值200元", the full required amount
                        // rather than the difference.
                        if (marginInfo.getNeedPayGuaranteeAmount() != null && marginInfo.getNeedPayGuaranteeAmount() > 0) {
                            // needPayGuaranteeAmount 当前需要支付保证金

                            if ((marginInfo.getGuarantee() != null && marginInfo.getGuarantee().getPaymentGuaranteeAmount() != null)&&marginInfo.getGuarantee().getPaymentGuaranteeAmount()>=marginInfo.getNeedPayGuaranteeAmount()) {
                                tvRecharge.setVisibility(View.GONE);
                            } else {
                                tvRecharge.setText("还需充值" + marginInfo.getNeedPayGuaranteeAmount() + "元");
                                tvRecharge.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvRecharge.setVisibility(View.GONE);
                        }
                        // 实际缴纳的保证金金额
                        if (marginInfo.getGuarantee() != null) {
                            KBMarginInfoBean.InfoBean.GuaranteeBean guarantee = marginInfo.getGuarantee();
                            if (guarantee.getPaymentGuaranteeAmount() != null) {
                                // Only the paid amount is shown; if it is null, the text keeps
                                // whatever it had before.
                                tvCurrentMoney.setText("" + guarantee.getPaymentGuaranteeAmount());
                            }
                            // 申请退款
                            if (guarantee.getPaymentGuaranteeStatus() != null && guarantee.getPaymentGuaranteeStatus() == 3) {
                                // A payment status of 3 shows the refund notice in place of the
                                // refund button.
                                tvBackMoneyTrip.setVisibility(View.VISIBLE);
                                tvBackMoney.setVisibility(View.GONE);
                            }
                        }
                        // 已申请退保证金
                        if (marginInfo.getWithdraw()) {
                            tvBackMoneyTrip.setVisibility(View.VISIBLE);
                            tvBackMoney.setVisibility(View.GONE);
                            tvRecharge.setVisibility(View.GONE);
                            if (marginInfo.getWidthdrawAmount() != null && marginInfo.getWidthdrawAmount() > 0) {
                                tvCurrentMoney.setText("" + marginInfo.getWidthdrawAmount());
                            }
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
            case R.id.tv_recharge:// 去充值
                recharge();
                break;
            case R.id.tv_backMoney:// 申请退款
                // A refund is only offered when a positive paid amount is known; otherwise the tap
                // does nothing.
                if (marginInfo != null && marginInfo.getGuarantee() != null && marginInfo.getGuarantee().getPaymentGuaranteeAmount() != null && marginInfo.getGuarantee().getPaymentGuaranteeAmount() > 0) {
                    backMoney();
                }
                break;
        }
    }

    /**
     * 请求退保证金
     */
    private void backMoney() {
        // backMargin is sent only from the confirm button; cancel just closes the dialog.
        new AlertDialog.Builder(KPMarginActivity.this)
                .setTitle("提示")//设置对话框标题
                .setMessage("保证金预计在2个工作日内原路退回。是否申请退回保证金？")//设置显示的内容
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {//添加确定按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        KPZBAction.backMargin(new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                // The dialog from the confirm click is captured, and the network
                                // callbacks close it.
                                dialog.dismiss();
                                BaseBean bean = new Gson().fromJson(responseInfo.result, BaseBean.class);
                                // Views are updated locally instead of refetching; the next
                                // onResume reloads the real state from the server.
                                if (NetResponseCheckUtil.isSuccess(bean)) {
                                    tvBackMoneyTrip.setVisibility(View.VISIBLE);
                                    tvBackMoney.setVisibility(View.GONE);
                                    tvRecharge.setVisibility(View.GONE);
                                    ToastUtils.showShort("操作成功");
                                } else {
                                    // A failed response shows a toast only if it carries a
                                    // non-empty error message; otherwise the user sees nothing.
                                    if (bean != null && ValidateUtil.isNotNull(bean.getError())) {
                                        ToastUtils.showShort(bean.getError());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                // The raw failure message from the HTTP layer is shown to the user
                                // as-is.
                                ToastUtils.showShort(s);
                                dialog.dismiss();
                                LogUtils.eTag("测试", s);

                            }
                        });

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Opens the payment screen only when a positive required amount is known, passing the full
     * required amount as a string under the key "payMoney".
     */
    private void recharge() {
        // 充值去支付
        if (marginInfo!=null&&marginInfo.getNeedPayGuaranteeAmount()!=null&&marginInfo.getNeedPayGuaranteeAmount()>0){
            Bundle bundle = new Bundle();
            bundle.putString("payMoney",""+marginInfo.getNeedPayGuaranteeAmount());
            JumpActivityUtils.gotoPayActivity(this,bundle);
        }
     
    }
}
