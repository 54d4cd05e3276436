// Stand-in for msg91's sendotp library PhoneNumberFormattingTextWatcher: formats a phone number
// as it is typed, handing the formatting on to libphonenumber's AsYouTypeFormatter.
package com.msg91.sendotp.library;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class PhoneNumberFormattingTextWatcher implements TextWatcher {
    private final AsYouTypeFormatter formatter;
    private boolean selfChange;

    /** countryIso may be an ISO region ("IN") or a dialling code ("91"). */
    public PhoneNumberFormattingTextWatcher(String countryIso) {
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(PhoneNumberUtils.toRegion(countryIso));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        if (selfChange) {
            return;
        }
        int cursor = Selection.getSelectionEnd(s);
        String formatted = format(s, cursor);
        if (formatted != null && !formatted.contentEquals(s)) {
            selfChange = true;
            s.replace(0, s.length(), formatted);
            selfChange = false;
            // The field's own input filter may have dropped the separators: then its cursor stays.
            if (cursor > 0 && formatted.contentEquals(s)) {
                Selection.setSelection(s, Math.min(formatter.getRememberedPosition(), s.length()));
            }
        }
    }

    /**
     * Feeds the dialable characters to the formatter, remembering where the last one before the
     * cursor lands; null when the text holds other characters.
     */
    private String format(CharSequence s, int cursor) {
        int rememberAt = -1;
        for (int i = 0; i < s.length() && i < cursor; i++) {
            if (isDialable(s.charAt(i), i == 0)) {
                rememberAt = i;
            }
        }
        formatter.clear();
        String result = "";
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (isDialable(c, result.isEmpty())) {
                result = i == rememberAt ? formatter.inputDigitAndRememberPosition(c) : formatter.inputDigit(c);
            } else if (" -().".indexOf(c) < 0) {
                return null;
            }
        }
        return result;
    }

    private static boolean isDialable(char c, boolean first) {
        return (c >= '0' && c <= '9') || (c == '+' && first);
    }
}
