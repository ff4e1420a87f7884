/*
 * Asks the server for the latest version of this app and, if the installed version code is lower,
 * either prompts the user or downloads the new APK silently. The download runs in DownloadTask
 * into <external files>/Download/<FILE_PATH>/<FILE_PATH><time>.apk. After it finishes, the APK is
 * installed only if its signing certificates equal the running app's. A download-complete receiver
 * is registered at the start of each check and unregistered on most exit paths. Callers construct
 * the object (which reads the meta-data config) and then call getNewVersion with a callback, which
 * every outcome reports to.
 */
package com.common.CheckVersionV2;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.common.sys.SysMetaDataUtils;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.MineActions;
import com.eltalin.bdsh.utils.ToastUtil;
import com.eltalin.kaopusongps.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.maning.updatelibrary.MNUpdateApkFileProvider;
import com.maning.updatelibrary.utils.MNUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Timestamp;
import java.util.Arrays;

public class CheckVersion {

	protected Context context;
	private String versionname;
	private DownloadManager downloadManager;
	/**
	 * Registered anew at the start of each check in getNewVerionAPP.
	 */
	private CompleteReceiver completeReceiver;
	private PopWindowCheck popWindow;

	private VersionCallBackInterface callBackInterface;

	private static final String TAG = "CheckVersion";

	private Timestamp now = new Timestamp(System.currentTimeMillis());

	/**
	 * Holds the FILE_PATH meta-data value, which serves both as the download subfolder and,
	 * through fileName, as the file-name prefix.
	 */
	private String filePath = "";
	private String fileName = "";
	/**
	 * Fixed once in initConfig, so DownloadTask and CompleteReceiver both rebuild the same file
	 * path.
	 */
	private String fileNameTime = "";

	private String fileType = ".apk";
	private String appName = "";

	private DownloadManagerPro downloadManagerPro;

	/**
	 * Nothing in this class sets this to false, so each prompt creates a new PopWindowCheck.
	 */
	private boolean isNewPop = true;
	/**
	 * CompleteReceiver only reacts to a broadcast whose download id equals this value, which
	 * starts at 0.
	 */
	private long downloadId = 0;
	/**
	 * When false, an available update is downloaded without showing any prompt.
	 */
	private boolean isShowAlter = true;

