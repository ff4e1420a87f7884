/*
 * Shows a checklist of certification steps and hides each step that the server reports as done.
 * Each onResume fetches the certification info, and each completed flag hides its row: deposit,
 * store purchase, health certificate, real-name verification and safety training. A non-null
 * health-certificate review status shows the health row again and starts a second request for the
 * list of status labels. initHealthCardStatus matches the status code against that list and
 * updates the upload button's text and selected state. Each row's button opens the screen for that
 * step.
 */
package com.eltalin.postman.activity.zb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.activity.StudyCenterActivity;
import com.eltalin.postman.bean.zb.KPCertificationInfoBean;
import com.eltalin.postman.bean.zb.KPHealthCardStatusBean;
import com.eltalin.postman.common.JumpActivityUtils;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 认证界面
 */
public class KPAttestationActivity extends KPWhiteStatusBarBaseActivity implements View.OnClickListener {

    private LinearLayout llRealRenzheng;
    private TextView tvRenzheng;
    private LinearLayout llPeixun;
    private TextView tvPeixun;
    private LinearLayout llBaozhengjin;
    private TextView tvJiaona;
    private LinearLayout llHealth;
    private TextView tvShangchuan;
    private LinearLayout llShop;
    private TextView tvGoumai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_attestation);
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        tvRenzheng.setOnClickListener(this);
        tvPeixun.setOnClickListener(this);
        tvJiaona.setOnClickListener(this);
        tvShangchuan.setOnClickListener(this);
        tvGoumai.setOnClickListener(this);
    }

    @Override
    public void initView() {
        llRealRenzheng = (LinearLayout) findViewById(R.id.ll_realRenzheng);
        tvRenzheng = (TextView) findViewById(R.id.tv_renzheng);
        llPeixun = (LinearLayout) findViewById(R.id.ll_peixun);
        tvPeixun = (TextView) findViewById(R.id.tv_peixun);
        llBaozhengjin = (LinearLayout) findViewById(R.id.ll_baozhengjin);
        tvJiaona = (TextView) findViewById(R.id.tv_jiaona);
        llHealth = (LinearLayout) findViewById(R.id.ll_health);
        tvShangchuan = (TextView) findViewById(R.id.tv_shangchuan);
        llShop = (LinearLayout) findViewById(R.id.ll_shop);
        tvGoumai = (TextView) findViewById(R.id.tv_goumai);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData means that returning from a step screen re-reads
        // its state. Rows are only hidden by this response, except the health row, which can be
        // shown again, so a row hidden earlier stays hidden for this instance.
        getCertificationInfo();
    }

    /**
     * 获取认证信息
     */
    private void getCertificationInfo() {
        KPZBAction.getCertificationInfo(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("认证信息",responseInfo.result);
                KPCertificationInfoBean certificationInfoBean = new Gson().fromJson(responseInfo.result, KPCertificationInfoBean.class);
                // If the response is not a success or has no info, no row changes and each keeps
                // its earlier visibility.
                if (NetResponseCheckUtil.isSuccess(certificationInfoBean) && certificationInfoBean.getInfo() != null){
                    KPCertificationInfoBean.InfoDTO info = certificationInfoBean.getInfo();
                    if (info.getGuaranteeStatus()){//保证金交纳
                        llBaozhengjin.setVisibility(View.GONE);
                    }
                    if (info.getPurchasePostmanStoreOrder()){//购买基础商品
                        llShop.setVisibility(View.GONE);
                    }
                    if (info.getHealthCertificate()){//健康证
                        llHealth.setVisibility(View.GONE);
                    }
                    // Runs after the health-certificate flag check, so a present review status
                    // overrides that flag. For example, with the flag true and a status present,
                    // the row is hidden at the flag check, shown again here, and its final
                    // visibility is left to initHealthCardStatus.
                    if (info.getGetHealthCertificateStatus() != null){//健康证审核状态
                        llHealth.setVisibility(View.VISIBLE);
                        initHealthCardStatus(info.getGetHealthCertificateStatus());
                    }
                    if (info.getVerify()){//实人认证
                        llRealRenzheng.setVisibility(View.GONE);
                    }
                    if (info.getTrainingExam()){//安全培训考试
                        llPeixun.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("认证信息",s);
            }
        });
    }

    /**健康证状态
     * @param getHealthCertificateStatus
     */
    private void initHealthCardStatus(Integer getHealthCertificateStatus) {
        // The request takes no argument; the status code is used only to pick the matching entry
        // from the returned list.
        KPZBAction.getHealthCardStatus(new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("健康证状态",responseInfo.result);
                try {
                    KPHealthCardStatusBean healthCardStatusBean = new Gson().fromJson(responseInfo.result, KPHealthCardStatusBean.class);
                    if (NetResponseCheckUtil.isSuccess(healthCardStatusBean) && ValidateUtil.isAbsList(healthCardStatusBean.getData())) {
                        List<KPHealthCardStatusBean.DataDTO> data = healthCardStatusBean.getData();
                        for (KPHealthCardStatusBean.DataDTO dataDTO : data) {
                            // Entries that are null or have a null key are skipped. A subtraction
                            // result of 0 means the two ints are equal, so a status of 3 matches
                            // the entry whose key is 3.
                            if (dataDTO != null && dataDTO.getKey() != null && dataDTO.getKey().intValue() - getHealthCertificateStatus.intValue() == 0) {
                                // The button shows the matched label, and its selected state is
                                // reset first so that a highlight from an earlier refresh does not
                                // carry over.
                                tvShangchuan.setText(dataDTO.getValue());
                                tvShangchuan.setSelected(false);
                                if (ValidateUtil.isNotNull(dataDTO.getValue()) && dataDTO.getValue().contains("通过")) {
                                    llHealth.setVisibility(View.GONE);//审核通过的
                                }
                                if (ValidateUtil.isNotNull(dataDTO.getValue()) && (dataDTO.getValue().contains("驳回") || dataDTO.getValue().contains("失效"))) {
                                    tvShangchuan.setSelected(true);//驳回或失效，按钮反白
                                }
                                // Only the first matching entry is applied.
                                break;
                            }
                        }
                    }
                }catch (Exception e){
                    // Any parse or lookup error is only logged, and the health row keeps the state
                    // that getCertificationInfo left it in.
                    LogUtils.eTag("健康证状态",e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.eTag("健康证状态",s);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each row's button opens the screen for its step; the result shows on the next onResume.
        switch (view.getId()) {
            case R.id.tv_renzheng:
                JumpActivityUtils.gotoUploadIdCardActivity(this);
                break;
            case R.id.tv_peixun:
                startActivity(new Intent(this, StudyCenterActivity.class));
                break;
            case R.id.tv_jiaona:
                JumpActivityUtils.gotoMarginActivity(this);
                break;
            case R.id.tv_shangchuan:
                JumpActivityUtils.gotoHealthActivity(this);
                break;
            case R.id.tv_goumai:
                JumpActivityUtils.gotoPostManShop(this);
                break;
        }
    }
}
