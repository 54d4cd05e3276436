/*
 * Shows member results as list rows with name, position held, first address line and profile
 * photo, and reports taps back by position. The caller passes the list to the constructor and may
 * register an AddTouchListener through setOnClickListen. Each bound row wires three click targets
 * (the whole row, a call icon and a chat icon) to the matching listener method. The listener is
 * read when a tap happens, not when the row is bound, so one set after binding still gets taps;
 * with none set, taps do nothing.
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
import com.talvarex.RotaryMaduraiMetro.models.ConnectResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ConnectListAdapter extends RecyclerView.Adapter<ConnectListAdapter.MyViewHolder> {
    public AddTouchListener addTouchListen;
    Context context;
    /**
     * The constructor keeps the caller's list object itself, and getItemCount reads its size on
     * every call, so changes to that list show once the adapter is notified.
     */
    private List<ConnectResponse.ResultsItem> memberlist;

    public void setOnClickListen(AddTouchListener addTouchListen) {

        this.addTouchListen = addTouchListen;
    }


    public ConnectListAdapter(List<ConnectResponse.ResultsItem> memberlist, Context context) {
        this.memberlist = memberlist;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.connect_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConnectListAdapter.MyViewHolder holder, final int position) {
        // position is captured as final so the click handlers below report the index this row was
        // bound with; the listener uses it to index the same list.
        final ConnectResponse.ResultsItem member = memberlist.get(position);
        holder.member_name.setText(member.getFirstname());
        holder.member_position.setText(member.getPositionHeld());
        // The connect_km view is filled with the member's first address line.
        holder.connectKm.setText(member.getAddress1());
        // The photo URL is a fixed user-images base path plus the member's stored file name; fit()
        // scales it to the view's size and ic_user shows until it loads or if it fails.
        Picasso.get().load("https://media.example/uploads/userimages/" + member.getProfileImage()).fit()
         .placeholder(R.drawable.ic_user)
                .into(holder.member_profileimage);

        // Handlers are set again on every bind, so a recycled row never keeps the previous
        // member's position.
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
    }

    @Override
    public int getItemCount() {
        return memberlist.size();
    }

    /**
     * Three callbacks, one per click target, each given the adapter position of the tapped row.
     */
    public interface AddTouchListener {
        void onTouchClick(int position);

        void onTouchCall(int position);

        void onTouchChat(int position);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.connect_km)
        TextView connectKm;
        @BindView(R.id.member_position)
        TextView member_position;
        @BindView(R.id.relative_click)
        RelativeLayout relative_click;
        @BindView(R.id.chat)
        ImageView memberChat;
        @BindView(R.id.member_profileimage)
        ImageView member_profileimage;
        @BindView(R.id.call)
        ImageView memberCall;
        @BindView(R.id.member_name)
        public TextView member_name;

        public MyViewHolder(View view) {
            super(view);
            // ButterKnife fills the annotated fields first, then the findViewById calls below
            // assign the same ids again.
            ButterKnife.bind(this, view);
            member_name = view.findViewById(R.id.member_name);
            member_position = view.findViewById(R.id.member_position);
            connectKm = view.findViewById(R.id.connect_km);
            relative_click = view.findViewById(R.id.relative_click);
            member_profileimage = view.findViewById(R.id.member_profileimage);
            relative_click = view.findViewById(R.id.relative_click);
            memberCall = view.findViewById(R.id.call);
            memberChat = view.findViewById(R.id.chat);
        }
    }
}
