/*
 * Hosts a WebView page under a title bar, configured from the launching intent. The intent
 * supplies the title, the page address, whether that address is remote or a bundled asset, whether
 * the back arrow shows, and a type that decides the right-hand button. onCreate reads these
 * extras, then initWebView configures the WebView and loads the page, and initListener wires the
 * bar. Pages call back through the JYJSInterface bridge, which can open more instances of this
 * activity, close this one, and change the title or back arrow. Image uploads from the page go
 * through a system chooser and come back in onActivityResult.
 */
package com.eltalin.bdsh.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.sys.sysCommon;
import com.eltalin.bdsh.application.SystemBarTintManager;
import com.eltalin.bdsh.base.BaseWebViewClient;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.bdsh.utils.ImagePathUtils;
import com.eltalin.bdsh.utils.SharePreferenceUtils;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.common.AndroidBug5497Workaround;

import de.greenrobot.event.EventBus;

public class NewWebViewActivity extends Activity {
	private WebView webView;
	/**
	 * onCreate replaces this in both of its branches, so the initial value is never loaded.
	 */
	private String url = "file:///android_asset/order/index.html";

	private TextView tv_title,tv_right;
	private ImageView img_left;
	private LinearLayout system_bar_tint;
	private SharePreferenceUtils sharePreferenceUtils;
    private Handler handler = null;

