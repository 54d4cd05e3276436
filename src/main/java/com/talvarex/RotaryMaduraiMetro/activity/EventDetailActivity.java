/*
 * Loads one event from the server by id and lets the user register or withdraw attendance at it.
 * onCreate reads the event id from the "data" bundle, writes device details into the injected
 * preferences and then starts eventDetailAPI. Its callback fills the views and sets the shared
 * status field from the server's accept status. The RSVP button reads that field to choose
 * EventAccept or EventCancel, and each of those rewrites it when the user confirms the result
 * dialog. The time helpers work out whether the event's day and start time have passed, and the
 * RSVP button is hidden once they have.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.CommonResultResponse;
import com.talvarex.RotaryMaduraiMetro.models.EventDetailResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;
import com.google.gson.JsonElement;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Calls showProgress, hideProgress, getDateTimeFormat and getDateFormat without defining them, so
 * they come from BaseActivity or its ancestors; getTimeFormat overrides one of its methods.
 */
public class EventDetailActivity extends BaseActivity {
    /**
     * Filled by EventDetailActivity_MembersInjector when onCreate calls inject; both injected
     * fields are null until then, so nothing may touch them earlier in onCreate.
     */
    @Inject
    public ClubAPI clubAPI;
    @Inject
    public SharedPreferences sharedPreferences;
    /**
     * Separate preferences file from which every request reads the "fcmkey" value, defaulting to
     * an empty string.
     */
    private SharedPreferences fcmSharedPrefrences;
    private TextView mTitle, mDesc, mDuration, mLocation;
    TextView noRecord;
    private ImageView back;
    private ImageView mImage;
    /**
     * status holds the server's accept state as text, where "1" means accepted. It is first set
     * when the detail response arrives, and the OK handlers in EventAccept and EventCancel rewrite
     * it afterwards.
     */
    String eventId, type, date, name, image, description, location, status;
    double latitude = 0.0;
    double longitude = 0.0;
    EventDetailResponse eventDetailResponse;
    Button rsvp_btn;
    RelativeLayout relativeLayout, locationLayout;
    /**
     * Read from the response each time the location row is tapped; only the value 2 leads to the
     * map prompt.
     */
    Integer source_Value;
    public SharedPreferences.Editor editor;
    CommonResultResponse commonResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        back = findViewById(R.id.back);
        mImage = findViewById(R.id.image);
        mTitle = findViewById(R.id.mTitle);
        mDesc = findViewById(R.id.mDesc);
        mDuration = findViewById(R.id.mDuration);
        mLocation = findViewById(R.id.mLocation);
        rsvp_btn = findViewById(R.id.rsvp_btn);
        relativeLayout = findViewById(R.id.layout);
        noRecord = findViewById(R.id.no_data);
        locationLayout = findViewById(R.id.location_layout);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run before the next line, because sharedPreferences stays null until the component
        // injects it.
        ClubApplication.getContext().getComponent().inject(this);
        editor = sharedPreferences.edit();
        fcmSharedPrefrences = getApplicationContext().getSharedPreferences("fcmsharedpreference", MODE_PRIVATE);

        // The starting intent has to carry a Bundle extra named "data" with an "eventId" string;
        // that id drives the detail request, the RSVP calls and the shared link.
        Bundle bundle = getIntent().getBundleExtra("data");
        type = bundle.getString("type");
        eventId = bundle.getString("eventId");

