/*
 * Shows a page in a web view, with an optional title from the launching intent. When the "title"
 * extra is present, it sets the layout's title view. When the "url" extra is present, overview
 * mode and JavaScript are enabled and the custom view and chrome clients are installed before the
 * page loads. Without a url the web view stays empty.
 */
package com.melraro.matic.ui.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melraro.matic.R;
import com.melraro.matic.core.BaseActivity;

public class WebViewActivity extends BaseActivity{

    @InjectView(R.id.webview)
    WebView mWebView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithState(R.layout.activity_web_view, true);
        ButterKnife.inject(this);

        if(getIntent().hasExtra("title")){
            ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        }

        if(getIntent().hasExtra("url")){
            String url = getIntent().getStringExtra("url");
            // Settings and clients are applied before loadUrl so they take effect for the first
            // page.
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewUrlClient(this));
            mWebView.setWebChromeClient(new WebViewChromeClient(this));
            mWebView.loadUrl(url);
        }
    }
}
