/*
 * Loads the club's video list from ClubAPI and shows it in a RecyclerView through
 * VideoViewAdapter. onCreate injects its dependencies and saves device details into shared
 * preferences. When the network is available it calls VideoViewAPI, which reads those details back
 * as request parameters. The response decides whether the list or the no-data view is visible.
 * Leaving the screen pauses and releases the YouTube objects that VideoViewAdapter keeps in static
 * fields.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.adapter.VideoViewAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.VideoResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoViewActivity extends BaseActivity {
    @Inject
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    @Inject
    public ClubAPI clubAPI;
    public VideoResponse videoResponse;
    ImageView back;
    TextView mNorecord;
    List<VideoResponse.VideoResults.VideoDataItem> videoRespons;
    private RecyclerView videorecyclerview;
    private VideoViewAdapter videoAdapter;
    private RecyclerView recyclerView;
    private SharedPreferences fcmSharedPrefrences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_video_view);

        // Injection must come first: sharedPreferences and clubAPI are null until this line, and
        // the next line already uses them.
        ClubApplication.getContext().getComponent().inject(this);
        editor = sharedPreferences.edit();
        // A separate preferences file supplies the fcmkey and paging values read in VideoViewAPI.
        fcmSharedPrefrences = getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);

        // These values are written here so VideoViewAPI can read them back; app_version is always
        // stored as "1.0" and device_os as the SDK level.
        editor.putString("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).apply();
        editor.putString("app_id", getPackageName()).apply();
        editor.putString("app_version", "1.0").apply();
        editor.putInt("device_os", Build.VERSION.SDK_INT).apply();
        videorecyclerview = findViewById(R.id.view_view_recyclerview);
        back = findViewById(R.id.back);

        mNorecord = findViewById(R.id.no_data);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // With no network, no request is made and only the no-data view is shown.
        if (UtilsDefault.checknetwork(this)) {

            VideoViewAPI();
        } else {
            mNorecord.setVisibility(View.VISIBLE);
            videorecyclerview.setVisibility(View.GONE);
        }

    }

    private void VideoViewAPI() {
        showProgress();

        // Missing entries fall back to an empty string, or to "0" for device_os.
        String vendor = sharedPreferences.getString("vendorid", "");
        String device_id = sharedPreferences.getString("device_id", "");
        String app_version = sharedPreferences.getString("app_version", "");
        String devive_os = String.valueOf(sharedPreferences.getInt("device_os", 0));

        String key = fcmSharedPrefrences.getString("fcmkey", "");
        String page = String.valueOf(fcmSharedPrefrences.getInt("page", 0));
        String pagesize = String.valueOf(fcmSharedPrefrences.getInt("pagesize", 0));

        // The request always asks for page "1" with 100 items. enqueue runs it off the main
        // thread, and Retrofit delivers the callbacks back on the main thread.
        clubAPI.videoList(vendor, device_id, app_version, devive_os, key, "1", "100").enqueue(new Callback<VideoResponse>() {

            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {

                try {
                    hideProgress();

                    // A null body, such as from an error status, hides the progress but changes
                    // neither view.
                    if (response.body() != null) {

                        videoResponse = response.body();
                        Log.e("response", ">>" + response.body());
                        // Only a status exactly equal to "Success" (case-sensitive) shows the
                        // list; a null status throws and is handled by the catch below.
                        if (videoResponse.getStatus().equals("Success")) {
                            mNorecord.setVisibility(View.GONE);
                            videorecyclerview.setVisibility(View.VISIBLE);
                            videoRespons = videoResponse.getResults().getData();
                            videoAdapter = new VideoViewAdapter(videoRespons);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(VideoViewActivity.this);
                            videorecyclerview.setLayoutManager(mLayoutManager);
                            videorecyclerview.setItemAnimator(new DefaultItemAnimator());
                            videorecyclerview.setAdapter(videoAdapter);
                        } else {
                            mNorecord.setVisibility(View.VISIBLE);
                            videorecyclerview.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                    // Any exception while reading the response ends with the no-data view instead
                    // of a partly filled list.
                    hideProgress();
                    e.printStackTrace();
                    mNorecord.setVisibility(View.VISIBLE);
                    videorecyclerview.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                // Runs when the request could not complete, such as on a network error; the user
                // also gets the try_again message.
                hideProgress();
                mNorecord.setVisibility(View.VISIBLE);
                videorecyclerview.setVisibility(View.GONE);
                Toast.makeText(VideoViewActivity.this, getResources().getString(R.string.try_again),
                        Toast.LENGTH_SHORT).show();

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Writes the screen title into MainActivity's static title view each time this screen
        // returns to the foreground.
        MainActivity.title.setText(R.string.video);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // These teardown steps run after the back navigation. If any of them throws, for example
        // because no list was ever loaded, the catch still finishes the activity.
        try {
            VideoViewAdapter.youtubePlayer.pause();
            videoRespons.clear();
            videoAdapter.notifyDataSetChanged();
            VideoViewAdapter.youtube.release();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Releases the adapter's YouTube view and then finishes, so this screen never resumes
            // from the background.
            VideoViewAdapter.youtube.release();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
        finish();
    }
}
