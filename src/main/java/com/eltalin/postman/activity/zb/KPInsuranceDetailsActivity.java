/*
 * Binds the views of the insurance details layout. The only behaviour is a short toast when the
 * title bar's right-hand action is tapped; none of the text views gets a value in this class.
 */
package com.eltalin.postman.activity.zb;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.widget.TitleView;

/**
 * 保险详情 界面
 */
public class KPInsuranceDetailsActivity extends KPWhiteStatusBarBaseActivity {


    private TitleView titleView;
    private TextView tvOrderMoney;
    private TextView tvOrderNumber;
    private TextView tvOrderStatus;
    private TextView tvBaoMoney;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvBaoNumber;
    private TextView tvBaoStatus;
    private TextView tvBaoPeople;
    private TextView tvIdCard;
    private TextView tvPhone;
    private TextView tvCallPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_insurancedetails);
        // initView must run before initData, because initData uses titleView, which is only
        // assigned in initView.
        initView();
        initData();

    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvOrderMoney = findViewById(R.id.tv_orderMoney);
        tvOrderNumber = findViewById(R.id.tv_orderNumber);
        tvOrderStatus = findViewById(R.id.tv_orderStatus);
        tvBaoMoney = findViewById(R.id.tv_baoMoney);
        tvStartTime = findViewById(R.id.tv_startTime);
        tvEndTime = findViewById(R.id.tv_endTime);
        tvBaoNumber = findViewById(R.id.tv_baoNumber);
        tvBaoStatus = findViewById(R.id.tv_baoStatus);
        tvBaoPeople = findViewById(R.id.tv_baoPeople);
        tvIdCard = findViewById(R.id.tv_idCard);
        tvPhone = findViewById(R.id.tv_phone);
        tvCallPhone = findViewById(R.id.tv_callPhone);
    }

    @Override
    public void initData() {
        // The right-hand title action only shows a fixed toast and does not open any other screen.
        titleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("说明");
            }
        });
    }
}
