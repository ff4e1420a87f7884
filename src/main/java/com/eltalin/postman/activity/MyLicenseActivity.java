/*
 * Shows the signed-in user's verification documents: two certificate numbers and up to five
 * photos. onCreate binds the views, then requests verification info for the user name stored in
 * shared preferences. The async callback parses the JSON with Gson and, on status 1 with an info
 * block, passes the info to initInfo, which fills the numbers and loads the photos with Glide.
 * Toasts report no data, a network failure or missing photos, while parse errors are only logged.
 */
package com.eltalin.postman.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.bean.VerifyInfoBean;
import com.eltalin.bdsh.utils.DebugUtils;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Description：我的证件
 */
public class MyLicenseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound in initView and written by initInfo once the network reply arrives, so initView must
     * run before the request in initData.
     */
    TextView tvBack;//返回
    TextView tvMainTitle;//主标题
    TextView tvIdNo;//身份证
    TextView tvHealthCertificateNo;//健康证
    ImageView ivIdCardFront;//身份证正面
    ImageView ivIdCardBack;//身份证背面
    ImageView ivHealthCertificateFront;//健康证正面
    ImageView ivHealthCertificateBack;//健康证背面

    private ImageView ivPostmanPhoto;//职业照

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before initView, because findViewById only searches the
        // inflated layout.
        setContentView(R.layout.activity_my_license);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        tvIdNo = (TextView) findViewById(R.id.tv_id_number);
        tvHealthCertificateNo = (TextView) findViewById(R.id.tv_health_certificate_number);
        ivIdCardFront = (ImageView) findViewById(R.id.iv_id_card_front);
        ivIdCardBack = (ImageView) findViewById(R.id.iv_id_card_back);
        ivHealthCertificateFront = (ImageView) findViewById(R.id.iv_health_certificate_front);
        ivHealthCertificateBack = (ImageView) findViewById(R.id.iv_health_certificate_back);
        ivPostmanPhoto = (ImageView) findViewById(R.id.iv_postman_photo);

        // The back label and title are made visible and the title is set to the license tab
        // string; clicks on back are routed to onClick.
        tvBack.setVisibility(View.VISIBLE);
        tvMainTitle.setVisibility(View.VISIBLE);
        tvMainTitle.setText(R.string.Tab_My_License);

        tvBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The request is asynchronous, and its result arrives later in onSuccess or onFailure on
        // the callback.
        MineActions.getVerifyInfo(SharePreferenceMethodUtils.getShareUserName(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取认证信息" + responseInfo.result);
                try {
                    Gson gson = new Gson();
                    VerifyInfoBean verifyInfoBean = gson.fromJson(responseInfo.result, VerifyInfoBean.class);
                    // All three checks must pass: a parsed bean, a status of exactly 1, and a
                    // non-null info block. For example, status 0 or an absent info block shows the
                    // no-license toast instead.
                    if (verifyInfoBean != null && 1 == verifyInfoBean.getStatus() && verifyInfoBean.getInfo() != null) {//获取成功
                        initInfo(verifyInfoBean.getInfo());
                    } else {
                        ToastUtil.showToast(MyLicenseActivity.this, R.string.Sorry_No_License_Info);
                    }
                } catch (Exception e) {
                    // A JSON parse error, or any exception thrown while filling the views, lands
                    // here and is only logged, so the user sees no toast.
                    LogUtils.eTag("测试", e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures only show a network error toast; the screen keeps its layout
                // defaults.
                ToastUtil.showToast(MyLicenseActivity.this, R.string.Network_connection_error);
            }
        });
    }

    /**
     * 初始化信息
     *
     * @param infoBean 认证信息
     */
    private void initInfo(VerifyInfoBean.InfoBean infoBean) {

        // Returns without touching the views for null input; the caller checks this as well.
        if (null == infoBean) {
            return;
        }

        //身份证
        tvIdNo.setText(infoBean.getOwnerID());

        //健康证
        tvHealthCertificateNo.setText(infoBean.getHealthNo());

        // Counts how many of the five photo slots below have a URL that fails
        // ValidateUtil.isNotNull. The certificate numbers above are set regardless of the count.
        int count = 0;//缺少图片的数量

        //身份证正面
        if (ValidateUtil.isNotNull(infoBean.getImageUrl1())) {
            // DiskCacheStrategy.SOURCE makes Glide cache the downloaded source data on disk. All
            // five loads use the same setup.
            Glide.with(this).load(infoBean.getImageUrl1())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivIdCardFront);
        } else {
            count++;
        }

        //身份证反面
        if (ValidateUtil.isNotNull(infoBean.getImageUrl2())) {
            Glide.with(this).load(infoBean.getImageUrl2())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivIdCardBack);
        } else {
            count++;
        }

        //健康证正面
        if (ValidateUtil.isNotNull(infoBean.getImageUrl10())) {
            // The health-certificate front comes from getImageUrl10 and the back from
            // getImageUrl9, so these are not in numeric order; keep this mapping when editing.
            Glide.with(this).load(infoBean.getImageUrl10())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivHealthCertificateFront);
        } else {
            count++;
        }

        //健康证反面
        if (ValidateUtil.isNotNull(infoBean.getImageUrl9())) {
            Glide.with(this).load(infoBean.getImageUrl9())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivHealthCertificateBack);
        } else {
            count++;
        }

        //职业照
        if (ValidateUtil.isNotNull(infoBean.getImageUrl11())) {
            Glide.with(this).load(infoBean.getImageUrl11())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivPostmanPhoto);
        } else {
            count++;
        }
        // There are five slots, so a count of 5 means every photo is missing and shows
        // No_License_Img. A count of 2 (for example, only the health photos missing) shows
        // Missing_License_Img, and a count of 0 shows nothing.
        if (count >= 5) {
            ToastUtil.showToast(this, R.string.No_License_Img);
        } else if (count > 0) {
            ToastUtil.showToast(this, R.string.Missing_License_Img);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tv_back is registered with this listener, and it behaves like the system back key.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }
}
