/*
 * Fetches one news item by the id in the "data" Bundle extra and fills the title, the content
 * decoded from Base64 as UTF-8, the date and the image. The poster line shows the first name from
 * the profile held in AppPreferences. The content layout stays hidden while the request runs. Each
 * outcome then shows it and hides noRecord, whether the request succeeds, returns an empty body,
 * throws or fails. Opening the screen also cancels the app's notifications, and the share button
 * sends a text link built from a string resource and the news id.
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

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.NewsDetailResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailActivity extends BaseActivity {
    private ImageView back;
    @Inject
    public ClubAPI clubAPI;
    String date;
    String description;
    public SharedPreferences.Editor editor;
    private SharedPreferences fcmSharedPrefrences;
    String id;
    String image;
    LinearLayout layout;
    private TextView mDate;
    private TextView mDesc;
    private ImageView mImage;
    private TextView mPost;
    private ImageView mShare;
    private TextView mTitle;
    NewsDetailResponse newsDetailResponse;
    TextView noRecord;
    String post;
    @Inject
    public SharedPreferences sharedPreferences;
    String title;
    String type;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Has to come before the edit() call below, because sharedPreferences is null until
        // injected.
        ClubApplication.getContext().getComponent().inject(this);
        this.mImage = findViewById(R.id.mImage);
        this.mTitle = findViewById(R.id.mTitle);
        this.mDesc = findViewById(R.id.mDesc);
        this.mShare = findViewById(R.id.mShare);
        this.mPost = findViewById(R.id.mPost);
        this.mDate = findViewById(R.id.mDate);
        this.back = findViewById(R.id.back);
        this.layout = findViewById(R.id.layout);
        this.noRecord = findViewById(R.id.no_data);
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NewsDetailActivity.this.onBackPressed();
            }
        });
        this.editor = this.sharedPreferences.edit();
        // The FCM key lives in a separate preferences file.
        this.fcmSharedPrefrences = getApplicationContext().getSharedPreferences("fcmsharedpreference", MODE_PRIVATE);
        Intent intent = getIntent();
        // The caller has to supply a Bundle under "data"; a missing Bundle makes the next line
        // throw.
        Bundle b = intent.getBundleExtra("data");
        id = b.getString("id");
        type = b.getString("type");
        this.layout.setVisibility(View.GONE);
        if (UtilsDefault.checknetwork(this)) {
            newsDetailAPI(this.id);
        } else {
            // When offline, the layout is shown with empty fields and no message.
            this.layout.setVisibility(View.VISIBLE);
            this.noRecord.setVisibility(View.GONE);
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        this.mShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out app at: http://"+getString(R.string.app_deep_link)+"news/"+id);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });
    }

    /**
     * Sends the stored user, vendor and device values, the FCM key from its own preferences file,
     * and the device model and build ID taken from Build.
     */
    private void newsDetailAPI(String newsId) {
        showProgress();
        String user_id = this.sharedPreferences.getString("userid", "");
        String vendor_id = this.sharedPreferences.getString("vendorid", "");
        String device_id = this.sharedPreferences.getString("device_id", "");
        String app_version = this.sharedPreferences.getString("app_version", "");
        String device_os = String.valueOf(this.sharedPreferences.getInt("device_os", 0));
        String fcmKey = this.fcmSharedPrefrences.getString("fcmkey", "");
        this.sharedPreferences.getString("device_imei", "");
        this.clubAPI.newsDetail(user_id, vendor_id, newsId, fcmKey, device_id, device_os, app_version, Build.MODEL, Build.ID).enqueue(new Callback<NewsDetailResponse>() {
            public void onResponse(Call<NewsDetailResponse> call, Response<NewsDetailResponse> response) {
                try {
                    NewsDetailActivity.this.hideProgress();
                    // Fields are filled one after another, so an exception partway through leaves
                    // every later field blank.
                    if (response.body() != null) {
                        NewsDetailActivity.this.layout.setVisibility(View.VISIBLE);
                        NewsDetailActivity.this.noRecord.setVisibility(View.GONE);
                        NewsDetailActivity.this.newsDetailResponse = response.body();
                        NewsDetailActivity.this.mTitle.setText(NewsDetailActivity.this.newsDetailResponse.getResults().getTitle());
                        // Content arrives as Base64. Invalid Base64
                        // throws IllegalArgumentException into the outer catch, leaving the title
                        // already set.
                        byte[] data = Base64.decode(NewsDetailActivity.this.newsDetailResponse.getResults().getContent().trim(), Base64.DEFAULT);
                        try {
                            // UTF-8 is a charset that every Java platform must support, so this
                            // catch is not expected to run.
                            NewsDetailActivity.this.mDesc.setText(new String(data, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Shows the first name from the first stored profile. An empty profile
                        // list throws, which leaves the date and image unset.
                        NewsDetailActivity.this.mPost.setText(AppPreferences.getProfile(NewsDetailActivity.this).get(0).getResults().getFirstname());
                        NewsDetailActivity.this.mDate.setText(NewsDetailActivity.this.newsDetailResponse.getResults().getDate());
                        Picasso.get().load("https://images.example/uploads/userimages/" + NewsDetailActivity.this.newsDetailResponse.getResults().getImage()).fit().placeholder(NewsDetailActivity.this.getResources().getDrawable(R.drawable.ic_place_holder)).into(NewsDetailActivity.this.mImage);
                        return;
                    }
                    // An empty body still shows the layout, with its views left empty.
                    NewsDetailActivity.this.layout.setVisibility(View.VISIBLE);
                    NewsDetailActivity.this.noRecord.setVisibility(View.GONE);
                } catch (Exception e) {
                    NewsDetailActivity.this.hideProgress();
                    NewsDetailActivity.this.layout.setVisibility(View.VISIBLE);
                    NewsDetailActivity.this.noRecord.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            // Only transport failures reach here, and they are the only path in this class that
            // shows the try-again toast.
            public void onFailure(Call<NewsDetailResponse> call, Throwable t) {
                NewsDetailActivity.this.hideProgress();
                NewsDetailActivity.this.layout.setVisibility(View.VISIBLE);
                NewsDetailActivity.this.noRecord.setVisibility(View.GONE);
                Toast.makeText(NewsDetailActivity.this, NewsDetailActivity.this.getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * finish() closes the activity even when super.onBackPressed only pops a fragment back-stack
     * entry.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
