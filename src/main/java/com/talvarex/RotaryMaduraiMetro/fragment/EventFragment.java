/*
 * Lists events in a RecyclerView and lets the user accept or cancel attendance for each one.
 * onCreateView injects dependencies and stores the device id, package name, app version and SDK
 * level in SharedPreferences. onResume then calls EventAPI() whenever the network check passes, so
 * the list reloads every time the screen returns. EventAPI() builds a new EventAdapter for each
 * successful reply and sends row taps to EventDetailActivity and button taps to EventAccept() or
 * EventCancel(), depending on the item's accept status. Both calls update the shared
 * eventResponselist on success; on a null body, exception or network failure they open a Retry
 * dialog that repeats the same request.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.EventDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.EventAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.CommonResultResponse;
import com.talvarex.RotaryMaduraiMetro.models.EventNewResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventFragment extends BaseFragment {

    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public ClubAPI clubAPI;
    public SharedPreferences.Editor editor;
    /**
     * Body of the last reply that was not null.
     */
    public EventNewResponse eventResponse;
    CommonResultResponse commonResponse;
    TextView noRecord;
    private RecyclerView recyclerView;
    private EventAdapter eventAdapter;
    private SharedPreferences fcmSharedPrefrences;
    /**
     * Replaced on every successful load. Accept and cancel callbacks index into it by adapter
     * position when their reply arrives, so they rely on the list still being the one the adapter
     * was built from.
     */
    List<EventNewResponse.DataItem> eventResponselist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);


        recyclerView = view.findViewById(R.id.events_recycle);
        noRecord = view.findViewById(R.id.no_data);
        // Must run before sharedPreferences.edit(), since the injected field is null until here.
        ClubApplication.getContext().getComponent().inject(this);
        editor = sharedPreferences.edit();
        fcmSharedPrefrences = getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);
        // ANDROID_ID is stored under "device_id", the key EventAPI and ContactFragment read back.
        // apply() updates the in-memory preferences at once, so those reads see the value even
        // before it reaches disk.
        editor.putString("device_id", Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID)).apply();
        editor.putString("app_id", getContext().getPackageName()).apply();
        // Always stores the literal "1.0", whatever the installed package version is.
        editor.putString("app_version", "1.0").apply();
        // Stored as an int; readers convert it with String.valueOf, so SDK level 33 is sent as
        // "33".
        editor.putInt("device_os", Build.VERSION.SDK_INT).apply();



        return view;
    }


    /**
     * Hides both the list and the empty-state label while loading, so neither stale state shows
     * behind the progress indicator.
     */
    public void EventAPI() {
        showProgress();
        recyclerView.setVisibility(View.GONE);
        noRecord.setVisibility(View.GONE);
        String userid = sharedPreferences.getString("userid", "");
        String vendorid = sharedPreferences.getString("vendorid", "");
        String deviceid = sharedPreferences.getString("device_id", "");
        String versioncode = sharedPreferences.getString("app_version", "");
        String deviceos = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String pageno = String.valueOf(sharedPreferences.getInt("page", 0));
        String pagesize = String.valueOf(sharedPreferences.getInt("pagesize", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");


        // Requests page "1" with a page size of "100"; the argument order must match the parameter
        // order of ClubAPI.eventList.
        clubAPI.eventList(userid, vendorid, deviceid, fcmKey, deviceos, versioncode, "1", "100").enqueue(new Callback<EventNewResponse>() {
            @Override
            public void onResponse(Call<EventNewResponse> call, Response<EventNewResponse> response) {
                try {
                    hideProgress();
                    if (response.body() != null) {

                        eventResponse = response.body();
                        // Prints the whole parsed body as JSON to standard output for debugging.
                        System.out.println("eventResponse ==> " + new Gson().toJson(eventResponse));

                        Log.e("response", ">>" + String.valueOf(response.body()));
                        // Only an exact "Success" shows the list; any other status shows the "No
                        // Events found" label.
                        if (eventResponse.getStatus().equals("Success")) {
                            noRecord.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            eventResponselist = new ArrayList<>();

                            // A missing results object throws here; the catch below turns that
                            // into the generic error alert.
                            eventResponselist = response.body().getResults().getData();

                            // A new adapter, layout manager and click listener are installed on
                            // every load, replacing those from the previous reply.
                            eventAdapter = new EventAdapter(eventResponselist, getActivity());
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(eventAdapter);

                            eventAdapter.setOnClickListen(new EventAdapter.AddTouchListen() {
                                @Override
                                public void onTouchClick(int position) {
                                    Bundle bundle = new Bundle();
                                    String eventId = String.valueOf(eventResponselist.get(position).getId());
                                    bundle.putString("eventId", eventId);
                                    bundle.putString("type", "list");
                                    byte[] data = Base64.decode(eventResponselist.get(position).getDescription(), Base64.DEFAULT);
                                    String text = "";
                                    try {
                                        text = new String(data, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    // The bundle is nested under the extra key "data", so the
                                    // detail screen has to read it back as a bundle extra under
                                    // that key.
                                    Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                                    intent.putExtra("data", bundle);
                                    startActivity(intent);
                                }

                                @Override
                                public void onTouchAcceptClick(int position, Button button, String accept) {
                                    final String ACCEPTSTATUS = "0";
                                    if (accept.equals(ACCEPTSTATUS)) {
                                        final String eventid = String.valueOf(eventResponselist.get(position).getId());
                                        EventAccept(eventid, button, position);
                                    } else {
                                        final String eventid = String.valueOf(eventResponselist.get(position).getId());
                                        EventCancel(eventid, button, position);
                                    }

                                }
                            });
                        } else {
                            hideProgress();
                            noRecord.setVisibility(View.VISIBLE);
                            noRecord.setText("No Events found");
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        noRecord.setVisibility(View.VISIBLE);
                        noRecord.setText("No Events found");
                        recyclerView.setVisibility(View.GONE);
                        hideProgress();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    UtilsDefault.AlertWindow("Somthing went wrong, Please try after some time", getActivity());
                }
            }

            @Override
            public void onFailure(Call<EventNewResponse> call, Throwable t) {
                // A network failure makes the list view visible again, since EventAPI hid it at
                // the start, and shows the alert.
                hideProgress();
                noRecord.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                UtilsDefault.AlertWindow("Somthing went wrong, Please try after some time", getActivity());
            }
        });
    }

    /**
     * Sends acceptList with the flag "1"; EventCancel sends the same call with "0". On success the
     * item becomes "1", so its next button tap is routed to EventCancel.
     */
    public void EventAccept(String eventid, final Button rsvp_btn, final int position) {
        String userid = sharedPreferences.getString("userid", "");
        String versioncode = sharedPreferences.getString("app_version", "");
        String deviceos = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");
        String pagesize = String.valueOf(sharedPreferences.getInt("pagesize", 0));

        clubAPI.acceptList(userid, "1", eventid, versioncode, fcmKey, deviceos, pagesize).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A detached fragment returns before anything runs, so no dialog or retry appears
                // for a late reply.
                if (!isAdded()) return;

                try {

                    if (response.body() != null) {
                        Log.e("response", ">>" + String.valueOf(response.body()));
                        // The Gson JsonElement is turned back into JSON text and parsed with
                        // org.json to read "Status" and "Results". A missing key throws
                        // JSONException, which the catch below turns into the Retry dialog.
                        final JSONObject object = new JSONObject(String.valueOf(response.body()));
                        if (object.getString("Status").equals("Success")) {
                            UtilsDefault.AlertWindow("Registered your Acceptance", getActivity());
                            // Only the list item changes here; notifyDataSetChanged rebinds every
                            // row from the updated list, and the button passed in is left
                            // untouched.
                            eventResponselist.get(position).setAcceptstatus("1");
                            eventAdapter.notifyDataSetChanged();
                        } else if (object.getString("Status").equals("Failed")) {
                            hideProgress();

                            // For a "Failed" status the server's "Results" text is shown as the
                            // message.
                            UtilsDefault.AlertWindow(object.getString("Results"), getActivity());

                        } else {
                            hideProgress();
                            UtilsDefault.AlertWindow(object.getString("Results"), getActivity());
                        }
                    } else {
                        hideProgress();
                        // A null body is handled like a connection error and offers a retry with
                        // the same arguments.
                        SocketAccept(eventid, rsvp_btn, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    SocketAccept(eventid, rsvp_btn, position);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgress();
                if (!isAdded()) return;
                SocketAccept(eventid, rsvp_btn, position);

            }
        });

    }


    /**
     * Shows progress, then sends acceptList with the flag "0". Unlike an accept, a successful
     * cancel changes the item and button only when the user presses OK in the confirmation dialog.
     */
    public void EventCancel(final String eventid, final Button rsvp_btn, final int position) {
        showProgress();
        String userid = sharedPreferences.getString("userid", "");
        String versioncode = sharedPreferences.getString("app_version", "");
        String deviceos = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");
        String pagesize = String.valueOf(sharedPreferences.getInt("pagesize", 0));
        String authtoken = "Android";

        clubAPI.acceptList(userid, "0", eventid, versioncode, fcmKey, deviceos, pagesize).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                try {
                    // Progress is hidden before the isAdded check, so it is cleared even when the
                    // reply is dropped.
                    hideProgress();
                    if (!isAdded()) return;
                    if (response.body() != null) {
                        Log.e("response", ">>" + String.valueOf(response.body()));
                        JSONObject object = new JSONObject(String.valueOf(response.body()));
                        // Sets the item back to "0" and restores the button to its enabled RSVP
                        // look, but only from the OK handler. Closing the dialog with Back
                        // (outside touches are blocked below) leaves both unchanged.
                        if (object.getString("Status").equals("Success")) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("Cancelled Successfully");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    eventResponselist.get(position).setAcceptstatus("0");
                                    eventAdapter.notifyDataSetChanged();
                                    rsvp_btn.setBackground(getResources().getDrawable(R.drawable.button_background));
                                    rsvp_btn.setEnabled(true);
                                    rsvp_btn.setText(getResources().getString(R.string.rsvp));
                                    rsvp_btn.setTextColor(getResources().getColor(R.color.white));
                                    rsvp_btn.setClickable(true);
                                }
                            });

                            final AlertDialog alert = builder.create();
                            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    // getButton returns null until the dialog has been shown,
                                    // which is why the button colour is set in onShow and not
                                    // before show().
                                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                                }
                            });
                            alert.show();
                            // Blocks only touches outside the dialog; the Back key can still
                            // cancel it because setCancelable is never turned off.
                            alert.setCanceledOnTouchOutside(false);

                        } else if (object.getString("Status").equals("Failed")) {

                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(object.getString("Results"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    eventResponselist.get(position).setAcceptstatus("0");
                                    eventAdapter.notifyDataSetChanged();
                                    rsvp_btn.setBackground(getResources().getDrawable(R.drawable.grey_button));
                                    rsvp_btn.setEnabled(false);
                                    rsvp_btn.setText("Cancel my Acceptance");
                                    rsvp_btn.setTextColor(getResources().getColor(R.color.hint_grey));
                                    rsvp_btn.setClickable(false);

                                    dialog.dismiss();
                                }
                            });

                            final AlertDialog alert = builder.create();
                            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                                }
                            });
                            alert.show();
                            alert.setCanceledOnTouchOutside(false);
                        }
                    } else {
                        // No hideProgress is needed here, because it already ran at the top of
                        // onResponse.
                        SocketCancel(eventid, rsvp_btn, position);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    SocketCancel(eventid, rsvp_btn, position);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgress();
                if (!isAdded()) return;
                SocketCancel(eventid, rsvp_btn, position);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title through MainActivity's static view, then reloads only when the network
        // check passes; otherwise it shows the empty-state label.
        MainActivity.title.setText(getActivity().getResources().getString(R.string.events));
        if (UtilsDefault.checknetwork(getActivity())) {
            EventAPI();
        } else {
            noRecord.setVisibility(View.VISIBLE);
            noRecord.setText("No Events found");
            recyclerView.setVisibility(View.GONE);
        }
        try {
            // Selects the first bottom-navigation tab; any exception from that static view is
            // caught so the rest of onResume still completes.
            MainActivity.ahBottomNavigation.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }

    }


    /**
     * The Retry button calls EventAccept again with the same id, button and position, and another
     * failure opens a new dialog. So retries can repeat until the user presses Cancel, which only
     * closes the dialog.
     */
    private void SocketAccept(final String eventid, final Button rsvp_btn, final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Oops..Connection error, Please try again..");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventAccept(eventid, rsvp_btn, position);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        final AlertDialog alert = builder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            }
        });
        alert.show();
        alert.setCanceledOnTouchOutside(false);
    }


    /**
     * Same pattern as SocketAccept, but Retry calls EventCancel, which shows the progress
     * indicator again before re-sending the "0" request.
     */
    private void SocketCancel(final String eventid, final Button rsvp_btn, final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Oops..Connection error, Please try again..");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventCancel(eventid, rsvp_btn, position);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        final AlertDialog alert = builder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            }
        });
        alert.show();
        alert.setCanceledOnTouchOutside(false);
    }
}
