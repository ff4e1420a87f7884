package com.eltalin.bdsh.postman.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import de.greenrobot.event.EventBus;

/**
 * 声音设置: turns the repeating new-order alert on or off. The choice is stored (read by the
 * order lists when they start) and sent as CommonEvent 53 ("1" on, "0" off) to the lists already
 * running.
 */
public class SysSettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvMainTitle;
    private Switch swNewOrderAlarm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_setting);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        swNewOrderAlarm = (Switch) findViewById(R.id.sw_new_order_alarm);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvMainTitle.setText(R.string.sound_setting_title);
        swNewOrderAlarm.setChecked(SharePreferenceMethodUtils.getNewOrderAlarm());
        swNewOrderAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePreferenceMethodUtils.putNewOrderAlarm(isChecked);
                EventBus.getDefault().post(new CommonEvent(CommonEventKey.NEW_ORDER_ALARM, isChecked ? "1" : "0"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
    }
}
