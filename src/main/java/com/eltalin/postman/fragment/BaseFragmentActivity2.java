/*
 * Base activity for screens that host fragments. onCreate registers the instance with AppManager
 * and caches the context, application and Resources, while attachBaseContext applies the locale
 * from LocalManageUtil before anything else runs. onResume and onPause toggle isResume and forward
 * to an optional statistics class found by reflection. Subclasses supply initData and initView and
 * get navigation helpers. They may also receive ChangeBaseUrlEvent, which shows a confirm dialog
 * only while the activity is in the foreground.
 */
package com.eltalin.postman.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eltalin.bdsh.application.AppManager;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.ChangeBaseUrlEvent;
import com.eltalin.bdsh.utils.HttpExceptionUtil;
import com.eltalin.bdsh.utils.o2u.LocalManageUtil;
import com.eltalin.kaopusongps.R;

import java.lang.reflect.Method;

public abstract class BaseFragmentActivity2 extends FragmentActivity {
	protected Context mContext;
	protected MyApplication mMyApplication;
	protected Resources mResources;
	/**
	 * True between onResume and onPause. The base-URL dialog is shown only while it is true, so
	 * activities in the background ignore the event.
	 */
	protected boolean isResume=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initConfigure();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResume=true;
		// The statistics class is looked up by name, so the app runs without it. Any failure here,
		// such as a missing class, a missing method or an error inside the call, is swallowed and
		// the lifecycle continues.
		try {
			Class statService = Class.forName("com.baidu.mobstat.StatService");
			Method onResumeMethod = statService.getMethod("onResume", Activity.class);
			onResumeMethod.invoke(null, this);

		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResume=false;
		try {
			Class statService = Class.forName("com.baidu.mobstat.StatService");
			Method onPauseMethod = statService.getMethod("onPause", Activity.class);
			onPauseMethod.invoke(null, this);
		} catch (Exception e) {
		}
	}

	// 初始化
	private void initConfigure() {
		mContext = this;
		// Fetched only while still null, so a value set earlier is kept.
		if (mMyApplication == null) {
			mMyApplication = MyApplication.getInstance();
		}
		mResources = getResources();
		AppManager.getAppManager().addActivity(this);
	}

	/**
	 * from is used only as the Intent's context. Because startActivityForResult runs on this
	 * activity, the result comes back to this activity's onActivityResult with the given
	 * requestCode.
	 */
	public void jumpToActivityForResult(Context from, Class<?> to,
			int requestCode, Bundle b) {
		Intent intent = new Intent(from, to);
		if (b != null)
			intent.putExtras(b);
		startActivityForResult(intent, requestCode);
	}

	@Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Each call replaces the shared Resources configuration with default values. Settings such
        // as a larger system font scale are therefore reset every time resources are requested.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

	//重写此方法修改app语言
	@Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

	protected void initActivity(boolean isBindButterKnife) {
		AppManager.getAppManager().addActivity(this);
		mContext = this;
	}

	public abstract void initData();
	
	public abstract void initView();
	
	/** 切换baseurl */
	protected AlertDialog changeBaseUrlDialog;
	/**
	 * This class never registers itself, so a subclass must register with the event bus for this
	 * to be called. The dialog is built once and reused, and the isShowing check stops a second
	 * event from stacking another copy.
	 */
	public void onEventMainThread(ChangeBaseUrlEvent event) {
		if(event.getKey() == CommonEventKey.SHOW_CHANGEBASEURL_DIALOG && isResume) {
			if(changeBaseUrlDialog==null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.notifyTitle));
				builder.setMessage(getResources().getString(R.string.Change_Base_Url_Trip));
				builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Runs after dismiss, so the URL switch happens with the dialog already
						// closed.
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
			if(!changeBaseUrlDialog.isShowing()) {
				changeBaseUrlDialog.show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Removes this activity from AppManager's list after the framework has begun finishing it.
		AppManager.getAppManager().finishActivity(this);
		overridePendingTransition(0, com.amap.api.navi.R.attr.amap_navi_img_searchIcon_input);
	}

	public void jumpToActivity(Context from, Class<?> to, Bundle b) {
		Intent intent = new Intent(from, to);
		if (b != null) {
			intent.putExtras(b);
		}
		startActivity(intent);
	}

	public void jumpToActivity(Context from, Class<?> to) {
		Intent intent4MessageDetail = new Intent(from, to);
		startActivity(intent4MessageDetail);
	}

}
