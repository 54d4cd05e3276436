/*
 * Displays a fixed web page in a WebView, with JavaScript enabled and navigation handled by
 * WebViewClientImpl. The WebView is kept in a field so that onKeyDown can step back through its
 * history when the back key is pressed. onKeyDown overrides no Fragment method, so it runs only
 * when some caller invokes it directly.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.adapter.WebViewClientImpl;

public class TwitterFragment extends Fragment {

    /**
     * Null until onCreateView runs; onKeyDown checks for that.
     */
    private WebView webView = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_twitter, container, false);
        WebView myWebView = rootView.findViewById(R.id.webview);
        webView = myWebView;
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new WebViewClientImpl(getActivity()));
        myWebView.loadUrl("https://twitter.com/SampleOrgFeed/");

        return rootView;
    }

    @SuppressLint("Override")
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (null != webView)) {

            // The key is consumed only when it is back and the page has history; otherwise false
            // lets the caller handle it.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        // Not handled here; Fragment has no onKeyDown to delegate to
        return false;
    }
}
