/*
 * Renders a contact list from one of two data sources chosen by type: "0" reads ChatMessageModel
 * results, and any other value reads ChatFriendlistResponse items. Both sources fill the same row
 * layout with name, position name and profile photo. getItemCount and onBindViewHolder branch on
 * the same test, so the count and the bound items always come from the same list. Row taps go to
 * the OnItemClickListener set with setItemclickListener, with the position and the tapped view.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.models.ChatFriendlistResponse;
import com.talvarex.RotaryMaduraiMetro.models.ChatMessageModel;
import com.talvarex.RotaryMaduraiMetro.utils.OnItemClickListener;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ViewHolder> {
    private Context context;
    private List<ChatMessageModel.Result> users;
    private List<ChatFriendlistResponse.DataItem> userdata;
    private OnItemClickListener listener;
    /**
     * The "0" default is replaced by the constructor argument; type must not be null, because
     * equals is called on it for every bind and count.
     */
    String type = "0";


    /**
     * Only the list that matches type is ever read, so the other one may be empty or even null.
     */
    public ContactListAdapter(List<ChatMessageModel.Result> users, List<ChatFriendlistResponse.DataItem> userdata, Context context, String type) {
        this.users = users;
        this.context = context;
        this.type = type;
        this.userdata = userdata;
    }

    @NonNull
    @Override
    public ContactListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.childlayout_friendlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ContactListAdapter.ViewHolder holder, final int position) {

        if (type.equals("0")) {
            // A missing position shows as empty text. Any other exception while binding is printed
            // and skipped; texts set before it stay, and the rest keep the recycled row's values.
            try {
                final ChatMessageModel.Result user = users.get(position);
                holder.text_friendname.setText(user.getFirstname());
                // A null position shows as empty text; otherwise its name is turned into a string
                // and trimmed, so a position with a null name throws and is caught below.
                holder.text_friendposition.setText(user.getPosition() == null ? "" : user.getPosition().getName().toString().trim());
                holder.relative_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is looked up when the row is tapped, so
                        // setItemclickListener has to be called before the user can tap rows.
                        listener.OnItemClick(position, v);
                    }
                });
                // Photo URL is the fixed user-images base path plus the stored file name; ic_user
                // shows while loading or on failure.
                Picasso.get().load("https://media.example/uploads/userimages/" + user.getProfile_image())
                        .placeholder(R.drawable.ic_user)
                        .into(holder.img_profile);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Same steps for the friend-list source, except the position name is used as is,
            // without conversion or trimming; failures are printed and skipped in the same way.
            try {
                final ChatFriendlistResponse.DataItem user = userdata.get(position);
                holder.text_friendname.setText(user.getFirstname());
                holder.text_friendposition.setText(user.getPosition() == null ? "" : user.getPosition().getName());
                holder.relative_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(position, v);
                    }
                });
                Picasso.get().load("https://media.example/uploads/userimages/" + user.getProfileImage())
                        .placeholder(R.drawable.ic_user)
                        .into(holder.img_profile);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public void setItemclickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Uses the same type test as onBindViewHolder, so the positions it asks to bind exist in
        // the list it reads.
        if (type.equals("0")) {
            return users.size();
        } else {
            return userdata.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView text_friendname;
        public TextView text_friendposition;
        public RelativeLayout relative_parent;
        CircleImageView img_profile;


        /**
         * Views are looked up once per inflated row and reused on every rebind.
         */
        public ViewHolder(View v) {
            super(v);
            text_friendname = v.findViewById(R.id.text_friendname);
            text_friendposition = v.findViewById(R.id.text_friendposition);
            relative_parent = v.findViewById(R.id.relative_parent);
            img_profile = v.findViewById(R.id.img_profile);

        }
    }
}
