/*
 * Chrome client that calls WebViewActivity.showState once a page reports full progress; lower
 * values only reach the default handler.
 */
package com.melraro.matic.ui.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // 100 is the top of the progress scale WebChromeClient reports.
        if (newProgress == 100) {
            activity.showState();
        }
    }
}
