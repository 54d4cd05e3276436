/*
 * Builds the home screen: a rotating banner carousel of news, project and event items fetched from
 * the server, three tiles that open the event, news and connect screens, and location tracking
 * whose coordinates go with a profile refresh call. onCreateView injects dependencies and then
 * calls init, which finds the views, starts location updates, wires the tiles and calls
 * trendingAPI when the network is up. The trendingAPI response fills imageModelArrayList, and the
 * slider adapter, page indicator and auto-advance timer all read that list. onResume calls
 * otpVerifyAPI with mLatitude and mLongitude, which the location callbacks keep updating.
 * onDestroyView stops the location updates and the timer that init and trendingAPI started.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.EventDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.LoginActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.NewsDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.ProjectDetailActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.SliderAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.BannerObjects;
import com.talvarex.RotaryMaduraiMetro.models.ChatMessageParams;
import com.talvarex.RotaryMaduraiMetro.models.ProfileResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonElement;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the LocationListener for every requestLocationUpdates call, so each
 * provider's fixes arrive in onLocationChanged below.
 */
public class HomeFragment extends BaseFragment implements LocationListener {

    /**
     * Static, so the carousel position survives a new fragment instance and is shared by every
     * instance; the timer's Update runnable reads and advances it.
     */
    private static int currentPage = 0;
    /**
     * Set to the banner count once a trending response is parsed; Update wraps currentPage back to
     * 0 when it reaches this value.
     */
    private static int NUM_PAGES = 0;
    /**
     * Static pager that trendingAPI gives its adapter and the timer advances; init reassigns it
     * each time the view is inflated.
     */
    private static ViewPager mPager;
    CirclePageIndicator indicator;
    ProfileResponse userProfileObj;
    public SharedPreferences.Editor editor;
    Fragment fragment;
    @BindView(R.id.news_desc)
    TextView mnewsDesc;

    @BindView(R.id.news_title)
    TextView mnewsTitle;

    @BindView(R.id.event_layout)
    RelativeLayout evenLayout;

    @BindView(R.id.news_layout)
    RelativeLayout newsLayout;

    @BindView(R.id.connect_layout)
    RelativeLayout connectLayout;

    /**
     * Shown in place of the slider only when a successful trending response has no banner items.
     */
    ImageView noPreview;

    LinearLayout slider;

    Unbinder unbinder;
    String newsTitle;
    String newsDescription;
    /**
     * These three TextViews are never assigned in the shown code; mLatitude and mLongitude below
     * carry the location instead.
     */
    TextView tvLatitude, tvLongitude, tvTime;
    /**
     * Last fix read in getLocation; when neither provider is enabled getLocation zeroes it instead
     * of reading a new one.
     */
    Location loc;
    final String TAG = "GPS";
    LocationManager locationManager;
    /**
     * Both stay 0.0 until a fix arrives, so an onResume before the first fix sends 0.0 and 0.0 to
     * the login call.
     */
    double mLatitude;
    double mLongitude;

    /**
     * Filled in init from permissions; it holds only the entries for which hasPermission returned
     * false.
     */
    ArrayList<String> permissionsToRequest;
    ArrayList<String> permissions = new ArrayList<>();
    ArrayList<String> permissionsRejected = new ArrayList<>();

    /**
     * Provider states read once in init; getLocation and onProviderEnabled use these saved flags
     * and do not query the LocationManager again.
     */
    boolean isGPS = false;
    boolean isNetwork = false;
    /**
     * Set to false in init when a runtime permission request goes out, after which getLocation
     * only logs and registers nothing.
     */
    boolean canGetLocation = true;

    /**
     * Request code passed with requestPermissions so the permission result can be matched to this
     * request.
     */
    private static final int ALL_PERMISSIONS_RESULT = 101;
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * 1000 * 60 * 1 = 60000 ms, so providers registered in getLocation report at most once a
     * minute and only after at least 10 m of movement.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;

    @Inject public ClubAPI clubAPI;
    @Inject
    public SharedPreferences sharedPreferences;

