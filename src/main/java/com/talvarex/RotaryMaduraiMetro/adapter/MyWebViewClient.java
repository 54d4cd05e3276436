/*
 * Keeps every link clicked in a WebView inside that WebView, because returning false lets it load
 * the URL itself.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public
class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return false;
    }
}
