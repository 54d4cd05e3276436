/*
 * Drives the club's project screens under Robolectric, starting each test from a logged-in main
 * screen with side-menu row 7, the project list. The tests search the list, open a project's
 * detail and share it, show an unknown project id, handle a late search reply, and fail a request
 * after turning. They wait on view changes with AppHost.waitUntil and waitForRows. holdReply takes
 * one Retrofit reply off the main looper's queue, so a test can deliver it out of order.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.nextStartedActivity;
import static com.talvarex.RotaryMaduraiMetro.AppHost.row;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static com.talvarex.RotaryMaduraiMetro.AppHost.waitForRows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.activity.ProjectDetailActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.ProjectListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Projects: list, search, detail and share. (The home slide that opens a project is in HomeTest.) */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    @Test
    public void projectsListSearchDetailAndShare() {
        // Row 7 of the side menu is the project list, the same mapping SideMenuTest checks.
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 7);
        // Blocks until four projects are shown with no search typed yet, so the first-row checks
        // read loaded data.
        RecyclerView list = waitForRows(main, ProjectListFragment.class, R.id.projectlist_recycle, 4);
        assertEquals("Tree Plantation", text(row(list, 0), R.id.project_title));
        assertEquals("30 Jul 2021", text(row(list, 0), R.id.date));

        ((EditText) main.findViewById(R.id.search_src_text)).setText("borewell repair");
        // A query with no match hides the list (GONE) and shows the empty-state message in the
        // fragment's view instead.
        AppHost.waitUntil(() -> list.getVisibility() == View.GONE);
        assertEquals("No Projects found", text(AppHost.currentFragment(main).getView(), R.id.no_record));
        ((EditText) main.findViewById(R.id.search_src_text)).setText("village");
        // A query that matches one project brings the list back with a single row.
        waitForRows(main, ProjectListFragment.class, R.id.projectlist_recycle, 1);
        row(list, 0).performClick();
        // Clicking the row starts the detail screen through an Intent; nextStartedActivity returns
        // that Intent so openDetail can launch it and wait for its content.
        Activity detail = openDetail(nextStartedActivity());
        View content = detail.findViewById(R.id.layout);
        assertEquals("Happy Village", text(content, R.id.project_title));
        assertEquals("Toilets, solar street lights and a library for Kallandhiri village.", text(content, R.id.project_description));
        assertEquals("Kallandhiri", text(content, R.id.project_location));
        assertEquals("01 Feb 2020", text(content, R.id.date));

        // Share starts another activity, and the exact link text is read from that Intent's
        // EXTRA_TEXT.
        detail.findViewById(R.id.share).performClick();
        assertEquals("Hey check out app at: http://club.example/project/2", nextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Two quick searches whose replies come back in reverse order: the list keeps the later query's rows. */
    @Test
    public void earlierSearchReplyHandledLastLeavesTheLaterResults() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 7);
        RecyclerView list = waitForRows(main, ProjectListFragment.class, R.id.projectlist_recycle, 4);
        EditText search = main.findViewById(R.id.search_src_text);
        // The first query sends a request, and holdReply takes its reply off the main queue before
        // it is handled, so it stays pending while the second query runs.
        search.setText("village");
        Message villageReply = holdReply();
        search.setText("plantation");
        // The second query's reply is handled normally and leaves one row.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Tree Plantation", text(row(list, 0), R.id.project_title));

        // The held first reply is handed to its Handler only now, after the later one, so the two
        // replies are handled in reverse order.
        villageReply.getTarget().dispatchMessage(villageReply);
        // idle lets any work queued by that reply run before the checks.
        AppHost.idle();
        // The later query's single row must still be shown, not replaced by the stale reply's
        // rows.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Tree Plantation", text(row(list, 0), R.id.project_title));
    }

    @Test
    public void detailOfAnUnknownProjectShowsItsEmptyState() {
        // Called only for its setup; the returned main screen is not used.
        AppHost.launchLoggedIn("9876543210");
        Bundle data = new Bundle();
        data.putString("eventid", "99");
        Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("data", data));
        // The empty-state view appearing marks the end of loading; the content layout must then
        // stay hidden.
        AppHost.waitUntil(() -> detail.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.layout).getVisibility());
    }

    /** A list request that fails after the device turned reaches the closed list and is dropped. */
    @Test
    public void failedListAfterTurningIsDropped() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 7);
        ProjectListFragment projects = (ProjectListFragment) AppHost.currentFragment(main);
        // The helper gets a way to replace the fragment's clubAPI field and a way to issue the
        // list request again.
        NewsTest.failAfterTurning(main, projects, api -> projects.clubAPI = api, projects::projectListAPI);
    }

    /**
     * Waits for the first Retrofit reply posted to the main looper and takes it off the queue,
     * unhandled, so that a test hands it over later (target.dispatchMessage) as a late reply.
     */
    static Message holdReply() {
        // Android's MessageQueue keeps its pending messages as a linked list, starting at
        // mMessages and chained through each Message's next field; the loop below walks it by
        // reflection.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // Polls for up to 15000 ms with 20 ms sleeps, because the reply is posted from another
        // thread at an unknown moment.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // The queue locks itself while enqueuing, so holding that lock keeps new posts from
            // linking in while a message is cut out.
            synchronized (queue) {
                Message previous = null;
                for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; previous = m, m = ReflectionHelpers.getField(m, "next")) {
                    // A Retrofit callback sent to the main thread shows up as a posted Runnable
                    // whose class is in the retrofit2 package.
                    if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith("retrofit2.")) {
                        Message next = ReflectionHelpers.getField(m, "next");
                        // Unlinking the head moves mMessages on; otherwise the previous message
                        // skips over m.
                        if (previous == null) {
                            ReflectionHelpers.setField(queue, "mMessages", next);
                        } else {
                            ReflectionHelpers.setField(previous, "next", next);
                        }
                        // The held message no longer points into the queue.
                        ReflectionHelpers.setField(m, "next", null);
                        return m;
                    }
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // No Retrofit reply appeared within 15 seconds.
        throw new AssertionError("timed out waiting");
    }

    /**
     * Callers read the detail fields straight after this returns, so it waits until the content
     * layout is visible.
     */
    private static Activity openDetail(Intent intent) {
        Activity detail = AppHost.start(intent);
        AppHost.waitUntil(() -> detail.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        return detail;
    }
}
