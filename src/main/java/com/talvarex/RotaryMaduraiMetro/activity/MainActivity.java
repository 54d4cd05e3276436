/*
 * Hosts the app's screens in R.id.main under a shared header and bottom tabs. A screen opens
 * through open, which sets the header title and then calls replaceFragment; the bottom tabs and
 * the side menu's result both go through it. Screens change the header and tabs through the static
 * fields, which hold the views of the MainActivity created last. onCreate must inject the API and
 * preferences before logoutAPI uses them. Logging out goes from the side menu's choice through a
 * confirm dialog to the server call, and only a server reply clears the login.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.fragment.AboutFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ChatFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ConnectFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ContactFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.EventFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.FacebookFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.GalleryFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.HomeFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MeetingFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MemberlistFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MusicPlayerFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.NewsFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ProjectListFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.TwitterFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.VideoFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.WebsiteBlogFragment;
import com.talvarex.RotaryMaduraiMetro.models.CommonResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Main screen after login: a header (menu, title, notifications, the member's picture, name and
 * club), the screens in R.id.main and the bottom tabs Home, Members, Gallery, Chat and Meetings.
 * The side menu returns a "type" that names the screen to show here.
 */
public class MainActivity extends BaseActivity {

    /**
     * Ties the side menu's result back to onActivityResult; any other request code is ignored
     * there.
     */
    private static final int SIDEMENU_REQUEST = 1;

    @Inject
    public ClubAPI clubAPI;
    @Inject
    public SharedPreferences sharedPreferences;

    // One shared header and tab bar, set by the screens shown in R.id.main.
    public static TextView title;
    public static TextView userName;
    public static TextView clubname;
    public static ImageView userImage;
    public static AHBottomNavigation ahBottomNavigation;

