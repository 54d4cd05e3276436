/*
 * Checks the notifications screen opened from the main screen's notification view. The tests cover
 * its rows, the detail screen each row type opens, and the empty state shown when there is no
 * network or the server answers with an error. Rows are found by index in a fixed order: row 0 is
 * news, row 1 an event and row 2 a project. The server error is switched on through the system
 * property named by BackendServer.HTTP_ERROR. It is cleared in finally, so a failing assertion
 * cannot leave it set for later tests.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.nextStartedActivity;
import static com.talvarex.RotaryMaduraiMetro.AppHost.row;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.activity.EventDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.NewsDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.NotificationActivity;
import com.talvarex.RotaryMaduraiMetro.activity.ProjectDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/** The notifications list and the detail screen each row opens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void notificationOpensItsNews() {
        Activity screen = openNotifications(AppHost.launchLoggedIn("9876543210"));
        RecyclerView list = screen.findViewById(R.id.notification_recyclerview);
        // Six notifications; rows 0 to 2 are the news, event and project checked in this class.
        assertEquals(6, list.getAdapter().getItemCount());
        View news = row(list, 0);
        assertEquals("Eye camp screens 400 children", text(news, R.id.title));
        assertEquals("News", text(news, R.id.noti_type));
        assertTrue(text(news, R.id.message).startsWith("The club's eye camp screened 400 children"));

        news.performClick();
        Activity detail = AppHost.follow(screen);
        assertTrue(detail instanceof NewsDetailActivity);
        // The detail title fills in after the screen opens, so the test waits until it is
        // non-empty before comparing.
        AppHost.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.mTitle).length() > 0);
        assertEquals("Eye camp screens 400 children", text(detail.getWindow().getDecorView(), R.id.mTitle));
    }

    /** Event and project notifications open their own detail screens, with the id under that screen's key. */
    @Test
    public void eventAndProjectOpenTheirDetail() {
        RecyclerView list = openNotifications(AppHost.launchLoggedIn("9876543210")).findViewById(R.id.notification_recyclerview);
        // Each entry holds the row index, type label, detail activity, key in the data bundle and
        // expected id. The two screens use different cases, eventId and eventid, so each is read
        // under its own key.
        Object[][] rows = {
                {1, "Event", EventDetailActivity.class, "eventId", "3"},
                {2, "Project", ProjectDetailActivity.class, "eventid", "3"}};
        for (Object[] r : rows) {
            View view = row(list, (Integer) r[0]);
            assertEquals(r[1], text(view, R.id.noti_type));
            view.performClick();
            // Each click's intent is taken before the next row is clicked, so the loop reads them
            // one at a time.
            Intent opened = nextStartedActivity();
            assertEquals(((Class<?>) r[2]).getName(), opened.getComponent().getClassName());
            assertEquals(r[4], opened.getBundleExtra("data").getString((String) r[3]));
        }
    }

    /** With no network no request is made and "no notifications" shows. */
    @Test
    public void offlineShowsNoNotifications() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        // The network is switched off after launch and before the tap, so only the notifications
        // screen sees it missing.
        GalleryTest.offline();
        main.findViewById(R.id.notification).performClick();
        Activity screen = AppHost.follow(main);
        assertTrue(screen instanceof NotificationActivity);
        // No wait is needed: with no request made, the empty view must be visible once the screen
        // opens.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data).getVisibility());
    }

    /** A server error leaves no reply to read: the progress closes and "no notifications" shows. */
    @Test
    public void serverErrorShowsNoNotifications() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        // Set before the tap, so the request the new screen makes gets an HTTP error.
        System.setProperty(BackendServer.HTTP_ERROR, "notifications");
        try {
            main.findViewById(R.id.notification).performClick();
            Activity screen = AppHost.follow(main);
            // The progress dialog must close even with no reply body; only then is the empty view
            // checked.
            AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data).getVisibility());
        } finally {
            System.clearProperty(BackendServer.HTTP_ERROR);
        }
    }

    private static Activity openNotifications(Activity main) {
        main.findViewById(R.id.notification).performClick();
        Activity screen = AppHost.follow(main);
        assertTrue(screen instanceof NotificationActivity);
        RecyclerView list = screen.findViewById(R.id.notification_recyclerview);
        // Returning only once an adapter is attached lets callers count rows at once.
        AppHost.waitUntil(() -> list.getAdapter() != null);
        return screen;
    }
}
