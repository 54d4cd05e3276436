// Stand-in for the rilixtech CountryCodePicker view: a Spinner of the regions libphonenumber
// (com.googlecode.libphonenumber) knows, each with its dialling code; India is selected at first.
package com.rilixtech;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryCodePicker extends LinearLayout {
    /**
     * The default region is fixed to India here, and the attributes passed to the constructor
     * reach only LinearLayout, whereas the rilixtech picker can take its default country from its
     * own XML attributes.
     */
    private static final String DEFAULT_ISO = "IN";

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private final List<Country> countries = new ArrayList<>();
    private final Spinner spinner;
    private int selected;
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        for (String iso : util.getSupportedRegions()) {
            countries.add(new Country(iso, String.valueOf(util.getCountryCodeForRegion(iso))));
        }
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        for (int i = 0; i < countries.size(); i++) {
            if (DEFAULT_ISO.equals(countries.get(i).getIso())) {
                selected = i;
            }
        }
        spinner = new Spinner(context);
        ArrayAdapter<Country> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selected);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The Spinner also reports the first selection when laid out: only a change counts.
                if (position == selected) {
                    return;
                }
                selected = position;
                if (listener != null) {
                    listener.onCountrySelected(countries.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    /** The selected dialling code without "+", e.g. "91". */
    public String getSelectedCountryCode() {
        return countries.get(selected).getPhoneCode();
    }
}
