// Stand-in for msg91's sendotp library Verification: initiate() asks the OTP service at the app's
// otp_base_url (sendotp.php, with the app's sendotp_key) for a code and reports to the listener.
package com.msg91.sendotp.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Only initiate() is offered here, so this stub never calls the listener's onVerified or
 * onVerificationFailed, unlike the msg91 library, whose Verification also has verify(code) to
 * check the code the user typed and report through those two callbacks.
 */
public class Verification {
    private final SendOtpVerification.Config config;
    private final VerificationListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    Verification(SendOtpVerification.Config config, VerificationListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public void initiate() {
        final String url = Uri.parse(appString("otp_base_url")).buildUpon()
                .appendEncodedPath("sendotp.php")
                .appendQueryParameter("authkey", appString("sendotp_key"))
                .appendQueryParameter("mobile", config.phoneNumber)
                .appendQueryParameter("otp_expiry", config.expiry)
                .build().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String body = get(url);
                    if ("success".equals(new JSONObject(body).optString("type"))) {
                        report(body, null);
                    } else {
                        report(null, new Exception(body));
                    }
                } catch (Exception e) {
                    report(null, e);
                }
            }
        }, "sendotp-initiate").start();
    }

    private String appString(String name) {
        Context context = config.context;
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + ": " + body);
            }
            return body;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private void report(final String response, final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onInitiated(response);
                } else {
                    listener.onInitiationFailed(error);
                }
            }
        });
    }
}
