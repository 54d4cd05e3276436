/*
 * Covers the event list, the event detail screen and RSVP from both places, against the five
 * events the class comment lists by date. Rows come from AppHost.waitForRows and row; a row tap
 * queues the detail intent, which the tests start themselves with AppHost.start. Replies on the
 * list show as android.app alerts read through AppHost.latestAlertMessage, while the detail
 * screen's are androidx dialogs read through ShadowDialog. The RSVP test starts one detail intent
 * several times, so each new detail screen shows the RSVP state the backend holds at that moment.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.currentFragment;
import static com.talvarex.RotaryMaduraiMetro.AppHost.latestAlertMessage;
import static com.talvarex.RotaryMaduraiMetro.AppHost.nextStartedActivity;
import static com.talvarex.RotaryMaduraiMetro.AppHost.row;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static com.talvarex.RotaryMaduraiMetro.AppHost.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.activity.EventDetailActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.EventFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Events. Rows, newest date first: 0 event 5, 1 event 4, 2 event 3 (2035, RSVP open),
 * 3 event 2, 4 event 1 (2020, over).
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Test
    public void eventDetailShowsDecodedTextDateVenueShareAndLocationPrompt() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 1);
        // Row 2 is the event still open for RSVP; tapping it queues the detail intent started on
        // the next line.
        row(waitForRows(main, EventFragment.class, R.id.events_recycle, 5), 2).performClick();
        Activity detail = AppHost.start(nextStartedActivity());
        // The detail layout turns visible only once the event reply has been shown.
        AppHost.waitUntil(() -> detail.findViewById(R.id.layout).getVisibility() == View.VISIBLE);

        View root = detail.findViewById(R.id.layout);
        assertEquals("Free Eye Screening Camp", text(root, R.id.mTitle));
        assertTrue(text(root, R.id.mDesc).startsWith("Free eye screening for school children"));
        assertEquals("21 Mar 2035 08:30 AM", text(root, R.id.mDuration));
        assertEquals("Corporation School, Simmakkal", text(root, R.id.mLocation));

        detail.findViewById(R.id.share).performClick();
        // Sharing is read from the started intent's EXTRA_TEXT, which must carry the event's link.
        assertEquals("Hey check out app at: http://club.example/event/3", nextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        detail.findViewById(R.id.location_layout).performClick();
        // The prompt is read from the latest dialog's android.R.id.message view.
        assertEquals("Do you want to track this location?", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void rsvpInListAndOnDetailReachesTheStandIn() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        // event_layout on the main screen opens the same event list without the side menu.
        main.findViewById(R.id.event_layout).performClick();
        RecyclerView list = waitForRows(main, EventFragment.class, R.id.events_recycle, 5);
        Button rsvp = row(list, 0).findViewById(R.id.rsvp_btn);
        assertEquals("RSVP", rsvp.getText().toString());

        rsvp.performClick();
        // The list's RSVP answers with an android.app alert, after which the row button must read
        // cancel.
        AppHost.waitUntil(() -> "Registered your Acceptance".equals(latestAlertMessage()));
        assertEquals("cancel", text(row(list, 0), R.id.rsvp_btn));

        row(list, 0).performClick();
        // This intent is kept and started again later, each time building a fresh detail screen
        // that reads the current status.
        Intent openEvent5 = nextStartedActivity();
        Activity detail = openDetail(openEvent5, "Cancel my Acceptance");
        detail.findViewById(R.id.rsvp_btn).performClick();
        // Cancelling from the detail screen must turn its button label to Respond.
        answer("Cancelled Successfully");
        assertEquals("Respond", text(detail.findViewById(R.id.layout), R.id.rsvp_btn));
        detail.findViewById(R.id.rsvp_btn).performClick();
        answer("Registered your Acceptance");
        // Registering again from the detail screen must also show on a newly built detail screen.
        openDetail(openEvent5, "Cancel my Acceptance");

        // Cancelling from the list must reset the list button and, once reopened, the detail
        // label.
        row(list, 0).findViewById(R.id.rsvp_btn).performClick();
        answer("Cancelled Successfully");
        assertEquals("RSVP", text(row(list, 0), R.id.rsvp_btn));
        openDetail(openEvent5, "Respond");
    }

    @Test
    public void pastEventTakesNoRsvpAndTheStandInRefusesOne() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 1);
        RecyclerView list = waitForRows(main, EventFragment.class, R.id.events_recycle, 5);
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.rsvp_btn).getVisibility());
        // Row 4 is the event that is over, so its RSVP button is hidden.
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.rsvp_btn).getVisibility());

        EventFragment events = (EventFragment) currentFragment(main);
        // Calling EventAccept directly sends an RSVP the hidden button cannot; the backend refuses
        // it and the label stays RSVP.
        events.EventAccept("1", row(list, 4).findViewById(R.id.rsvp_btn), 4);
        AppHost.waitUntil(() -> "This event is already over".equals(latestAlertMessage()));
        assertEquals("RSVP", text(row(list, 4), R.id.rsvp_btn));
    }

    @Test
    public void detailOfAnUnknownEventShowsItsEmptyState() {
        AppHost.launchLoggedIn("9876543210");
        Bundle data = new Bundle();
        // An event id with no event behind it must lead to the empty state instead of the layout.
        data.putString("eventId", "99");
        Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("data", data));
        AppHost.waitUntil(() -> detail.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.layout).getVisibility());
    }

    /** Opens the detail screen and waits until its RSVP button shows the stand-in's status. */
    private static Activity openDetail(Intent intent, String label) {
        Activity detail = AppHost.start(intent);
        AppHost.waitUntil(() -> detail.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        assertEquals(label, text(detail.findViewById(R.id.layout), R.id.rsvp_btn));
        return detail;
    }

    /** Waits for the androidx dialog with the message, then presses its OK button. */
    private static void answer(String expected) {
        // All three checks are needed because an earlier dialog stays the latest one until the new
        // reply arrives.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && expected.equals(message(ShadowDialog.getLatestDialog())));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
