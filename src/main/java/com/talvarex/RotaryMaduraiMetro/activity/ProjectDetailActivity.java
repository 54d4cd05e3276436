/*
 * Shows one project's details: title, venue, start date, description and image, fetched by id from
 * the club API. onCreate reads the id from the "data" bundle, injects dependencies and requests
 * the details only when the network check passes. The content layout stays hidden until a response
 * body arrives. onCreate also sets up a share intent with a project link, clears this app's posted
 * notifications and wires the back arrow. The description arrives Base64-encoded and is decoded as
 * UTF-8; the start date is reformatted from yyyy-MM-dd to dd MMM yyyy.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.ProjectDetailResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectDetailActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind, then assigned again by the findViewById calls in onCreate; both
     * give the same views.
     */
    @BindView(R.id.project_title)
    TextView mTitle;
    @BindView(R.id.project_location)
    TextView mLocation;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.project_description)
    TextView mDescription;
    @BindView(R.id.project_image)
    ImageView mImage;
    @BindView(R.id.back)
    ImageView back_arrow;
    private SharedPreferences fcmSharedPrefrences;
    @Inject
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    /**
     * Only id and type are set here. id holds the bundle's "eventid" value, which is the project
     * id.
     */
    String id, date, name, description, image, type, eventid, venue;
    ProjectDetailResponse projectDetailResponse;
    @Inject
    public ClubAPI clubAPI;
    LinearLayout layout;
    TextView noRecord;
    ImageView share;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        layout = findViewById(R.id.layout);
        noRecord = findViewById(R.id.no_data);
        mTitle = findViewById(R.id.project_title);
        mLocation = findViewById(R.id.project_location);
        mDate = findViewById(R.id.date);
        mDescription = findViewById(R.id.project_description);
        mImage = findViewById(R.id.project_image);
        back_arrow = findViewById(R.id.back);
        // Callers must pass a Bundle under "data"; without it, bundle is null and the next line
        // throws.
        Bundle bundle = getIntent().getBundleExtra("data");
        id = bundle.getString("eventid");
        type = bundle.getString("type");
        // Must run before sharedPreferences.edit(), because the @Inject fields are null until this
        // call.
        ClubApplication.getContext().getComponent().inject(ProjectDetailActivity.this);
        editor = sharedPreferences.edit();
        fcmSharedPrefrences = getApplicationContext().getSharedPreferences
                ("fcmsharedpreference", Context.MODE_PRIVATE);
        // Content stays hidden until onResponse receives a body.
        layout.setVisibility(View.GONE);
        if (UtilsDefault.checknetwork(ProjectDetailActivity.this)) {
            projectDetailAPI(id);
        } else {
            layout.setVisibility(View.GONE);
            noRecord.setVisibility(View.VISIBLE);
        }
        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out app at: http://" + getString(R.string.app_deep_link) +
                        "project/" + id);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted.
        notificationManager.cancelAll();
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Requests one project's details and fills the views, switching between content and the
     * no-data view on the outcome.
     */
    private void projectDetailAPI(String id) {
        showProgress();
        // Here the user id and vendor id are read from separate keys, "userid" and "vendorid".
        String userid = sharedPreferences.getString("userid", "");
        String vendorId = sharedPreferences.getString("vendorid", "");
        String device_id = sharedPreferences.getString("device_id", "");
        String app_version = sharedPreferences.getString("app_version", "");
        String device_os = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcm_key = fcmSharedPrefrences.getString("fcmkey","");
        String device_imei = sharedPreferences.getString("device_imei", "");
        // The argument order must match ClubAPI.projectDetail; the last two are the device model
        // and build id.
        clubAPI.projectDetail(userid, vendorId, id, fcm_key,
                device_id, device_os, app_version, Build.MODEL, Build.ID).enqueue(new Callback<ProjectDetailResponse>() {
            @Override
            public void onResponse(Call<ProjectDetailResponse> call, Response<ProjectDetailResponse> response) {
                try {
                    // Hidden first so every onResponse outcome clears the progress indicator.
                    hideProgress();
                    if (response.body() != null) {
                        projectDetailResponse = response.body();
                        layout.setVisibility(View.VISIBLE);
                        noRecord.setVisibility(View.GONE);
                        mTitle.setText(projectDetailResponse.getResults().getName());
                        // A null or malformed description makes decode throw, and the outer catch
                        // then hides the content and shows no-data.
                        byte[] data = Base64.decode(projectDetailResponse.getResults().getDescription(), Base64.DEFAULT);
                        String text = null;
                        try {
                            text = new String(data, "UTF-8");
                            mDescription.setText(text);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        mLocation.setText(projectDetailResponse.getResults().getVenue());
                        // The image comes from a fixed upload folder plus the file name in the
                        // response. fit() scales it to mImage, and the placeholder shows until it
                        // loads.
                        Picasso.get().load("https://images.example/uploads/userimages/" + projectDetailResponse.getResults().getImage()).fit()
                                .placeholder(getResources().getDrawable(R.drawable.ic_place_holder)).into(mImage);
                        String startDate = projectDetailResponse.getResults().getStartDate();
                        // With a null or empty date, mDate keeps its layout text.
                        if (startDate != null && !startDate.equals("")) {
                            mDate.setText(getDateFormat(startDate));
                        }

                    } else {
                        layout.setVisibility(View.GONE);
                        noRecord.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                    layout.setVisibility(View.GONE);
                    noRecord.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ProjectDetailResponse> call, Throwable t) {
                hideProgress();
                layout.setVisibility(View.GONE);
                noRecord.setVisibility(View.VISIBLE);
                Toast.makeText(ProjectDetailActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.back)
    public void onButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public String getDateFormat(String data) {
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        Date newDate = null;
        try {
            newDate = spf.parse(data);
            spf = new SimpleDateFormat();
            spf.applyPattern("dd MMM yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return spf.format(newDate);
    }
}
