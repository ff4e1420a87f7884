package com.eltalin.bdsh.postman.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.postman.start.RegisterActivity;
import com.eltalin.kaopusongps.R;

/**
 * 设置 (from the Mine page): the settings the Mine page has no row for, namely changing the login
 * password and the sound settings.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBack;
    private TextView tvMainTitle;
    private TextView tvChangePassword;
    private TextView tvSoundSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        tvChangePassword = (TextView) findViewById(R.id.tv_setting_change_password);
        tvSoundSetting = (TextView) findViewById(R.id.tv_setting_sound);
        tvBack.setOnClickListener(this);
        tvChangePassword.setOnClickListener(this);
        tvSoundSetting.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvMainTitle.setText(R.string.Setting);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_setting_change_password:
                // RegisterActivity in "edit" mode changes the login password.
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("type", "edit");
                startActivity(intent);
                break;
            case R.id.tv_setting_sound:
                startActivity(new Intent(this, SysSettingActivity.class));
                break;
        }
    }
}
