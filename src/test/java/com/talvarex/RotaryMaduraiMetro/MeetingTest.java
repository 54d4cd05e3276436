/*
 * Exercises the Meetings bottom tab, whose MeetingFragment holds an upcoming and a completed child
 * tab. Most tests go through openMeetingTabs, which stores both child fragments in fields and
 * waits for their first lists. They then give each tab a clubAPI from NewsTest, either replying
 * with fixed JSON or holding requests until told to fail, and call the tab's loader directly. The
 * lists from getUpcomingList and getCmpList are cleared before reloading, as a refresh does. The
 * tests then compare the rows drawn and the empty-text view against empty, failed, noon-time and
 * failed-refresh replies.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.currentFragment;
import static com.talvarex.RotaryMaduraiMetro.AppHost.nextStartedActivity;
import static com.talvarex.RotaryMaduraiMetro.AppHost.row;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.MeetingCompletedFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MeetingFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MeetingUpcomingFragment;
import com.talvarex.RotaryMaduraiMetro.models.MeetingListResponse;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Meetings tab lists upcoming and completed meetings; Join opens a started meeting's room. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    /**
     * Filled by openMeetingTabs and used by the tests that call it.
     */
    private MeetingUpcomingFragment upcoming;
    private MeetingCompletedFragment completed;

    @Test
    public void meetingsListBothTabsAndJoinOpensOnlyAStartedRoom() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        MainActivity.ahBottomNavigation.setCurrentItem(4);
        AppHost.idle();
        Fragment meetings = currentFragment(main);
        assertTrue(meetings instanceof MeetingFragment);
        RecyclerView completed = NewsTest.tab(meetings, MeetingCompletedFragment.class).getView().findViewById(R.id.completed_recycle);
        RecyclerView upcoming = NewsTest.tab(meetings, MeetingUpcomingFragment.class).getView().findViewById(R.id.recycle_upcomingfragment);
        // Each tab loads through its own request, so rows are read only once both adapters hold at
        // least one item.
        AppHost.waitUntil(() -> upcoming.getAdapter().getItemCount() > 0 && completed.getAdapter().getItemCount() > 0);
        assertEquals("District Governor Visit", text(row(completed, 0), R.id.tv_title));
        assertEquals("Club Assembly", text(row(completed, 1), R.id.tv_title));
        assertEquals(2, upcoming.getAdapter().getItemCount());
        View started = row(upcoming, 0);
        assertEquals("Weekly Fellowship Meeting", text(started, R.id.tv_title));
        View later = row(upcoming, 1);
        assertEquals("Board Meeting", text(later, R.id.tv_title));

        // The second upcoming meeting has not started, so Join shows the not-started dialog
        // instead of a room, and yes dismisses it.
        later.findViewById(R.id.btn_join).performClick();
        Dialog notStarted = ShadowDialog.getLatestDialog();
        assertTrue(notStarted.isShowing());
        assertEquals(main.getString(R.string.meeting_not_start), text(notStarted.getWindow().getDecorView(), R.id.tv_desc));
        notStarted.findViewById(R.id.btn_yes).performClick();

        started.findViewById(R.id.btn_join).performClick();
        AppHost.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent room = nextStartedActivity();
        assertEquals(JitsiMeetActivity.class.getName(), room.getComponent().getClassName());
        // The room name belongs to the first, started meeting and arrives under the "room" extra.
        assertEquals("MetroClubWeekly", room.getStringExtra("room"));
    }

    /** An empty list shows each tab's empty text; a "Failed" reply shows it with the server's message. */
    @Test
    public void emptyOrFailedReplyShowsTheEmptyText() {
        openMeetingTabs();
        String empty = "{\"Status\":\"Success\",\"Results\":[]}";
        upcoming.setClubAPI(NewsTest.replying(empty, MeetingListResponse.class));
        upcoming.getUpcomingMeeting();
        assertEmptyText(upcoming.getView(), R.id.noupcomingmeetingListTextview, R.id.recycle_upcomingfragment);
        // Clearing first means the empty reply leaves the completed tab with no rows at all.
        completed.getCmpList().clear(); // as a swipe refresh does
        completed.setClubAPI(NewsTest.replying(empty, MeetingListResponse.class));
        completed.getMeetingCompleted();
        assertEmptyText(completed.getView(), R.id.nomeetingcompletedListTextview, R.id.completed_recycle);

        // The empty text is hidden again, so the failed reply has to show it itself instead of
        // leaving it from the empty case.
        upcoming.getView().findViewById(R.id.noupcomingmeetingListTextview).setVisibility(View.GONE);
        upcoming.setClubAPI(NewsTest.replying("{\"Status\":\"Failed\",\"Message\":\"No meetings\"}", MeetingListResponse.class));
        upcoming.getUpcomingMeeting();
        assertEmptyText(upcoming.getView(), R.id.noupcomingmeetingListTextview, R.id.recycle_upcomingfragment);
        assertEquals("No meetings", ShadowToast.getTextOfLatestToast());
    }

    /** A meeting stored at 12:30 in 24-hour form is shown at 12:30 PM in both tabs. */
    @Test
    public void noonMeetingShowsAsPm() {
        openMeetingTabs();
        String noon = "{\"Status\":\"Success\",\"Results\":[{\"id\":9,\"title\":\"Lunch Meeting\","
                + "\"description\":\"Members' lunch.\",\"event_date\":\"2035-03-16 12:30:00\"}]}";
        upcoming.getUpcomingList().clear(); // as a swipe refresh does
        upcoming.setClubAPI(NewsTest.replying(noon, MeetingListResponse.class));
        upcoming.getUpcomingMeeting();
        completed.getCmpList().clear();
        completed.setClubAPI(NewsTest.replying(noon, MeetingListResponse.class));
        completed.getMeetingCompleted();
        AppHost.idle();
        assertEquals("16 Mar 2035 12:30 PM", text(row(upcoming.getView().findViewById(R.id.recycle_upcomingfragment), 0), R.id.tv_meeting_date_time));
        assertEquals("16 Mar 2035 12:30 PM", text(row(completed.getView().findViewById(R.id.completed_recycle), 0), R.id.tv_meeting_date_time));
    }

    /** A pull to refresh whose request fails leaves no rows of the emptied list on screen, nor the wait dialog. */
    @Test
    public void failedRefreshLeavesNoStaleRows() {
        openMeetingTabs();
        List<Runnable> failures = new ArrayList<>();
        // Each pair holds a tab's swipe layout and its list, in the same order as the views array.
        int[][] tabs = {{R.id.swipe_upcomingmeeting, R.id.recycle_upcomingfragment}, {R.id.swipe_completedmeeting, R.id.completed_recycle}};
        View[] views = {upcoming.getView(), completed.getView()};
        upcoming.setClubAPI(NewsTest.pending(failures));
        completed.setClubAPI(NewsTest.pending(failures));
        for (int i = 0; i < 2; i++) {
            RecyclerView list = views[i].findViewById(tabs[i][1]);
            assertTrue(shownRows(list) > 0);
            SwipeRefreshLayout swipe = views[i].findViewById(tabs[i][0]);
            // Calls the refresh listener from SwipeRefreshLayout's private mListener field in
            // place of a pull gesture.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
            AppHost.idle();
            Dialog wait = ShadowDialog.getLatestDialog();
            // Each refresh queues one held request, so removing index 0 fails only the request
            // this tab just made.
            failures.remove(0).run();
            AppHost.idle();
            // After the failed refresh the drawn rows must equal the adapter's count; rows left
            // over from the cleared list would make the drawn count larger.
            assertEquals(list.getAdapter().getItemCount(), shownRows(list));
            assertFalse(wait.isShowing());
        }
    }

    /** Leaving Meetings before the tabs' requests fail: the replies come to closed tabs and are dropped. */
    @Test
    public void leavingBeforeTheRequestsFailDoesNotCrash() {
        openMeetingTabs();
        List<Runnable> failures = new ArrayList<>();
        upcoming.setClubAPI(NewsTest.pending(failures));
        completed.setClubAPI(NewsTest.pending(failures));
        upcoming.getUpcomingMeeting();
        completed.getMeetingCompleted();
        // Switching to bottom tab 0 replaces Meetings and detaches both child tabs, as the null
        // contexts below confirm.
        MainActivity.ahBottomNavigation.setCurrentItem(0);
        AppHost.idle();
        assertNull(upcoming.getContext());
        assertNull(completed.getContext());
        // The held failures are delivered only after detaching; the test passes if none of them
        // throws.
        failures.forEach(Runnable::run);
        AppHost.idle();
    }

    /** Opens the Meetings bottom tab as a logged-in member and waits until both tabs hold meetings. */
    private void openMeetingTabs() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        MainActivity.ahBottomNavigation.setCurrentItem(4);
        AppHost.idle();
        upcoming = NewsTest.tab(currentFragment(main), MeetingUpcomingFragment.class);
        completed = NewsTest.tab(currentFragment(main), MeetingCompletedFragment.class);
        AppHost.waitUntil(() -> upcoming.getUpcomingList().size() > 0 && completed.getCmpList().size() > 0);
    }

    /** The number of rows the list shows once the next frame is drawn. */
    private static int shownRows(RecyclerView list) {
        // idleFor runs main-looper work due within 100 ms, which lets RecyclerView lay out before
        // its children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildCount();
    }

    private static void assertEmptyText(View tab, int text, int list) {
        // The empty state means the text view is visible while the list is gone.
        assertEquals(View.VISIBLE, tab.findViewById(text).getVisibility());
        assertEquals(View.GONE, tab.findViewById(list).getVisibility());
    }
}
