/*
 * Shows the user's notifications as a list of news, project and event items from the club API, and
 * opens the matching detail screen when an item is tapped. onCreate injects the preferences and
 * API client and writes device fields into the preferences. It then calls NotificationsAPI only
 * when the network check passes; otherwise it shows the empty-state view at once. NotificationsAPI
 * reads those fields back, makes one asynchronous request, parses the JSON body by hand into
 * BannerObjects, and binds them to the RecyclerView. After a Success status it broadcasts
 * "notificationListener" with notify set to false.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.adapter.NotificationsAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.BannerObjects;
import com.talvarex.RotaryMaduraiMetro.models.NotificationListResponse;
import com.talvarex.RotaryMaduraiMetro.models.NotificationResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseActivity {
    private List<NotificationResponse.NotificationResults> notiList;
    /**
     * Items parsed from the latest Success response. Both the adapter and the tap handler read
     * this list, so a tapped position indexes straight into it.
     */
    private ArrayList<BannerObjects> imageModelArrayList;
    ImageView back;
    public NotificationListResponse notificationResponse;
    /**
     * Separate "fcmsharedpreference" file; only its "fcmkey" entry is read, and it is sent with
     * the notification request.
     */
    private SharedPreferences fcmSharedPrefrences;
    public SharedPreferences.Editor editor;
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public ClubAPI clubAPI;
    private RecyclerView notificationrecyclerview;
    private NotificationsAdapter notificationsAdapter;
    /**
     * Empty-state view, shown instead of the list when there is no network, no body, a non-Success
     * status, an exception, a failure, or zero parsed items.
     */
    private TextView mNorecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        back = findViewById(R.id.back);
        mNorecord = findViewById(R.id.no_data);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must run before sharedPreferences.edit() below, because the @Inject fields stay null
        // until this call fills them.
        ClubApplication.getContext().getComponent().inject(NotificationActivity.this);
        editor = sharedPreferences.edit();
        fcmSharedPrefrences = getApplicationContext().getSharedPreferences
                ("fcmsharedpreference", Context.MODE_PRIVATE);
        // ANDROID_ID is stored under "device_id", and NotificationsAPI reads it back as
        // device_imei.
        String deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // apply() writes to disk in the background, but the in-memory values are visible at once
        // to the getString/getInt calls in NotificationsAPI.
        editor.putString("device_id", deviceid).apply();
        editor.putString("app_id", getApplicationContext().getPackageName()).apply();
        // app_version is always stored as the literal "1.0".
        String versionName = "1.0";
        editor.putString("app_version", versionName).apply();
        // Stored as an int, so NotificationsAPI reads it with getInt and turns it into text; API
        // level 33, for example, is sent as "33".
        editor.putInt("device_os", Build.VERSION.SDK_INT).apply();
        notificationrecyclerview = findViewById(R.id.notification_recyclerview);
        // Without a connection, no request is made and only the empty-state view is shown.
        if (UtilsDefault.checknetwork(NotificationActivity.this)) {

            NotificationsAPI();
        } else {
            mNorecord.setVisibility(View.VISIBLE);
            notificationrecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Loads notifications and fills the list. The Success, non-Success, missing-body, exception and
     * failure paths each hide the progress indicator and choose between the list and the empty-state view.
     */
    private void NotificationsAPI() {
        // Each callback branch below calls hideProgress. The catch block calls it too, so a parse
        // error after the Success branch's call still leaves it hidden.
        showProgress();
        // The user id sent to the API is read from the "vendorid" key, with "" when it is absent.
        String userid = sharedPreferences.getString("vendorid", "");
        String device_imei = sharedPreferences.getString("device_id", "");
        String app_version = sharedPreferences.getString("app_version", "");
        String device_os = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String pageNo = String.valueOf(sharedPreferences.getInt("page", 0));
        String limit = String.valueOf(sharedPreferences.getInt("pagesize", 0));
        String fcmkey = fcmSharedPrefrences.getString("fcmkey", "");
        // Page and size are sent as the fixed strings "1" and "100".
        String page = "1";
        String pageSize = "100";
        String deviceModel = device_os;
        String deviceId = device_os;
        // All eight arguments are Strings, so their order must match ClubAPI.notifyList exactly; a
        // swap would still compile.
        clubAPI.notifyList(userid, device_imei, fcmkey, deviceModel, app_version, deviceId, page, pageSize)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            if (response.body() != null) {
                                Log.e("response", ">>" + response.body());
                                // The Gson JsonElement is turned back into JSON text and reparsed
                                // with org.json. A missing "Status", "Results" or "data" key
                                // throws JSONException, which the outer catch turns into the empty
                                // state.
                                JSONObject jsonObject = new JSONObject(String.valueOf(response.body()));
                                // The comparison ignores case, so "success" or "SUCCESS" also take
                                // this branch.
                                if (jsonObject.getString("Status").equalsIgnoreCase("Success")) {
                                    hideProgress();
                                    mNorecord.setVisibility(View.GONE);
                                    notificationrecyclerview.setVisibility(View.VISIBLE);
                                    // A new list is built on every Success response, replacing the
                                    // previous items.
                                    imageModelArrayList = new ArrayList<BannerObjects>();
                                    JSONObject object = jsonObject.getJSONObject("Results");
                                    List list = new ArrayList();
                                    JSONArray dataObj = object.getJSONArray("data");
                                    for (int i = 0; i < dataObj.length(); i++) {
                                        JSONObject objects = dataObj.getJSONObject(i);
                                        // Entries whose notifydata is not a JSON object are logged
                                        // and skipped. A missing notifydata key makes get() throw,
                                        // and that aborts the whole parse through the outer catch.
                                        if (objects.get("notifydata") instanceof JSONObject) {
                                            // Type codes are compared as strings: "3" maps to
                                            // News, "2" to Project and "1" to Event. Any other
                                            // type is dropped silently.
                                            if (objects.getString("type").equals("3")) {
                                                // News
                                                JSONObject object2 = objects.getJSONObject("notifydata");
                                                BannerObjects bannerObjects = new BannerObjects();
                                                bannerObjects.setId(object2.getString("id"));
                                                // News uses the lowercase keys "image" and "date",
                                                // while Project below uses "Image" and "StartDate".
                                                // A missing key in either type throws and empties
                                                // the whole list.
                                                bannerObjects.setImage(object2.getString("image"));
                                                bannerObjects.setType("News");
                                                bannerObjects.setTitle(object2.getString("title"));
                                                bannerObjects.setContent(object2.getString("content"));
                                                bannerObjects.setDate(object2.getString("date"));
                                                list.add(bannerObjects);
                                                imageModelArrayList.add(bannerObjects);
                                            } else if (objects.getString("type").equals("2")) {
                                                //Project
                                                JSONObject object2 = objects.getJSONObject("notifydata");
                                                BannerObjects bannerObjects = new BannerObjects();
                                                bannerObjects.setId(object2.getString("id"));
                                                bannerObjects.setImage(object2.getString("Image"));
                                                bannerObjects.setType("Project");
                                                bannerObjects.setContent(object2.getString("description"));
                                                bannerObjects.setDate(object2.getString("StartDate"));
                                                bannerObjects.setLocation(object2.getString("venue"));
                                                bannerObjects.setTitle(object2.getString("name"));
                                                list.add(bannerObjects);
                                                imageModelArrayList.add(bannerObjects);
                                            } else if (objects.getString("type").equals("1")) {
                                                // Event
                                                try {
                                                    if (objects.getJSONObject("notifydata").length() != 0) {
                                                        JSONObject object2 = objects.getJSONObject("notifydata");
                                                        BannerObjects bannerObjects = new BannerObjects();
                                                        bannerObjects.setId(object2.getString("id"));
                                                        bannerObjects.setImage(object2.getString("image"));
                                                        bannerObjects.setType("Event");
                                                        bannerObjects.setContent(object2.getString("description"));
                                                        bannerObjects.setDate(object2.getString("event_date"));
                                                        bannerObjects.setLocation(object2.getString("venue"));
                                                        bannerObjects.setTitle(object2.getString("name"));
                                                        // accept_status comes from the outer entry, not from
                                                        // notifydata.
                                                        bannerObjects.setStatus(objects.getString("accept_status"));
                                                        list.add(bannerObjects);
                                                        imageModelArrayList.add(bannerObjects);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            Log.e("notify", "else");
                                        }
                                    }
                                    // A Success response can still end here with zero items, for
                                    // example when every entry had an unknown type; the empty
                                    // state is shown then.
                                    if (imageModelArrayList.size() == 0) {
                                        mNorecord.setVisibility(View.VISIBLE);
                                        notificationrecyclerview.setVisibility(View.GONE);
                                    } else {
                                        mNorecord.setVisibility(View.GONE);
                                        notificationrecyclerview.setVisibility(View.VISIBLE);
                                        // The adapter, layout manager and animator are created
                                        // again on each successful load.
                                        notificationsAdapter = new NotificationsAdapter(imageModelArrayList);
                                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                        notificationrecyclerview.setLayoutManager(mLayoutManager);
                                        notificationrecyclerview.setItemAnimator(new DefaultItemAnimator());
                                        notificationrecyclerview.setAdapter(notificationsAdapter);

                                        notificationsAdapter.setOnClickListen(new NotificationsAdapter.AddTouchListen() {
                                            @Override
                                            public void OnTouchClick(int pos) {
                                                // The type strings set during parsing ("News",
                                                // "Event", "Project") decide the target screen, so
                                                // the two places must stay in sync.
                                                String chk = imageModelArrayList.get(pos).getType();
                                                if (chk.equalsIgnoreCase("News")) {
                                                    Bundle bundle = new Bundle();
                                                    // Each detail screen reads its own bundle key: "id"
                                                    // for news, "eventId" for events and "eventid" for
                                                    // projects. All three receive "type" = "list".
                                                    bundle.putString("id", imageModelArrayList.get(pos).getId());
                                                    bundle.putString("type", "list");
                                                    Intent intent = new Intent(NotificationActivity.this, NewsDetailActivity.class);
                                                    intent.putExtra("data", bundle);
                                                    startActivity(intent);
                                                } else if (chk.equalsIgnoreCase("Event")) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("eventId", imageModelArrayList.get(pos).getId());
                                                    bundle.putString("type", "list");
                                                    Intent intent = new Intent(NotificationActivity.this, EventDetailActivity.class);
                                                    intent.putExtra("data", bundle);
                                                    startActivity(intent);
                                                } else if (chk.equalsIgnoreCase("Project")) {
                                                    Bundle bundle = new Bundle();
                                                    // ProjectDetailActivity reads "eventid" and "type"
                                                    // from the "data" bundle.
                                                    bundle.putString("eventid", String.valueOf(imageModelArrayList.get(pos).getId()));
                                                    bundle.putString("type", "list");
                                                    startActivity(new Intent(NotificationActivity.this, ProjectDetailActivity.class).putExtra("data", bundle));
                                                }
                                            }
                                        });
                                    }
                                    // Sent on every Success response, even when no items were
                                    // parsed.
                                    Intent intent = new Intent("notificationListener");
                                    intent.putExtra("notify", false);
                                    sendBroadcast(intent);
                                } else {
                                    hideProgress();
                                    mNorecord.setVisibility(View.VISIBLE);
                                    notificationrecyclerview.setVisibility(View.GONE);
                                }

                            } else {
                                hideProgress();
                                mNorecord.setVisibility(View.VISIBLE);
                                notificationrecyclerview.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            hideProgress();
                            e.printStackTrace();
                            mNorecord.setVisibility(View.VISIBLE);
                            notificationrecyclerview.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        hideProgress();
                        mNorecord.setVisibility(View.VISIBLE);
                        notificationrecyclerview.setVisibility(View.GONE);
                        Toast.makeText(NotificationActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
