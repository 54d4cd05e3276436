/*
 * Lists members near the device. onCreateView injects its fields, asks for location permission
 * when needed and starts getLocation. The LocationListener callbacks store the latest fix in
 * mLatitude and mLongitude, and nearByAPI reads those fields on every resume. A location change
 * alone never triggers a new request. A successful reply builds a new adapter and wires its open,
 * call and chat actions to dataItems. An empty reply shows the no-data view, and onDestroyView
 * stops the location updates.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.ChatActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MemberDetailActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.ConnectListAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.ConnectResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Connect screen. It tracks the device's location as HomeFragment does and, on every resume,
 * lists the members the server finds nearest to the last stored coordinates.
 */
public class ConnectFragment extends BaseFragment implements LocationListener {

    /**
     * The request code passed to requestPermissions. onRequestPermissionsResult does not check it.
     */
    private static final int ALL_PERMISSIONS_RESULT = 101;
    /**
     * Metres the device must move before a new update is sent.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * 1000 * 60 * 1 = 60000 ms, so at most one update a minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;

    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public ClubAPI clubAPI;

    private SharedPreferences fcmSharedPrefrences;
    RecyclerView connectRecycle;
    TextView norecord;
    ConnectListAdapter connectListAdapter;
    List<ConnectResponse.ResultsItem> dataItems;
    LocationManager locationManager;
    /**
     * Both stay 0.0 until the first fix, so a request before any fix sends "0.0" and "0.0".
     */
    double mLatitude;
    double mLongitude;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connect, container, false);
        ClubApplication.getContext().getComponent().inject(this);
        fcmSharedPrefrences = getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);
        connectRecycle = view.findViewById(R.id.connect_recycle);
        norecord = view.findViewById(R.id.no_data);

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // A runtime check is needed only from Android M on. The request asks for both fine and
        // coarse location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The prompt is asynchronous, so the getLocation call right after it can run before
            // permission is granted.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    ALL_PERMISSIONS_RESULT);
        }
        getLocation();
        return view;
    }

    /**
     * Calls getLocation whatever the request code or results are. If permission was denied, the
     * SecurityException is caught inside getLocation.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The list is fetched again on the resume that follows the permission prompt.
        getLocation();
    }

    /**
     * Prefers GPS over the network provider, registering 60 s / 10 m updates and using the last
     * known fix right away if one exists. Without permission the SecurityException is only
     * printed and the coordinates stay 0.0, 0.0.
     */
    private void getLocation() {
        try {
            // Stays null when neither provider is enabled. Nothing is registered then until
            // onProviderEnabled runs.
            String provider = null;
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
            if (provider != null) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                // Using the cached fix gives coordinates right away instead of waiting up to a
                // minute for the first update.
                Location loc = locationManager.getLastKnownLocation(provider);
                if (loc != null) {
                    onLocationChanged(loc);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only stores the fix. The list is fetched again only on the next resume.
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
        // When a provider turns on, the choice is made again, so GPS wins if it is now enabled.
        getLocation();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.title.setText(getActivity().getResources().getString(R.string.connect));
        // With no network the list keeps whatever it last showed.
        if (UtilsDefault.checknetwork(getActivity())) {
            nearByAPI();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment so fixes stop arriving once its view is gone.
        locationManager.removeUpdates(this);
    }

    public void nearByAPI() {
        showProgress();
        String userId = sharedPreferences.getString("userid", "");
        String vendorId = sharedPreferences.getString("vendorid", "");
        String deviceid = sharedPreferences.getString("device_id", "");
        String app_version = sharedPreferences.getString("app_version", "");
        // device_os is stored as an int, so a missing value is sent as "0".
        String OS = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");

        // The coordinates are sent as decimal strings; 9.9252 becomes "9.9252". Unlike aboutUs, no
        // build model or build id is sent.
        clubAPI.nearBy(userId, vendorId, fcmKey, deviceid, OS, app_version,
                String.valueOf(mLatitude), String.valueOf(mLongitude)).enqueue(new Callback<ConnectResponse>() {
            @Override
            public void onResponse(Call<ConnectResponse> call, Response<ConnectResponse> response) {
                hideProgress();
                try {
                    ConnectResponse connectResponse = response.body();
                    // The status check ignores case, and a reply with no results counts as empty.
                    // Null results throw inside isEmpty, and that error goes to the catch below.
                    if (connectResponse != null && connectResponse.getStatus().equalsIgnoreCase("Success")
                            && !connectResponse.getResults().isEmpty()) {
                        // Replaced with each reply. The handlers read this field at tap time, so a
                        // tap always indexes the latest list.
                        dataItems = connectResponse.getResults();
                        connectRecycle.setVisibility(View.VISIBLE);
                        norecord.setVisibility(View.GONE);

                        // Each reply gets a new adapter and layout manager instead of updating the
                        // old ones.
                        connectListAdapter = new ConnectListAdapter(dataItems, getActivity());
                        connectRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
                        connectRecycle.setItemAnimator(new DefaultItemAnimator());
                        connectRecycle.setAdapter(connectListAdapter);

                        // The same three actions as the member directory's list.
                        connectListAdapter.setOnClickListen(new ConnectListAdapter.AddTouchListener() {
                            @Override
                            public void onTouchClick(int pos) {
                                Bundle args = new Bundle();
                                // Every value is put in as a String. id and email go through
                                // String.valueOf, and the whole bundle is passed under the "data"
                                // extra.
                                args.putString("id", String.valueOf(dataItems.get(pos).getId()));
                                args.putString("name", dataItems.get(pos).getFirstname());
                                args.putString("email", String.valueOf(dataItems.get(pos).getEmail()));
                                args.putString("image", dataItems.get(pos).getProfileImage());
                                args.putString("position", dataItems.get(pos).getPositionHeld());
                                args.putString("mobile", dataItems.get(pos).getMobile());
                                args.putString("address", dataItems.get(pos).getAddress1());
                                args.putString("fcmkey", dataItems.get(pos).getFcm());
                                startActivity(new Intent(getActivity(), MemberDetailActivity.class).putExtra("data", args));
                            }

                            @Override
                            public void onTouchCall(int pos) {
                                // ACTION_CALL places the call with no dialer step, which Android
                                // allows only when CALL_PHONE is granted.
                                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dataItems.get(pos).getMobile()));
                                startActivity(callIntent);
                            }

                            @Override
                            public void onTouchChat(int pos) {
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("chatWith", dataItems.get(pos).getFirstname());
                                // Here the id goes in with its own type, while the detail screen
                                // at 764 gets it as a String.
                                intent.putExtra("chatWithUserID", dataItems.get(pos).getId());
                                intent.putExtra("profileImage", dataItems.get(pos).getProfileImage());
                                intent.putExtra("fcmkey", dataItems.get(pos).getFcm());
                                startActivity(intent);
                            }
                        });
                    } else {
                        // An empty or non-success reply hides the list and shows the no-data text.
                        connectRecycle.setVisibility(View.GONE);
                        norecord.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // For a thrown error the views keep their previous state and only a toast is
                    // shown.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ConnectResponse> call, Throwable t) {
                // A failed request closes the dialog and leaves the list as it was.
                hideProgress();
                Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
            }
        });
    }
}
