package com.eltalin.bdsh.webview;

import android.os.Bundle;
import android.view.View;

import com.eltalin.kaopusongps.R;

/**
 * In-app web page. Joined to NewWebViewActivity, which reads the same extras (url, title, isNet,
 * isShowBack, needLocation) and provides the JS bridge. Extra hasTitle=false hides the title.
 */
public class WebViewActivity extends NewWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntent().getBooleanExtra("hasTitle", true)) {
            findViewById(R.id.tv_title).setVisibility(View.GONE);
        }
    }
}
