package com.eltalin.bdsh.base;

import android.webkit.WebViewClient;

/**
 * Common WebViewClient of the app's web pages. Setting any client keeps links inside the WebView
 * instead of opening the browser; screens override the callbacks they need.
 */
public class BaseWebViewClient extends WebViewClient {
}
