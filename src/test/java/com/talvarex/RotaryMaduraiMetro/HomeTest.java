/*
 * Checks the logged-in home screen. It covers the header fields that MainActivity exposes as
 * static views, and the trending ViewPager whose slides open news, project or event detail
 * screens. It also checks the tiles that push Events, News and Connect fragments onto the back
 * stack. Other tests rewrite the stored profile to a deactivated number and relaunch, and track
 * Home's location listener and Timer threads across leaving and returning. A further test
 * recreates the screen with a failing trending request.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.currentFragment;
import static com.talvarex.RotaryMaduraiMetro.AppHost.nextStartedActivity;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.talvarex.RotaryMaduraiMetro.activity.EventDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.LoginActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.NewsDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.ProjectDetailActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.ConnectFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.EventFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.HomeFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.NewsFragment;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** The home screen's header, trending slides and tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsHeaderAndTrendingSlidesThatOpenTheirDetail() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        ViewPager pager = main.findViewById(R.id.pager);
        // The slide adapter and the club name are both filled from replies, so the wait needs both
        // before the header text and slide count are checked.
        AppHost.waitUntil(() -> pager.getAdapter() != null && MainActivity.clubname.length() > 0);
        assertEquals("Welcome Ravi !", MainActivity.userName.getText().toString());
        assertEquals("Metro Service Club", MainActivity.clubname.getText().toString());
        // Trending news 1, 3, projects 1, 3, events 3, 4 of the seed, in that order.
        assertEquals(6, pager.getAdapter().getCount());
        // Moving the pager and idling lets the page be laid out, so its title and description can
        // be read from the decor view.
        pager.setCurrentItem(1);
        AppHost.idle();
        assertEquals("Dialysis centre crosses 1000 sessions", text(main.getWindow().getDecorView(), R.id.news_title));
        assertTrue(text(main.getWindow().getDecorView(), R.id.news_desc).startsWith("The dialysis centre completed its thousandth"));

        // The arrays run in parallel: slide i*2 (0, 2, 4) is the first news, project and event
        // slide in turn, and each detail screen reads the id under its own key. For example, i = 2
        // gives slide 4, EventDetailActivity and "eventId" = "3".
        Class<?>[] details = {NewsDetailActivity.class, ProjectDetailActivity.class, EventDetailActivity.class};
        String[] keys = {"id", "eventid", "eventId"};
        String[] ids = {"1", "1", "3"};
        String[] titles = {"Eye camp screens 400 children", "Clean Water for Schools", "Free Eye Screening Camp"};
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i * 2);
            AppHost.idle();
            // Pages are found by title, because the pager holds only a few pages as children and
            // their child order need not match the adapter index.
            slide(pager, titles[i]).findViewById(R.id.read_more).performClick();
            Intent started = nextStartedActivity();
            assertEquals(details[i].getName(), started.getComponent().getClassName());
            assertEquals(ids[i], started.getBundleExtra("data").getString(keys[i]));
        }
    }

    @Test
    public void tilesOpenEventsNewsAndConnect() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        int[] tiles = {R.id.event_layout, R.id.news_layout, R.id.connect_layout};
        Class<?>[] screens = {EventFragment.class, NewsFragment.class, ConnectFragment.class};
        String[] titles = {"Events", "News", "Connect"};
        for (int i = 0; i < 3; i++) {
            main.findViewById(tiles[i]).performClick();
            AppHost.idle();
            assertEquals(screens[i], currentFragment(main).getClass());
            assertEquals(titles[i], MainActivity.title.getText().toString());
            ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate();
            AppHost.idle();
        }
    }

    /** A member deactivated since the last log-in is told so when Home re-sends the login, then logged out. */
    @Test
    public void deactivatedMemberIsSentToLogin() {
        Context app = RuntimeEnvironment.getApplication();
        AppHost.launchLoggedIn("9876543210");
        // Swapping the number inside the stored "profile" string makes the relaunched Main send
        // the login of a member the server treats as deactivated.
        SharedPreferences stored = app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        stored.edit().putString("profile", stored.getString("profile", "").replace("9876543210", "9842077889")).commit();
        AppHost.start(new Intent(app, MainActivity.class));
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("deactivated"));
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertFalse(AppPreferences.getLoginStatus(app));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    /** Leaving Home gives up its location updates and slide timer; each return starts them again, once. */
    @Test
    public void leavingHomeStopsLocationUpdatesAndTheSlideTimer() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        Fragment home = currentFragment(main);
        AppHost.waitUntil(() -> ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
        ShadowLocationManager location = shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE));
        // The Timer thread count is taken once the slides run. After three leave-and-return cycles
        // it must fall back to the same count, which fails if a return adds a timer that the
        // earlier leave did not cancel.
        long timers = timerThreads();
        for (int i = 0; i < 3; i++) {
            // While Home is shown the fragment itself is a registered location listener, and it
            // must be gone from the list once News replaces Home.
            assertTrue(location.getRequestLocationUpdateListeners().contains(home));
            main.findViewById(R.id.news_layout).performClick();
            AppHost.idle();
            assertFalse(location.getRequestLocationUpdateListeners().contains(home));
            ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate();
            AppHost.waitUntil(() -> ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
        }
        AppHost.waitUntil(() -> timerThreads() == timers);
    }

    /** A trending request that fails once the screen was recreated reaches the old, closed Home and is dropped. */
    @Test
    public void failedTrendingReplyAfterRecreationDoesNotCrash() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        HomeFragment home = (HomeFragment) currentFragment(main);
        AppHost.waitUntil(() -> ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
        // NewsTest.failAfterTurning receives the fragment, a setter that swaps its clubAPI, and
        // the trending call to repeat. The test passes if the activity it returns shows a
        // HomeFragment and nothing throws.
        Activity again = NewsTest.failAfterTurning(main, home, api -> home.clubAPI = api, home::trendingAPI);
        assertTrue(currentFragment(again) instanceof HomeFragment);
    }

    /** Live threads of java.util.Timer. */
    private static long timerThreads() {
        // java.util.Timer names its threads "Timer-" plus a serial number, so this counts every
        // live timer in the process, not only Home's.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** The pager's page that shows the slide title. */
    private static View slide(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(text(page, R.id.title))) {
                return page;
            }
        }
        // Reaching here means no laid-out page carries the title, for example when the wanted
        // slide is not next to the current item.
        throw new AssertionError("no slide " + title);
    }
}
