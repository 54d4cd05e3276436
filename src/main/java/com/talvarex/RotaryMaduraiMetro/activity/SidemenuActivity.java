/*
 * Shows a full-screen menu of thirteen fixed entries and hands the chosen one back to the activity
 * that started it for a result. onCreate fills the list and fills the header with the stored
 * profile's first name and picture. A tap goes through DrawerItemClickListener to selectItem,
 * which maps the list position to a "type" string, sets it as a RESULT_OK extra and finishes. The
 * close button only goes back, so no result is set and the caller receives Android's default
 * RESULT_CANCELED.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.adapter.DrawerItemCustomAdapter;
import com.talvarex.RotaryMaduraiMetro.fragment.EventFragment;
import com.talvarex.RotaryMaduraiMetro.models.DataDTO;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class SidemenuActivity extends AppCompatActivity {
    TextView username;
    CircleImageView profile_image;
    ImageView close;
    private ListView mDrawerList;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;
    private RelativeLayout rel;
    private int position;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sidemenu);
        mTitle = mDrawerTitle = getTitle();
        mDrawerList = findViewById(R.id.list_view);
        close = findViewById(R.id.close);
        profile_image = findViewById(R.id.user_profile);
        username = findViewById(R.id.user_name);
        rel = findViewById(R.id.rel);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each label becomes one row; its index in header_details, not its variable name, decides
        // which case of selectItem it triggers.
        DataDTO data0 = new DataDTO("Member Directory");
        DataDTO data1 = new DataDTO("Events Calendar");
        DataDTO data = new DataDTO("Contact us");
        DataDTO data2 = new DataDTO("About");
        DataDTO data3 = new DataDTO("Gallery");
        DataDTO data4 = new DataDTO("Videos");
        DataDTO data5 = new DataDTO("Connect");
        DataDTO data6 = new DataDTO("Projects");
        DataDTO data7 = new DataDTO("News");
        DataDTO data8 = new DataDTO("Music");
        DataDTO data9 = new DataDTO("Website Blog Link");
        DataDTO data10 = new DataDTO("Facebook/Twitter Feedback");
        DataDTO data11 = new DataDTO("Logout");

        // This order is the contract with selectItem: "Contact us" (variable data) sits at index 2
        // and "Logout" at 12. Inserting or moving an entry shifts every later type string unless
        // the switch is changed to match.
        DataDTO[] header_details = new DataDTO[]{
                data0,
                data1,
                data,
                data2,
                data3,
                data4,
                data5,
                data6,
                data7,
                data8,
                data9,
                data10,
                data11
        };

        // The adapter draws every DataDTO with the list_view_item_row layout; only the row's index
        // in header_details reaches the click handler.
        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, header_details);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new SidemenuActivity.DrawerItemClickListener());
        try {

            // Any exception while reading the stored profile, such as get(0) on an empty list,
            // skips both lines and lands in the catch, leaving the name text as the layout set it.
            username.setText(AppPreferences.getProfile(SidemenuActivity.this).get(0).getResults().getFirstname());
            // The picture path is the stored image name appended to a fixed base address; ic_user
            // shows while the image loads.
            Picasso.get().load("https://media.example/uploads/userimages/" + AppPreferences.getProfile(SidemenuActivity.this).get(0).getResults().getProfileImage()).placeholder(R.drawable.ic_user).into(profile_image);

        } catch (Exception e) {
            // This is the fallback when the profile can't be read: the default user icon is loaded
            // straight from resources.
            Picasso.get().load(R.drawable.ic_user).into(profile_image);
        }
    }

    /**
     * Each position returns one "type" value and finishes. Position 12 (Logout) falls to default,
     * which returns "logout".
     */
    private void selectItem(int position) {

        EventFragment fragment = null;

        // Every case sends RESULT_OK with a single "type" extra and calls finish(), so the caller
        // tells entries apart only by that string.
        switch (position) {

            case 0:
                Intent result = new Intent();
                result.putExtra("type", "member");
                setResult(RESULT_OK, result);
                // finish() only schedules the activity to close; the method keeps running, which
                // is why the code after the switch is still reached.
                finish();
                break;
            case 1:
                Intent result1 = new Intent();
                result1.putExtra("type", "event");
                setResult(RESULT_OK, result1);
                finish();
                break;

            case 2:
                Intent result2 = new Intent();
                result2.putExtra("type", "contactus");
                setResult(RESULT_OK, result2);
                finish();
                break;

            case 3:
                Intent result3 = new Intent();
                result3.putExtra("type", "about");
                setResult(RESULT_OK, result3);
                finish();
                break;
            case 4:
                Intent result4 = new Intent();
                result4.putExtra("type", "gallery");
                setResult(RESULT_OK, result4);
                finish();
                break;
            case 5:
                Intent result5 = new Intent();
                result5.putExtra("type", "video");
                setResult(RESULT_OK, result5);
                finish();
                break;
            case 6:
                Intent result6 = new Intent();
                result6.putExtra("type", "connect");
                setResult(RESULT_OK, result6);
                finish();
                break;
            case 7:
                Intent result7 = new Intent();
                result7.putExtra("type", "projects");
                setResult(RESULT_OK, result7);
                finish();
                break;
            case 8:
                Intent result8 = new Intent();
                result8.putExtra("type", "news");
                setResult(RESULT_OK, result8);
                finish();
                break;
            case 9:
                Intent result9 = new Intent();
                result9.putExtra("type", "music");
                setResult(RESULT_OK, result9);
                finish();
                break;
            case 10:
                Intent result10 = new Intent();
                result10.putExtra("type", "blog");
                setResult(RESULT_OK, result10);
                finish();
                break;
            // Index 11 is the "Facebook/Twitter Feedback" row, and its type string is "post".
            case 11:
                Intent result11 = new Intent();
                result11.putExtra("type", "post");
                setResult(RESULT_OK, result11);
                finish();
                break;

            // Besides index 12, any position above 11 also reports "logout".
            default:
                Intent result12 = new Intent();
                result12.putExtra("type", "logout");
                setResult(RESULT_OK, result12);
                finish();
                break;
        }


        // For every position the fragment stays null, so the else branch runs after finish()
        // has been called.
        if (fragment != null) {
            FragmentManager fragmentManager =
                    getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.main, fragment)
                    .commit();
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);
        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Forwards the tapped row's position unchanged to selectItem; the row id argument is not
     * consulted.
     */
    private class DrawerItemClickListener implements ListView
            .OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            selectItem(position);
        }
    }

}
