/*
 * Watches page-load progress in the payment web view and switches PaymentWebViewActivity to its
 * shown state once progress reaches 100.
 */
package com.melraro.matic.ui.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PaymentWebChromeClient extends WebChromeClient {
    final PaymentWebViewActivity activity;
    
    PaymentWebChromeClient(PaymentWebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress values below 100 only pass through to the base class.
        if (newProgress == 100) {
            this.activity.showState();
        }
    }
}
