package com.talvarex.RotaryMaduraiMetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.dagger.ApplicationComponent;
import com.talvarex.RotaryMaduraiMetro.models.ProfileResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubserver.StubServers;

/**
 * Plays the device for the tests and the start command: starts the stand-ins of stubs/ and the
 * content providers the manifest declares, launches the launcher activity as a device's launcher
 * would, and opens each activity that the app starts.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the stand-ins and Picasso's provider, then the manifest's launcher activity. */
    public static Activity launch() {
        // Retrofit hands its replies to the main thread only where it sees Android's VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        StubServers.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return follow(start(intent));
    }

    /**
     * Starts the app as a member who logged in before: the stand-in's `login` reply for the number is
     * stored as OtpVerificationFragment stores it, then the launcher activity is launched.
     */
    public static Activity launchLoggedIn(String mobile) {
        System.setProperty("java.vm.name", "Dalvik");
        StubServers.start();
        Context context = RuntimeEnvironment.getApplication();
        ApplicationComponent component = ClubApplication.getContext().getComponent();
        try {
            ProfileResponse profile = component.retrofit().create(ClubAPI.class)
                    .userLogin(mobile, "", "", "android", "", "", "1.0", "0.0", "0.0").execute().body();
            AppPreferences.setProfile(context, Collections.singletonList(profile));
            component.sharedPreferences().edit()
                    .putString("userid", String.valueOf(profile.getResults().getId()))
                    .putString("vendorid", String.valueOf(profile.getResults().getVendorId()))
                    .putBoolean("login_status", true).commit();
            AppPreferences.setLoginStatus(context, true);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return launch();
    }

    /** Builds the activity that the intent names and takes it to the resumed state. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens, in turn, every activity started since the last call; returns the last one, or current. */
    public static Activity follow(Activity current) {
        Intent next;
        while ((next = nextStartedActivity()) != null) {
            current = start(next);
        }
        return current;
    }

    /**
     * Opens the side menu from MainActivity's menu button, taps the row and hands the menu's result
     * back to MainActivity, as the system does for startActivityForResult. The side menu's start is
     * taken off the application's started-activity queue too, so that follow opens only what the screen starts.
     */
    public static void openMenuRow(Activity main, int row) {
        main.findViewById(R.id.menu).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent newest = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (newest != null && newest.filterEquals(started)) {
            nextStartedActivity();
        }
        Activity menu = start(started);
        ListView rows = menu.findViewById(R.id.list_view);
        shadowOf(rows).performItemClick(row);
        idle();
        shadowOf(main).receiveResult(started, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        idle();
    }

    /** Takes the newest started activity's intent off the application's queue (null if none). */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The fragment that MainActivity's R.id.main holds. */
    public static Fragment currentFragment(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.main);
    }

    /**
     * Waits until the current fragment is of the type and its list shows the count of rows; returns the list.
     */
    public static RecyclerView waitForRows(Activity main, Class<? extends Fragment> type, int listId, int count) {
        waitUntil(() -> {
            Fragment f = currentFragment(main);
            RecyclerView rv = type.isInstance(f) && f.getView() != null ? f.getView().findViewById(listId) : null;
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
        });
        return currentFragment(main).getView().findViewById(listId);
    }

    /** Lays the list out on a 1080 x 1920 screen and returns the row's view. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView with the id below the parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The message of the latest android.app.AlertDialog, or null if none was shown. */
    public static String latestAlertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies of the stand-ins (OkHttp threads) and Picasso's batches reach the main looper. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }
}
