/*
 * Steers navigation in the payment web view. Every URL is loaded in the same view. The response's
 * close URL finishes with RESULT_OK, and its abort URL shows a failure toast and finishes without
 * a result.
 */
package com.melraro.matic.ui.activities;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melraro.matic.util.AppUtils;

class PaymentWebViewClient extends WebViewClient {
    final PaymentWebViewActivity activity;
    
    PaymentWebViewClient(PaymentWebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        if (url.equals(this.activity.webViewResponse.getClose())) {
            Log.i("setWebViewClient", "setWebViewClient");
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else if (url.equals(this.activity.webViewResponse.getAbort())) {
            AppUtils.showToast(this.activity, "The transaction wasn't successful");
            this.activity.finish();
        }
        // Returning true marks the navigation as handled, since loadUrl above has already started
        // it.
        return true;
    }
}
