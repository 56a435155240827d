/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded there, and returning
 * true stops the system from handling it.
 */
package com.melraro.matic.ui.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient
        extends WebViewClient {
    final WebViewActivity activity;

    WebViewUrlClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }
}
