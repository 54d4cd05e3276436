/*
 * Lists the club's photo albums. On view creation it records device details in the shared
 * preferences, then, if a network is present, asks ClubAPI for the gallery and shows the results
 * in a RecyclerView. Tapping an album turns its attachments into full image URLs and opens a
 * detail screen with them and the album's name and description. A no-records text replaces the
 * list whenever the network is down, the call fails, the status is not "Success" or handling
 * throws. onResume sets the shared title and the bottom-navigation selection.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.GalleryDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.GalleryAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.GalleryResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryFragment extends BaseFragment {

    @Inject
    public ClubAPI clubAPI;

    @Inject
    public SharedPreferences sharedPreferences;

    private RecyclerView GalleryRecyclerView;
    private GalleryAdapter galleryAdapter;

    private SharedPreferences fcmSharedPrefrences;

    /**
     * Holds the last body received and is overwritten by each non-null response.
     */
    public GalleryResponse galleryResponse;

    public SharedPreferences.Editor editor;
    TextView norecord;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        // Must run before the next line: it fills the @Inject fields, and sharedPreferences is
        // null until then.
        ClubApplication.getContext().getComponent().inject(this);
        editor = sharedPreferences.edit();
        fcmSharedPrefrences = getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);


        String device_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Written before GalleryAPI runs because it reads these values back as request parameters.
        // device_os is stored as an int, for example SDK 30, and later sent as the string "30".
        editor.putString("device_id", device_id).apply();
        editor.putString("app_id", (getContext()).getPackageName()).apply();
        editor.putString("app_version", "1.0").apply();
        editor.putInt("device_os", Build.VERSION.SDK_INT).apply();
        GalleryRecyclerView = view.findViewById(R.id.gallery_recycleview);
        norecord = view.findViewById(R.id.no_data);

        // With no network, no request is made and the empty-state text is shown in place of the
        // list.
        if (UtilsDefault.checknetwork(getActivity())) {
            GalleryAPI();
        } else {
            norecord.setVisibility(View.VISIBLE);
            GalleryRecyclerView.setVisibility(View.GONE);
        }

        return view;
    }

    private void GalleryAPI() {

        // Every path below hides this progress again, including the null-body case, since
        // hideProgress is the first step in onResponse.
        showProgress();

        // vendorid is not written here, so unless it was saved earlier it is sent as the empty
        // default. fcmkey comes from a separate preferences file, with the same kind of default.
        String vendor_id = sharedPreferences.getString("vendorid", "");
        String device_id = sharedPreferences.getString("device_id", "");
        String app_version = sharedPreferences.getString("app_version", "");
        String os_version = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmkey = fcmSharedPrefrences.getString("fcmkey", "");

        clubAPI.galleryList(vendor_id, device_id, fcmkey, os_version, app_version).enqueue(new Callback<GalleryResponse>() {
            @Override
            public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
                try {
                    hideProgress();
                    // A null body leaves the screen as it was: neither the list nor the
                    // empty-state text is changed.
                    if (response.body() != null) {

                        galleryResponse = response.body();
                        Log.e("response", ">>" + response.body());
                        // An exact, case-sensitive match. A null status throws and lands in the
                        // catch below, which shows the empty state.
                        if (galleryResponse.getStatus().equals("Success")) {
                            hideProgress();
                            norecord.setVisibility(View.GONE);
                            GalleryRecyclerView.setVisibility(View.VISIBLE);
                            hideProgress();

                            final List<GalleryResponse.GalleryResult> galleryRespons = galleryResponse.getResults();
                            galleryAdapter = new GalleryAdapter(galleryRespons, getActivity());
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            GalleryRecyclerView.setLayoutManager(mLayoutManager);
                            GalleryRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            GalleryRecyclerView.setAdapter(galleryAdapter);
                            galleryAdapter.setOnClickListen(new GalleryAdapter.AddTouchListen() {
                                @Override
                                public void onTouchClick(int position) {
                                    // Builds the URL list in attachment order by putting a fixed
                                    // upload path in front of each trimmed file path, so " a.jpg "
                                    // is appended as "a.jpg". An album with no attachments passes
                                    // an empty list.
                                    List<GalleryResponse.GalleryResult.GalleryAttachment> imagedata = galleryRespons.get(position).getAttachment();
                                    ArrayList<String> stringArrayList = new ArrayList<>();
                                    for (int i = 0; i < imagedata.size(); i++) {
                                        stringArrayList.add("https://gallery.example/uploads/userimages/" + imagedata.get(i).getFilePath().trim());
                                    }

                                    Intent intent = new Intent(getActivity(), GalleryDetailActivity.class);
                                    intent.putStringArrayListExtra("data", stringArrayList);
                                    intent.putExtra("title", galleryRespons.get(position).getName());
                                    intent.putExtra("description", galleryRespons.get(position).getDescription());
                                    startActivity(intent);
                                }

                            });

                        } else {
                            hideProgress();
                            norecord.setVisibility(View.VISIBLE);
                            GalleryRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                    norecord.setVisibility(View.VISIBLE);
                    GalleryRecyclerView.setVisibility(View.GONE);
                }


            }


            @Override
            public void onFailure(Call<GalleryResponse> call, Throwable t) {
                hideProgress();
                norecord.setVisibility(View.VISIBLE);
                GalleryRecyclerView.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();

        // Updates static views held by MainActivity and selects bottom-navigation item 2 while
        // this screen is showing. A failure in that selection is only logged.
        MainActivity.title.setText(getActivity().getResources().getString(R.string.gallery));
        hideProgress();

        try {

            MainActivity.ahBottomNavigation.setCurrentItem(2);

        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }

    }
}
