package com.eltalin.bdsh.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eltalin.bdsh.application.AppManager;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.ChangeBaseUrlEvent;
import com.eltalin.bdsh.utils.HttpExceptionUtil;
import com.eltalin.bdsh.utils.o2u.LocalManageUtil;
import com.eltalin.kaopusongps.R;

/**
 * Base of the app's screens: applies the saved language, keeps the activity in AppManager and,
 * when the subclass registers with EventBus, offers to switch to the backup server on
 * ChangeBaseUrlEvent 102. It does not register with EventBus itself (subclasses do).
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;
    protected MyApplication mMyApplication;
    protected boolean isResume = false;

    /** 切换baseurl */
    protected AlertDialog changeBaseUrlDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (mMyApplication == null) {
            mMyApplication = MyApplication.getInstance();
        }
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppManager.getAppManager().finishActivity(this);
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * Only key 102 and only while in front, so a background screen never raises the dialog.
     */
    public void onEventMainThread(ChangeBaseUrlEvent event) {
        if (event.getKey() == CommonEventKey.SHOW_CHANGEBASEURL_DIALOG && isResume) {
            if (changeBaseUrlDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.notifyTitle));
                builder.setMessage(getResources().getString(R.string.Change_Base_Url_Trip));
                builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        HttpExceptionUtil.changeBaseUrl();
                    }
                });
                builder.setNegativeButton(getResources().getString(com.hyphenate.easeui.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                changeBaseUrlDialog = builder.create();
            }
            if (!changeBaseUrlDialog.isShowing()) {
                changeBaseUrlDialog.show();
            }
        }
    }
}
