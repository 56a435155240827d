/*
 * Hosts the payment page in a web view. onCreate binds the view. If the intent carries a non-null
 * "web_view" response, it enables JavaScript, attaches the payment WebViewClient and
 * WebChromeClient, and loads the response's start URL. Without that extra the web view stays
 * blank.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;
import com.melraro.matic.telr.data.WebViewResponse;

public class PaymentWebViewActivity extends BaseActivity {

    @InjectView(R.id.webview)
    WebView mWebView;

    WebViewResponse webViewResponse;

    private void setupWebView() {
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new PaymentWebViewClient(this));
        mWebView.setWebChromeClient(new PaymentWebChromeClient(this));
        // The clients are attached before loadUrl so that they handle the first page load.
        mWebView.loadUrl(webViewResponse.getStart());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_web_view, true);
        ButterKnife.inject(this);
        showBackIcon();

        if(getIntent().hasExtra("web_view")) {
            webViewResponse = (WebViewResponse) getIntent().getSerializableExtra("web_view");
            if(webViewResponse != null)
                setupWebView();
        }
    }
}
