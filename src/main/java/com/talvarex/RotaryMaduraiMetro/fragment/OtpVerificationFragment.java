/*
 * Drives phone-number login by one-time password. On creation it stores device details in
 * preferences, sends an OTP through a Retrofit client built from its own base URL, and starts a
 * 30-second countdown that controls the resend link. Submitting the typed code calls verifyOTP,
 * and when the OTP service answers with type success, otpVerifyAPI logs in against the club
 * backend through the injected ClubAPI. A successful login stores the profile and login flags,
 * writes the user into Firebase under users/<id>, and opens MainActivity. The SendOtp
 * VerificationListener callbacks give a second path into otpVerifyAPI, and LocationListener
 * updates supply the coordinates sent with the login.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chaos.view.PinView;
import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.BaseActivity;
import com.talvarex.RotaryMaduraiMetro.activity.LoginActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.ChatMessageParams;
import com.talvarex.RotaryMaduraiMetro.models.ProfileResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.msg91.sendotp.library.SendOtpVerification;
import com.msg91.sendotp.library.Verification;
import com.msg91.sendotp.library.VerificationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One instance receives permission results, SMS verification events and location updates;
 * mLatitude and mLongitude keep Java's default 0.0 until onLocationChanged runs.
 */
public class OtpVerificationFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback, VerificationListener, LocationListener {
    /**
     * Filled by the Dagger component in onCreateView and used only for the backend login in
     * otpVerifyAPI; the OTP calls go through the separate retrofit client.
     */
    @Inject
    public ClubAPI clubAPI;
    /**
     * Injected app preferences; the editor below writes device details, user ids and login_status
     * into it.
     */
    @Inject
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    /**
     * otpView holds the typed code that onSubmitClicked reads, and resendOtp shows the countdown
     * and then the resend link.
     */
    @BindView(R.id.otp_pinView)
    PinView otpView;
    @BindView(R.id.resend_otp)
    TextView resendOtp;
    @BindView(R.id.otp_verify)
    ImageView otpVerify;