	private Handler handler = new Handler();
	/**
	 * Runs the version check on the handler's thread once the posted message is processed.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getNewVerionAPP();
		}
	};

	/**
	 * Set from the server's isForce flag. It decides whether the caller is released right after
	 * the prompt appears.
	 */
	private boolean isForce = true;
	/**
	 * A no-argument Handler binds to the constructing thread's Looper, so the object must be
	 * created on a thread that has one.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};


	public CheckVersion(Context context) {
		this.context = context;
		versionname = PackageUtils.getAppVersionName(context);
		initConfig();
	}

	public CheckVersion(Context context, boolean isShowAlter) {
		this.context = context;
		this.isShowAlter = isShowAlter;
		versionname = PackageUtils.getAppVersionName(context);
		initConfig();
	}

	/**
	 * If the package lookup fails, the path fields stay empty and only a message is printed.
	 */
	private void initConfig() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			filePath = metaData.getString("FILE_PATH");
			fileName = filePath;
			appName = getApplicationName(context);
			fileNameTime = System.currentTimeMillis() +"";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			System.out.println("----------------------软件更新配置不正确");
		}
	}

	private String getApplicationName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	/**
	 * The callback is stored before the check is posted, and later paths call it without null
	 * checks, so it must not be null.
	 */
	public void getNewVersion(VersionCallBackInterface versionCallBackInterface) {
		callBackInterface = versionCallBackInterface;
		handler.postDelayed(runnable, 0); // 可以设置延时时间

	}

	/**
	 * 更新版本
	 */
	private void getNewVerionAPP() {
		try {
			completeReceiver = new CompleteReceiver();
			context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			// CHECK_TYPE is an integer meta-data value, sent to the server as a string.
			final String type = SysMetaDataUtils.getMetaDataInt(context, "CHECK_TYPE").intValue()+"";
			MineActions.getNewVersion(type, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String res = responseInfo.result;
					System.out.println("获取更新返回结果："+res);
					VersionBean result = new Gson().fromJson(responseInfo.result, VersionBean.class);
					if(1 == result.getStatus()){
						if(result.getInfo() != null){
							String currVersionCode = result.getInfo().getCurrVersionCode();
							// The check needs a non-empty code, isShow equal to 1, and an
							// installed code lower than the server's. For example, installed 12
							// and server "13" give 12 - 13 = -1 < 0, so an update is offered. A
							// non-numeric code makes parseInt throw inside this callback.
							if(!TextUtils.isEmpty(currVersionCode)
									&& 1 == result.getInfo().getIsShow()
									&& PackageUtils.getAppVersionCode(context) - Integer.parseInt(currVersionCode) < 0){
								// Inside this branch isShow is already 1, so isShowAlter keeps its
								// constructor value.
								isShowAlter = isShowAlter && 1 == result.getInfo().getIsShow();
								isForce = 1 == result.getInfo().getIsForce();
								doBack(true, result.getInfo().getUpdateUrl());
							}else{
								// This covers an up-to-date version or a hidden update, and ends
								// in onSuccess with the receiver unregistered.
								doBack(false, result.getInfo().getUpdateUrl());
							}
						}else{
							// A successful status without info counts as "no update".
							callBackInterface.onSuccess();
							try {
								context.unregisterReceiver(completeReceiver);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}else{
						try {
							context.unregisterReceiver(completeReceiver);
						} catch (Exception e) {
							e.printStackTrace();
						}
						callBackInterface.onFail();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					try {
						context.unregisterReceiver(completeReceiver);
					} catch (Exception e) {
						e.printStackTrace();
					}
					callBackInterface.onFail();
				}




			});
		}catch (Exception e){
			callBackInterface.onFail();
			try {
				context.unregisterReceiver(completeReceiver);
			} catch (Exception es) {
				es.printStackTrace();
			}
		}
	}

	/**
	 * update = true starts the prompt or silent-download path. false unregisters the receiver and
	 * reports onSuccess.
	 */
	private void doBack(boolean update, String updateUrl) {
		if (update) {// 升级
			// There is no URL to download from, so the caller is released as if no update existed.
			if (updateUrl == null || "".equalsIgnoreCase(updateUrl)) {
				callBackInterface.onSuccess();
				context.unregisterReceiver(completeReceiver);
				return;
			}
			final String url = updateUrl;

			// FileOutputStream does not create parent folders, so the target folder must exist
			// before DownloadTask writes into it.
			File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),this.filePath);
			if (!folder.exists() || !folder.isDirectory()) {
				folder.mkdirs();
			}


			if (isShowAlter) {
				if (isNewPop) {
					popWindow = new PopWindowCheck(context);
				}
				// This branch differs from the other only in the message text, which warns that
				// the device is not on Wi-Fi.
				if (VersionCommon.isNotWifi(context)) {
					// The context must be an Activity here, and no prompt is shown once it is
					// finishing.
					if(!((Activity) context).isFinishing()){
						popWindow
								.show(context.getResources().getString(R.string.version_upgrade),
										context.getResources().getString(
												R.string.Foun_version_update_no_wifi),
										false, true, isForce ? false : true,
										new VersionCallBackInterface() {

											@Override
											public void onSuccess() {
											}

											@Override
											public void onFail() {
											}

											// The download-manager check only warns. The download
											// still goes ahead because DownloadTask uses
											// HttpURLConnection directly.
											@Override
											public void doSure() {
												callBackInterface.doSure();
												try {
													if (!CheckVersion.isDownloadManagerAvailable(context)) {
														ToastUtil.showToast(context, context.getResources().getString(R.string.Your_download_manager_disabled));
													}
												}catch (Exception e){

												}

												try {
													new DownloadTask(context).execute(url);

													ToastUtil.showToast(context,
															context.getResources().getString(
																	R.string.Updating_please_wait));

												} catch (Exception e) {
													ToastUtil.showToast(context,
															context.getResources().getString(
																	R.string.Update_failed));

												}

											}

											// Declining the update passes doCancel to the caller
											// and drops the download-complete receiver.
											@Override
											public void doCancel() {
												callBackInterface.doCancel();
												try {

													context.unregisterReceiver(completeReceiver);

												} catch (Exception e) {
												}

											}
										});
					}

				} else {
					if(!((Activity) context).isFinishing()){
						popWindow.show(context.getResources().getString(R.string.version_upgrade),
								context.getResources()
										.getString(R.string.Foun_version_update), false,
								true, isForce ? false : true, new VersionCallBackInterface() {

									@Override
									public void onSuccess() {
									}

									@Override
									public void onFail() {
									}

									@Override
									public void doSure() {

										callBackInterface.doSure();
										try {
											if (!CheckVersion.isDownloadManagerAvailable(context)) {
												ToastUtil.showToast(context, context.getResources().getString(R.string.Your_download_manager_disabled));
											}
										}catch (Exception e){

										}
										try {
											new DownloadTask(context).execute(url);

											ToastUtil.showToast(context, context.getResources().getString(
													R.string.Updating_please_wait));
										} catch (Exception e) {
											ToastUtil.showToast(
													context,
													context.getResources().getString(
															R.string.Update_failed));

										}

									}

									@Override
									public void doCancel() {
										callBackInterface.doCancel();
										try {
											context.unregisterReceiver(completeReceiver);
										} catch (Exception e) {
										}

									}
								});
					}

				}
				// For optional updates, the caller gets onSuccess and doCancel right after the
				// prompt appears, without waiting for the user. For forced updates, only the
				// prompt's buttons report back.
				if (!isForce) { // 不是强制更新就回调
					this.callBackInterface.onSuccess();
					this.callBackInterface.doCancel();
				}

			} else {
				// This is the silent path: the caller gets doSure, the download starts without a
				// prompt, and onSuccess follows even if starting it threw.
				try {
					this.callBackInterface.doSure();
					try {
						if (!CheckVersion.isDownloadManagerAvailable(this.context)) {
							ToastUtil.showToast(this.context, this.context.getResources().getString(R.string.Your_download_manager_disabled));
						}
					}catch (Exception e){

					}
					new DownloadTask(context).execute(url);
					ToastUtil.showToast(this.context, this.context.getResources().getString(
							R.string.Updating_please_wait));
				} catch (Exception e) {
					ToastUtil.showToast(this.context, this.context.getResources().getString(
							R.string.Update_failed));

				}
				this.callBackInterface.onSuccess();
			}

		} else {
			// Each of the three is checked, so a missing context, receiver or callback skips both
			// the unregister and onSuccess.
			try {
				if (context != null && completeReceiver != null&& callBackInterface != null) {
					context.unregisterReceiver(completeReceiver);
					callBackInterface.onSuccess();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 安装apk
	 *
	 * @param context
	 * @param downloadApkPath
	 */
	public static void installAPK(Context context, String downloadApkPath) {
		// From Android N (API 24) a content URI from the library's provider with authority
		// "<package>.updateFileProvider" is used, together with a read grant. Older versions get a
		// plain file URI. Any failure is only logged.
		try {
			MNUtils.changeApkFileMode(new File(downloadApkPath));
			Intent intent = new Intent();
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			File apkfile = new File(downloadApkPath);
			Uri uri;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				//将apkFile转化为Uri
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//给目标应用一个临时授权

				uri = MNUpdateApkFileProvider.getUriForFile(context, context.getPackageName() + ".updateFileProvider", apkfile);
			} else {
				uri = Uri.fromFile(apkfile);
			}
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			context.startActivity(intent);
		} catch (Exception e) {
			Log.d(TAG, "installAPK: "+e);
		}

	}

	/**
	 * 安装apk
	 *
	 * @param context
	 * @param filePath
	 */
	private static boolean install(Context context, String filePath) {
		// Starts the installer only for an existing, non-empty regular file, and returns whether
		// it did.
		boolean success = false;

		Intent i = new Intent(Intent.ACTION_VIEW);
		File file = new File(filePath);

		if ((file.length() > 0) && file.exists() && file.isFile()) {
			i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

			success = true;
		}

		return success;
	}

	/**
	 * 下载结束的广播接收
	 *
	 */
	class CompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Download-complete broadcasts without an id report -1, so they never equal a
			// non-negative downloadId.
			long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			if (completeDownLoadId == downloadId) {
				DownloadManager downManager = (DownloadManager) context
						.getSystemService(Context.DOWNLOAD_SERVICE);

				Intent intents = new Intent(Intent.ACTION_VIEW);
				Uri uri = downManager.getUriForDownloadedFile(downloadId);
				if(uri != null) {
					// Rebuilds the same path DownloadTask writes to. For example, FILE_PATH "app"
					// and fileNameTime "1000" give <downloads>/app/app1000.apk.
					String fileNames = fileName + fileNameTime + fileType;
					String filePat = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + filePath + "/" + fileNames;
					installAPK(context, filePat);
					Log.d(TAG,"onReceive: "+ filePat);
				}
				// After the matching download, the receiver unregisters itself, so later
				// completions are ignored.
				context.unregisterReceiver(completeReceiver);
			}
		}

	}

	/**
	 * Unregistering a receiver that is not registered throws, and that exception is swallowed
	 * here.
	 */
	public void unregisterReceiver() {
		try {
			context.unregisterReceiver(completeReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns false when the system downloads provider is disabled by the user, disabled, or
	 * disabled until used. Otherwise it returns true. Any exception, or a version below
	 * Gingerbread, also yields false.
	 */
	public static boolean isDownloadManagerAvailable(Context context) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				boolean downloadsEnabled = true;
				if ((context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads")) == context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED_USER) {
					downloadsEnabled = false;
				} else if ((context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads")) == context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED) {
					downloadsEnabled = false;
				} else if ((context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads")) == context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
					downloadsEnabled = false;
				}
				return downloadsEnabled;
			}
		} catch (Exception e) {
		}

		return false;
	}



	/**
	 * Downloads the APK from the URL given to execute. A null result means success, and any string
	 * is an error message. On success the file goes through a signature check before install.
	 */
	private class DownloadTask extends AsyncTask<String, Integer, String> {

		private Context context;
		private PowerManager.WakeLock mWakeLock;

		public DownloadTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// take CPU lock to prevent CPU from going off if the user
			// presses the power button during download
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// A partial wake lock keeps the CPU running during the download. onPostExecute
			// releases it.
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					getClass().getName());
			mWakeLock.acquire();
		}

		@Override
		protected String doInBackground(String... sUrl) {
			InputStream input = null;
			OutputStream output = null;
			HttpURLConnection connection = null;
			try {

				URL url = new URL(sUrl[0]);
				connection = (HttpURLConnection) url.openConnection();
				connection.connect();

				// expect HTTP 200 OK, so we don't mistakenly save error report
				// instead of the file
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					// A non-200 response returns an error text, so an error page is never saved as
					// the APK.
					return "Server returned HTTP " + connection.getResponseCode()
							+ " " + connection.getResponseMessage();
				}

				// this will be useful to display download percentage
				// might be -1: server did not report the length
				int fileLength = connection.getContentLength();

				// download the file
				input = connection.getInputStream();

				// This must match the path built in onPostExecute and CompleteReceiver.
				String fileNames = fileName + fileNameTime + fileType;
				String filePat = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + filePath + "/" + fileNames;
				output = new FileOutputStream(filePat);
				byte data[] = new byte[4096];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					// allow canceling with back button
					if (isCancelled()) {
						// On cancel, only the input is closed here, and the finally block closes
						// the rest.
						input.close();
						return null;
					}
					total += count;
					// publishing the progress....
					if (fileLength > 0) { // only if total length is known
						// Progress is shown as a whole percent. For example, 2048 of 8192 bytes
						// gives 2048 * 100 / 8192 = 25. An unknown length (-1) or zero skips the
						// update.
						publishProgress((int) (total * 100 / fileLength));
					}
					output.write(data, 0, count);
				}
			} catch (Exception e) {
				// The exception text becomes the result, which onPostExecute shows as a download
				// error.
				return e.toString();
			} finally {
				// The streams and the connection are closed on every exit, including the early
				// returns.
				try {
					if (output != null)
						output.close();
					if (input != null)
						input.close();
				} catch (IOException ignored) {
				}

				if (connection != null)
					connection.disconnect();
			}
			// A null return signals success, including after a cancel.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			// popWindow is null when the silent path ran, so progress is then not shown.
			if (popWindow != null) {
				popWindow.setProgress(progress[0]);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Released before either outcome, so the wake lock is freed on both error and success.
			mWakeLock.release();
			if (result != null) {
				Toast.makeText(context,context.getResources().getString(R.string.Download_error) + result, Toast.LENGTH_LONG).show();
				return;
			}
			Toast.makeText(context,context.getResources().getString(R.string.Download_completed), Toast.LENGTH_SHORT).show();


			String fileNames = fileName + fileNameTime + fileType;
			String filePat = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + filePath + "/" + fileNames;
			// A downloaded APK whose signatures differ from the installed app's, or that cannot be
			// read, is reported as a failed update and is not installed.
			if (!hasSameSignature(filePat)) {
				Toast.makeText(context,context.getResources().getString(R.string.Update_failed), Toast.LENGTH_LONG).show();
				return;
			}
			installAPK(context, filePat);


		}

		/**
		 * Arrays.equals compares the two signature arrays element by element, in order. An
		 * unreadable archive, an archive with no signatures, or any exception returns false.
		 */
		private boolean hasSameSignature(String apkPath) {
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
				if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
					return false;
				}
				PackageInfo self = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
				return Arrays.equals(archive.signatures, self.signatures);
			} catch (Exception e) {
				return false;
			}
		}
	}

}
