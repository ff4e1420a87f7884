package com.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.io.File;

/**
 * 不同Android版本间兼容的方法
 */
public class MethodsCompat {

	/**
	 * 切换动画
	 * 
	 * @param activity
	 * @param enterAnim
	 * @param exitAnim
	 */
	public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
		activity.overridePendingTransition(enterAnim, exitAnim);
	}

	/**
	 * 加载图片缩略图 MediaStore.Images.Thumbnails.getThumbnail
	 * 
	 * @param cr
	 * @param origId
	 * @param kind
	 * @param options
	 * @return
	 */
	public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options){
		return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
	}

	/**
	 * 获取应用程序的外部缓存目录
	 * 
	 * @param context
	 * @return 获取的是 ${sd}/Android/data/${package}/cache 这个目录
	 */
	public static File getExternalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}
	/**
	 * 重新创建Activity，API Level 11以上才执行
	 */
	public static void recreate(Activity activity) {
		// Below API 11 this does nothing, so the activity is not rebuilt and callers must not rely
		// on a fresh instance.
		if (Build.VERSION.SDK_INT >= 11)  {
			activity.recreate();
		}
	}
	/**
	 * 设置view的层次类型，API Level 11以上才执行
	 */
	public static void setLayerType(View view , int layerType, Paint paint) {
		// On older versions the layer type is left unchanged and the paint is ignored.
		if (Build.VERSION.SDK_INT >= 11) {
			view.setLayerType(layerType, paint);
		}
	}

	/**
	 * 设置窗口的UI选项，API Level 14以上才执行
	 */
	public static void setUiOptions(Window window, int uiOptions) {
		// Below API 14 the window keeps its default UI options.
		if (Build.VERSION.SDK_INT >= 14) {
			window.setUiOptions(uiOptions);
		}
	}

}
