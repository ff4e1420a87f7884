/*
 * Thin wrapper over one private SharedPreferences file named after MyApplication.APP_ID. Each put
 * goes through a single shared editor and commits at once, and each get reads with a
 * caller-supplied default or false.
 */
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

	public SharePreferenceUtils(Context context) {
		// With a null context both fields stay null, so every later put or get throws
		// NullPointerException.
		if (context != null) {
			sharedPreferences = context.getSharedPreferences(MyApplication.APP_ID + ".shared", Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
		}
	}

	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		// commit runs on the calling thread, so each put performs its disk write before returning.
		editor.commit();
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public String getString(String key, String defValue) {
		return sharedPreferences.getString(key, defValue);
	}

	public void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public int getInt(String key, int defValue) {
		return sharedPreferences.getInt(key, defValue);
	}

	public boolean getBoolean(String key) {
		return sharedPreferences.getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sharedPreferences.getBoolean(key, defValue);
	}

}//end class SharePreferenceUtils