    /**
     * Works only after onCreate has set title; it writes to the header of the MainActivity created
     * last.
     */
    public static void setTitle(String text) {
        title.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The injected clubAPI and sharedPreferences stay null until this runs.
        ClubApplication.getContext().getComponent().inject(this);
        title = findViewById(R.id.title);
        userName = findViewById(R.id.user_name);
        clubname = findViewById(R.id.club_name);
        userImage = findViewById(R.id.user_image);
        ahBottomNavigation = findViewById(R.id.bottom_navigation);

        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen "type" comes back through onActivityResult with this request code.
                startActivityForResult(new Intent(MainActivity.this, SidemenuActivity.class), SIDEMENU_REQUEST);
            }
        });
        findViewById(R.id.notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, NotificationActivity.class));
            }
        });
        View.OnClickListener openProfile = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            }
        };
        // The picture and the name open the same profile screen.
        userImage.setOnClickListener(openProfile);
        userName.setOnClickListener(openProfile);

        // The order of addItem fixes the tab positions: 0 Home, 1 Members, 2 Gallery, 3 Chat, 4
        // Meetings, as the switch below expects.
        ahBottomNavigation.addItem(new AHBottomNavigationItem("Home", R.drawable.ic_tab));
        ahBottomNavigation.addItem(new AHBottomNavigationItem("Members", R.drawable.ic_tab));
        ahBottomNavigation.addItem(new AHBottomNavigationItem("Gallery", R.drawable.ic_tab));
        ahBottomNavigation.addItem(new AHBottomNavigationItem("Chat", R.drawable.ic_tab));
        ahBottomNavigation.addItem(new AHBottomNavigationItem("Meetings", R.drawable.ic_tab));
        ahBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        ahBottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // The screen now shown in R.id.main, or null before the first one is added.
                Fragment current = getSupportFragmentManager().findFragmentById(R.id.main);
                // Screens select their own tab from onResume, while still resuming: then only the
                // highlighted tab changes, and the screen stays. A tab whose screen is shown
                // already does nothing either.
                if (current == null || !current.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    return true;
                }
                // Example: tapping Gallery (2) while MemberlistFragment is resumed opens
                // GalleryFragment; tapping it again while GalleryFragment is shown does nothing.
                switch (position) {
                    case 0:
                        if (!(current instanceof HomeFragment)) {
                            // HomeFragment is the first screen, below every stacked one.
                            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        break;
                    case 1:
                        if (!(current instanceof MemberlistFragment)) {
                            open(new MemberlistFragment(), getString(R.string.member_directory));
                        }
                        break;
                    case 2:
                        if (!(current instanceof GalleryFragment)) {
                            open(new GalleryFragment(), getString(R.string.gallery));
                        }
                        break;
                    case 3:
                        if (!(current instanceof ChatFragment)) {
                            open(new ChatFragment(), getString(R.string.chat_title));
                        }
                        break;
                    case 4:
                        if (!(current instanceof MeetingFragment)) {
                            open(new MeetingFragment(), "Meetings");
                        }
                        break;
                }
                // True keeps the tapped tab highlighted in every case, even when no screen
                // changes.
                return true;
            }
        });

        // After a re-creation the fragment manager restores the shown screens itself, so adding
        // another HomeFragment would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main, new HomeFragment()).commit();
        }
    }

    /**
     * Shows the side menu's choice. Every "type" SidemenuActivity returns has a branch here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the side menu with data is acted on; a cancel or back press
        // leaves the current screen.
        if (requestCode != SIDEMENU_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        String type = data.getStringExtra("type");
        // A result without a "type" does nothing.
        if (type == null) {
            return;
        }
        // A type with no branch here is ignored.
        switch (type) {
            case "member":
                open(new MemberlistFragment(), getString(R.string.member_directory));
                break;
            case "event":
                open(new EventFragment(), getString(R.string.events));
                break;
            case "contactus":
                open(new ContactFragment(), getString(R.string.contact_us));
                break;
            case "about":
                open(new AboutFragment(), "About");
                break;
            case "gallery":
                open(new GalleryFragment(), getString(R.string.gallery));
                break;
            case "video":
                open(new VideoFragment(), getString(R.string.video));
                break;
            case "connect":
                open(new ConnectFragment(), getString(R.string.connect));
                break;
            case "projects":
                open(new ProjectListFragment(), getString(R.string.project));
                break;
            case "news":
                open(new NewsFragment(), getString(R.string.news));
                break;
            case "music":
                open(new MusicPlayerFragment(), "Music");
                break;
            case "blog":
                open(new WebsiteBlogFragment(), getString(R.string.blog));
                break;
            case "post":
                // Opens no screen yet; the choice in the dialog opens it.
                chooseFeedback();
                break;
            case "logout":
                // Only asks for confirmation; logging out starts from its Yes button.
                logoutAlert();
                break;
        }
    }

    private void open(Fragment fragment, String screenTitle) {
        // The title is set even when replaceFragment ends up popping back or running no
        // transaction.
        setTitle(screenTitle);
        replaceFragment(fragment);
    }

    /**
     * As HomeFragment.replaceFragment: one back-stack entry per fragment class, named and tagged
     * with the class name; choosing a stacked class pops back to it.
     */
    private void replaceFragment(Fragment fragment) {
        // The class name is the entry name and tag, e.g. the MemberlistFragment's full class name,
        // so each screen class has at most one entry.
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        // Pops the entries above the one with this name, leaving that screen on top; true when it
        // did.
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

        // When nothing was popped and a fragment with this tag already exists, as when that screen
        // is already on top, no new transaction runs.
        if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null) {
            FragmentTransaction ft = manager.beginTransaction();
            // The tag set here is what findFragmentByTag looks up on the next call.
            ft.replace(R.id.main, fragment, backStateName);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Back from this screen returns to the one it replaced.
            ft.addToBackStack(backStateName);
            ft.commit();
        }
    }

    /**
     * The side menu's "Facebook/Twitter Feedback" row: the member picks one of the two pages.
     */
    private void chooseFeedback() {
        // The index passed to the listener follows the array: 0 Facebook, 1 Twitter.
        new AlertDialog.Builder(this)
                .setItems(new String[]{"Facebook", "Twitter"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            open(new FacebookFragment(), "Facebook");
                        } else {
                            open(new TwitterFragment(), "Twitter");
                        }
                    }
                })
                .show();
    }

    private void logoutAlert() {
        // A custom dialog layout with no title bar, holding the question and the two buttons.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_logout);
        TextView tvDesc = dialog.findViewById(R.id.tv_desc);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        Button btnYes = dialog.findViewById(R.id.btn_yes);
        tvDesc.setText(getResources().getString(R.string.logout_confirm));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before the call, so only the progress dialog shows while it runs.
                dialog.dismiss();
                logoutAPI();
            }
        });
        dialog.show();
    }

    /**
     * Tells the server, then clears the stored login and opens LoginActivity in a new task. On a
     * network failure the member stays logged in.
     */
    private void logoutAPI() {
        showProgress();
        // Read from the injected preferences; missing values go out as empty strings, and
        // device_os is stored as an int and sent as its decimal text.
        String user_id = sharedPreferences.getString("userid", "");
        String device_id = sharedPreferences.getString("device_id", "");
        String device_os = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String app_version = sharedPreferences.getString("app_version", "");
        // The FCM key is kept in its own preference file, not the injected one.
        String fcmkey = getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE).getString("fcmkey", "");
        clubAPI.logout(user_id, device_id, device_os, fcmkey, app_version, Build.MODEL, Build.ID).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                hideProgress();
                // Both login flags are cleared: AppPreferences' one, which SplashScreenActivity
                // reads, and "login_status" in the injected preferences.
                AppPreferences.setLoginStatus(MainActivity.this, false);
                sharedPreferences.edit().putBoolean("login_status", false).commit();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                // Clearing the task removes this and every other activity, so back cannot return
                // to a logged-in screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Finishes this screen after LoginActivity is started.
                finish();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // The dialog closes and the stored login stays as it was.
                hideProgress();
                Toast.makeText(MainActivity.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
