/*
 * Binds the web view found by id to the activity's mWebView field. findRequiredView fails if the
 * layout has no such view, and reset clears the field.
 */
package com.melraro.matic.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.melraro.matic.ui.activities.WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = (android.webkit.WebView) view;
  }

  public static void reset(com.melraro.matic.ui.activities.WebViewActivity target) {
    target.mWebView = null;
  }
}
