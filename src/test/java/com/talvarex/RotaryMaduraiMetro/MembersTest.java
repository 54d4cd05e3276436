package com.talvarex.RotaryMaduraiMetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.activity.ChatActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MemberDetailActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.MemberlistFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the member directory: list, search, member detail, call and chat. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    @Test
    public void directoryOpensMemberDetailCallsAndChats() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 0);
        RecyclerView list = waitForRows(main, 5);
        assertEquals("Ravi", text(row(list, 0), R.id.member_name));

        row(list, 1).findViewById(R.id.member_call).performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9894012345", call.getDataString());

        row(list, 1).findViewById(R.id.member_chat).performClick();
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(102, chat.getIntExtra("chatWithUserID", 0));

        row(list, 1).performClick();
        Activity detail = AppHost.start(started());
        assertTrue(detail instanceof MemberDetailActivity);
        assertEquals("Lakshmi", text(detail.findViewById(android.R.id.content), R.id.member_name));
        assertEquals("4 Anna Nagar Main Road, Madurai", ((TextView) detail.findViewById(R.id.member_address)).getText().toString());
        detail.findViewById(R.id.btnChat).performClick();
        chat = started();
        assertEquals("Lakshmi", chat.getStringExtra("chatWith"));
        assertEquals(102, chat.getIntExtra("chatWithUserID", 0));
    }

    @Test
    public void searchNarrowsTheListAndNoMatchShowsEmptyState() {
        MainActivity main = (MainActivity) AppHost.launchLoggedIn("9876543210");
        MainActivity.ahBottomNavigation.setCurrentItem(1);
        AppHost.idle();
        RecyclerView list = waitForRows(main, 5);
        EditText search = main.findViewById(R.id.search_src_text);

        search.setText("treasurer");
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Senthil", text(row(list, 0), R.id.member_name));
        row(list, 0).performClick();
        assertEquals("9443056789", ((TextView) AppHost.start(started()).findViewById(R.id.member_mobile)).getText().toString());

        search.setText("nobody-by-this-name");
        TextView empty = main.findViewById(R.id.no_data);
        AppHost.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No Member Found", empty.getText().toString());

        search.setText("");
        AppHost.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 5);
    }

    static RecyclerView waitForRows(Activity main, int count) {
        AppHost.waitUntil(() -> {
            Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.main);
            RecyclerView rv = f instanceof MemberlistFragment ? f.getView().findViewById(R.id.memberlist_recycle) : null;
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
        });
        return main.findViewById(R.id.memberlist_recycle);
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
