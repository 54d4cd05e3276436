/*
 * Loads the member's profile into editable fields and saves edits back to the server. onCreate
 * injects the API and preferences, then calls profileAPI when the network check passes; Save calls
 * updateProfileAPI, which on success calls profileAPI again. profileAPI is the one place that
 * fills the fields and replaces the stored profile. Both calls show the progress dialog, and every
 * response or failure closes it.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.ProfileResponse;
import com.talvarex.RotaryMaduraiMetro.models.SuccessResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's profile from viewProfile, editable. Save sends the fields to profileEdit and then
 * loads the profile again, which shows it and stores it as the app's profile.
 */
public class ProfileActivity extends BaseActivity {

    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public ClubAPI clubAPI;

    /**
     * Plain text fields; dates and choices are sent exactly as typed, with no checks here.
     */
    EditText firstName, lastName, email, mobile, dob, gender, maritalStatus, spouseName, weddingDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The injected clubAPI and sharedPreferences stay null until this runs.
        ClubApplication.getContext().getComponent().inject(this);
        firstName = findViewById(R.id.first_name);
        lastName = findViewById(R.id.last_name);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        dob = findViewById(R.id.dob);
        gender = findViewById(R.id.gender);
        maritalStatus = findViewById(R.id.marital_status);
        spouseName = findViewById(R.id.spouse_name);
        weddingDate = findViewById(R.id.wedding_date);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network nothing is sent, and the edits stay on screen.
                if (UtilsDefault.checknetwork(ProfileActivity.this)) {
                    updateProfileAPI();
                }
            }
        });
        // Without a network the fields stay empty.
        if (UtilsDefault.checknetwork(this)) {
            profileAPI();
        }
    }

    private void profileAPI() {
        showProgress();
        // Argument order: user id, vendor id, build id, device id, model, device OS as text and
        // app version; missing preferences go out as empty strings or "0".
        clubAPI.userProfile(sharedPreferences.getString("userid", ""), sharedPreferences.getString("vendorid", ""),
                Build.ID, sharedPreferences.getString("device_id", ""), Build.MODEL,
                String.valueOf(sharedPreferences.getInt("device_os", 0)), sharedPreferences.getString("app_version", ""))
                .enqueue(new Callback<ProfileResponse>() {
                    @Override
                    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                        // Closed first, so the dialog also goes away when the reply is rejected
                        // below.
                        hideProgress();
                        ProfileResponse profile = response.body();
                        // A missing body, any status other than "Success", or no results leaves
                        // both the fields and the stored profile unchanged.
                        if (profile == null || !"Success".equals(profile.getStatus()) || profile.getResults() == null) {
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Kept as the app's one-element stored profile, as after a login.
                        List<ProfileResponse> profileList = new ArrayList<>();
                        profileList.add(profile);
                        // Replaces the stored list; ChatActivity reads this first element for the
                        // member's name and photo.
                        AppPreferences.setProfile(ProfileActivity.this, profileList);
                        ProfileResponse.Results results = profile.getResults();
                        firstName.setText(results.getFirstname());
                        lastName.setText(results.getLastname());
                        email.setText(results.getEmail());
                        mobile.setText(results.getMobile());
                        dob.setText(results.getDob());
                        gender.setText(results.getGender());
                        maritalStatus.setText(results.getMaritalStatus());
                        spouseName.setText(results.getSpousename());
                        weddingDate.setText(results.getWeddingAnniversary());
                    }

                    @Override
                    public void onFailure(Call<ProfileResponse> call, Throwable t) {
                        hideProgress();
                        Toast.makeText(ProfileActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void updateProfileAPI() {
        // The field text is read when the request is built, so edits made while it runs are not
        // sent.
        showProgress();
        // No picture is chosen on this screen, so profile_image is left out (a null field is not sent).
        clubAPI.updateProfile(sharedPreferences.getString("userid", ""), sharedPreferences.getString("vendorid", ""),
                Build.ID, sharedPreferences.getString("device_id", ""), Build.MODEL,
                String.valueOf(sharedPreferences.getInt("device_os", 0)), sharedPreferences.getString("app_version", ""),
                null, firstName.getText().toString(), lastName.getText().toString(), email.getText().toString(),
                mobile.getText().toString(), dob.getText().toString(), gender.getText().toString(),
                maritalStatus.getText().toString(), spouseName.getText().toString(), weddingDate.getText().toString())
                .enqueue(new Callback<SuccessResponse>() {
                    @Override
                    public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                        // Closed before profileAPI may open a new one for the reload.
                        hideProgress();
                        if (response.body() != null && "Success".equals(response.body().getStatus())) {
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.profile_saved), Toast.LENGTH_SHORT).show();
                            // The reload shows the saved values as the server now holds them and
                            // updates the stored profile.
                            profileAPI();
                        } else if (response.body() != null && response.body().getResults() != null
                                && !response.body().getResults().isEmpty()) {
                            // The server's reason, e.g. a mobile number that another member has.
                            AlertPopupWindow(ProfileActivity.this, response.body().getResults().get(0));
                        } else {
                            // Reached when there is no body, such as on an HTTP error, or the
                            // failure carries no reason.
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponse> call, Throwable t) {
                        // A network failure keeps the edits on screen, so Save can be pressed
                        // again.
                        hideProgress();
                        Toast.makeText(ProfileActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
