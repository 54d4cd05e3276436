package com.talvarex.RotaryMaduraiMetro.fragment;

import android.app.ProgressDialog;
import android.text.InputFilter;
import android.text.Spanned;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

/**
 * Common base of the app's fragments: a progress dialog on the host activity, the input filters
 * of the contact form and the date texts the list adapters show.
 */
public class BaseFragment extends Fragment {

    /** Longest text the length filter lets through. */
    private static final int MAX_INPUT_LENGTH = 50;

    private ProgressDialog baseProgressDialog;

    public BaseFragment() {
    }

    /**
     * Shows the progress dialog over the host activity; a second call while it is showing, or a
     * call with no activity, does nothing.
     */
    public void showProgress() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()
                || (baseProgressDialog != null && baseProgressDialog.isShowing())) {
            return;
        }
        baseProgressDialog = new ProgressDialog(activity);
        baseProgressDialog.setMessage("Please wait..");
        baseProgressDialog.setIndeterminate(true);
        baseProgressDialog.setCancelable(false);
        baseProgressDialog.show();
    }

    /**
     * Closes the progress dialog; does nothing when none is showing.
     */
    public void hideProgress() {
        if (baseProgressDialog != null && baseProgressDialog.isShowing()) {
            baseProgressDialog.dismiss();
        }
        baseProgressDialog = null;
    }

    public InputFilter editTextRestrictLength() {
        return new InputFilter.LengthFilter(MAX_INPUT_LENGTH);
    }

    /**
     * Drops emoji: symbols outside the basic plane, other symbols, joiners and variation selectors.
     */
    public InputFilter editTextRestrictSmileys() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                int i = start;
                while (i < end) {
                    int cp = Character.codePointAt(source, i);
                    int type = Character.getType(cp);
                    boolean smiley = type == Character.OTHER_SYMBOL
                            || type == Character.SURROGATE
                            || cp == 0x200D
                            || (cp >= 0xFE00 && cp <= 0xFE0F)
                            || (Character.isSupplementaryCodePoint(cp) && !Character.isLetterOrDigit(cp));
                    if (!smiley) {
                        kept.appendCodePoint(cp);
                    }
                    i += Character.charCount(cp);
                }
                return kept.length() == end - start ? null : kept;
            }
        };
    }

    /**
     * Lets through letters, digits and white space only.
     */
    public InputFilter editTextRestrictSpecialCharacters() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isLetterOrDigit(c) || Character.isWhitespace(c)) {
                        kept.append(c);
                    }
                }
                return kept.length() == end - start ? null : kept;
            }
        };
    }

    /**
     * "yyyy-MM-dd[ HH:mm:ss]" to "dd MMM yyyy"; other input is returned unchanged.
     */
    public static String getDateFormat(String date) {
        return UtilsDefault.reformat(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to "hh:mm a"; other input is returned unchanged.
     */
    public static String getTimeFormat(String date) {
        return UtilsDefault.reformat(date, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
    }
}
