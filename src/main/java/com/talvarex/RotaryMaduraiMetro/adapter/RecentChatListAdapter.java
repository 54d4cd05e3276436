/*
 * Feeds a list of chat messages to an AdapterView as recent-conversation rows. Each row shows the
 * recipient's photo, the recipient's name and the message text, styled by read status. getView
 * reuses a recycled row when one is passed in and rebinds every view on each call.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.models.ChatMessageParams;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecentChatListAdapter extends BaseAdapter {
    Context context;
    List<ChatMessageParams> contactLists;


    public RecentChatListAdapter(Context context, List<ChatMessageParams> contactLists) {
        this.context = context;
        this.contactLists = contactLists;

    }

    @Override
    public int getCount() {
        return contactLists.size();
    }

    @Override
    public ChatMessageParams getItem(int position) {
        return contactLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids move with the items whenever the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A row is inflated only when there is none to reuse; its child views are looked up again
        // on every call because no holder is cached.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.childlayout_friendlist, null);
        }
        TextView name = convertView.findViewById(R.id.text_friendname);
        TextView messageText = convertView.findViewById(R.id.text_friendposition);

        ImageView img_seen = convertView.findViewById(R.id.img_seen);
        ImageView img_profile = convertView.findViewById(R.id.img_profile);

        // Any exception while starting the image load is printed, and a reused row keeps the image
        // it showed before.
        try{
            Picasso.get().load("https://media.example/uploads/userimages/"+contactLists.get(position).getReceiverPhotoUrl()).placeholder(R.drawable.ic_user).into(img_profile);
        }catch (Exception e){
            e.printStackTrace();
        }

        name.setText(contactLists.get(position).getToName());

        // A message with null text is shown as the literal word "image".
        if (contactLists.get(position).getText() == null){
            messageText.setText("image");
        }else {
            messageText.setText(contactLists.get(position).getText());
        }

        // A readStatus of 0 shows the seen icon and black text; any other value hides the icon and
        // greys the text. Both branches set all three views, so a reused row never keeps the
        // previous row's styling.
        if (contactLists.get(position).getReadStatus()==0) {
            img_seen.setVisibility(View.VISIBLE);
            name.setTextColor(context.getResources().getColor(R.color.black));
            messageText.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            img_seen.setVisibility(View.GONE);
            name.setTextColor(context.getResources().getColor(R.color.hint_grey));
            messageText.setTextColor(context.getResources().getColor(R.color.hint_grey));
        }

        return convertView;
    }

}
