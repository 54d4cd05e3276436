/*
 * Shows the club's name and about text. After inflating, the fragment injects itself from the
 * application component and opens the "fcmsharedpreference" file; aboutAPI reads both, so these
 * steps must come before it. If the network is up, aboutUs is sent with the member's stored
 * identity and device fields. The callback puts the company name and description into the two text
 * views, or shows try_again. Each resume sets MainActivity's shared title.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.AboutUsResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * About screen: the club's name and about text from ClubAPI.aboutUs.
 */
public class AboutFragment extends BaseFragment {

    /**
     * Set by AboutFragment_MembersInjector when the component's inject call runs in onCreateView.
     */
    @Inject
    public ClubAPI clubAPI;
    @Inject
    public SharedPreferences sharedPreferences;

    /**
     * The separate preference file that holds the push key. aboutAPI reads it for "fcmkey".
     */
    private SharedPreferences fcmSharedPrefrences;
    TextView aboutTitle;
    TextView aboutText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Must run before aboutAPI, which uses both injected fields.
        ClubApplication.getContext().getComponent().inject(this);
        fcmSharedPrefrences = getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);
        aboutTitle = view.findViewById(R.id.about_title);
        aboutText = view.findViewById(R.id.about_text);

        // With no network nothing is requested, and the two texts stay as the layout left them.
        if (UtilsDefault.checknetwork(getActivity())) {
            aboutAPI();
        }
        return view;
    }

    public void aboutAPI() {
        showProgress();
        // A missing key is sent as an empty string. device_os is stored as an int, so a missing
        // value is sent as "0".
        String userId = sharedPreferences.getString("userid", "");
        String vendorId = sharedPreferences.getString("vendorid", "");
        String deviceid = sharedPreferences.getString("device_id", "");
        String app_version = sharedPreferences.getString("app_version", "");
        String deviceos = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");

        // The request runs asynchronously. Until a callback arrives, the progress dialog shown
        // above stays up.
        clubAPI.aboutUs(userId, vendorId, fcmKey, deviceid, deviceos, Build.MODEL, Build.ID, app_version).enqueue(new Callback<AboutUsResponse>() {
            @Override
            public void onResponse(Call<AboutUsResponse> call, Response<AboutUsResponse> response) {
                // The dialog is closed before the body is checked, so it goes away on every
                // outcome.
                hideProgress();
                try {
                    AboutUsResponse aboutUsResponse = response.body();
                    // The status must equal "Success" exactly, including its case. A null body
                    // takes the toast branch.
                    if (aboutUsResponse != null && aboutUsResponse.getStatus().equals("Success")) {
                        aboutTitle.setText(aboutUsResponse.getResults().getCompanyname());
                        aboutText.setText(aboutUsResponse.getResults().getDescription());
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Catches errors in the body, such as a null status or null results, and shows
                    // the same try_again toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AboutUsResponse> call, Throwable t) {
                hideProgress();
                Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume because all screens share MainActivity's single title view.
        MainActivity.title.setText(getActivity().getResources().getString(R.string.about));
    }
}
