// Stand-in for msg91's sendotp library PhoneNumberUtils: the device's country and number checks,
// handed on to libphonenumber (com.googlecode.libphonenumber).
package com.msg91.sendotp.library;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class PhoneNumberUtils {

    private PhoneNumberUtils() {
    }

    /** Upper-case ISO region of the network, else the SIM, else the default Locale. */
    public static String getDefaultCountryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm.getNetworkCountryIso();
        if (TextUtils.isEmpty(iso)) {
            iso = tm.getSimCountryIso();
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.US);
    }

    public static boolean isPossibleNumber(String number, String countryIso) {
        return PhoneNumberUtil.getInstance().isPossibleNumber(number, toRegion(countryIso));
    }

    /** Accepts an ISO region ("IN", "in") or a dialling code ("91", "+91") and gives the region. */
    static String toRegion(String countryIso) {
        String code = countryIso.trim();
        if (code.startsWith("+")) {
            code = code.substring(1);
        }
        if (!code.isEmpty() && code.length() <= 3 && TextUtils.isDigitsOnly(code)) {
            return PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(code));
        }
        return code.toUpperCase(Locale.US);
    }
}
