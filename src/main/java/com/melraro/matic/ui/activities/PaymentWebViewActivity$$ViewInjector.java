/*
 * Binds PaymentWebViewActivity's web view field to the webview id when views are injected, and
 * clears it in reset; a missing view makes the lookup throw.
 */
package com.melraro.matic.ui.activities;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melraro.matic.R;

public class PaymentWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melraro.matic.ui.activities.PaymentWebViewActivity target, Object source) {
    target.mWebView = (WebView) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
  }

  public static void reset(com.melraro.matic.ui.activities.PaymentWebViewActivity target) {
    target.mWebView = null;
  }
}