        // The content stays hidden until a successful detail response makes it visible.
        relativeLayout.setVisibility(View.GONE);
        fcmSharedPrefrences = getSharedPreferences("fcmsharedpreference", MODE_PRIVATE);
        // These values are written before eventDetailAPI runs, and it reads device_id, app_version
        // and device_os back. apply updates the in-memory preferences at once, so the reads see
        // them even though the disk write is asynchronous.
        editor.putString("device_id", Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID)).apply();
        editor.putString("app_id", getPackageName()).apply();
        editor.putString("app_version", "1.0").apply();
        editor.putInt("device_os", Build.VERSION.SDK_INT).apply();

        // With no network, no request is sent and the no-data view takes the place of the content.
        if (UtilsDefault.checknetwork(this)) {
            eventDetailAPI(eventId);
        } else {
            relativeLayout.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);
        }

        rsvp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status of "1" means the user already accepted, so the tap withdraws; any other
                // value registers acceptance.
                if (status.equalsIgnoreCase("1")) {
                    EventCancel(eventId);
                } else {
                    EventAccept(eventId);
                }

            }
        });

        // Clears all notifications this app has posted, including any that opened this screen.
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();

        ImageView share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The text ends with the deep-link string resource, then "event/" and the id, so
                // an id of 42 yields a link ending in "event/42".
                intent.putExtra(Intent.EXTRA_TEXT, "Hey check out app at: http://" + getString(R.string.app_deep_link) + "event/" + eventId);
                intent.setType("text/plain");
                startActivity(intent);
            }
        });

    }

    /**
     * Shows the progress indicator and sends the event id with user, vendor and device details
     * read from preferences, plus the device model and build id. Missing preference strings go out
     * as empty strings, and a missing device_os goes out as "0". The callback either fills the
     * screen or shows the no-data view.
     */
    private void eventDetailAPI(String id) {
        showProgress();
        String userId = sharedPreferences.getString("userid", "");
        String vendorId = sharedPreferences.getString("vendorid", "");
        String deviceId = sharedPreferences.getString("device_id", "");
        String appVersion = sharedPreferences.getString("app_version", "");
        String osVersion = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");
        String deviceImeiId = sharedPreferences.getString("device_imei", "");

        clubAPI.eventDetail(userId, vendorId, id, fcmKey, deviceId, osVersion, appVersion, Build.MODEL, Build.ID
        ).enqueue(new Callback<EventDetailResponse>() {
            @Override
            public void onResponse(Call<EventDetailResponse> call, Response<EventDetailResponse> response) {
                try {
                    hideProgress();
                    // A null body, as for a non-success HTTP reply, is treated like a missing
                    // event.
                    if (response.body() != null) {
                        eventDetailResponse = response.body();
                        relativeLayout.setVisibility(View.VISIBLE);
                        noRecord.setVisibility(View.GONE);
                        mTitle.setText(eventDetailResponse.getResults().getName());
                        // The description arrives Base64-encoded; the decoded bytes are read as
                        // UTF-8 text.
                        byte[] data = Base64.decode(eventDetailResponse.getResults().getDescription(), Base64.DEFAULT);

                        String text = "";
                        try {
                            // Java guarantees UTF-8 support, so the catch below is not reached in
                            // practice.
                            text = new String(data, "UTF-8");
                            mDesc.setText(text);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        mDuration.setText(getDateTimeFormat(eventDetailResponse.getResults().getEventDate()));
                        mLocation.setText(eventDetailResponse.getResults().getVenue());
                        // The image name from the response is appended to a fixed upload path. The
                        // placeholder shows until loading ends, and fit scales the image to the
                        // ImageView's size.
                        Picasso.get().load("https://images.example/uploads/userimages/" + eventDetailResponse.getResults().getImage()).placeholder(getResources().getDrawable(R.drawable.ic_place_holder)).fit().into(mImage);

                        locationLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click reads the stored response, so it uses the values from
                                // the last detail reply. Only source 2 parses the latitude and
                                // longitude strings as doubles and opens the prompt; any other
                                // source makes the tap do nothing.
                                source_Value = eventDetailResponse.getResults().getsource();
                                if (source_Value.equals(2)) {
                                    locationAlert(Double.parseDouble(eventDetailResponse.getResults().getLatitude()), Double.parseDouble(eventDetailResponse.getResults().getLongitude()));
                                }
                            }
                        });

                        // The numeric accept status becomes text, so 1 becomes "1", which the
                        // checks below and the RSVP listener compare against.
                        status = String.valueOf(eventDetailResponse.getResults().getAcceptStatus());
                        Date c = Calendar.getInstance().getTime();
                        System.out.println("Current time => " + c);

                        // This pattern keeps only the day, so parsing a formatted value gives
                        // midnight of that day, and the comparisons below work on whole days. It
                        // assumes getDateFormat returns the event date in this same pattern and
                        // default locale.
                        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
                        String formattedDate = df.format(c);

                        // Hide the RSVP button once the event has already started
                        try {
                            Date eventDate = df.parse(getDateFormat(eventDetailResponse.getResults().getEventDate()));
                            Date currentDate = df.parse(formattedDate);

                            // Worked cases: an event yesterday makes today after it, so the button
                            // is hidden; an event tomorrow matches neither branch, so the last
                            // branch shows it.
                            if (currentDate.after(eventDate)) {
                                rsvp_btn.setVisibility(View.GONE);
                            } else if (currentDate.equals(eventDate)) {
                                // On the event day, both times are parsed from "HH:mm" alone, so
                                // they fall on the same base date and compare by time of day. For
                                // an event at 18:30, a current time of 19:05 hides the button,
                                // while 18:30 exactly is not after and keeps it visible.
                                String time = getTimeFormatStamp(eventDetailResponse.getResults().getEventDate());
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                Date eventTime = sdf.parse(time);
                                Date currentTime = sdf.parse(sdf.format(new Date()));
                                if (currentTime.after(eventTime)) {
                                    rsvp_btn.setVisibility(View.GONE);
                                } else {
                                    rsvp_btn.setVisibility(View.VISIBLE);
                                }

                            } else {
                                rsvp_btn.setVisibility(View.VISIBLE);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Styling follows status whether or not the button is visible. "1" gets
                        // the grey cancel look, and any other value gets the respond text and is
                        // explicitly enabled and clickable.
                        if (status.equalsIgnoreCase("1")) {
                            rsvp_btn.setBackground(getResources().getDrawable(R.drawable.grey_button));
                            rsvp_btn.setText("Cancel my Acceptance");
                            rsvp_btn.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            rsvp_btn.setBackground(getResources().getDrawable(R.drawable.button_background));
                            rsvp_btn.setEnabled(true);
                            rsvp_btn.setText(getString(R.string.event_respond));
                            rsvp_btn.setTextColor(getResources().getColor(R.color.white));
                            rsvp_btn.setClickable(true);
                        }

                    } else {
                        relativeLayout.setVisibility(View.GONE);
                        noRecord.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                    relativeLayout.setVisibility(View.GONE);
                    noRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<EventDetailResponse> call, Throwable t) {
                hideProgress();
                relativeLayout.setVisibility(View.GONE);
                noRecord.setVisibility(View.VISIBLE);
                Toast.makeText(EventDetailActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Registers acceptance by calling acceptList with the flag "1". pageSize comes from the
     * "pagesize" preference and goes out as "0" when it is unset. The button and status change
     * only when the user presses OK on the result dialog.
     */
    public void EventAccept(String id) {
        showProgress();
        String userId = sharedPreferences.getString("userid", "");
        String appVersion = sharedPreferences.getString("app_version", "");
        String osVersion = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");
        String pageSize = String.valueOf(sharedPreferences.getInt("pagesize", 0));

        clubAPI.acceptList(userId, "1", id, appVersion, fcmKey, "Android", pageSize
        ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    hideProgress();
                    if (response.body() != null) {
                        Log.e("response", ">>" + String.valueOf(response.body()));
                        // The JsonElement body is turned into text and parsed again as a
                        // JSONObject. A missing "Status" key throws a JSONException, which the
                        // catch below turns into a retry toast. A Status that is neither "Success"
                        // nor "Failed" only hides the progress indicator.
                        JSONObject jsonObject = new JSONObject(String.valueOf(response.body()));
                        if (jsonObject.getString("Status").equals("Success")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailActivity.this);
                            builder.setMessage("Registered your Acceptance");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Until OK is pressed, status and the button still show the
                                    // state from before the request.
                                    status = "1";
                                    rsvp_btn.setBackground(getResources().getDrawable(R.drawable.grey_button));
                                    rsvp_btn.setTextColor(getResources().getColor(R.color.white));
                                    rsvp_btn.setText("Cancel my Acceptance");
                                    dialog.dismiss();
                                }
                            });
                            final AlertDialog alert = builder.create();
                            // getButton returns the button only once the dialog is shown, so the
                            // colour is applied in the show listener; the other dialogs use the
                            // same step.
                            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                }
                            });
                            alert.show();
                            // Neither outside taps nor the back key dismiss the dialog, so the user
                            // has to go through the OK button.
                            alert.setCanceledOnTouchOutside(false);
                            alert.setCancelable(false);
                        } else if (jsonObject.getString("Status").equals("Failed")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailActivity.this);
                            // The failure dialog shows the server's "Results" text. It blocks
                            // outside taps but not the back key, and dismissing it with back skips
                            // this handler, so status is left unchanged.
                            builder.setMessage(jsonObject.getString("Results"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    status = "0";
                                    rsvp_btn.setBackground(getResources().getDrawable(R.drawable.button_background));
                                    rsvp_btn.setText(getResources().getString(R.string.event_respond));
                                    rsvp_btn.setTextColor(getResources().getColor(R.color.white));
                                    dialog.dismiss();
                                }
                            });
                            final AlertDialog alert = builder.create();
                            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                }
                            });
                            alert.show();
                            alert.setCanceledOnTouchOutside(false);
                        }

                    } else {
                        Toast.makeText(EventDetailActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    Toast.makeText(EventDetailActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgress();
                Toast.makeText(EventDetailActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Withdraws acceptance through the same acceptList call with the flag "0"; the response
     * handling mirrors EventAccept.
     */
    public void EventCancel(String id) {
        showProgress();
        String userId = sharedPreferences.getString("userid", "");
        String appVersion = sharedPreferences.getString("app_version", "");
        String osVersion = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");
        String pageSize = String.valueOf(sharedPreferences.getInt("pagesize", 0));

        clubAPI.acceptList(userId, "0", id, appVersion, fcmKey, "Android", pageSize
        ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    hideProgress();
                    if (response.body() != null) {
                        Log.e("response", ">>" + String.valueOf(response.body()));
                        JSONObject jsonObject = new JSONObject(String.valueOf(response.body()));
                        if (jsonObject.getString("Status").equals("Success")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailActivity.this);
                            builder.setMessage("Cancelled Successfully");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // After a confirmed withdrawal the button returns to the
                                    // respond state and is enabled again for a new acceptance.
                                    status = "0";
                                    rsvp_btn.setBackground(getResources().getDrawable(R.drawable.button_background));
                                    rsvp_btn.setEnabled(true);
                                    rsvp_btn.setText(getResources().getString(R.string.event_respond));
                                    rsvp_btn.setTextColor(getResources().getColor(R.color.white));
                                    rsvp_btn.setClickable(true);
                                }
                            });
                            final AlertDialog alert = builder.create();
                            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                }
                            });
                            alert.show();
                            alert.setCanceledOnTouchOutside(false);
                            // As in EventAccept's success dialog, neither outside taps nor the
                            // back key close it, so status changes only through OK.
                            alert.setCancelable(false);
                        } else if (jsonObject.getString("Status").equals("Failed")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(EventDetailActivity.this);
                            builder.setMessage(jsonObject.getString("Results"));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // A failed withdrawal keeps status "1" and disables the
                                    // button, so later taps never reach its listener while this
                                    // activity instance lives.
                                    status = "1";
                                    rsvp_btn.setBackground(getResources().getDrawable(R.drawable.grey_button));
                                    rsvp_btn.setEnabled(false);
                                    rsvp_btn.setText("Cancel my Acceptance");
                                    rsvp_btn.setTextColor(getResources().getColor(R.color.white));
                                    rsvp_btn.setClickable(false);
                                    dialog.dismiss();
                                }
                            });
                            final AlertDialog alert = builder.create();
                            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialog) {
                                    alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                }
                            });
                            alert.show();
                            alert.setCanceledOnTouchOutside(false);
                        }

                    } else {
                        Toast.makeText(EventDetailActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgress();
                    Toast.makeText(EventDetailActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                hideProgress();
                Toast.makeText(EventDetailActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Asks before leaving the app. Yes builds a view intent whose query carries "loc:" followed by
     * the coordinates, so latitude 10.5 and longitude 20.25 give "loc:10.5,20.25".
     */
    private void locationAlert(double latitude, double longitude) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to track this location?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Uri geoLocation = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(location));
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q=loc:" + latitude + "," + longitude));
                    mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // setPackage limits the intent to one maps app; if that app is missing,
                    // startActivity throws ActivityNotFoundException and the toast asks the user
                    // to install it.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(EventDetailActivity.this, "Please Install Google Maps ", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any other failure is swallowed, and the dialog is still dismissed below.
                    e.getMessage();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        });
        alert.show();
        // Outside taps don't dismiss this prompt, but the back key does, and that counts as "No".
        alert.setCanceledOnTouchOutside(false);
    }

    @Override
    public String getTimeFormat(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "hh:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat();
        Date date = null;

        try {
            date = inputFormat.parse(time);
            // The output pattern is applied only after a successful parse.
            outputFormat.applyPattern(outputPattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(date);
    }

    /**
     * The header back icon calls this too; finish() closes the activity after the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns the 24-hour hour and minute of a "yyyy-MM-dd HH:mm:ss" timestamp, so 18:05:00 gives
     * "18:05"; the same-day RSVP check parses that result again with "HH:mm".
     */
    public String getTimeFormatStamp(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "HH:mm";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat();
        Date date = null;

        try {
            date = inputFormat.parse(time);
            outputFormat.applyPattern(outputPattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(date);
    }

}