    /**
     * The verify button that gets the click listener, looked up from the same R.id.otp_verify as
     * otpVerify.
     */
    private ImageView otp_verify;
    TextView mMobilenumber;
    private static final String TAG = Verification.class.getSimpleName();
    /**
     * Both come from the fragment arguments and are joined with no separator, country code first,
     * so "91" and "9000000000" are sent as "919000000000".
     */
    String mobileNumber, countryCode;
    /**
     * Set by createVerification; its results arrive through the VerificationListener methods
     * further down.
     */
    private Verification mVerification;
    Unbinder unbinder;
    /**
     * Separate preferences file "fcmsharedpreference" that holds the Firebase token under fcmkey,
     * which otpVerifyAPI reads back.
     */
    private SharedPreferences.Editor fcmEditor;
    private SharedPreferences fcmSharedPrefrences;
    /**
     * Holds the last login response body once otpVerifyAPI receives one.
     */
    ProfileResponse userProfileObj;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Client for the OTP service, built in onCreateView from R.string.otp_base_url; sendOTP and
     * verifyOTP create their ClubAPI proxies from it, so it must be built before the first sendOTP
     * call.
     */
    Retrofit retrofit;
    String BASE_URL;
    /**
     * Sent as strings with the login call, so "0.0" goes out if no location update has arrived
     * yet.
     */
    double mLatitude,mLongitude;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp_verification, container, false);

        // Injection has to run before sharedPreferences.edit() below, because until then
        // sharedPreferences is null.
        ClubApplication.getContext().getComponent().inject(this);
        unbinder = ButterKnife.bind(view);
        editor = sharedPreferences.edit();
        Bundle bundle = getArguments();
        // Without arguments, mobileNumber and countryCode stay null, and string concatenation then
        // puts the text "null" into the label and the requests.
        if (getArguments() != null) {
            mobileNumber = bundle.getString("mobilenum");
            countryCode = bundle.getString("countrycode");
        }
        fcmSharedPrefrences = getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);
        fcmEditor = fcmSharedPrefrences.edit();
        // Caches the current Firebase instance token so otpVerifyAPI can send it as fcmkey.
        fcmEditor.putString("fcmkey", FirebaseInstanceId.getInstance().getToken()).apply();

        // otpVerifyAPI later reads device_id, app_version and device_os back from these keys to
        // build the login request.
        editor.putString("device_id", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)).apply();
        editor.putString("app_id", "com.talvarex.RotaryMaduraiMetro").apply();
        editor.putString("app_version", "1.0").apply();
        editor.putInt("device_os", Build.VERSION.SDK_INT).apply();
        editor.putInt("os_version", Build.VERSION.SDK_INT).apply();
        otp_verify = view.findViewById(R.id.otp_verify);
        otpView = view.findViewById(R.id.otp_pinView);
        resendOtp = view.findViewById(R.id.resend_otp);
        mMobilenumber = view.findViewById(R.id.mobilenumber);
        mMobilenumber.setText("Please Enter OTP sent to " + countryCode + " " + mobileNumber);
        // The OTP service has its own base URL, so a second Retrofit client with Gson conversion
        // is built here instead of using the injected clubAPI.
        BASE_URL = getString(R.string.otp_base_url);
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The first OTP is sent as soon as the view is created, before the user taps anything.
        sendOTP();

        // Runs 30000 ms with a 1000 ms tick. Integer division shows whole seconds, so 29500 ms
        // left prints "Retry in 29 seconds", and each tick keeps the link unclickable.
        new CountDownTimer(30000, 1000) {
            @SuppressLint("ResourceType")
            public void onTick(long millisUntilFinished) {
                resendOtp.setText("Retry in "+millisUntilFinished / 1000+" seconds");
                resendOtp.setClickable(false);
            }

            // When the countdown ends, the text from R.string.resend_otp is underlined over its
            // full length and the link becomes clickable; the catch absorbs the failure that
            // occurs if the fragment no longer has an activity.
            public void onFinish() {
                try {
                    String mystring = getActivity().getResources().getString(R.string.resend_otp);
                    SpannableString content = new SpannableString(mystring);
                    content.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);
                    resendOtp.setText(content);
                    resendOtp.setClickable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();

        // Each resend sends a new OTP, shows a toast and starts a fresh 30-second timer that
        // behaves like the first one.
        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendOTP();
                Toast.makeText(getActivity(), "OTP sent to your number", Toast.LENGTH_SHORT).show();
                new CountDownTimer(30000, 1000) {
                    @SuppressLint("ResourceType")
                    public void onTick(long millisUntilFinished) {
                        resendOtp.setText("Retry in "+millisUntilFinished / 1000+" seconds");
                        resendOtp.setClickable(false);
                    }

                    public void onFinish() {
                        try {
                            String mystring = getActivity().getResources().getString(R.string.resend_otp);
                            SpannableString content = new SpannableString(mystring);
                            content.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);
                            resendOtp.setText(content);
                            resendOtp.setClickable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }.start();
            }
        });

        otp_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty pin view shows an alert and does not call the service.
                if (otpView.getText().toString().length() == 0) {
                    BaseActivity.AlertPopupWindow(getActivity(), "Please enter OTP");
                } else {
                    onSubmitClicked();
                }
            }

        });

        return view;
    }

    /**
     * Passes the pin view text to verifyOTP; the empty check repeats the click handler's guard for
     * callers that reach this method directly.
     */
    public void onSubmitClicked() {
        String code = otpView.getText().toString();
        if (!code.isEmpty()) {
            verifyOTP(code);
        }
    }

    /**
     * Requests an SMS using the key from R.string.sendotp_key, the joined number, a message
     * template, a sender name and fixed parameters. Only a reply whose type is not success leads
     * to an alert; on success the user simply types the code.
     */
    public void sendOTP() {
        showProgress();

        Call<JsonElement> getData = retrofit.create(ClubAPI.class).sendOTP(getString(R.string.sendotp_key), countryCode + mobileNumber, "Your Rotary Club of MaduraiMetro ClubApp OTP is ##OTP##", "ClubApp", "4", "0", "2");
        getData.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    hideProgress();
                    // Callbacks can arrive after the fragment is detached, and returning here
                    // avoids calling getActivity() when it may be null.
                    if (!isAdded()) return;
                    if (response.body() != null) {
                        hideProgress();
                        Log.e("response", ">>" + response.body());
                        try {

                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            // Error replies are sorted by their message field: otp_not_verified
                            // shows a verification failure, and any other message is reported as
                            // an expired OTP.
                            if (!jsonObject.getString("type").equals("success")) {
                                if (jsonObject.getString("message").equals("otp_not_verified")) {
                                    UtilsDefault.AlertWindow("OTP Verfication Failed", getActivity());
                                } else {

                                    UtilsDefault.AlertWindow("OTP Expried, Please click resend otp", getActivity());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Retrofit leaves body() null for a non-2xx response, so that case falls
                        // to the generic try-again toast.
                        hideProgress();
                        Toast.makeText(getContext(), getActivity().getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any other exception while handling the reply, such as a null activity, also
                    // ends in the try-again toast.
                    e.printStackTrace();
                    hideProgress();
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Progress is hidden before the isAdded check, so the indicator is cleared even
                // when the fragment has been detached.
                hideProgress();
                if (!isAdded()) return;
                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Checks the typed code with the OTP service, using the same key and joined number as sendOTP.
     * A type of success leads to otpVerifyAPI only when UtilsDefault.checknetwork reports a
     * connection; otherwise nothing more happens. Error replies map to the same two alerts as in
     * sendOTP.
     */
    public void verifyOTP(String code) {
        showProgress();

        Call<JsonElement> getData = retrofit.create(ClubAPI.class).verifyOTP(getString(R.string.sendotp_key), countryCode + mobileNumber, code, "4", "0");
        getData.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    hideProgress();
                    if (!isAdded()) return;
                    if (response.body() != null) {
                        hideProgress();
                        Log.e("response", ">>" + response.body());
                        try {

                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.getString("type").equals("success")) {

                                if (UtilsDefault.checknetwork(getActivity())) {
                                    otpVerifyAPI();
                                }
                            } else {


                                if (jsonObject.getString("message").equals("otp_not_verified")) {
                                    UtilsDefault.AlertWindow("OTP Verfication Failed", getActivity());
                                } else {

                                    UtilsDefault.AlertWindow("OTP Expried, Please click resend otp", getActivity());
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        hideProgress();
                        Toast.makeText(getContext(), getActivity().getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgress();
                if (!isAdded()) return;
                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Logs in to the club backend with the argument mobile number, the cached Firebase token, the
     * device id, the platform "android", the SDK level, the app version and the current
     * coordinates. A status of "Success" saves the profile and ids, sets the login flags, writes
     * the user into Firebase and opens MainActivity. Any other status, a null body or an exception
     * clears login_status.
     */
    public void otpVerifyAPI() {
        showProgress();
        String app_id = sharedPreferences.getString("app_id", "");
        String device_id = sharedPreferences.getString("device_id", "");
        String app_version = sharedPreferences.getString("app_version", "");
        String os_version = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String mobilenum = sharedPreferences.getString("mobilenum", "");
        String fcmkey = fcmSharedPrefrences.getString("fcmkey", "");
        // device_os holds SDK_INT, so both OS arguments carry the same number, for example 30 on
        // Android 11.
        Call<ProfileResponse> getData = clubAPI.userLogin(mobileNumber, fcmkey, device_id, "android", os_version, os_version, app_version,String.valueOf(mLatitude),String.valueOf(mLongitude));
        getData.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    hideProgress();
                    if (!isAdded()) return;

                    if (response.body() != null) {
                        userProfileObj = response.body();
                        hideProgress();
                        Log.e("response", ">>" + userProfileObj.getStatus());
                        // This is an exact, case-sensitive match on "Success". A null status
                        // throws and lands in the catch below, which clears login_status.
                        if (userProfileObj.getStatus().equals("Success")) {

                            hideProgress();
                            // AppPreferences.setProfile takes a list, so the single profile is
                            // wrapped in a one-element list.
                            List<ProfileResponse> profileResponse = new ArrayList<>();
                            profileResponse.add(userProfileObj);
                            AppPreferences.setProfile(getActivity(), profileResponse);
                            editor.putString("userid", String.valueOf(userProfileObj.getResults().getId()));
                            editor.putString("vendorid", String.valueOf(userProfileObj.getResults().getVendorId()));
                            // This commit also writes userid and vendorid, which were queued on
                            // the same editor, and AppPreferences gets the same flag so both
                            // stores report the user as logged in.
                            editor.putBoolean("login_status", true).commit();
                            AppPreferences.setLoginStatus(getActivity(), true);
                            editor.commit();
                            // Stores name, profile image URL, current token and id under
                            // users/<id> in the Realtime Database; for example, id 42 writes
                            // users/42.
                            DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
                            ChatMessageParams user = new ChatMessageParams(userProfileObj.getResults().getFirstname(), "https://app.example/uploads/userimages/" + userProfileObj.getResults().getProfileImage(), FirebaseInstanceId.getInstance().getToken(), String.valueOf(userProfileObj.getResults().getId()));
                            rootRef.child("users").child(String.valueOf(userProfileObj.getResults().getId())).setValue(user);

                            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back
                            // from MainActivity cannot return to the OTP screen; finish() then
                            // closes the host activity.
                            Intent intent = new Intent(getActivity(), MainActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(intent);
                            getActivity().finish();

                        } else {
                            // A status other than Success is treated as a deactivated account:
                            // login flags are cleared and a dialog leads back to LoginActivity.
                            hideProgress();
                            AppPreferences.setLoginStatus(getActivity(), false);
                            editor.putBoolean("login_status", false).commit();
                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("Your account has been deactivated, Please contact admin for activation");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();

                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            // The positive button exists only once the dialog is shown, so its
                            // colour is set in the show listener rather than straight after
                            // create().
                            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    alert.getButton(AlertDialog.BUTTON_POSITIVE)
                                            .setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                                }
                            });
                            alert.show();
                            // A tap outside the dialog does not dismiss it, which leaves OK as the
                            // way on to LoginActivity.
                            alert.setCanceledOnTouchOutside(false);
                            hideProgress();

                        }
                    } else {
                        // A null body clears both login flags and shows the try-again toast.
                        hideProgress();
                        AppPreferences.setLoginStatus(getActivity(), false);
                        editor.putBoolean("login_status", false).commit();
                        Toast.makeText(getContext(), getActivity().getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    AppPreferences.setLoginStatus(getActivity(), false);
                    editor.putBoolean("login_status", false).commit();
                    Toast.makeText(getContext(), getActivity().getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                hideProgress();
                if (!isAdded()) return;
                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Starts the library's SMS verification for the joined number, with auto-verification on and
     * an expiry setting of "5". Results come back to this fragment through onInitiated, onVerified
     * and onVerificationFailed.
     */
    void createVerification(String phoneNumber, boolean skipPermissionCheck, String countryCode) {
        mVerification = SendOtpVerification.createSmsVerification
                (SendOtpVerification.config(countryCode + phoneNumber)
                        .context(getContext())
                        .autoVerification(true)
                        .expiry("5")
                        .build(), this);
        mVerification.initiate();
    }

    /**
     * A granted first permission resends the OTP. A denial that calls for a rationale shows an
     * explanation of the SMS permission. In both cases, and when neither applies, library
     * verification then starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendOTP();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
            Toast.makeText(getActivity(), "This application needs permission to read your" +
                    " SMS to automatically verify your phone, you may disable the permission once you have been verified.", Toast.LENGTH_LONG).show();
        }
        initiateVerificationAndSuppressPermissionCheck();
    }

    void initiateVerification() {
        initiateVerification(false);
    }

    /**
     * Reads mobilenum from the arguments again, while countryCode keeps the value set in
     * onCreateView; nothing starts when the arguments or the number are missing.
     */
    void initiateVerification(boolean skipPermissionCheck) {
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            mobileNumber = getArguments().getString("mobilenum");

            if (mobileNumber != null) {

                createVerification(mobileNumber, skipPermissionCheck, countryCode);
            }
        }
    }

    void initiateVerificationAndSuppressPermissionCheck() {
        initiateVerification(true);
    }

    /**
     * Initiation results are ignored, and the screen does not change.
     */
    @Override
    public void onInitiated(String response) {
    }

    @Override
    public void onInitiationFailed(Exception exception) {
    }

    /**
     * Auto-verification success skips verifyOTP and goes straight to the backend login when a
     * network is available.
     */
    @Override
    public void onVerified(String response) {
        if (UtilsDefault.checknetwork(getActivity())) {
            otpVerifyAPI();
        }

    }

    /**
     * The exception message is parsed as JSON and its message field is mapped to the same two
     * alerts as the HTTP path. A non-JSON message raises JSONException and is only logged, and
     * progress is hidden either way.
     */
    @Override
    public void onVerificationFailed(Exception exception) {
        try {
            JSONObject jsonObject = new JSONObject(exception.getMessage().toString());
            {
                if (jsonObject.getString("message").equals("otp_not_verified")) {
                    UtilsDefault.AlertWindow("OTP Verfication Failed", getActivity());
                } else {

                    UtilsDefault.AlertWindow("OTP Expried, Please click resend otp", getActivity());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "Verification initialization failed: " + exception.getLocalizedMessage());
        hideProgress();
    }

    @Override
    public void onLocationChanged(Location location) {
        // The raw fix is stored first, so these values stand if geocoding fails.
        mLatitude=location.getLatitude();
        mLongitude=location.getLongitude();

        // Prefer the coordinates of the geocoded address when one is found
        try {
            Geocoder geocoder=new Geocoder(getContext(), Locale.getDefault());
            // At most one address is requested. A geocoder failure or an empty list throws, the
            // exception is swallowed, and the raw fix from above remains.
            List<Address> addresses=geocoder.getFromLocation(location.getLatitude(),location.getLongitude(),1);
            mLatitude=addresses.get(0).getLatitude();
            mLongitude=addresses.get(0).getLongitude();
        }
        catch (Exception e){

        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Any status change on a provider shows this toast, whatever the status value.
        Toast.makeText(getActivity(), "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
