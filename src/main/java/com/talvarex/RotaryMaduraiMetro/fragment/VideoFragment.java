/*
 * Stores device and app identity values in the injected preferences, then fetches a video list
 * through ClubAPI and shows it in a RecyclerView. onCreateView injects dependencies, writes the
 * values and calls VideoData once, so the list is not fetched again on resume. A successful reply
 * replaces the adapter, and tapping any row starts VideoViewActivity. The keys it writes,
 * device_id, app_id, app_version and device_os, are the same ones ProjectListFragment reads for
 * its requests.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.VideoViewActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.VideoAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.VideoResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoFragment extends BaseFragment {
    @Inject
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    private SharedPreferences fcmSharedPrefrences;
    @Inject
    public ClubAPI clubAPI;
    public VideoResponse videoResponse;
    private VideoAdapter videoAdapter;
    private RecyclerView videorecyclerview;
    private List<VideoResponse.VideoResults> videoList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // Must run before sharedPreferences.edit() below, because the field is null until it is
        // injected.
        ClubApplication.getContext().getComponent().inject(this);
        editor = sharedPreferences.edit();
        fcmSharedPrefrences = getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);
        // Each apply() updates the in-memory values at once and writes to disk later, so VideoData
        // below already reads them. device_id is the platform ANDROID_ID, device_os is the SDK
        // level stored as an int, and app_version is the fixed "1.0".
        editor.putString("device_id", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)).apply();
        editor.putString("app_id", getActivity().getPackageName()).apply();
        editor.putString("app_version", "1.0").apply();
        editor.putInt("device_os", Build.VERSION.SDK_INT).apply();
        videorecyclerview = rootView.findViewById(R.id.video_recyclerview);
        VideoData();
        return rootView;
    }

    /**
     * Reads back the values just stored and requests the video list. The call sends "1" first,
     * then the device id, the OS level, the "fcmkey" value from the second preferences file and
     * the version, and ends with the fixed "1" and "100".
     */
    private void VideoData() {
        String app_uniqueid = sharedPreferences.getString("userid", "");
        String device_idd = sharedPreferences.getString("device_id", "");
        String app_verion = sharedPreferences.getString("app_version", "");
        String device_os = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmpref = fcmSharedPrefrences.getString("fcmkey", "");
        String pageno = String.valueOf(fcmSharedPrefrences.getInt("page", 0));
        String pagesize = String.valueOf(fcmSharedPrefrences.getInt("pagesize", 0));

        Call<VideoResponse> call = clubAPI.videoList("1", device_idd, device_os, fcmpref, app_verion, "1", "100");
        call.enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                try {
                    hideProgress();
                    // A null body, or a status other than exactly "Success", leaves the list as it
                    // was and shows no message; unlike the project list, this check is
                    // case-sensitive.
                    if (response.body() != null) {
                        videoResponse = response.body();

                        Log.e("response", ">>" + String.valueOf(response.body()));
                        if (videoResponse.getStatus().equals("Success")) {
                            // Only the reply's data list reaches the adapter; a null getResults()
                            // throws into the catch.
                            List<VideoResponse.VideoResults.VideoDataItem> videoData = videoResponse.getResults().getData();
                            videoAdapter = new VideoAdapter(videoData);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            videorecyclerview.setLayoutManager(layoutManager);
                            videorecyclerview.setItemAnimator(new DefaultItemAnimator());
                            videorecyclerview.setAdapter(videoAdapter);
                            // A tapped video opens the video screen, where it plays.
                            videoAdapter.setOnClickListen(new VideoAdapter.AddTouchListen() {
                                @Override
                                public void OnTouchClick(int position) {
                                    startActivity(new Intent(getActivity(), VideoViewActivity.class));
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions end the progress state and are logged, with no toast.
                    hideProgress();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                // Progress ends before the detached check; the toast needs the fragment to be
                // attached because getResources() reads from its host.
                hideProgress();
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Overrides no Fragment method; it hands the back action to the hosting activity.
     */
    public void onBackPressed() {
        super.getActivity().onBackPressed();
        return;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
