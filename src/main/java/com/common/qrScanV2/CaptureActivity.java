package com.common.qrScanV2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.CaptureUtil;
import com.eltalin.postman.utils.OrderUtil;

import de.greenrobot.event.EventBus;

/**
 * Code entry for what the scanner would read (no camera here): the code is typed or pasted.
 * Extra "type" (CaptureUtil.EXTRA_TYPE) says what it is for. For TYPE_GRAB_ORDER the code is a
 * self-pickup code: the order is pulled by it and, on success, CommonEvent 15 makes the order
 * lists reload (the callers open this screen with startActivity and wait for that event).
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    public static class EXTRA_CODE_VALUE {
        public static final String TYPE_GRAB_ORDER = "grabOrder";
    }

    private TextView tvBack;
    private TextView tvMainTitle;
    private EditText etCode;
    private Button btnConfirm;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        etCode = (EditText) findViewById(R.id.et_capture_code);
        btnConfirm = (Button) findViewById(R.id.btn_capture_confirm);
        tvBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra(CaptureUtil.EXTRA_TYPE);
        tvMainTitle.setText(R.string.capture_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_capture_confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(mContext, getString(R.string.capture_code_empty));
            return;
        }
        if (EXTRA_CODE_VALUE.TYPE_GRAB_ORDER.equals(type)) {
            OrderUtil.pullOrderByCode(this, code, new OrderUtil.UpdateStatusCallback() {
                @Override
                public void success() {
                    EventBus.getDefault().post(new CommonEvent(CommonEventKey.GRAB_SUCCESS));
                    finish();
                }
            });
        }
    }
}
