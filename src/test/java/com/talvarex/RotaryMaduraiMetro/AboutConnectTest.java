/*
 * Drives the About and Connect screens from the side menu of a logged-in MainActivity and checks
 * what they show. Each test launches through AppHost.launchLoggedIn, opens a menu row, then polls
 * with AppHost.waitUntil until the fragment's first reply has been drawn, because replies come
 * back on OkHttp threads and reach the views only as the main looper is idled. The failure and
 * empty cases then replace the fragment's clubAPI field with a fixed reply from NewsTest.replying
 * and call the fragment's request method again, so the assertions see only that fixed reply.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.currentFragment;
import static com.talvarex.RotaryMaduraiMetro.AppHost.row;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.fragment.AboutFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ConnectFragment;
import com.talvarex.RotaryMaduraiMetro.models.AboutUsResponse;
import com.talvarex.RotaryMaduraiMetro.models.ConnectResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 (About) and 14 (Connect) from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class AboutConnectTest {

    @Test
    public void aboutShowsTheClubsAboutText() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        // Menu row 3 is the row these tests expect to put AboutFragment into R.id.main, as the
        // cast in the next test relies on.
        AppHost.openMenuRow(main, 3);
        View about = currentFragment(main).getView();
        TextView text = about.findViewById(R.id.about_text);
        // The text stays empty until the reply is shown, so reading it any earlier would compare
        // against no text.
        AppHost.waitUntil(() -> text.length() > 0);
        assertEquals("Metro Service Club", text(about, R.id.about_title));
        assertEquals("Metro Service Club is a sample club of the stand-in backend. Its members meet on Friday"
                + " evenings and run local projects.", text.getText().toString());
    }

    @Test
    public void aboutFailedReplyToastsTryAgain() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 3);
        AboutFragment about = (AboutFragment) currentFragment(main);
        TextView text = about.getView().findViewById(R.id.about_text);
        // Waiting for the first load before swapping clubAPI means the toast checked below can
        // only come from the replaced call.
        AppHost.waitUntil(() -> text.length() > 0);
        // The fixed reply has Status Failed, which aboutAPI is expected to answer with the
        // R.string.try_again toast.
        about.clubAPI = NewsTest.replying("{\"Status\":\"Failed\"}", AboutUsResponse.class);
        about.aboutAPI();
        assertEquals(main.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
    }

    /** The device stands at Senthil's address: he comes first, the member himself is left out. */
    @Test
    public void connectListsTheNearestMemberFirst() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions and an enabled GPS provider with a last known fix are set
        // before launch, so the Connect screen can read a position when it first asks for members
        // nearby.
        shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(9.9387);
        here.setLongitude(78.1402);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 6);
        RecyclerView list = currentFragment(main).getView().findViewById(R.id.connect_recycle);
        AppHost.waitUntil(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        // row lays the list out first, because an unmeasured RecyclerView has no view holders to
        // read a name from.
        assertEquals("Senthil", text(row(list, 0), R.id.member_name));
        assertEquals("Lakshmi", text(row(list, 1), R.id.member_name));
    }

    @Test
    public void connectWithNoMemberNearbyShowsItsText() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 6);
        ConnectFragment connect = (ConnectFragment) currentFragment(main);
        // Waiting until the first adapter exists means the first reply has been handled before
        // clubAPI is replaced, so the visibility checks reflect only the empty reply.
        AppHost.waitUntil(() -> ((RecyclerView) connect.getView().findViewById(R.id.connect_recycle)).getAdapter() != null);
        // A Success reply whose Results array is empty is the no-member case: no_data must show
        // and the list must be hidden.
        connect.clubAPI = NewsTest.replying("{\"Status\":\"Success\",\"Results\":[]}", ConnectResponse.class);
        connect.nearByAPI();
        assertEquals(View.VISIBLE, connect.getView().findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, connect.getView().findViewById(R.id.connect_recycle).getVisibility());
    }
}
