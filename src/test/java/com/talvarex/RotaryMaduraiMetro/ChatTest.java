/*
 * Exercises one-to-one chat: the Chat tab's recent list, the friend list opened from it, search in
 * that list, and a conversation reached from a friend row, a recent row or a member's detail page.
 * The helpers open the tab through MainActivity's static bottom navigation, lay lists out at a
 * fixed size so their rows exist, and read the newest message straight from the conversation's
 * adapter. Sent texts end in System.nanoTime so each run looks for text that no earlier run can
 * have left behind. The unread test logs in twice in one test, sending as one member and then
 * reading as another.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.currentFragment;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.activity.ChatActivity;
import com.talvarex.RotaryMaduraiMetro.activity.FriendListActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MemberDetailActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recent chats in the Chat tab, the friend list with search, and a conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Opens the Chat tab of a member's MainActivity and hands back its view. */
    private static View chatTab(Activity main) {
        // ahBottomNavigation is a static field of MainActivity, so this drives the MainActivity
        // launched last; item 3 is asserted below to be the Chat tab.
        MainActivity.ahBottomNavigation.setCurrentItem(3);
        // Idling runs the pending fragment change, so currentFragment sees the new tab.
        AppHost.idle();
        Fragment current = currentFragment(main);
        assertTrue(current instanceof ChatFragment);
        return current.getView();
    }

    /** The row of a RecyclerView or ListView whose name text is the given one. */
    private static View row(ViewGroup list, int nameId, String name) {
        // Measuring and laying out at 1080 x 1920 makes the list create its child views;
        // getChildAt only reaches rows that fit on that screen, so a name further down is not
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            // A row matches when its text begins with the name, so the first child whose name
            // starts the same way wins.
            if (text(r, nameId).startsWith(name)) {
                return r;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static FriendListActivity friendList(Activity main) {
        chatTab(main).findViewById(R.id.btn_new_chat).performClick();
        // follow opens the activity the button started and returns it; the cast fails if anything
        // but the friend list was started.
        FriendListActivity friends = (FriendListActivity) AppHost.follow(main);
        RecyclerView list = friends.findViewById(R.id.recycle_userlist);
        // Rows are read only once the adapter exists and holds at least one friend, which is when
        // the friend reply has been shown.
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return friends;
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_message_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
        // Idling lets the send's work on the main looper finish before the caller inspects the
        // messages.
        AppHost.idle();
    }

    private static String lastMessage(ChatActivity chat) {
        ListView messages = chat.findViewById(R.id.chat_message_list);
        int count = messages.getAdapter().getCount();
        // Building the last row with getView and no view to reuse reads the adapter's data
        // directly, without laying out the ListView.
        View last = messages.getAdapter().getView(count - 1, null, messages);
        return text(last, R.id.chat_row_text);
    }

    @Test
    public void messageSentToFriendShowsInConversationAndRecentChats() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        FriendListActivity friends = friendList(main);
        row(friends.findViewById(R.id.recycle_userlist), R.id.text_friendname, "Lakshmi").performClick();
        ChatActivity chat = (ChatActivity) AppHost.follow(friends);
        assertEquals("Lakshmi", text(chat.getWindow().getDecorView(), R.id.chat_with_name));

        // The time suffix makes the text unique, so finding it proves this run's message arrived.
        String text = "Meeting at six " + System.nanoTime();
        send(chat, text);
        assertEquals(text, lastMessage(chat));
        // Finishing the conversation returns to MainActivity; chatTab then reopens the tab, whose
        // recent row must show the sent text as its preview.
        chat.finish();

        View tab = chatTab(main);
        View recent = row(tab.findViewById(R.id.recent_chat_list), R.id.text_friendname, "Lakshmi");
        assertEquals(text, text(recent, R.id.text_friendposition));
        assertEquals(View.GONE, tab.findViewById(R.id.recent_chat_empty).getVisibility());
    }

    @Test
    public void receivedChatIsUnreadUntilItsRowOpensTheConversation() {
        AppHost.launchLoggedIn("9876543210");
        String text = "Minutes ready " + System.nanoTime();
        // The message is sent as the first member from a ChatActivity started directly with the
        // chatWith and chatWithUserID extras a row would pass.
        send((ChatActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatWith", "Senthil").putExtra("chatWithUserID", 103)), text);

        // Logging in again stores the second member's login over the first, so the Chat tab is
        // read by the receiver.
        Activity main = AppHost.launchLoggedIn("9443056789");
        ListView recent = chatTab(main).findViewById(R.id.recent_chat_list);
        View ravi = row(recent, R.id.text_friendname, "Ravi");
        assertEquals(text, text(ravi, R.id.text_friendposition));
        // A visible img_seen marks the chat as unread for the receiver.
        assertEquals(View.VISIBLE, ravi.findViewById(R.id.img_seen).getVisibility());

        // The row is clicked at its current position, as a tap on it would be.
        recent.performItemClick(ravi, recent.getPositionForView(ravi), 0);
        assertEquals(text, lastMessage((ChatActivity) AppHost.follow(main)));
        // The row is looked up again after the conversation opened, and its unread mark must now
        // be gone.
        assertEquals(View.GONE, row(recent, R.id.text_friendname, "Ravi").findViewById(R.id.img_seen).getVisibility());
    }

    @Test
    public void searchNarrowsFriendListAndOpensTheFoundMember() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        FriendListActivity friends = friendList(main);
        RecyclerView list = friends.findViewById(R.id.recycle_userlist);
        ((EditText) friends.findViewById(androidx.appcompat.R.id.search_src_text)).setText("senthil");
        // The count is polled because the narrowed list appears only after the main looper has
        // run.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, R.id.text_friendname, "Senthil").performClick();
        ChatActivity chat = (ChatActivity) AppHost.follow(friends);
        // getIntExtra returns 0 when the extra is absent, so 103 shows the found member's id
        // travelled as an int.
        assertEquals(103, chat.getIntent().getIntExtra("chatWithUserID", 0));
    }

    @Test
    public void memberWithNoChatsSeesEmptyText() {
        // This member has no chats, so the list must be empty and its empty text shown.
        View tab = chatTab(AppHost.launchLoggedIn("9789001122"));
        AppHost.idle();
        assertEquals(0, ((ListView) tab.findViewById(R.id.recent_chat_list)).getCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.recent_chat_empty).getVisibility());
    }

    /** The member detail's Chat button sends the id as text made int; a blank message is not sent. */
    @Test
    public void memberDetailChatOpensConversationAndSkipsBlankMessage() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        // Item 1 of the bottom navigation is expected to hold the member list in
        // memberlist_recycle.
        MainActivity.ahBottomNavigation.setCurrentItem(1);
        AppHost.idle();
        RecyclerView members = main.findViewById(R.id.memberlist_recycle);
        AppHost.waitUntil(() -> members.getAdapter() != null && members.getAdapter().getItemCount() > 0);
        // The click goes to relative_click inside the row rather than to the row itself.
        row(members, R.id.member_name, "Meena").findViewById(R.id.relative_click).performClick();
        MemberDetailActivity detail = (MemberDetailActivity) AppHost.follow(main);
        detail.findViewById(R.id.btnChat).performClick();
        ChatActivity chat = (ChatActivity) AppHost.follow(detail);
        // A 0 here would mean the extra was missing or not stored as an int.
        assertEquals(104, chat.getIntent().getIntExtra("chatWithUserID", 0));
        assertEquals("Meena", text(chat.getWindow().getDecorView(), R.id.chat_with_name));

        ListView messages = chat.findViewById(R.id.chat_message_list);
        int before = messages.getAdapter().getCount();
        // A message of spaces only must leave the message count unchanged.
        send(chat, "   ");
        assertEquals(before, messages.getAdapter().getCount());
    }
}
