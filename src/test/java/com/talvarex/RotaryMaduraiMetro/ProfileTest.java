/*
 * Tests the profile screen opened by tapping the main screen's user name. The screen loads its
 * fields from the server, saving sends the edit, and the saved profile is read back from
 * AppPreferences. Each test logs in as a different member by mobile number. The refused edit
 * expects the server's reason in an alert and leaves the stored mobile unchanged.
 */
package com.talvarex.RotaryMaduraiMetro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.ProfileActivity;
import com.talvarex.RotaryMaduraiMetro.models.ProfileResponse;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The header opens the member's profile; an edit is saved by the server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileIsShownEditedAndShownAgain() {
        Activity profile = openProfile("9600112233");
        assertEquals("Arun", field(profile, R.id.first_name).getText().toString());
        field(profile, R.id.spouse_name).setText("Deepa");
        field(profile, R.id.email).setText("arun.new@mail.example");
        profile.findViewById(R.id.save).performClick();
        // The wait needs both a toast and the new email in storage before the toast text is
        // compared.
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && stored().getEmail().equals("arun.new@mail.example"));
        assertEquals(profile.getString(R.string.profile_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("Deepa", stored().getSpousename());
        // A fresh profile screen must load the saved values, not the text typed into the first
        // screen.
        Activity again = AppHost.start(new Intent(profile, ProfileActivity.class));
        AppHost.waitUntil(() -> field(again, R.id.email).length() > 0);
        assertEquals("Deepa", field(again, R.id.spouse_name).getText().toString());
        assertEquals("arun.new@mail.example", field(again, R.id.email).getText().toString());
    }

    /** A mobile number another member has: the server's reason is shown and nothing is stored. */
    @Test
    public void refusedEditShowsTheServersMessage() {
        Activity profile = openProfile("9789001122");
        // Another member's number is typed so the server refuses the save.
        field(profile, R.id.mobile).setText("9876543210");
        profile.findViewById(R.id.save).performClick();
        // ProgressDialog extends AlertDialog, so the wait ends only when a later alert that is not
        // a progress dialog has become the latest.
        AppHost.waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mobile number already registered", shadowOf(dialog).getMessage().toString());
        // The stored mobile keeps the number the test logged in with.
        assertEquals("9789001122", stored().getMobile());
    }

    private static Activity openProfile(String mobile) {
        AppHost.launchLoggedIn(mobile);
        MainActivity.userName.performClick();
        Activity profile = AppHost.follow(null);
        assertEquals(ProfileActivity.class, profile.getClass());
        // The first name fills in when the profile reply arrives, which ends the wait.
        AppHost.waitUntil(() -> field(profile, R.id.first_name).length() > 0);
        return profile;
    }

    private static ProfileResponse.Results stored() {
        // getProfile returns a list; the first entry's results hold the stored fields.
        return AppPreferences.getProfile(RuntimeEnvironment.getApplication()).get(0).getResults();
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
