package com.eltalin.bdsh.postman.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.postman.bean.CommonRequestResultBean;
import com.eltalin.bdsh.postman.bean.LoginBean;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * Edits one profile field: type "name", "address" or "signature". Type "phone" goes to the
 * two-step phone change (ChangePhone1Activity) instead. A save sends the whole profile as the
 * server has it, with the one field replaced, then posts CommonEvent 12 (profile changed).
 */
public class EditInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvMainTitle;
    private EditText etValue;
    private Button btnSave;
    private String type;

    public static void startMe(Context context, String type, String name, String phone, String address,
                               String sex, String signature) {
        if ("phone".equals(type)) {
            ChangePhone1Activity.openActivity(context, name, phone, address, sex, signature);
            return;
        }
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        intent.putExtra("sex", sex);
        intent.putExtra("signature", signature);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        etValue = (EditText) findViewById(R.id.et_edit_info);
        btnSave = (Button) findViewById(R.id.btn_edit_info_save);
        tvBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        if ("address".equals(type)) {
            tvMainTitle.setText(R.string.edit_info_address);
        } else if ("signature".equals(type)) {
            tvMainTitle.setText(R.string.edit_info_signature);
        } else {
            type = "name";
            tvMainTitle.setText(R.string.edit_info_name);
        }
        String value = getIntent().getStringExtra(type);
        etValue.setText(value == null ? "" : value);
        etValue.setSelection(etValue.getText().length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_edit_info_save:
                save();
                break;
        }
    }

    /** Reads the current profile so the fields not edited here are sent back unchanged. */
    private void save() {
        final String value = etValue.getText().toString().trim();
        btnSave.setEnabled(false);
        sysCommon.showProgressDialog(this);
        MineActions.getUserInfoGet(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoginBean bean = new Gson().fromJson(responseInfo.result, LoginBean.class);
                if (bean == null || 1 != bean.getStatus() || bean.getInfo() == null) {
                    failed(bean == null ? null : bean.getError());
                    return;
                }
                LoginBean.InfoBean info = bean.getInfo();
                String name = "name".equals(type) ? value : info.getName();
                String address = "address".equals(type) ? value : info.getAddress();
                String signature = "signature".equals(type) ? value : info.getSignature();
                modify(name, address, info.getCounty(), info.getCity(), info.getSex(), info.getTelPhone(),
                        info.getPhone2(), signature, info.getProvince());
            }

            @Override
            public void onFailure(HttpException e, String s) {
                failed(null);
            }
        });
    }

    private void modify(String name, String address, String county, String city, String sex, String telPhone,
                        String phone2, String signature, String province) {
        MineActions.ModifyUserInfo(name, address, county, city, sex, telPhone, phone2, signature, province,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        CommonRequestResultBean bean = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                        if (bean != null && 1 == bean.getStatus()) {
                            sysCommon.hideProgressDialog();
                            ToastUtil.showToast(mContext, getString(R.string.Modify_success));
                            EventBus.getDefault().post(new CommonEvent(CommonEventKey.editInfo));
                            finish();
                        } else {
                            failed(bean == null ? null : bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        failed(null);
                    }
                });
    }

    private void failed(String error) {
        sysCommon.hideProgressDialog();
        btnSave.setEnabled(true);
        ToastUtil.showToast(mContext, error != null ? error
                : getString(R.string.modification_failed_Please_try_again_later));
    }
}
