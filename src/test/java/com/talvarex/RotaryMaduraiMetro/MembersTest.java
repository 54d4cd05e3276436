/*
 * Drives the member directory under Robolectric and checks what its rows and screens show and
 * which intents they start. Each test launches the app logged in, then opens the directory through
 * the side menu or the bottom navigation. Taps only record intents, which
 * AppHost.nextStartedActivity then returns. Each intent check must therefore come right after the
 * tap that produced it, before another tap records a different one. The last test passes the
 * fragment's ClubAPI field and its list request to NewsTest.failAfterTurning, which checks that a
 * failure arriving after recreation is dropped.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.nextStartedActivity;
import static com.talvarex.RotaryMaduraiMetro.AppHost.row;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static com.talvarex.RotaryMaduraiMetro.AppHost.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.activity.ChatActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MemberDetailActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.MemberlistFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member directory: list, search, member detail, call and chat. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    @Test
    public void directoryOpensMemberDetailCallsAndChats() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        // Side-menu row 0 opens the directory; the last test relies on the same index.
        AppHost.openMenuRow(main, 0);
        RecyclerView list = waitForRows(main, MemberlistFragment.class, R.id.memberlist_recycle, 5);
        assertEquals("Ravi", text(row(list, 0), R.id.member_name));

        // Row 1 is used for the call, the chat and the row tap, so the chat id checked from the
        // list and from the detail screen must match (102).
        row(list, 1).findViewById(R.id.member_call).performClick();
        Intent call = nextStartedActivity();
        // ACTION_CALL places the call directly, where ACTION_DIAL would only open the dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9894012345", call.getDataString());

        row(list, 1).findViewById(R.id.member_chat).performClick();
        Intent chat = nextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // 0 is only the default for getIntExtra, so a missing extra fails the comparison with 102
        // instead of throwing.
        assertEquals(102, chat.getIntExtra("chatWithUserID", 0));

        row(list, 1).performClick();
        // The row tap just records an intent; AppHost.start turns it into the detail activity
        // whose views are read below.
        Activity detail = AppHost.start(nextStartedActivity());
        assertTrue(detail instanceof MemberDetailActivity);
        // Detail fields are looked up under android.R.id.content, the parent of the activity's own
        // layout.
        assertEquals("Lakshmi", text(detail.findViewById(android.R.id.content), R.id.member_name));
        assertEquals("4 Anna Nagar Main Road, Madurai", text(detail.findViewById(android.R.id.content), R.id.member_address));
        detail.findViewById(R.id.btnChat).performClick();
        chat = nextStartedActivity();
        assertEquals("Lakshmi", chat.getStringExtra("chatWith"));
        assertEquals(102, chat.getIntExtra("chatWithUserID", 0));
    }

    @Test
    public void searchNarrowsTheListAndNoMatchShowsEmptyState() {
        MainActivity main = (MainActivity) AppHost.launchLoggedIn("9876543210");
        // Bottom navigation item 1 is a second way into the directory; idle lets the switch settle
        // before the rows are awaited.
        MainActivity.ahBottomNavigation.setCurrentItem(1);
        AppHost.idle();
        RecyclerView list = waitForRows(main, MemberlistFragment.class, R.id.memberlist_recycle, 5);
        EditText search = main.findViewById(R.id.search_src_text);

        // A word that is not a member's name still leaves one match, so the filter looks beyond
        // the name.
        search.setText("treasurer");
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Senthil", text(row(list, 0), R.id.member_name));
        row(list, 0).performClick();
        // Tapping filtered row 0 must open the matching member, not the first member of the full
        // list.
        assertEquals("9443056789", text(AppHost.start(nextStartedActivity()).findViewById(android.R.id.content), R.id.member_mobile));

        search.setText("nobody-by-this-name");
        TextView empty = main.findViewById(R.id.no_data);
        // With no match the list is hidden and the empty-state text takes its place.
        AppHost.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No Member Found", empty.getText().toString());

        search.setText("");
        // Clearing the query must restore both the list's visibility and all five rows.
        AppHost.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 5);
    }

    /** A list request that fails after the device turned reaches the closed directory and is dropped. */
    @Test
    public void failedListAfterTurningIsDropped() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 0);
        MemberlistFragment members = (MemberlistFragment) AppHost.currentFragment(main);
        // The lambda swaps in the held ClubAPI before the request runs; the recreated activity
        // returned is not needed here.
        NewsTest.failAfterTurning(main, members, api -> members.clubAPI = api, members::memberListAPI);
    }
}
