package com.talvarex.RotaryMaduraiMetro.adapter;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps page loading inside the WebView it is set on: a followed link opens in the same view
 * instead of another app.
 */
public class WebViewClientImpl extends WebViewClient {

    public WebViewClientImpl(Activity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
