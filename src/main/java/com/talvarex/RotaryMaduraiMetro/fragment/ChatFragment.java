/*
 * Lists the member's recent chats. onCreateView injects the preferences, connects a
 * RecentChatListAdapter to the recentChats list, and adds a listener on recent/<userid>. Each time
 * that node changes, the list is rebuilt from all of its children, sorted by time and redrawn. A
 * row tap opens ChatActivity for that conversation, and the button opens FriendListActivity.
 * onDestroyView removes the listener.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.ChatActivity;
import com.talvarex.RotaryMaduraiMetro.activity.FriendListActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.RecentChatListAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.ChatMessageParams;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists this member's recent chats, newest first, from the entries ChatActivity keeps under
 * recent/<userid> in the realtime database. A row opens that conversation; the button opens
 * FriendListActivity to start a new one.
 */
public class ChatFragment extends BaseFragment {

    /**
     * Set by ChatFragment_MembersInjector together with fcmSharedPrefrences.
     */
    @Inject
    public ClubAPI clubAPI;
    // Filled with the "club" preferences, which hold "userid".
    @Inject
    SharedPreferences fcmSharedPrefrences;
    /**
     * Shows recent_chat_empty while the adapter has no rows.
     */
    ListView recentList;
    /**
     * Changed in place and never replaced, so the instance given to the adapter stays the one the
     * database listener fills.
     */
    private final List<ChatMessageParams> recentChats = new ArrayList<>();
    /**
     * The reference and listener are kept so onDestroyView can detach this exact listener;
     * otherwise updates would keep arriving after the view is gone.
     */
    private DatabaseReference recentRef;
    private ValueEventListener recentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        ClubApplication.getContext().getComponent().inject(this);
        recentList = view.findViewById(R.id.recent_chat_list);
        recentList.setEmptyView(view.findViewById(R.id.recent_chat_empty));
        final RecentChatListAdapter adapter = new RecentChatListAdapter(getActivity(), recentChats);
        recentList.setAdapter(adapter);
        recentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // In a recent entry the receiver fields describe the other member.
                ChatMessageParams chat = recentChats.get(position);
                // Uses the same extra keys as ConnectFragment's chat action, so ChatActivity opens
                // the same way from both screens.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatWith", chat.getToName());
                intent.putExtra("chatWithUserID", chat.getReceiverId());
                intent.putExtra("profileImage", chat.getReceiverPhotoUrl());
                intent.putExtra("fcmkey", chat.getFcmToken());
                startActivity(intent);
            }
        });
        Button newChat = view.findViewById(R.id.btn_new_chat);
        newChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FriendListActivity.class));
            }
        });

        String userId = fcmSharedPrefrences.getString("userid", "");
        recentRef = FirebaseDatabase.getInstance().getReference().child("recent").child(userId);
        // Firebase calls onDataChange once with the current data and again after every change
        // below the node.
        recentListener = recentRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A full reload on each change, so entries removed from the database also leave
                // the list.
                recentChats.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    // Each child under the node is mapped onto ChatMessageParams, one row per
                    // child.
                    recentChats.add(child.getValue(ChatMessageParams.class));
                }
                Collections.sort(recentChats, new Comparator<ChatMessageParams>() {
                    @Override
                    public int compare(ChatMessageParams a, ChatMessageParams b) {
                        // b is compared before a, so larger times come first; times 100 and 200
                        // give the order 200, 100. Long.compare avoids the overflow a subtraction
                        // could cause.
                        return Long.compare(b.getTime(), a.getTime());
                    }
                });
                adapter.notifyDataSetChanged();
            }

            // Errors are ignored, and the list keeps its last contents.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.title.setText(getString(R.string.chat_title));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set both fields.
        recentRef.removeEventListener(recentListener);
    }
}
