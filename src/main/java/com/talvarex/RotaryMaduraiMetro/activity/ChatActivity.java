/*
 * Shows one live conversation and sends new messages into it. onCreate reads the extras and this
 * member's id, name, photo and FCM key, then attaches a listener to the chat node that rebuilds
 * the shared message list on every change. sendMessage writes one message to that node and, with
 * the same timestamp, a recent entry for each member; message() builds all three writes, each with
 * different receiver fields and read status. The listener attached in onCreate is removed in
 * onDestroy.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.ChatMessageParams;
import com.talvarex.RotaryMaduraiMetro.models.ProfileResponse;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one conversation with the member named in the extras "chatWith", "chatWithUserID" (int),
 * "profileImage" (file name) and "fcmkey". Messages are kept in the realtime database under
 * chats/<lowerId>_<higherId>/<pushKey> and shown oldest first. Each sent message also rewrites
 * both members' recent-chat entries, recent/<ownerId>/<otherId>, which ChatFragment lists.
 */
public class ChatActivity extends BaseActivity {

    ListView messageList;
    EditText messageInput;
    Button send;
    /**
     * The one list MessageAdapter is built over; onDataChange refills it in place, so it must stay
     * this same instance for notifyDataSetChanged to show the change.
     */
    private final List<ChatMessageParams> messages = new ArrayList<>();
    private ArrayAdapter<ChatMessageParams> messageAdapter;
    private DatabaseReference database;
    private DatabaseReference chatRef;
    private ValueEventListener chatListener;
    /**
     * Parsed from the stored "userid" string; 0 when none is stored.
     */
    private int myId;
    /**
     * Stay empty when no stored profile supplies them; they describe this member in the recent
     * entry written for the other member.
     */
    private String myName = "";
    private String myPhoto = "";
    private String myFcmKey;
    private int chatWithUserID;
    private String chatWith;
    private String profileImage;
    private String fcmkey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        chatWith = getIntent().getStringExtra("chatWith");
        // 0 when the extra is missing, so the chat key then pairs this member with 0.
        chatWithUserID = getIntent().getIntExtra("chatWithUserID", 0);
        profileImage = getIntent().getStringExtra("profileImage");
        fcmkey = getIntent().getStringExtra("fcmkey");

        // No inject overload exists for this screen, so the "club" preferences come from the
        // component's provision method.
        SharedPreferences sharedPreferences = ClubApplication.getContext().getComponent().sharedPreferences();
        myId = Integer.parseInt(sharedPreferences.getString("userid", "0"));
        List<ProfileResponse> profile = AppPreferences.getProfile(this);
        // Only the first stored profile is read; with none, name and photo keep their empty
        // defaults.
        if (!profile.isEmpty()) {
            myName = profile.get(0).getResults().getFirstname();
            myPhoto = profile.get(0).getResults().getProfileImage();
        }
        myFcmKey = getSharedPreferences("fcmsharedpreference", MODE_PRIVATE).getString("fcmkey", "");

        TextView title = findViewById(R.id.chat_with_name);
        title.setText(chatWith);
        messageList = findViewById(R.id.chat_message_list);
        messageInput = findViewById(R.id.chat_message_input);
        send = findViewById(R.id.chat_send);
        // The adapter must exist before the listener is attached, because onDataChange notifies
        // it.
        messageAdapter = new MessageAdapter();
        messageList.setAdapter(messageAdapter);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        database = FirebaseDatabase.getInstance().getReference();
        // The lower id comes first, so both members reach the same node: ids 42 and 7 give "7_42"
        // from either side.
        chatRef = database.child("chats").child(Math.min(myId, chatWithUserID) + "_" + Math.max(myId, chatWithUserID));
        // Kept so onDestroy can detach exactly this listener; it fires once with the current data
        // and again on each change.
        chatListener = chatRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each snapshot holds the whole chat, so the list is rebuilt rather than appended
                // to; children arrive in key order, and push keys sort by time, so the oldest
                // message comes first.
                messages.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    messages.add(child.getValue(ChatMessageParams.class));
                }
                messageAdapter.notifyDataSetChanged();
                // The other member's last message is now seen, so this member's entry is read.
                if (!messages.isEmpty() && messages.get(messages.size() - 1).getSenderId() != myId) {
                    recentRef(myId, chatWithUserID).child("readStatus").setValue(1);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    private void sendMessage() {
        // Leading and trailing spaces are dropped, so a blank input sends nothing.
        String text = messageInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // One timestamp for the message and both recent entries, so they match.
        long time = System.currentTimeMillis();
        // The copy in the chat node carries read status 0.
        chatRef.push().setValue(message(text, time, chatWithUserID, chatWith, profileImage, fcmkey, 0));
        // A recent entry's receiver fields describe the other member; 1 marks it read, 0 unread.
        recentRef(myId, chatWithUserID).setValue(message(text, time, chatWithUserID, chatWith, profileImage, fcmkey, 1));
        // The other member's entry describes this member and is unread, so their chat list shows
        // it as new.
        recentRef(chatWithUserID, myId).setValue(message(text, time, myId, myName, myPhoto, myFcmKey, 0));
        messageInput.setText("");
    }

    private ChatMessageParams message(String text, long time, int receiverId, String toName,
                                      String receiverPhotoUrl, String fcmToken, int readStatus) {
        ChatMessageParams message = new ChatMessageParams();
        message.setSenderId(myId);
        message.setFromName(myName);
        message.setReceiverId(receiverId);
        message.setToName(toName);
        message.setReceiverPhotoUrl(receiverPhotoUrl);
        message.setFcmToken(fcmToken);
        message.setText(text);
        message.setTime(time);
        message.setReadStatus(readStatus);
        return message;
    }

    /**
     * recent/<ownerId>/<otherId>: the summary that ownerId sees for the conversation with otherId.
     */
    private DatabaseReference recentRef(int ownerId, int otherId) {
        return database.child("recent").child(String.valueOf(ownerId)).child(String.valueOf(otherId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the listener would keep rebuilding the list after the screen is gone.
        chatRef.removeEventListener(chatListener);
    }

    /** Rows of the conversation: this member's messages on the right, the other's on the left. */
    private class MessageAdapter extends ArrayAdapter<ChatMessageParams> {

        MessageAdapter() {
            // Passes the shared messages list, so the list refilled by onDataChange is what the
            // rows show.
            super(ChatActivity.this, R.layout.row_chat_message, messages);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.row_chat_message, parent, false);
            }
            ChatMessageParams message = getItem(position);
            LinearLayout row = convertView.findViewById(R.id.chat_row);
            // Only the alignment changes with the sender; every row uses the same layout.
            row.setGravity(message.getSenderId() == myId ? Gravity.END : Gravity.START);
            ((TextView) convertView.findViewById(R.id.chat_row_name)).setText(message.getFromName());
            ((TextView) convertView.findViewById(R.id.chat_row_text)).setText(message.getText());
            return convertView;
        }
    }
}
