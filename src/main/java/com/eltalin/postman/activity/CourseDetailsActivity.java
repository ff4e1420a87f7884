/*
 * Shows one training course: it reads the course id, name and study status from the launching
 * Intent, fetches the course from the server, and renders its HTML body in a WebView wrapped in a
 * mobile-friendly page. Unless the course is already marked as studied, a countdown of the
 * required reading seconds runs in a text view, and when it ends the course is reported as
 * completed. A page title of "ExamSuccess", or a call from page script through the registered
 * JavaScript bridge, posts a home-page change event and opens the main screen.
 */
package com.eltalin.postman.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.ManageActions;
import com.eltalin.bdsh.base.BaseActivity;
import com.eltalin.bdsh.base.BaseWebViewClient;
import com.eltalin.bdsh.data.CommonEventKey;
import com.eltalin.bdsh.utils.CommonEvent;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.CourseDetailsBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 课程详情
 *
 */
public class CourseDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView tvBack;
    private TextView tvMainTitle;
    private WebView wbContent;

    private TextView tvStudytime;
    private TimeCountUtil timeCount;

    private String docId;
    private String studyStatus; //1 已学习

    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Order matters: initData writes into views that initView looks up, and initListener needs
     * tvBack to exist already.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursedetails);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        tvBack = findViewById(R.id.tv_back);
        tvBack.setVisibility(View.VISIBLE);
        tvMainTitle = findViewById(R.id.tv_main_title);
        wbContent = findViewById(R.id.wb_content);
        tvStudytime = findViewById(R.id.tv_studytime);
        initWebView();
    }

    private void initWebView() {
        // Final so the anonymous WebViewClient below can switch image loading back on once the
        // page has finished.
        final WebSettings webSetting = wbContent.getSettings();
        //允许webView使用FileUri
        webSetting.setAllowFileAccess(true);
        //设置自适应屏幕，两者合用
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        //设置在WebView内容加载完全后自适应屏幕模式
        webSetting.setLoadWithOverviewMode(true);
        //开启DOM storage
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //设置支持Javascript
        webSetting.setJavaScriptEnabled(true);
        //设置定位启用
        webSetting.setGeolocationEnabled(true);
        // These come after the earlier zoom calls and replace them, so zoom and its controls end
        // up turned off.
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 returns an app-private directory, creating it if needed, for the
        // cache, database and geolocation stores.
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 性能优化
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);//设置最大缓存
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());//设置缓存路径
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());//设置插入数据库存取路径
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());//设置定位的数据库路径
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);// 支持插件

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the page is turned on only when the app is built as debuggable.
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Page script reaches the inner JYJSInterface class under the global name "JYJSInterface".
        wbContent.addJavascriptInterface(new JYJSInterface(), "JYJSInterface");
        wbContent.setWebChromeClient(mWebChromeClient);
        // Network images stay blocked during the first load, so text renders first; onPageFinished
        // unblocks them.
        webSetting.setBlockNetworkImage(true);
        wbContent.setWebViewClient(new BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // 页面加载完成后再加载网络图片
                webSetting.setBlockNetworkImage(false);
                if (webSetting.getLoadsImagesAutomatically() == false) {
                    webSetting.setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wbContent != null) {
            wbContent.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and nulled, and the countdown is cancelled, so a timer still
        // running cannot finish later and report completion after the screen is gone.
        super.onDestroy();
        if (wbContent != null) {
            wbContent.destroy();
            wbContent = null;
        }
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void initData() {
        BarUtils.setStatusBarColor(this, Color.parseColor("#464C5B"));
        // Keys come from the Extras class; any of these may be absent, which is why each one is
        // checked before it is used.
        docId = getIntent().getStringExtra(Extras.DOC_ID);
        String docName = getIntent().getStringExtra(Extras.DOC_NAME);
        studyStatus = getIntent().getStringExtra(Extras.DOC_STATUS);
        if (ValidateUtil.isNotNull(docName)) {
            tvMainTitle.setText(docName);
        } else {
            tvMainTitle.setText("培训中心");
        }
        // With no course id nothing is requested, so the page stays blank and no countdown starts.
        if (ValidateUtil.isNotNull(docId)) {
            initCourses(docId);
        }
    }

    /**
     * Wraps the server's HTML fragment in a full document whose viewport and CSS fit images and
     * video to the screen width and remove default margins.
     */
    private String getFormatHtmlData(String html) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<html><head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ")
                .append("<style>")
                .append("html{max-width: 100%; width:100%; height:auto;margin:0px;background-color: #F2F2F2;}")
                .append("body{max-width: 100%; width:100%; height:auto;margin:0px;padding:0px}")
                .append("img{width:100%;}")
                .append("video{max-width: 100%; width:100%;height:auto;margin:0px;}")
                .append("p{margin:0px;}")
                .append("</style>")
                .append("</head>")
                .append("<body>")
                .append(html)
                .append("</body></html>");
        return stringBuilder.toString();

    }

    private void initCourses(final String docId) {

        // Only the success path does anything; a failed request leaves the screen empty.
        ManageActions.getCourseDetails(docId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CourseDetailsBean coursedetailsBean = new Gson().fromJson(responseInfo.result, CourseDetailsBean.class);
                if (coursedetailsBean != null) {
                    // Subtracting 1 from the Integer and comparing with 0 means this branch runs
                    // only when the status equals 1.
                    if (coursedetailsBean.getStatus() != null && coursedetailsBean.getStatus() - 1 == 0) {
                        if (coursedetailsBean.getInfo() != null) {
                            if (ValidateUtil.isNotNull(coursedetailsBean.getInfo().getContent())) {
                                try {
                                    if (ValidateUtil.isNotNull(coursedetailsBean.getInfo().getContent())) {
                                        // A null base URL means relative links in the course HTML
                                        // do not resolve against any server address.
                                        wbContent.loadDataWithBaseURL(null, getFormatHtmlData(coursedetailsBean.getInfo().getContent()), "text/html", "utf-8", null);
                                    }
                                    tvStudytime.setVisibility(View.VISIBLE);
                                    // A status of "1" shows the finished text instead of starting
                                    // the timer, so completion is not reported a second time.
                                    if (ValidateUtil.isNotNull(studyStatus) && studyStatus.equals("1")) {
                                        tvStudytime.setText("已完成学习！");
                                    } else {
                                        initTimeCount(coursedetailsBean.getInfo().getStudyRequirements());
                                    }
                                } catch (Exception e) {
                                    LogUtils.eTag("测试", e.getMessage());
                                }
                            } else {
                                // The timer still runs when the course body is empty, as long as
                                // the info object exists.
                                try {
                                    tvStudytime.setVisibility(View.VISIBLE);
                                    if (ValidateUtil.isNotNull(studyStatus) && studyStatus.equals("1")) {
                                        tvStudytime.setText("已完成学习！");
                                    } else {
                                        initTimeCount(coursedetailsBean.getInfo().getStudyRequirements());
                                    }
                                } catch (Exception e) {

                                }
                            }

                        }

                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * A null requirement leaves the study-time view visible but showing whatever text it already
     * had, and no completion is ever sent.
     */
    private void initTimeCount(Integer studyRequirements) {
        if (studyRequirements != null) {
            tvStudytime.setText(String.format("预计阅读时长:%ss", studyRequirements));
            // Any earlier timer is cancelled before a new one replaces it, so only one countdown
            // can tick and report completion.
            if (timeCount != null) {
                timeCount.cancel();
            }

            // Seconds become milliseconds: a requirement of 30 gives a 30000 ms countdown.
            timeCount = new TimeCountUtil(studyRequirements.intValue() * 1000, tvStudytime,
                    new TimeCountUtil.TimeCounListener() {
                        @Override
                        public void onFinsh() {
                            // Reads the docId field at the moment the timer finishes; the server's
                            // answer or error is only logged.
                            ManageActions.setCourseStatus(docId, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    LogUtils.eTag("测试", responseInfo.result);
                                }

                                @Override
                                public void onFailure(HttpException e, String s) {
                                    LogUtils.eTag("测试", s);
                                }
                            });
                        }
                    });
            timeCount.start();
        }
    }

    //1000为1秒，可以修改它来减少或增加秒数
    public static class TimeCountUtil extends CountDownTimer {
        /**
         * The view whose text is overwritten on every tick and again when the countdown finishes.
         */
        private TextView textView;
        /**
         * Tick interval in milliseconds; it is also the divisor that turns the remaining time into
         * whole seconds.
         */
        private static final int TIME_TASCK = 1000;

        private TimeCounListener timeCounListener;

        public TimeCountUtil(long millisInFuture, TextView textView, TimeCounListener timeCounListener) {
            super(millisInFuture, TIME_TASCK);
            this.textView = textView;
            this.timeCounListener = timeCounListener;
        }

        @Override
        public void onFinish() {
            textView.setText("已完成学习！");
            if (timeCounListener != null) {
                timeCounListener.onFinsh();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textView.setClickable(false);
            // Adding 1 rounds the remaining time up, so 2500 ms left shows 3s and the last tick
            // before finishing never shows 0s.
            textView.setText(String.format("预计阅读时长:%ss", millisUntilFinished / TIME_TASCK + 1));
        }

        //倒计时结束的回调
        public interface TimeCounListener {
            /**
             * Called once, from onFinish, when the countdown reaches zero.
             */
            void onFinsh();
        }
    }


    private void initListener() {
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled; any other clicked view falls through the switch and
        // nothing happens.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择图片"), FILE_CHOOSER_RESULT_CODE);
    }

    /**
     * Created as a field initializer, so it already exists by the time initWebView installs it.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page signals a passed exam through its document title; "2" is the value sent
            // with the home-page change event.
            if (ValidateUtil.isNotNull(title) && title.equals("ExamSuccess")) {
                EventBus.getDefault().post(new CommonEvent(CommonEventKey.CHANGE_HOME_PAGE, "2"));
                startActivity(new Intent(CourseDetailsActivity.this, MainActivityV2.class));
            }
        }
    };

    /**
     * Intent extra keys that callers use to pass the course id, name and study status into this
     * screen.
     */
    public class Extras {
        public static final String DOC_ID = "docId";
        public static final String DOC_NAME = "docName";
        public static final String DOC_STATUS = "status";
    }

    public class JYJSInterface {
        @JavascriptInterface
        public void sayHello(String msg) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG)
                    .show();
        }

        @JavascriptInterface
        public void openRedirectMe() {
            // Does the same as the "ExamSuccess" title path, giving page script a direct way to
            // return to the main screen.
            EventBus.getDefault().post(new CommonEvent(CommonEventKey.CHANGE_HOME_PAGE, "2"));
            startActivity(new Intent(CourseDetailsActivity.this, MainActivityV2.class));
        }
    }
}
