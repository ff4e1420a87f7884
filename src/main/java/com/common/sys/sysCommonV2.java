/*
 * Static helpers for an Android app: one shared progress dialog, dp/px conversion, foreground and
 * running-service checks, string and file checks, and order alert sounds. Alerts for new, system
 * and refund orders are queued by setting static flags, either directly through playRefundSound or
 * through a 3-second task that re-raises both new-order flags. A self-reposting 1-second loop,
 * started by startAutoSoundThread, reads those flags and plays them through playSoundReal or
 * playRefundSoundReal, alternating when both kinds are pending. The loop-driven, urge and silent
 * sounds share one MediaPlayer, while the transfer, new-order and system-order one-shot methods
 * each own a separate player. Sound files are looked up per area code on external storage, with
 * bundled raw resources as fallback.
 */
package com.common.sys;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;

import com.common.utils.ValidateUtil;
import com.eltalin.bdsh.application.MyApplication;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.utils.SharePreferenceMethodUtils;

import java.io.File;
import java.util.List;

public class sysCommonV2 {
	/**
	 * The only progress dialog this class tracks; each show call first dismisses and replaces it.
	 */
	private static ProgressDialog dialog;

	/**
	 * Raised by the 3-second task and cleared by playSoundReal only after a sound has actually
	 * started, so a failed attempt is retried on the next loop tick.
	 */
	private static boolean needPlaySystemNewOrder = false;// 是否需要播放加急新订单
	private static boolean needPlayNewOrder = false;// 是否需要播放普通新订单
	/**
	 * Number of started system-order sounds after which the 3-second re-raise task is removed;
	 * compared to sysCount with equality, so the default of 1 stops repetition after the first
	 * play.
	 */
	public static int sysCountTotal = 1;
	private static int sysCount = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that first initialises this class,
     * so that thread must have a Looper.
     */
    private static Handler mHandler2 = new Handler();
    /**
     * Once posted, this re-arms both new-order flags every 3 seconds until playSoundReal removes
     * it after sysCountTotal system-order plays.
     */
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            needPlaySystemNewOrder = true;
            needPlayNewOrder = true;
            mHandler2.postDelayed(this, 3000);
        }
    };

    /**
     * Drives soundLoopTask; separate from mHandler2 so removing the re-arm task never cancels the
     * playback loop.
     */
    private static Handler mHandler = new Handler();
    /**
     * Runs every second and picks at most one sound per tick; the play methods return early while
     * the shared player is busy, leaving flags set so the same choice is retried.
     */
    private static Runnable soundLoopTask = new Runnable() {
        @Override
        public void run() {
            // When refund and new-order prompts are both pending, lastSound makes them alternate
            // so neither starves the other.
            if (needPlayNewOrder && needPlayRefundOrder) {
                // For example, after a new-order sound (1) the refund plays next, after a refund
                // or urge (2) the new-order sound plays, and from idle (0) the new-order sound
                // plays first.
                switch (lastSound) {
                    case 0:
                        playSoundReal();
                        break;
                    case 1:
                        playRefundSoundReal();
                        break;
                    case 2:
                        playSoundReal();
                        break;
                }
            } else if (needPlayNewOrder || needPlaySystemNewOrder) {
                playSoundReal();
            } else if(needPlayRefundOrder) {
                playRefundSoundReal();
            }else {
                // Nothing pending, so the alternation restarts with the new-order sound next time.
                lastSound = 0;
            }
            // Reposted unconditionally, so the loop never stops once started.
            mHandler.postDelayed(this, 1000);
        }
    };

	/**
	 * 展示等待对话框
	 * 
	 * @param context
	 */
	public static void showProgressDialog(Context context) {
		// Empty title and cancelable; the message always comes from the please_wait string.
		showProgressDialog(context, "", true);
	}

	public static void showProgressDialog(Context context, String msg) {
		showProgressDialog(context, msg, true);
	}

	/**
	 * 控制显示对话框
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showProgressDialog(Context context, String msg,
			boolean can) {
		// Hiding first keeps a single dialog alive, since the static field would otherwise lose
		// the previous one.
		hideProgressDialog();
		if (context != null) {
			try {
				// Any exception here or in show is swallowed, leaving dialog null after the
				// earlier hide.
				String sMessage = context.getResources().getString(R.string.please_wait);
				// Arguments are title, message, indeterminate=false and cancelable=can.
				dialog = ProgressDialog.show(context, msg, sMessage, false, can);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 隐藏对话框
	 */
	public static void hideProgressDialog() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
			}
		}
		// Cleared even when dismiss() threw or the dialog was not showing, so a later show never
		// reuses it.
		dialog = null;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel for positive values, e.g. 10dp at density 2.75
		// gives 27.5+0.5=28.0, cast to 28.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse, e.g. 100px at density 3.0 gives 33.33+0.5=33.83, cast to 33.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 判断app是否在前台运行
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isAppOnForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Matches against the package name, so only a process named exactly like the package
		// counts, not ones with a ":suffix".
		String packageName = context.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am
				.getRunningAppProcesses();
		// A null process list is treated as background.
		if (runningAppProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
			if (runningAppProcess.processName.equals(packageName)
					&& runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param context
	 * @param className
	 *            判断service是否启动
	 * @return
	 */

	public static boolean isServiceWork(Context context, String className) {
		boolean isWork = false;
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningService = myManager
				.getRunningServices(100);
		if (!(runningService.size() > 0)) {
			return false;
		}
		for (int i = 0; i < runningService.size(); i++) {
			// Compares the fully qualified class name, so callers must pass the full name, not the
			// simple one.
			if (runningService.get(i).service.getClassName().toString()
					.equals(className)) {
				isWork = true;
				break;
			}
		}
		return isWork;
	}

	public static boolean isNotNull(String str) {
		return str != null && !str.equals("");
	}

	public static boolean isNull(String str) {
		return str == null || str.equals("");
	}

	/**
	 * 验证字符串是不是网络连接
	 * 
	 * @param url
	 * @return
	 */
	public static boolean isNetUrl(String url) {
		try {
			if (isNotNull(url) && url.length() > 4) {
				return "http".equalsIgnoreCase(url.substring(0, 4));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 验证字符串是不是网络连接,url为null不验证
	 * 
	 * @param url
	 * @return
	 */
	public static boolean isNotNetUrl(String url) {
		// Null or empty input is reported as not a non-URL, so such values pass this check.
		if (isNull(url)) {
			return false;
		}
		return !isNetUrl(url);
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param strFile
	 * @return
	 */
	public static boolean fileIsExists(String strFile) {
		try {
			// A null path makes the File constructor throw, which the catch turns into false.
			File f = new File(strFile);
			if (!f.exists()) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	private static MediaPlayer mediaPlayer;
	/**
	 * Each of these players is released and recreated on every play of its kind, so only the
	 * latest instance is held.
	 */
	private static MediaPlayer zhuandanOrderMediaPlayer;//转单铃声
	private static MediaPlayer newOrderMediaPlayer;//普通订单新下单音频
	private static MediaPlayer systemOrderMediaPlayer;//系统订单新下单音频
	private static MediaPlayer timeOutMediaPlayer;//超时音频

	/**
	 * Raised by playRefundSound and cleared by playRefundSoundReal or playUrgeOrderSound.
	 */
	private  static  boolean needPlayRefundOrder = false;
	public static void playZhuanDanSound() {
		//根据地区加载
		String areaCode = SharePreferenceMethodUtils.getShareAreaCode();
		// An empty area code falls back to the package name, so the file becomes zhuandan plus the
		// package name plus .mp3.
		if (ValidateUtil.isNull(areaCode)){
			areaCode = MyApplication.getContext().getPackageName();
		}
		String strSoundFilePath = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/"
				+ "o2ops"
				+ "/"+ "zhuandan"+areaCode+".mp3";
		if (!TextUtils.isEmpty(strSoundFilePath) && fileIsExists(strSoundFilePath)){
			try {
				if (zhuandanOrderMediaPlayer != null) {
					zhuandanOrderMediaPlayer.release();
				}
				zhuandanOrderMediaPlayer = new MediaPlayer();
				zhuandanOrderMediaPlayer.setDataSource(strSoundFilePath);
				zhuandanOrderMediaPlayer.prepare();
				// The player is prepared even when sysCommon.isLogOut() is true, but started only
				// when it is false.
				if (!sysCommon.isLogOut()){
					zhuandanOrderMediaPlayer.start();
				}

			} catch (Exception e) {
				e.printStackTrace();
				try {
					if (zhuandanOrderMediaPlayer != null) {
						zhuandanOrderMediaPlayer.release();
					}
					zhuandanOrderMediaPlayer = MediaPlayer.create(MyApplication.getContext(),
							R.raw.sound);
					if (!sysCommon.isLogOut()){
						zhuandanOrderMediaPlayer.start();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}else {
			// No area-specific file, so the bundled raw sound plays directly.
			try {
				if (zhuandanOrderMediaPlayer != null) {
					zhuandanOrderMediaPlayer.release();
				}
				zhuandanOrderMediaPlayer = MediaPlayer.create(MyApplication.getContext(),
						R.raw.sound);
				if (!sysCommon.isLogOut()){
					zhuandanOrderMediaPlayer.start();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}


    /**
     * 播放新订单铃声
     */
    public static void playSound() {
        //根据地区加载
        String areaCode = SharePreferenceMethodUtils.getShareAreaCode();
        if (ValidateUtil.isNull(areaCode)){
            areaCode = MyApplication.getContext().getPackageName();
        }
        // For area code 021 this resolves to the o2ops folder in the app's Downloads files
        // directory, file 021.mp3.
        String strSoundFilePath = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/"
                + "o2ops"
                + "/"+ areaCode
                + ".mp3";
        // Unlike the transfer sound, a missing file plays nothing here; the bundled sound is used
        // only when loading an existing file throws.
        if (!TextUtils.isEmpty(strSoundFilePath) && fileIsExists(strSoundFilePath)){
            try {
                if (newOrderMediaPlayer != null) {
                    newOrderMediaPlayer.release();
                }
                newOrderMediaPlayer = new MediaPlayer();
                newOrderMediaPlayer.setDataSource(strSoundFilePath);
                newOrderMediaPlayer.prepare();
                    if (!sysCommon.isLogOut()){
                        newOrderMediaPlayer.start();
                    }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (newOrderMediaPlayer != null) {
                        newOrderMediaPlayer.release();
                    }
                    newOrderMediaPlayer = MediaPlayer.create(MyApplication.getContext(),
                            R.raw.sound);
                    if (!sysCommon.isLogOut()){
                        newOrderMediaPlayer.start();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * 系统订单新的下单提醒
     * */
    public static void playSystemSound(){
        //根据地区加载
        String areaCode = SharePreferenceMethodUtils.getShareAreaCode();
        if (ValidateUtil.isNull(areaCode)){
            areaCode = MyApplication.getContext().getPackageName();
        }
        // Same lookup as playSound with a systemorder prefix, falling back to the bundled system
        // sound only on a load error.
        String strSoundFilePath = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/"
                + "o2ops"
                + "/"+ "systemorder"+areaCode
                + ".mp3";
        if (!TextUtils.isEmpty(strSoundFilePath) && fileIsExists(strSoundFilePath)){
            try {
                if (systemOrderMediaPlayer != null) {
                    systemOrderMediaPlayer.release();
                }
                systemOrderMediaPlayer = new MediaPlayer();
                systemOrderMediaPlayer.setDataSource(strSoundFilePath);
                systemOrderMediaPlayer.prepare();
                    if (!sysCommon.isLogOut()){
                        systemOrderMediaPlayer.start();
                    }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (systemOrderMediaPlayer != null) {
                        systemOrderMediaPlayer.release();
                    }
                    systemOrderMediaPlayer = MediaPlayer.create(MyApplication.getContext(),R.raw.system);
                    if (!sysCommon.isLogOut()){
                        systemOrderMediaPlayer.start();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

    }

    public static  void playRefundSound(){
		// Only queues the prompt; the 1-second loop plays it once the shared player is free.
		needPlayRefundOrder = true;
	}

    /**
     * 没订单时播放空白音
     */
    public static void playSilentSoundReal() {
        SharePreferenceUtils shareInstance = new SharePreferenceUtils(MyApplication.getContext());
        String areaCode = SharePreferenceMethodUtils.getShareAreaCode();
        String strSoundFilePath = Environment.getExternalStorageDirectory() + "/"
                + "o2oshop" + "/" + areaCode + ".mp3";
        // Returns without touching a sound that is already playing, so silence never cuts off an
        // alert.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return;
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(MyApplication.getContext(),
                    R.raw.silent);
            mediaPlayer.start();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

	public static void playTimeOutSound() {

	}

    /**
     * 商家催单
     * */
    public static void playUrgeOrderSound(){
        // Unlike the loop methods, this interrupts whatever the shared player is doing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(MyApplication.getContext(),
                    R.raw.cuidan);
            // Starts regardless of sysCommon.isLogOut(), unlike the one-shot order sounds.
            mediaPlayer.start();
            lastSound = 2;
            // Clears any queued refund prompt, and lastSound=2 makes the loop favour the new-order
            // sound next when both are pending.
            needPlayRefundOrder = false;
            } catch (Exception e2) {
                    e2.printStackTrace();
                }
    }

	public static void stopSound() {
		try {
			if (mediaPlayer != null) {
				// Only stops the shared player without releasing it; once it is no longer playing,
				// the next loop tick may replace it.
				mediaPlayer.stop();
		}
		} catch (Exception e) {
		}
	}

    private static int lastSound = 0;//1：播放了普通订单语音；2：播放了退款单或催单语音

    /**
     * 播放新订单铃声（由循环任务调用）
     */
    public static void playSoundReal() {
        SharePreferenceUtils shareInstance = new SharePreferenceUtils(MyApplication.getContext());
        String areaCode = SharePreferenceMethodUtils.getShareAreaCode();
        if (ValidateUtil.isNull(areaCode)){
            areaCode = MyApplication.getContext().getPackageName();
        }
        String strSoundFilePath;
        if (needPlaySystemNewOrder){
            // A pending system order takes the systemorder file even when an ordinary new order is
            // also pending; one play clears both flags.
            strSoundFilePath = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/"
                    + "o2ops"
                    + "/"+ "systemorder"+areaCode
                    + ".mp3";
        }else {
            strSoundFilePath = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/"
                    + "o2ops"
                    + "/"+ areaCode
                    + ".mp3";
        }
        // Busy shared player or timeout player: return with flags intact so the loop retries next
        // second.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return;
        }
		if (timeOutMediaPlayer != null && timeOutMediaPlayer.isPlaying()) {
			return;
		}

        String isShowInternational = SharePreferenceMethodUtils.getIsShowInternational();

        // The fallback below runs only when isShowInternational is empty or "0"; with any other
        // value a failure leaves the flags set and the loop keeps retrying.
        if (!TextUtils.isEmpty(strSoundFilePath) && fileIsExists(strSoundFilePath)){
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(strSoundFilePath);
                mediaPlayer.prepare();
                mediaPlayer.start();
                lastSound = 1;
                if (needPlaySystemNewOrder){
                    needPlaySystemNewOrder = false;
                    // Counts only successful system-order starts toward sysCountTotal.
                    sysCount ++;
                    if (sysCount == sysCountTotal){
                        mHandler2.removeCallbacks(runnable);
                    }
                }
                if (needPlayNewOrder){
                    needPlayNewOrder = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (ValidateUtil.isNull(isShowInternational) || isShowInternational.equals("0")){
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        if (needPlaySystemNewOrder){
                            mediaPlayer = MediaPlayer.create(
                                    MyApplication.getContext(), R.raw.system);
                            // The system-order fallback also vibrates for one second; the
                            // file-based path does not.
                            Vibrator vibrator = (Vibrator) MyApplication.getContext()
                                    .getSystemService(MyApplication.getContext().VIBRATOR_SERVICE);
                            vibrator.vibrate(1000);
                        }else {
                            mediaPlayer = MediaPlayer.create(
                                    MyApplication.getContext(), R.raw.sound);
                        }
                        mediaPlayer.start();
                        lastSound = 1;
                        if (needPlaySystemNewOrder){
                            needPlaySystemNewOrder = false;
                            sysCount ++;
                            if (sysCount == sysCountTotal){
                                mHandler2.removeCallbacks(runnable);
                            }
                        }
                        if (needPlayNewOrder){
                            needPlayNewOrder = false;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } else {
            if (ValidateUtil.isNull(isShowInternational) || isShowInternational.equals("0")){
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    if (needPlaySystemNewOrder){
                        mediaPlayer = MediaPlayer.create(
                                MyApplication.getContext(), R.raw.system);
                        Vibrator vibrator = (Vibrator) MyApplication.getContext()
                                .getSystemService(MyApplication.getContext().VIBRATOR_SERVICE);
                        vibrator.vibrate(1000);
                    }else {
                        mediaPlayer = MediaPlayer.create(MyApplication.getContext(),
                                R.raw.sound);
                    }
                    mediaPlayer.start();
                    lastSound = 1;
                    if (needPlaySystemNewOrder){
                        needPlaySystemNewOrder = false;
                        sysCount ++;
                        if (sysCount == sysCountTotal){
                            mHandler2.removeCallbacks(runnable);
                        }
                    }
                    if (needPlayNewOrder){
                        needPlayNewOrder = false;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**播放退单铃声*/
    public static void playRefundSoundReal() {
        SharePreferenceUtils shareInstance = new SharePreferenceUtils(MyApplication.getContext());
        String areaCode = SharePreferenceMethodUtils.getShareAreaCode();
        if (ValidateUtil.isNull(areaCode)){
            areaCode = MyApplication.getContext().getPackageName();
        }
        String strSoundFilePath;
        // Unlike the order sounds, the refund file is read from the external storage root, under
        // o2ops/refund.
        strSoundFilePath = Environment.getExternalStorageDirectory()
                + "/" + "o2ops" + "/"+"refund"+"/"
                + areaCode + ".mp3";
        // Does not check timeOutMediaPlayer, so a refund prompt can start while that player is
        // playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return;
        }
        String isShowInternational = SharePreferenceMethodUtils.getIsShowInternational();

        if (!TextUtils.isEmpty(strSoundFilePath) && fileIsExists(strSoundFilePath)){
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(strSoundFilePath);
                mediaPlayer.prepare();
                mediaPlayer.start();
                lastSound = 2;
                needPlayRefundOrder = false;
            } catch (Exception e) {
                e.printStackTrace();
                // Same fallback rule as playSoundReal: the bundled refund sound plays only when
                // isShowInternational is empty or "0", otherwise the flag stays set.
                if (ValidateUtil.isNull(isShowInternational) || isShowInternational.equals("0")){
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(MyApplication.getContext(),
                                R.raw.refund);
                        mediaPlayer.start();
                        lastSound = 2;
                        needPlayRefundOrder = false;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } else {
            if (ValidateUtil.isNull(isShowInternational) || isShowInternational.equals("0")){
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }

                    mediaPlayer = MediaPlayer.create(MyApplication.getContext(),
                            R.raw.refund);
                    mediaPlayer.start();
                    lastSound = 2;
                    needPlayRefundOrder = false;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }


    }

    public static void startAutoSoundThread() {
        // First tick after 500 ms, then every second; each call adds another self-reposting chain,
        // so call it once.
        mHandler.postDelayed(soundLoopTask, 500);
    }


}
