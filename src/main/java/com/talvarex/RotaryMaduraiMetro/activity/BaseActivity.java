package com.talvarex.RotaryMaduraiMetro.activity;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

/**
 * Common base of the app's activities: a progress dialog, a message dialog and the date texts
 * shown on the detail screens.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    /**
     * Shows the progress dialog; a second call while it is showing does nothing.
     */
    public void showProgress() {
        if (isFinishing() || (progressDialog != null && progressDialog.isShowing())) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Closes the progress dialog; does nothing when none is showing.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Shows the message in a dialog with an OK button that closes it.
     */
    public static void AlertPopupWindow(Context context, String message) {
        UtilsDefault.AlertWindow(message, context);
    }

    /**
     * "yyyy-MM-dd[ HH:mm:ss]" to "dd MMM yyyy" in the default locale (the time part is ignored).
     * EventDetailActivity parses the result back with that pattern.
     */
    public String getDateFormat(String date) {
        return UtilsDefault.reformat(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to "hh:mm a".
     */
    public String getTimeFormat(String date) {
        return UtilsDefault.reformat(date, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy hh:mm a".
     */
    public String getDateTimeFormat(String date) {
        return UtilsDefault.reformat(date, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy hh:mm a");
    }
}
