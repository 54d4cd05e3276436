/*
 * Displays a web page in a WebView. onCreateView inflates the layout, and only if
 * UtilsDefault.checknetwork reports a connection does it set the page up: it enables JavaScript,
 * shows a wait dialog the user cannot cancel, and installs a client that keeps followed links in
 * this view and dismisses the dialog when a page finishes, then loads the start URL. Offline, the
 * view is returned blank. onResume updates the title and the bottom-navigation selection, which
 * MainActivity exposes as static fields.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.WebViewClientImpl;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

public class WebsiteBlogFragment extends BaseFragment {
    /**
     * Kept so that onKeyDown can reach the view. It stays null until onCreateView runs.
     */
    private WebView webView = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_website_blog, container, false);

        WebView blogWebView = root.findViewById(R.id.webview);
        webView = blogWebView;
        if (UtilsDefault.checknetwork(getActivity())) {
            blogWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
            final ProgressDialog progDailog = ProgressDialog.show(
                    getActivity(), "", "Please wait.. ", true);
            progDailog.setCancelable(false);
            blogWebView.setWebViewClient(new WebViewClientImpl(getActivity()));
            blogWebView.setWebViewClient(new WebViewClient() {

                // Shows the dialog again and loads the URL in this same view. Returning true tells
                // the WebView that this method has handled the load, so its default handling is
                // skipped.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view,
                                                        String url) {
                    progDailog.show();
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progDailog.dismiss();
                }
            });
            blogWebView.loadUrl("http://www.clubblog.example/");
        }

        return root;
    }

    /**
     * This is not a Fragment callback, so it runs only when a host forwards key events to it. It
     * returns true when Back was used to step back in the page history, and false to leave Back to
     * the caller.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.title.setText(getActivity().getResources().getString(R.string.blog));
        MainActivity.ahBottomNavigation.setCurrentItem(0);
    }
}
