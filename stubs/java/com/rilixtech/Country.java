// Stand-in for the rilixtech country code picker's Country: one region and its dialling code,
// taken from libphonenumber (com.googlecode.libphonenumber).
package com.rilixtech;

import java.util.Locale;

public class Country {
    private final String iso;
    private final String phoneCode;
    private final String name;

    Country(String iso, String phoneCode) {
        this.iso = iso;
        this.phoneCode = phoneCode;
        this.name = new Locale("", iso).getDisplayCountry();
    }

    /** The dialling code without "+", e.g. "91". */
    public String getPhoneCode() {
        return phoneCode;
    }

    public String getIso() {
        return iso;
    }

    String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + " (" + iso + ") +" + phoneCode;
    }
}