    private SharedPreferences fcmSharedPrefrences;
    private ArrayList<BannerObjects> imageModelArrayList;
    private SliderAdapter sliderAdapter;
    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Injection must run before the next line, because sharedPreferences and clubAPI are null
        // until the component fills them.
        ClubApplication.getContext().getComponent().inject(this);
        editor = sharedPreferences.edit();
        // FCM key lives in its own private preferences file, separate from the injected
        // preferences that hold the device and vendor values.
        fcmSharedPrefrences = getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);
        // This binds with the view as the target; the @BindView fields are actually filled by the
        // findViewById calls in init.
        ButterKnife.bind(v);
        init(v);
        return v;
    }

    /**
     * Runs once per inflated view: finds the views, starts location work, wires the three tiles
     * and loads the banners when a network is present.
     */
    private void init(View view) {
        mPager = view.findViewById(R.id.pager);
        evenLayout = view.findViewById(R.id.event_layout);
        newsLayout = view.findViewById(R.id.news_layout);
        mnewsDesc = view.findViewById(R.id.news_desc);
        mnewsTitle = view.findViewById(R.id.news_title);
        connectLayout = view.findViewById(R.id.connect_layout);
        slider = view.findViewById(R.id.slider);
        noPreview = view.findViewById(R.id.no_preview);


        indicator = view.findViewById(R.id.indicator);
        // First registration: network provider, at most every 5000 ms or 5 m. Without location
        // permission the call throws SecurityException, which is logged so the rest of init still
        // runs.
        try {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    5000,
                    5, this);

        }catch (SecurityException e){
            e.printStackTrace();
        }
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Saved here for getLocation; if both are false, no permission request is made and
        // getLocation is not called.
        isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only entries whose hasPermission check fails are kept, in the same order as permissions.
        permissionsToRequest = findUnAskedPermissions(permissions);
        if (!isGPS && !isNetwork) {
            Log.d(TAG, "Connection off");
        } else {
            Log.d(TAG, "Connection on");
            // check permissions
            // check permissions for Marshmallow
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A request goes out only on API 23 and above and only for permissions still
                // missing; canGetLocation = false then makes the getLocation call below just log.
                if (permissionsToRequest.size() > 0) {
                    requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                            ALL_PERMISSIONS_RESULT);
                    Log.d(TAG, "Permission requests");
                    canGetLocation = false;
                }
            }
            // get location
            getLocation();
        }


        // Each tile swaps in its screen through replaceFragment and sets the host title through
        // the static MainActivity.setTitle.
        evenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new EventFragment();
                replaceFragment(fragment);
                MainActivity.setTitle(getResources().getString(R.string.events));

            }
        });

        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new NewsFragment();
                replaceFragment(fragment);
                MainActivity.setTitle(getResources().getString(R.string.news));
            }
        });

        connectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new ConnectFragment();
                replaceFragment(fragment);
                MainActivity.setTitle(getResources().getString(R.string.connect));

            }
        });
        // With no network the slider stays visible and noPreview stays hidden, because no response
        // exists to prove the list is empty.
        if (UtilsDefault.checknetwork(getActivity())) {
            trendingAPI();
        } else {
            slider.setVisibility(View.VISIBLE);
            noPreview.setVisibility(View.GONE);
        }


    }

    /**
     * The fragment's class name is both the back-stack entry name and the tag. If an entry with
     * that name exists, popBackStackImmediate with flag 0 returns to it and keeps it, and nothing
     * new is added. For example, a second tap on the news tile pops back to the existing
     * NewsFragment entry instead of stacking a duplicate. A new transaction runs only when nothing
     * was popped and no fragment already carries that tag.
     */
    public void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getFragmentManager();
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null) { //fragment not in back stack, create it.

            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.main, fragment, backStateName);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
    }

    /**
     * Fetches trending items and rebuilds the whole carousel from the response: the adapter,
     * empty-state views, click routing, page indicator, auto-advance timer and the title and
     * description shown under the pager.
     */
    public void trendingAPI() {

        // Missing preference values are sent as empty strings, and a missing device_os becomes
        // "0".
        String device_id = sharedPreferences.getString("device_id", "");
        String app_version = sharedPreferences.getString("app_version", "");
        String vendor_id = sharedPreferences.getString("vendorid", "");
        String device_os = String.valueOf(sharedPreferences.getInt("device_os",
                0));
        String fcmkey = fcmSharedPrefrences.getString("fcmkey", "");
        // device_id is passed in two argument positions; "android" is a fixed platform value.
        Call<JsonElement> call = clubAPI.trending(vendor_id,fcmkey,
                device_id, "android",
                device_id, device_os,app_version);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // The callback can arrive after the fragment is detached, and getActivity and
                // getResources are not usable then, so the response is dropped.
                if (!isAdded()) return;
                try {
                    // A null body becomes the string "null", which JSONObject rejects. The outer
                    // catch then shows the try-again toast, and the slider is left unchanged.
                    JSONObject responseObj = new JSONObject(String.valueOf(response.body()));
                    // Status is compared case-insensitively. Any other value shows the try-again
                    // toast and leaves the current carousel as it is.
                    if (responseObj.getString("Status").equalsIgnoreCase("Success")) {
                        // A fresh list replaces the old one, so the click and page listeners
                        // created below read only this response's items.
                        imageModelArrayList = new ArrayList<>();
                        List<BannerObjects> bannerListNew = new ArrayList<>();
                        JSONArray resultsArray = responseObj.getJSONArray("Results");
                        // Each Results element is read for only one key, checked in the order
                        // newslist, then project, then event. An element holding several of them
                        // contributes only the first match. Any getString on a missing field
                        // throws JSONException, which skips the rest of the parse and shows the
                        // try-again toast.
                        for (int i = 0; i < resultsArray.length(); i++) {
                            JSONObject resultsObj = resultsArray.getJSONObject(i);

                            if (resultsObj.has("newslist")) {
                                JSONArray newslistArray = resultsObj.getJSONArray("newslist");
                                for (int n = 0; n < newslistArray.length(); n++) {
                                    JSONObject newsListObject = newslistArray.getJSONObject(n);
                                    BannerObjects bannerObjects = new BannerObjects();
                                    bannerObjects.setId(newsListObject.getString("id"));
                                    bannerObjects.setImage(newsListObject.getString("image"));
                                    bannerObjects.setType("News");
                                    bannerObjects.setTitle(newsListObject.getString("title"));
                                    bannerObjects.setContent(newsListObject.getString("content"));
                                    bannerObjects.setDate(newsListObject.getString("date"));
                                    bannerListNew.add(bannerObjects);
                                    // After the loop these two fields hold the content and title
                                    // of the last news item parsed.
                                    newsDescription = newsListObject.getString("content");
                                    newsTitle = newsListObject.getString("title");
                                    imageModelArrayList.add(bannerObjects);
                                }
                            } else if (resultsObj.has("project")) {
                                JSONArray projectArray = resultsObj.getJSONArray("project");
                                for (int n = 0; n < projectArray.length(); n++) {
                                    BannerObjects bannerObjects = new BannerObjects();
                                    // Project items use different field names than news: Image
                                    // with a capital letter, name for the title, description for
                                    // the content, and StartDate for the date.
                                    JSONObject projectObject = projectArray.getJSONObject(n);
                                    bannerObjects.setId(projectObject.getString("id"));
                                    bannerObjects.setImage(projectObject.getString("Image"));
                                    bannerObjects.setType("Project");
                                    bannerObjects.setContent(projectObject.getString("description"));
                                    bannerObjects.setDate(projectObject.getString("StartDate"));
                                    bannerObjects.setLocation(projectObject.getString("venue"));
                                    bannerObjects.setTitle(projectObject.getString("name"));
                                    bannerListNew.add(bannerObjects);
                                    imageModelArrayList.add(bannerObjects);
                                }
                            } else if (resultsObj.has("event")) {
                                JSONArray eventArray = resultsObj.getJSONArray("event");
                                for (int n = 0; n < eventArray.length(); n++) {
                                    BannerObjects bannerObjects = new BannerObjects();
                                    // Event items carry extra fields that the other two kinds
                                    // lack: status, latitude and longitude.
                                    JSONObject eventObject = eventArray.getJSONObject(n);
                                    bannerObjects.setId(eventObject.getString("id"));
                                    bannerObjects.setImage(eventObject.getString("image"));
                                    bannerObjects.setType("Event");
                                    bannerObjects.setContent(eventObject.getString("description"));
                                    bannerObjects.setDate(eventObject.getString("event_date"));
                                    bannerObjects.setLocation(eventObject.getString("venue"));
                                    bannerObjects.setTitle(eventObject.getString("name"));
                                    bannerObjects.setStatus(eventObject.getString("status"));
                                    bannerObjects.setLatitude(eventObject.getString("latitude"));
                                    bannerObjects.setLongitude(eventObject.getString("longitude"));
                                    bannerListNew.add(bannerObjects);
                                    imageModelArrayList.add(bannerObjects);
                                }
                            }


                        }
                        // The adapter is set before the indicator is bound to the pager at
                        // setViewPager, because the indicator reads the pager's adapter.
                        sliderAdapter = new SliderAdapter(getActivity(), imageModelArrayList);
                        mPager.setAdapter(sliderAdapter);
                        // An empty list still gets an empty adapter, but the slider is hidden and
                        // the noPreview image takes its place.
                        if (imageModelArrayList.size() == 0) {
                            slider.setVisibility(View.GONE);
                            noPreview.setVisibility(View.VISIBLE);
                        } else {
                            slider.setVisibility(View.VISIBLE);
                            noPreview.setVisibility(View.GONE);
                        }
                        // Routes a tap by the item's type. The id key differs per screen: id for
                        // news, eventId for events and eventid for projects. Each screen also gets
                        // type "list", all inside a Bundle under the extra "data". Any other type
                        // does nothing.
                        sliderAdapter.setOnClickListen(new SliderAdapter.AddTouchListener() {
                            @Override
                            public void onTouchClick(int position) {
                                Bundle bundle;
                                String type = imageModelArrayList.get(position).getType();
                                if (type.equalsIgnoreCase("News")) {
                                    bundle = new Bundle();
                                    bundle.putString("id", imageModelArrayList.get(position).getId());
                                    bundle.putString("type", "list");
                                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                                    intent.putExtra("data", bundle);
                                    startActivity(intent);
                                } else if (type.equalsIgnoreCase("Event")) {
                                    bundle = new Bundle();
                                    bundle.putString("eventId", imageModelArrayList.get(position).getId());
                                    bundle.putString("type", "list");
                                    Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                                    intent.putExtra("data", bundle);
                                    startActivity(intent);
                                } else if (type.equalsIgnoreCase("Project")) {
                                    bundle = new Bundle();
                                    bundle.putString("eventid", String.valueOf(imageModelArrayList.get(position).getId()));
                                    bundle.putString("type", "list");
                                    startActivity(new Intent(getActivity(), ProjectDetailActivity.class).putExtra("data", bundle));
                                }
                            }
                        });
                        indicator.setViewPager(mPager);
                        // The radius is scaled to physical pixels. For example, at density 2.0 it
                        // is 5 * 2.0 = 10 px.
                        final float density = getResources().getDisplayMetrics().density;

                        indicator.setRadius(5 * density);
                        NUM_PAGES = imageModelArrayList.size();
                        // Created on the thread that runs the Retrofit callback (the main thread
                        // on Android), so Update runs there and may touch the pager.
                        final Handler handler = new Handler();
                        final Runnable Update = new Runnable() {
                            public void run() {
                                // The check comes before the increment. With NUM_PAGES = 3 the
                                // pager shows pages 0, 1 and 2, then currentPage reaches 3, resets
                                // and shows page 0 again.
                                if (currentPage >= NUM_PAGES) {
                                    currentPage = 0;
                                }
                                mPager.setCurrentItem(currentPage++, true);
                            }
                        };
                        // Timer runs on its own thread, which must not touch views, so it only
                        // posts Update to the handler. The first tick comes after 30000 ms and
                        // then every 30000 ms. onDestroyView cancels the timer held in this field.
                        timer = new Timer(); // This will create a new Thread
                        timer.schedule(new TimerTask() { // task to be scheduled
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, 30000, 30000);
                        // The listener goes on the indicator because, once bound, it forwards the
                        // pager's page events here.
                        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                // Runs on every scroll frame with the index of the leftmost
                                // visible page, so the title and text follow the swipe before the
                                // page settles.
                                mnewsTitle.setText(imageModelArrayList.get(position).getTitle());
                                String html = imageModelArrayList.get(position).getContent();
                                // Item content is stored as Base64; it is decoded and read as
                                // UTF-8 text. Content that is not valid Base64 makes decode throw
                                // IllegalArgumentException, which this catch does not handle.
                                byte[] data = Base64.decode(html, Base64.DEFAULT);
                                String text = null;
                                try {
                                    text = new String(data,
                                            "UTF-8");
                                    mnewsDesc.setText(text);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int position) {

                            }

                            @Override
                            public void onPageSelected(int position){
                                // Same title and decode steps as onPageScrolled, repeated once the
                                // new page is selected.
                                mnewsTitle.setText(imageModelArrayList.get(position).getTitle());
                                String html = imageModelArrayList.get(position).getContent();
                                byte[] data = Base64.decode(html, Base64.DEFAULT);
                                String text = null;
                                try {
                                    text = new String(data,
                                            "UTF-8");
                                    mnewsDesc.setText(text);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

            }
        });
    }
    /**
     * Refreshes the signed-in profile by calling the login endpoint with the stored mobile number,
     * the device values and the given coordinates, then updates the stored profile, preferences,
     * host header views and Firebase user record. It needs a stored profile, because it reads
     * element 0 of AppPreferences.getProfile.
     */
    public void otpVerifyAPI(double latitude, double longitude) {
        sharedPreferences.getString("app_id", "");
        String device_id = sharedPreferences.getString("device_id", "");
        String app_version = sharedPreferences.getString("app_version", "");
        String device_os = String.valueOf(sharedPreferences.getInt("device_os",
                0));
        String mobile = AppPreferences.getProfile(getActivity()).get(0).getResults().getMobile();
        String fcmkey = fcmSharedPrefrences.getString("fcmkey", "");

        // device_os fills two argument positions; the coordinates are sent as strings, for example
        // "0.0" before any fix has arrived.
        Call<ProfileResponse> call = clubAPI.userLogin(mobile, fcmkey,
                device_id, "android",
                device_os, device_os, app_version, String.valueOf(latitude), String.valueOf(longitude));
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {
                    hideProgress();
                    // A null body sets login status false in both stores without showing a dialog.
                    if (response.body() != null) {
                        userProfileObj = response.body();
                        hideProgress();
                        Log.e("response", ">>" + userProfileObj.getStatus());
                        // Status must equal "Success" exactly, case included, unlike the
                        // case-insensitive check in trendingAPI.
                        if (userProfileObj.getStatus().equals("Success")) {
                            hideProgress();
                            List<ProfileResponse> userProfileObjsList = new ArrayList<>();
                            userProfileObjsList.add(userProfileObj);
                            // The profile is stored as a single-element list, which keeps the
                            // element 0 reads elsewhere in this method valid.
                            AppPreferences.setProfile(getActivity(), userProfileObjsList);
                            editor.putString("userid", String.valueOf(userProfileObj.getResults().getId()));
                            editor.putString("vendorid", String.valueOf(userProfileObj.getResults().getVendorId()));
                            // This commit saves userid, vendorid and login_status together; the
                            // later editor.commit writes again with no new changes.
                            editor.putBoolean("login_status", true).commit();
                            // Writes straight to static views of MainActivity, so the header shows
                            // the refreshed name, club name and image.
                            MainActivity.userName.setText("Welcome "+AppPreferences.getProfile(getActivity()).get(0).getResults().getFirstname()+" !");

                            MainActivity.clubname.setText(AppPreferences.getProfile(getActivity()).get(0).getResults().getVendor().getCompanyname());
                            Picasso.get()
                                    .load("https://media.example/uploads/userimages/"+AppPreferences.getProfile(getActivity()).get(0).getResults().getProfileImage())
                                    .placeholder(R.drawable.ic_user)
                                    .fit()
                                    .into(MainActivity.userImage);


                            // Writes the user under users/<id> in Firebase with the first name,
                            // image URL and current FCM token; setValue replaces any record
                            // already at that path.
                            DatabaseReference fire = FirebaseDatabase.getInstance().getReference();
                            ChatMessageParams user = new ChatMessageParams(userProfileObj.getResults().getFirstname(),
                                    "https://media.example/uploads/userimages/"+userProfileObj.getResults().getProfileImage(),FirebaseInstanceId.getInstance().getToken(),String.valueOf(userProfileObj.getResults().getId()));
                            fire.child("users").child(String.valueOf(userProfileObj.getResults().getId())).setValue(user);
                            AppPreferences.setLoginStatus(getActivity(), true);

                            editor.commit();
                        } else {
                            hideProgress();
                            AppPreferences.setLoginStatus(getActivity(), false);
                            editor.putBoolean("login_status", false).commit();
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("Your account has been deactivated, Please contact admin for activation");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK opens LoginActivity and finishes the host activity.
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                    getActivity().finish();
                                    dialog.dismiss();
                                }
                            });

                            final AlertDialog alert = builder.create();
                            // The button colour is set in onShow because AlertDialog creates its
                            // buttons only when shown, so getButton returns null earlier.
                            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                                }
                            });
                            alert.show();
                            // Touches outside the dialog do not dismiss it.
                            alert.setCanceledOnTouchOutside(false);
                            hideProgress();

                        }
                    } else {
                        hideProgress();
                        AppPreferences.setLoginStatus(getActivity(), false);
                        editor.putBoolean("login_status", false).commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                }
            }

            // A network failure only hides the progress indicator and leaves the stored login
            // status unchanged.
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // hide the progress bar
                hideProgress();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // init requests the updates and trendingAPI starts the timer again when the view is created anew.
        locationManager.removeUpdates(this);
        // Null when trendingAPI never got a successful response, so no timer was created.
        if (timer != null) timer.cancel();
    }

    /**
     * Runs on every resume, so the profile call repeats each time the fragment returns to the
     * foreground, using whatever coordinates are held then.
     */
    public void onResume() {
        super.onResume();
        MainActivity.setTitle("Home");
        otpVerifyAPI(mLatitude,mLongitude);

    }
    /**
     * Stores the raw fix first, then replaces it with the first geocoded address's coordinates
     * when the geocoder returns one. An empty address list throws on get(0), and that or any
     * geocoder error is caught, so the raw fix stays.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        updateUI(location);
        try{
            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
             mLatitude = addresses.get(0).getLatitude();
             mLongitude = addresses.get(0).getLongitude();

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the toast on any provider status change while the fragment is attached, whatever the
     * new status is.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Calls getLocation again, which picks a provider from the isGPS and isNetwork flags saved in
     * init, not from the provider just enabled.
     */
    @Override
    public void onProviderEnabled(String provider) {
        getLocation();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }


    /**
     * Returns true at once when an active network is connected. Otherwise it shows a dialog and
     * returns false without waiting: Retry calls trendingAPI, and Cancel only closes the dialog.
     */
    private boolean checknetwork(final Context context) {
        ConnectivityManager conMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getResources().getString(R.string.no_net));
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    trendingAPI();

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            final AlertDialog alert = builder.create();
            // Button colours are set in onShow, once the dialog has created its buttons.
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.black));
                }
            });
            alert.show();
            alert.setCanceledOnTouchOutside(false);
            return false;
        }
    }
    /**
     * Registers for fixes from GPS when it was enabled in init, otherwise from the network
     * provider, at most every 60000 ms or 10 m. The last known fix is read at once so mLatitude
     * and mLongitude have a value before the first update. When neither provider was enabled, an
     * earlier fix is reset to 0, 0. A SecurityException from a missing permission is caught and
     * logged.
     */
    private void getLocation() {
        try {
            if (canGetLocation) {
                Log.d("", "Can get location");
                if (isGPS) {
                    // from GPS
                    Log.d("", "GPS on");
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    if (locationManager != null) {
                        loc = locationManager
                                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (loc != null)
                            updateUI(loc);
                    }
                } else if (isNetwork) {
                    // from Network Provider
                    Log.d("", "NETWORK_PROVIDER on");
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    if (locationManager != null) {
                        loc = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (loc != null)
                            updateUI(loc);
                    }
                } else if (loc != null) {
                    loc.setLatitude(0);
                    loc.setLongitude(0);
                    updateUI(loc);
                }

            } else {
                Log.d("", "Can't get location");
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only copies the coordinates into mLatitude and mLongitude, the values otpVerifyAPI sends on
     * the next resume.
     */
    private void updateUI(Location loc) {
        Log.d("", "updateUI");
         mLatitude = loc.getLatitude();
         mLongitude = loc.getLongitude();
    }

    /**
     * Returns a new list of the wanted permissions that fail hasPermission, keeping the input
     * order; an empty input gives an empty list.
     */
    private ArrayList findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList result = new ArrayList();

        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }

        return result;
    }

    /**
     * On API 23 and above this returns true straight away; below that, canAskPermission is false
     * and the last line returns true.
     */
    private boolean hasPermission(String permission) {
        if (canAskPermission()) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return true;
            }
            return (result == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    /**
     * True only above API 22 (LOLLIPOP_MR1), that is from API 23, when runtime permission requests
     * apply.
     */
    private boolean canAskPermission() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }
    public static void AlertWindow(String message,Context context) {

    }
}
