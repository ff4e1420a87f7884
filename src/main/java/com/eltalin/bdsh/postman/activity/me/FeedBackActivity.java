package com.eltalin.bdsh.postman.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 意见反馈: one text field, sent with the rider's stored name and phone (MineActions.FeedBack).
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvMainTitle;
    private EditText etContent;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        etContent = (EditText) findViewById(R.id.et_feedback_content);
        btnSubmit = (Button) findViewById(R.id.btn_feedback_submit);
        tvBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvMainTitle.setText(R.string.feedback_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_feedback_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(mContext, getString(R.string.feedback_content_empty));
            return;
        }
        btnSubmit.setEnabled(false);
        sysCommon.showProgressDialog(this);
        MineActions.FeedBack(SharePreferenceMethodUtils.getShareName(), SharePreferenceMethodUtils.getShareTelPhone(),
                content, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        sysCommon.hideProgressDialog();
                        btnSubmit.setEnabled(true);
                        CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                        if (bean != null && 1 == bean.getStatus()) {
                            ToastUtil.showToast(mContext, getString(R.string.feedback_submitted));
                            finish();
                        } else if (bean != null) {
                            ToastUtil.showToast(mContext, bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        sysCommon.hideProgressDialog();
                        btnSubmit.setEnabled(true);
                        ToastUtil.showToast(mContext, getString(R.string.Network_connection_error));
                    }
                });
    }
}
