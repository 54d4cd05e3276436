/*
 * Opens the side menu's logout row as a logged-in member and acts on the confirmation dialog. Yes
 * leads to LoginActivity, with the login flag cleared both through AppPreferences and in the
 * activity's own preferences. Cancel closes the dialog and changes nothing. A third test points
 * the activity's clubAPI at an unreachable server before confirming. It then expects a try-again
 * toast, with the member still logged in and Main not finishing.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.nextStartedActivity;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.talvarex.RotaryMaduraiMetro.activity.LoginActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The side menu's Logout asks, tells the server, clears the login and opens LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void confirmedLogoutClearsLoginAndOpensLogin() {
        MainActivity main = (MainActivity) AppHost.launchLoggedIn("9876543210");
        Dialog dialog = askLogout(main);
        assertEquals(main.getString(R.string.logout_confirm), text(dialog.getWindow().getDecorView(), R.id.tv_desc));
        dialog.findViewById(R.id.btn_yes).performClick();
        // LoginActivity is started only after the logout request completes, so the test waits for
        // a started activity before reading it.
        AppHost.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(AppPreferences.getLoginStatus(app));
        // Reads the activity's own preferences with a default of true, so a missing key would fail
        // this check as well.
        assertFalse(main.sharedPreferences.getBoolean("login_status", true));
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelledLogoutKeepsTheMemberLoggedIn() {
        MainActivity main = (MainActivity) AppHost.launchLoggedIn("9876543210");
        Dialog dialog = askLogout(main);
        dialog.findViewById(R.id.btn_cancel).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());
        assertNull(nextStartedActivity());
        assertTrue(AppPreferences.getLoginStatus(app));
    }

    /** With the server out of reach the member is told to try again and stays logged in. */
    @Test
    public void unreachableServerKeepsTheMemberLoggedIn() {
        MainActivity main = (MainActivity) AppHost.launchLoggedIn("9876543210");
        // Only this activity's clubAPI is replaced, using a copy made by newBuilder, so the logout
        // request fails without changing the app's shared Retrofit.
        main.clubAPI = ClubApplication.getContext().getComponent().retrofit().newBuilder()
                .baseUrl("http://127.0.0.1:9/api/").build().create(ClubAPI.class);
        askLogout(main).findViewById(R.id.btn_yes).performClick();
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure shows the try-again string as a toast, and nothing else changes.
        assertEquals(main.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
        assertTrue(AppPreferences.getLoginStatus(app));
        assertFalse(main.isFinishing());
    }

    private Dialog askLogout(Activity main) {
        // Row 12 of the side menu opens the logout dialog. The dialog is read right after the tap,
        // so it has to be shown synchronously.
        AppHost.openMenuRow(main, 12);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
