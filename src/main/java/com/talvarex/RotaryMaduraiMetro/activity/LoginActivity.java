/*
 * Collects a mobile number and asks the club server through userExist whether it is registered. On
 * a "Success" status it stores the number and swaps OtpVerificationFragment into main_frame,
 * passing the number and the picker's country code. onCreate writes device details into the
 * injected SharedPreferences, and numberVerifyAPI reads them back to build the request. Injection
 * and those writes therefore have to finish before the send button can act. The country picker and
 * the formatting text watcher share mCountryIso, and each country change rebuilds the watcher for
 * the new ISO code.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.fragment.OtpVerificationFragment;
import com.talvarex.RotaryMaduraiMetro.models.CommonResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;
import com.msg91.sendotp.library.PhoneNumberFormattingTextWatcher;
import com.msg91.sendotp.library.PhoneNumberUtils;
import com.rilixtech.Country;
import com.rilixtech.CountryCodePicker;

import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    CountryCodePicker ccp;
    @Inject
    public ClubAPI clubAPI;
    /**
     * Holds the body of the most recent userExist response and is overwritten on each reply.
     */
    CommonResponse commonResponse;
    public SharedPreferences.Editor editor;
    LinearLayout frameLayout;
    /**
     * Starts as the library's default country ISO for this device and is replaced whenever the
     * picker reports a new country.
     */
    private String mCountryIso;
    /**
     * Kept so that resetNumberTextWatcher can detach the previous watcher before it attaches a new
     * one.
     */
    private TextWatcher mNumberTextWatcher;
    /**
     * The view fields are assigned by findViewById in onCreate, which is what gives them their
     * values in this class.
     */
    @BindView(R.id.mobile_number_edit)
    EditText mobileNumberEditText;
    @BindView(R.id.send)
    ImageView send;
    @Inject
    public SharedPreferences sharedPreferences;
    /**
     * A missing extra makes getStringExtra return null and overwrite this "" default, so the check
     * in onCreate tests for null before calling equals.
     */
    String type = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.send = findViewById(R.id.send);
        this.mobileNumberEditText = findViewById(R.id.mobile_number_edit);
        this.frameLayout = findViewById(R.id.main_frame);
        ClubApplication.getContext().getComponent().inject(this);
        if (getIntent() != null) {
            this.type = getIntent().getStringExtra("type");
        }
        // A "deactivated" extra shows the alert and clears the stored login status, so the user
        // starts again from this screen.
        if (this.type != null && this.type.equals("deactivated")) {
            AlertPopupWindow(this, "Your account has been deactivated");
            AppPreferences.setLoginStatus(this, false);
        }
        // These four values are read back by numberVerifyAPI. device_os is stored as an int, so
        // the request gets the SDK level as a string, for example 30 becomes "30".
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("device_id", Settings.Secure.getString(getContentResolver(), "android_id")).apply();
        this.editor.putString("app_id", "com.talvarex.RotaryMaduraiMetro").apply();
        this.editor.putString("app_version", "1.0").apply();
        this.editor.putInt("device_os", Build.VERSION.SDK_INT).apply();
        this.mobileNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.mCountryIso = PhoneNumberUtils.getDefaultCountryIso(this);
        new Locale("", this.mCountryIso).getDisplayName();
        this.send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The only check made before the request is that the field is not empty; an empty
                // field gets the required-field error and nothing is sent.
                if (LoginActivity.this.mobileNumberEditText.getText().toString().isEmpty()) {
                    LoginActivity.this.mobileNumberEditText.setError(LoginActivity.this.getResources().getString(R.string.field_required));
                    return;
                }
                // When checknetwork reports no connection, no request is made and no message is
                // shown, but any earlier error on the field is still cleared.
                if (UtilsDefault.checknetwork(LoginActivity.this)) {
                    LoginActivity.this.numberVerifyAPI();
                }
                LoginActivity.this.mobileNumberEditText.setError(null);
            }
        });
        this.frameLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UtilsDefault.hideKeyboard(view);
            }
        });
        this.ccp = findViewById(R.id.ccp);
        this.ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            public void onCountrySelected(Country selectedCountry) {
                LoginActivity.this.mCountryIso = selectedCountry.getIso();
                LoginActivity.this.resetNumberTextWatcher(String.valueOf(LoginActivity.this.mCountryIso));
            }
        });
        // Attaches the first watcher for the default country, since the picker listener only fires
        // on later selections.
        resetNumberTextWatcher(String.valueOf(this.mCountryIso));
    }

    /**
     * Uses the fragment's class name as both back-stack name and tag. If an entry with that name
     * is on the back stack, popBackStackImmediate with flags 0 pops back to it, keeping it on top,
     * and nothing new is added. Nothing is added either when a fragment with that tag already
     * exists. For example, a second successful send keeps the first OtpVerificationFragment and
     * its original arguments.
     */
    private void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.main_frame, fragment, backStateName);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
    }

    /**
     * Asks the library whether the raw field text, formatting included, is a possible number for
     * the current mCountryIso.
     */
    private boolean isPossiblePhoneNumber() {
        return PhoneNumberUtils.isPossibleNumber(this.mobileNumberEditText.getText().toString(), this.mCountryIso);
    }

    /**
     * Removes every non-digit, so "+91 98765-43210" becomes "919876543210"; no country code is
     * added.
     */
    private String getE164Number() {
        return this.mobileNumberEditText.getText().toString().replaceAll("\\D", "").trim();
    }

    /**
     * Only one formatter may stay attached; without the removal, watchers for the old and new
     * countries would both reformat the same text.
     */
    private void resetNumberTextWatcher(String countryIso) {
        if (this.mNumberTextWatcher != null) {
            this.mobileNumberEditText.removeTextChangedListener(this.mNumberTextWatcher);
        }
        this.mNumberTextWatcher = new PhoneNumberFormattingTextWatcher(countryIso) {
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                super.beforeTextChanged(charSequence, start, count, after);
            }

            public synchronized void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Runs after the library has reformatted the text and sets the field's color to
                // white on every edit.
                LoginActivity.this.mobileNumberEditText.setTextColor(Color.WHITE);
            }
        };
        this.mobileNumberEditText.addTextChangedListener(this.mNumberTextWatcher);
    }

    /**
     * Shows progress until one of the callbacks hides it. The request carries the field text
     * exactly as typed and formatted, not the digits-only form.
     */
    public void numberVerifyAPI() {
        showProgress();
        String app_id = this.sharedPreferences.getString("app_id", "");
        String device_id = this.sharedPreferences.getString("device_id", "");
        String app_version = this.sharedPreferences.getString("app_version", "");
        String userTel = this.mobileNumberEditText.getText().toString();
        this.clubAPI.userExist(userTel, device_id, "android", app_id, String.valueOf(this.sharedPreferences.getInt("device_os", 0)), app_version).enqueue(new Callback<CommonResponse>() {
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    LoginActivity.this.hideProgress();
                    // Retrofit leaves body() null for non-2xx replies, and these get the same
                    // try-again toast as a network failure.
                    if (response.body() == null) {
                        Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                        return;
                    }
                    LoginActivity.this.commonResponse = response.body();
                    // The status is compared without regard to case. Any other status shows the
                    // server's message. A null status or message throws into the catch below,
                    // which shows the try-again toast.
                    if (LoginActivity.this.commonResponse.getStatus().equalsIgnoreCase("Success")) {
                        LoginActivity.this.editor.putString("mobilenum", LoginActivity.this.mobileNumberEditText.getText().toString()).apply();
                        OtpVerificationFragment otpVerificationFragment = new OtpVerificationFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("mobilenum", LoginActivity.this.mobileNumberEditText.getText().toString());
                        // Passes the picker's dialing code, for example "91", separately from the
                        // number typed in the field.
                        bundle.putString("countrycode", LoginActivity.this.ccp.getSelectedCountryCode());
                        otpVerificationFragment.setArguments(bundle);
                        LoginActivity.this.replaceFragment(otpVerificationFragment);
                        return;
                    }
                    BaseActivity.AlertPopupWindow(LoginActivity.this, LoginActivity.this.commonResponse.getMessage().toString());
                } catch (Exception e) {
                    LoginActivity.this.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                }
            }

            // Covers transport failures such as no connection or a timeout, where no response
            // exists.
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                LoginActivity.this.hideProgress();
                Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
            }
        });
    }
}