	private ValueCallback<Uri> uploadMessage;
	private ValueCallback<Uri[]> uploadMessageAboveL;
	private final static int FILE_CHOOSER_RESULT_CODE = 10000;
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_CUT = 3;
	private static String imageName;
	private static String createPhotoFile = ImagePathUtils.createPhotoFile();
	private String type;
	private String type2,str;
	private String  backType = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		AndroidBug5497Workaround.assistActivity(this);
		SystemBarTintManager.setTranslucentStatus(this);
		// type stays null when the extra is missing or empty, and initListener then hides the
		// right-hand button.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
			type = getIntent().getStringExtra("type");
		}
		EventBus.getDefault().register(this);
		webView = (WebView) findViewById(R.id.wv_ad);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_right = (TextView) findViewById(R.id.tv_right);
		img_left = (ImageView) findViewById(R.id.img_left);
		system_bar_tint = (LinearLayout) findViewById(R.id.system_bar_tint);
		tv_title.setText(getIntent().getStringExtra("title"));
		// "guigeshuxing" shows a confirm label, "jiagekucun" keeps the layout's text, and any
		// other type, including none, gets a large plus sign.
		if("guigeshuxing".equals(type)){
			tv_right.setText("确定");
		}else if("jiagekucun".equals(type)){

		}else {
			tv_right.setText("+");
			tv_right.setTextSize(30);
		}
		sharePreferenceUtils=new SharePreferenceUtils(this);
		int isNet=1;
		try{
			isNet = getIntent().getIntExtra("isNet",1);
		}catch (Exception e){
		}
		if(1==isNet){
			url = getIntent().getStringExtra("url");
		}else {
			url = "file:///android_asset/"+getIntent().getStringExtra("url");
		}

		try{
			// The back arrow is hidden only when isShowBack arrives with a value other than 1;
			// INVISIBLE keeps its space in the bar.
			if(1 != getIntent().getIntExtra("isShowBack",1)){
				img_left.setVisibility(View.INVISIBLE);
			}
		}catch (Exception e){
		}
		handler = new Handler();
		initWebView();
		initListener();
	}

	private void initListener(){
		if(!TextUtils.isEmpty(type)){
			tv_right.setVisibility(View.VISIBLE);
		}else{
			tv_right.setVisibility(View.GONE);
		}
		img_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		tv_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});



	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// onPageFinished in mWebViewClient hides the dialog opened here.
		sysCommon.showProgressDialog(this);
		WebSettings webViewSettings = webView.getSettings();
		webViewSettings.setAllowFileAccess(true);
		webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// Zoom is switched on here and switched off again further down; the later calls win, so
		// the page cannot be zoomed.
		webViewSettings.setSupportZoom(true);
		webViewSettings.setBuiltInZoomControls(true);
		webViewSettings.setUseWideViewPort(true);
		webViewSettings.setSupportMultipleWindows(false);
		webViewSettings.setLoadWithOverviewMode(true);
		webViewSettings.setAppCacheEnabled(true);
		webViewSettings.setDomStorageEnabled(true);
		webViewSettings.setJavaScriptEnabled(true);
		webViewSettings.setGeolocationEnabled(true);
		webViewSettings.setBuiltInZoomControls(false);
		webViewSettings.setSupportZoom(false);
		webViewSettings.setDisplayZoomControls(false);
		webViewSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webViewSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
		webViewSettings.setDatabasePath(this.getDir("databases", 0).getPath());
		webViewSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
		webViewSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// Exposes JYJSInterface to page scripts under the same name; JavaScript can reach only its
		// @JavascriptInterface methods.
		webView.addJavascriptInterface(new JYJSInterface(), "JYJSInterface");
		webViewSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// From Lollipop on, https pages may also load http subresources.
			webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		webView.setWebViewClient(mWebViewClient);
		webView.setWebChromeClient(mWebChromeClient);
		webView.loadUrl(url);
	}

	private WebViewClient mWebViewClient = new BaseWebViewClient() {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load http and https links itself.
			if (url.startsWith("http:") || url.startsWith("https:")) {
				return false;
			}
			// 非 http(s) 链接交给系统处理
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// With component and selector cleared, only the link's own data decides which activity
			// opens. When no activity can open it, the link is dropped, and true is still returned
			// so the WebView does not try to load it.
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each navigation reopens the progress dialog, which pairs with the hide in
			// onPageFinished.
			sysCommon.showProgressDialog(NewWebViewActivity.this);
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			sysCommon.hideProgressDialog();
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			return super.shouldInterceptRequest(view, request);
		}
	};

	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			if (url == null) {
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}

		// The three openFileChooser overloads keep the single-Uri callback; onShowFileChooser
		// below keeps the array callback.
		public void openFileChooser(ValueCallback<Uri> uploadMsg) {

			uploadMessage = uploadMsg;
			openImageChooserActivity();
		}

		public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
			uploadMessage = uploadMsg;
			openImageChooserActivity();
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			uploadMessage = uploadMsg;
			openImageChooserActivity();
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			uploadMessageAboveL = filePathCallback;
			openImageChooserActivity();
			// Returning true commits to calling filePathCallback later, which
			// onActivityResultAboveL does with either a result or null.
			return true;
		}
	};
	/**
	 * Lets the user pick an image through a system chooser; the result arrives in onActivityResult
	 * under FILE_CHOOSER_RESULT_CODE.
	 */
	private void openImageChooserActivity() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i, "选择图片"), FILE_CHOOSER_RESULT_CODE);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results are handled only from Lollipop on, and only through the array callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			onActivityResultAboveL(requestCode, resultCode, intent);
			return;
		}
	}
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		// Ignores other request codes, and results that arrive when no array callback is pending.
		if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				// ClipData carries multiple picks, but a data string present as well replaces that
				// array, so two clip items plus a data string yield one Uri.
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
			}
		}
		// A cancelled or failed pick sends null, which the WebView treats as no file chosen.
		// Clearing the field afterwards lets the next chooser request store a fresh callback.
		uploadMessageAboveL.onReceiveValue(results);
		uploadMessageAboveL = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so EventBus drops its reference to this
		// activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus calls this on the main thread for each posted CommonEvent while the activity is
	 * registered.
	 */
	public void onEventMainThread(CommonEvent event) {
        event.getKey();
	}

	/**
	 * Bridge methods run on a WebView background thread, so each method that touches views hands
	 * the work to runOnUiThread.
	 */
	public class JYJSInterface {
		/**
		 * 这是自定义的JS交互接口，提供给html里调用
		 */
		@JavascriptInterface
		public void sayHello(String text) {
			Toast.makeText(NewWebViewActivity.this.getApplicationContext(), text, Toast.LENGTH_LONG).show();
		}
		@JavascriptInterface
		public void openNewPage(String title,int isShowBack,int isNet,String url,int needLocation,String data){
			// Starts a new instance of this activity on top, passing the page's arguments as
			// extras; onCreate reads url, title, isNet and isShowBack from them.
			Intent intent = new Intent(NewWebViewActivity.this,NewWebViewActivity.class);
			intent.putExtra("url",url);
			intent.putExtra("title",title);
			intent.putExtra("isNet",isNet);
			intent.putExtra("isShowBack",isShowBack);
			intent.putExtra("needLocation",needLocation);
			intent.putExtra("data",data);
			startActivity(intent);
		}

		@JavascriptInterface
		public void openNewPage(String title,int isShowBack,int isNet,String url,int needLocation,String data ,String backType){
			// Besides opening the page, this stores backType on the current instance.
			NewWebViewActivity.this.backType = backType;
			Intent intent = new Intent(NewWebViewActivity.this,NewWebViewActivity.class);
			intent.putExtra("url",url);
			intent.putExtra("title",title);
			intent.putExtra("isNet",isNet);
			intent.putExtra("isShowBack",isShowBack);
			intent.putExtra("needLocation",needLocation);
			intent.putExtra("data",data);
			startActivity(intent);

		}
		@JavascriptInterface
		public void closePage(int isError, String callback, int someone){
			// closePage(int, String, int) and closePage(String) both finish the activity without
			// reading their arguments.
			NewWebViewActivity.this.finish();
		}
		@JavascriptInterface
		public void closePage(String data){
			NewWebViewActivity.this.finish();
		}
		@JavascriptInterface
		public void closePage(int isError, String callback){
		}
		@JavascriptInterface
		public void hideLeftBackButton(){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					img_left.setVisibility(View.INVISIBLE);
				}
			});

		}
		@JavascriptInterface
		public void showLeftBackButton(){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					img_left.setVisibility(View.VISIBLE);
				}
			});
		}
		@JavascriptInterface
		public void changeTitle(String title){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tv_title.setVisibility(View.VISIBLE);
					// title is read inside the Runnable, so the parameter must stay effectively
					// final.
					tv_title.setText(title);
				}
			});			
		}
		@JavascriptInterface
		public void showTitle(){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					tv_title.setVisibility(View.VISIBLE);
				}
			});			
		}
		@JavascriptInterface
		public void openNewNativePage(int fromPageCode,String OpenWhatEver,String Someone){
		}
		@JavascriptInterface
		public void openNewNativePage(String fromPageCode,String OpenWhatEver,String Someone){
			switch (fromPageCode){
			case "1":
				break;
			}

		}
		@JavascriptInterface
		public void UploadImage(int callback,String ProductID){
		}
		
	}

}
