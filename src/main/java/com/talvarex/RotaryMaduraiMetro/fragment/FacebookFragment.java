/*
 * Shows a club page inside a WebView when the network check passes, and covers each page load with
 * a modal progress dialog. It also logs a digest of each signing signature of a fixed package
 * name. onKeyDown lets a host pass the Back key in, so the WebView steps back through its history
 * before the screen is left. It relies on webView having been set in onCreateView.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.adapter.WebViewClientImpl;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FacebookFragment extends Fragment {
    /**
     * Kept from onCreateView so onKeyDown can reach the same WebView. It stays null until the view
     * is created.
     */
    private WebView webView = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facebook, container, false);
        WebView facebookwebview = view.findViewById(R.id.webview);
        webView = facebookwebview;

        if (UtilsDefault.checknetwork(getActivity())) {
            facebookwebview.getSettings().setJavaScriptEnabled(true);
            // Shown at once and not cancelable, so it stays up until onPageFinished dismisses it.
            final ProgressDialog progDailog = ProgressDialog.show(getActivity(), "", "Please wait.. ", true);
            progDailog.setCancelable(false);
            facebookwebview.setWebViewClient(new WebViewClientImpl(getActivity()));
            facebookwebview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    progDailog.show();
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progDailog.dismiss();
                }
            });
            facebookwebview.loadUrl("https://www.facebook.com/ExampleClubPage");
        }

        // Add code to print out the key hash
        try {
            // For each signature of the named package, hashes its bytes with the SHA digest and
            // logs the Base64 text. A missing package or algorithm stops the logging quietly.
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(
                    "com.talvarex.clupapp",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        return view;
    }

    /**
     * Returns true only when it used Back to go one page back. It returns false when the view is
     * absent or has no history, so the caller handles the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private Bundle getRequestParameters() {
        Bundle parameters = new Bundle(1);
        parameters.putString("fields", "images,other");
        return parameters;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
