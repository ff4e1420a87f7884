package com.eltalin.bdsh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltalin.bdsh.application.MyApplication;

/**
 * @ClassName: SharePreferenceUtils
 * @Description: SharePreference
 */
public class SharePreferenceUtils {

	private SharedPreferences sharedPreferences = null;
	private SharedPreferences.Editor editor = null;

	public SharePreferenceUtils(Context paramContext) {
		// With a null context both fields stay null and every later put or get throws
		// NullPointerException.
		if (paramContext != null) {
			sharedPreferences = paramContext.getSharedPreferences(MyApplication.APP_ID + ".shared", Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
		}
	}

	public void putBoolean(String paramString, boolean paramBoolean) {
		editor.putBoolean(paramString, paramBoolean);
		// commit writes to disk synchronously on the calling thread, once for every put.
		editor.commit();
	}

	public void putString(String paramString1, String paramString2) {
		editor.putString(paramString1, paramString2);
		editor.commit();
	}

	public String getString(String paramString1, String paramString2) {
		String string = sharedPreferences.getString(paramString1, paramString2);
		return string;
	}

	public void putInt(String paramString1, int paramInt) {
		editor.putInt(paramString1, paramInt);
		editor.commit();
	}

	public int getInt(String paramString, int paramInt) {
		return sharedPreferences.getInt(paramString, paramInt);
	}

	public boolean getBoolean(String paramString) {
		return sharedPreferences.getBoolean(paramString, false);
	}

	public boolean getBoolean(String paramString, boolean paramBoolean) {
		return sharedPreferences.getBoolean(paramString, paramBoolean);
	}

}//end class SharePreferenceUtils
