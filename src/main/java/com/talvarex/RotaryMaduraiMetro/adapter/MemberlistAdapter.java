/*
 * Shows members in a RecyclerView, one memberlist_item row per entry of the list given to the
 * constructor, and the list's size sets the row count. Each row shows the member's first name,
 * mobile number and position name. It also shows a profile image that Picasso loads from the
 * uploads path joined with the member's image name. Taps on the row, the call icon and the chat
 * icon go to the AddTouchListener set through setOnClickListen, along with the bound position.
 * While no listener is set, these taps do nothing.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.models.MemberResponse;
import com.talvarex.RotaryMaduraiMetro.models.SearchMemberResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MemberlistAdapter extends RecyclerView.Adapter<MemberlistAdapter.MyViewHolder> {
    private List<MemberResponse.memberData> memberlist;
    private List<SearchMemberResponse> searchMemberResponses;
    Context context ;
    /**
     * Public, and read only when a tap happens, so a listener set after rows are bound still
     * receives taps.
     */
    public AddTouchListener addTouchListen;
    String type;
    public void setOnClickListen(AddTouchListener addTouchListen) {
        this.addTouchListen = addTouchListen;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear only after the caller
     * notifies the adapter.
     */
    public MemberlistAdapter(List<MemberResponse.memberData> memberlist,Context context) {
        this.memberlist = memberlist;
        this.context=context;
    }

    @Override
    public MemberlistAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the row the right layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.memberlist_item, parent, false);

        return new MemberlistAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MemberlistAdapter.MyViewHolder holder, int position) {
        try {
            // A member without a position shows empty position text. If any step in this block
            // throws, the bind stops there. The catch block then still attaches the three click
            // handlers, so the row stays tappable.
            final MemberResponse.memberData member = memberlist.get(position);
            holder.member_name.setText(member.getFirstname());
            holder.member_mobilenumber.setText(member.getMobile());
            String path = ("https://app.example/uploads/userimages/");
            // fit waits for the ImageView's measured size and scales the image to it; the ic_user
            // placeholder shows until the load finishes.
            Picasso.get().load(path + member.getProfileImage()).fit().placeholder(R.drawable.ic_user).into(holder.member_profileimage);
            holder.member_position.setText(member.getPosition() == null ? "" : member.getPosition().getName());
            holder.relative_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addTouchListen != null) {
                        // position is the index captured at bind time, so if rows shift without a
                        // rebind the callback receives the old index.
                        addTouchListen.onTouchClick(position);
                    }
                }
            });
            holder.memberCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addTouchListen != null) {
                        addTouchListen.onTouchCall(position);
                    }

                }
            });
            holder.memberChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addTouchListen != null) {
                        addTouchListen.onTouchChat(position);
                    }
                }
            });


        }catch (Exception e){
            holder.relative_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addTouchListen != null) {
                        addTouchListen.onTouchClick(position);
                    }
                }
            });
            holder.memberCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addTouchListen != null) {
                        addTouchListen.onTouchCall(position);
                    }

                }
            });
            holder.memberChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addTouchListen != null) {
                        addTouchListen.onTouchChat(position);
                    }
                }
            });

            e.printStackTrace();
        }
            }

        @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return memberlist.size();
    }

    /**
     * Each callback receives the row position captured when the row was bound.
     */
    public interface AddTouchListener {
        void onTouchCall(int position);
        void onTouchChat(int position);
        void onTouchClick(int position);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.member_name) public TextView member_name;
        @BindView(R.id.member_position) TextView member_position;
        @BindView(R.id.member_mobilenumber) TextView member_mobilenumber;
        @BindView(R.id.member_profileimage) ImageView member_profileimage;
        @BindView(R.id.relative_click) RelativeLayout relative_click;
        @BindView(R.id.member_call) ImageView memberCall;
        @BindView(R.id.member_chat)ImageView memberChat;



        public MyViewHolder(View view) {
            super(view);
            // Views are resolved once per holder here, so onBindViewHolder does no lookups of its
            // own.
            ButterKnife.bind(this, view);
            member_name = view.findViewById(R.id.member_name);
            member_position = view.findViewById(R.id.member_position);
            member_mobilenumber = view.findViewById(R.id.member_mobilenumber);
            member_profileimage = view.findViewById(R.id.member_profileimage);
            relative_click = view.findViewById(R.id.relative_click);
            memberCall = view.findViewById(R.id.member_call);
            memberChat = view.findViewById(R.id.member_chat);

        }
    }
}
