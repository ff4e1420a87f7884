/*
 * Shows the ticket rules. On create it configures a WebView, requests the rule text from the
 * server, and loads the base64-decoded HTML from a successful response into the view. Images from
 * the network are held back until a page finishes loading. The WebView reference is nulled on
 * destroy and checked in the response callback, so a response arriving after the screen closes is
 * dropped.
 */
package com.eltalin.postman.activity.zb;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.utils.ValidateUtil;
import com.google.gson.Gson;
import com.eltalin.bdsh.api.KPZBAction;
import com.eltalin.bdsh.base.BaseWebViewClient;
import com.eltalin.kaopusongps.R;
import com.eltalin.postman.bean.zb.KPTicketRuleBean;
import com.eltalin.postman.utils.NetResponseCheckUtil;
import com.eltalin.postman.widget.TitleView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class KPTicketRuleActivity extends KPWhiteStatusBarBaseActivity {
    private TitleView titleView;
    private WebView wbContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kp_activity_ticketrule);
        initView();
        initData();
    }


    @Override
    public void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        wbContent = (WebView) findViewById(R.id.wb_content);
        initWebView();
    }

    /**
     * Network images are blocked before loading and released in onPageFinished, so text renders
     * first; zoom is turned off in all its forms.
     */
    private void initWebView() {
        WebSettings webSettings = wbContent.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on. Here it lets an https page load
            // http resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(true);
        wbContent.setWebViewClient(new BaseWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Unblocking here starts the image loads that were held back. Automatic image
                // loading is also switched on in case it was off.
                webSettings.setBlockNetworkImage(false);
                if (!webSettings.getLoadsImagesAutomatically()) {
                    webSettings.setLoadsImagesAutomatically(true);
                }
                super.onPageFinished(webView, url);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wbContent != null) {
            // Passes the resume to the WebView, which undoes any earlier WebView.onPause.
            wbContent.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wbContent != null) {
            // destroy releases the WebView. Nulling the field is what the response callback checks
            // before loading.
            wbContent.destroy();
            wbContent = null;
        }
    }

    @Override
    public void initData() {
        getTicketRule();
    }

    private void getTicketRule() {
        KPZBAction.getTicketRule(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.eTag("规则", responseInfo.result);
                KPTicketRuleBean ruleBean = new Gson().fromJson(responseInfo.result, KPTicketRuleBean.class);
                // The rule page arrives base64-encoded in info. The decoded bytes become a String
                // in the platform default charset, which is UTF-8 on Android. They load with a
                // null base URL, so the page's origin is about:blank.
                if (NetResponseCheckUtil.isSuccess(ruleBean) && ValidateUtil.isNotNull(ruleBean.getInfo())) {
                    String content = new String(EncodeUtils.base64Decode(ruleBean.getInfo()));
                    // the WebView is gone once the activity has been destroyed
                    if (wbContent != null) {
                        wbContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The failure is only logged, and the WebView stays empty.
                LogUtils.eTag("判罚规则", s);
            }
        });
    }

    /**
     * Wraps an HTML fragment in a full page with a device-width, non-scalable viewport, a light
     * grey background and zero margins. Images and videos are stretched to the page width, and the
     * content is appended as is, without escaping.
     */
    private String getFormatHtmlData(String content) {
        String body = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>" +
                "html{" +
                "max-width: 100%; " +
                "width:100%; " +
                "height:auto;" +
                "margin:0px;" +
                "background-color: #F2F2F2;" +
                "}" +
                "body{" +
                "max-width: 100%; " +
                "width:100%; " +
                "height:auto;" +
                "margin:0px;" +
                "padding:0px" +
                "}" +
                "img{" +
                "width:100%;" +
                "}" +
                "video{" +
                "max-width: 100%; " +
                "width:100%;" +
                "height:auto;" +
                "margin:0px;" +
                "}" +
                "p{" +
                "margin:0px;" +
                "}" +
                "</style></head><body>";
        StringBuilder stringBuilder = new StringBuilder(body);
        stringBuilder.append(content)
                .append("</body></html>");
        return stringBuilder.toString();
    }
}
