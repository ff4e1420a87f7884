package com.eltalin.bdsh.postman.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.eltalin.bdsh.api.BaseRequestParams;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 评价申诉: the rider states a reason and applies to have the evaluation named by the "id" extra
 * removed (MineActions.commentDel, the "delete own evaluation" application).
 */
public class EvaluateAppealActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvMainTitle;
    private EditText etReason;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_appeal);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        etReason = (EditText) findViewById(R.id.et_appeal_reason);
        btnSubmit = (Button) findViewById(R.id.btn_appeal_submit);
        tvBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvMainTitle.setText(R.string.evaluate_appeal_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_appeal_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String reason = etReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showToast(mContext, getString(R.string.Please_enter_the_reason));
            return;
        }
        RequestParams params = new BaseRequestParams().getParams();
        params.addBodyParameter("id", getIntent().getLongExtra("id", 0) + "");
        params.addBodyParameter("reason", reason);
        btnSubmit.setEnabled(false);
        sysCommon.showProgressDialog(this);
        MineActions.commentDel(params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                sysCommon.hideProgressDialog();
                btnSubmit.setEnabled(true);
                CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (bean != null && 1 == bean.getStatus()) {
                    ToastUtil.showToast(mContext, getString(R.string.appeal_submitted));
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
