/*
 * Shows a withdrawal result screen built from intent extras: the amount, the channel, and the yue
 * balance scaled to 亿元, 万元 or 元. The xUtils ViewUtils.inject call binds the annotated view fields,
 * and it must run before initView, which dereferences them. Both buttons only go back.
 */
package com.eltalin.bdsh.postman.activity.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.postman.R;
import com.eltalin.bdsh.utils.DoubleUtil;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class TXSuccessActivity extends BaseActivity implements View.OnClickListener {

    private SharePreferenceUtils sharePreferenceUtils;

    @ViewInject(R.id.btn_ok)
    private Button mBtnOk;
    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;
    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;

    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.tv_yue)
    private TextView tv_yue;

    private String money;

    private double yue;
    private String channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txsuccess);
        SystemBarTintManager.setTranslucentStatus(this);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mImgLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("提现详情");
        mImgLeft.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // yue defaults to 0. It is read before the early return but shown only after it.
        yue = getIntent().getDoubleExtra("yue", 0);
        // Both string extras must be present and non-empty. If either is empty, the method returns
        // before setting any text, so all three views keep their layout values.
        if(getIntent().getStringExtra("money").isEmpty()||getIntent().getStringExtra("channel").isEmpty()){return;}
        money = getIntent().getStringExtra("money");
        channel = getIntent().getStringExtra("channel");
        tv_number.setText(channel);
        tv_money.setText(money+"元");
        // Example: a yue of 250000 is divided by 10000, and 25 is formatted with 万元. Values of
        // exactly 100000000 or exactly 10000 fail the strict comparisons and fall through to plain
        // 元.
        if (yue > 100000000) {
            tv_yue.setText(DoubleUtil.changeDouble1(yue / 100000000) + "亿元");
        } else if (yue > 10000 && yue < 100000000) {
            tv_yue.setText(DoubleUtil.changeDouble1(yue / 10000) + "万元");
        } else {
            tv_yue.setText(DoubleUtil.changeDouble1(Double.valueOf(yue)) + "元");
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_back) {
            this.onBackPressed();
        } else if (i == R.id.btn_ok) {
            this.onBackPressed();
        }
    }
}
