package com.eltalin.bdsh.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.eltalin.kaopusongps.R;

/**
 * In-app web page. Joined to NewWebViewActivity, which reads the same extras (url, title, isNet,
 * isShowBack, needLocation) and provides the JS bridge. Extra hasTitle=false hides the title;
 * pageCode "richText" means url holds the HTML itself (RichLocalUtils).
 */
public class WebViewActivity extends NewWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntent().getBooleanExtra("hasTitle", true)) {
            findViewById(R.id.tv_title).setVisibility(View.GONE);
        }
        if ("richText".equals(getIntent().getStringExtra("pageCode"))) {
            ((WebView) findViewById(R.id.wv_ad)).loadDataWithBaseURL(null, getIntent().getStringExtra("url"), "text/html", "utf-8", null);
        }
    }
}
