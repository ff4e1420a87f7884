package com.eltalin.bdsh.postman.activity.me;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.service.FloatWinfowServices;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

/**
 * 悬浮窗设置: shows or hides the order overlay (FloatWinfowServices, a bound service). The
 * service is bound to the application context so the overlay stays after this screen closes;
 * it needs the "display over other apps" permission, which is asked for first.
 */
public class FloatWindowSettingActivity extends BaseActivity implements View.OnClickListener {

    /** Connection of the running overlay, or null when none is bound. */
    private static ServiceConnection sConnection;

    private TextView tvBack;
    private TextView tvMainTitle;
    private Switch swFloatWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_window_setting);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        swFloatWindow = (Switch) findViewById(R.id.sw_float_window);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvMainTitle.setText(R.string.float_window_title);
    }

    private final CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SharePreferenceMethodUtils.putFloatWindowShow(isChecked);
            if (isChecked && !canDrawOverlays()) {
                // The wish is kept; onResume turns the overlay on once the permission is granted.
                setSwitch(false);
                ToastUtil.showToast(mContext, getString(R.string.float_window_permission));
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
                return;
            }
            if (isChecked) {
                showOverlay(getApplicationContext());
            } else {
                hideOverlay(getApplicationContext());
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        boolean on = SharePreferenceMethodUtils.getFloatWindowShow() && canDrawOverlays();
        setSwitch(on);
        if (on) {
            showOverlay(getApplicationContext());
        }
    }

    /** Sets the switch without running its listener. */
    private void setSwitch(boolean checked) {
        swFloatWindow.setOnCheckedChangeListener(null);
        swFloatWindow.setChecked(checked);
        swFloatWindow.setOnCheckedChangeListener(switchListener);
    }

    private boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    private static void showOverlay(Context appContext) {
        if (sConnection != null) {
            return;
        }
        sConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        appContext.bindService(new Intent(appContext, FloatWinfowServices.class), sConnection, Context.BIND_AUTO_CREATE);
    }

    private static void hideOverlay(Context appContext) {
        if (sConnection == null) {
            return;
        }
        appContext.unbindService(sConnection);
        sConnection = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
    }
}
