/*
 * Lets the user view and edit an emergency contact: on start it fetches the saved name and phone
 * and fills the two fields, and the save button posts whatever the fields contain. A response
 * counts as success only when its status is 1. A successful save closes the screen; otherwise the
 * server's error or a fallback message is shown.
 */
package com.eltalin.postman.activity.zb;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.BaseBean;
import com.eltalin.postman.bean.zb.UrgencyBean;
import com.eltalin.postman.utils.GetTextUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class KPUrgencyActivity extends KPWhiteStatusBarBaseActivity {

    private EditText etUrgencyName;
    private EditText etPhone;
    private TextView tvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_urgency);
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUrgency();
            }
        });
    }

    private void saveUrgency() {
        // Both values are sent without any check here, so empty fields reach the request as they
        // are.
        String name = GetTextUtil.getTextViewText(etUrgencyName);
        String phone = GetTextUtil.getTextViewText(etPhone);
        KPZBAction.saveUrgency(name, phone, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseBean bb = new Gson().fromJson(responseInfo.result, BaseBean.class);
                // Status is null-checked before it is unboxed; status - 1 == 0 holds only for
                // status 1.
                if (bb != null && bb.getStatus() != null && bb.getStatus() - 1 == 0) {
                    ToastUtils.showShort("修改成功");
                    finish();
                } else {
                    if (bb != null && ValidateUtil.isNotNull(bb.getError())) {
                        ToastUtils.showShort(bb.getError());
                    } else {
                        ToastUtils.showShort("修改失败，请重试");
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure only shows a message and leaves the form open, so the user can
                // retry.
                ToastUtils.showShort(R.string.Network_connection_error);
            }
        });
    }

    @Override
    public void initView() {
        etUrgencyName = (EditText) findViewById(R.id.et_urgencyName);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvSave = (TextView) findViewById(R.id.tv_save);
    }

    @Override
    public void initData() {
        getUrgency();
    }

    private void getUrgency() {
        KPZBAction.getUrgency(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("紧急联系人", responseInfo.result);
                UrgencyBean bb = new Gson().fromJson(responseInfo.result, UrgencyBean.class);
                if (bb != null && bb.getStatus() != null && bb.getStatus() - 1 == 0 && bb.getInfo() != null) {
                    UrgencyBean.InfoBean info = bb.getInfo();
                    // Only non-empty values are written, so a missing name or phone leaves that
                    // field as it was.
                    if (ValidateUtil.isNotNull(info.getContactName())) {
                        etUrgencyName.setText(info.getContactName());
                    }
                    if (ValidateUtil.isNotNull(info.getContactPhone())) {
                        etPhone.setText(info.getContactPhone());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed fetch is only logged; the fields stay empty and saving still works.
                LogUtils.eTag("紧急联系人", s);
            }
        });
    }
}
