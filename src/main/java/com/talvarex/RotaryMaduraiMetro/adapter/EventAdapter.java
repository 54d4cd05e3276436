/*
 * Lists events with title, Base64-decoded description, formatted date and time, venue and image,
 * plus an RSVP button per row. The button is hidden once the event's day, or on the same day its
 * time, has passed. Its label and style follow acceptstatus: "1" shows a grey cancel, and anything
 * else shows RSVP. A button tap reports the position, the button and the status ("1" or "0") to
 * AddTouchListen, and a tap on the row body reports only the position. Event dates arrive as
 * "yyyy-MM-dd HH:mm:ss" strings.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.fragment.BaseFragment;
import com.talvarex.RotaryMaduraiMetro.models.EventNewResponse;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {
    private AddTouchListen addTouchListen;
    private List<EventNewResponse.DataItem> eventList;
    private Context context;

    public EventAdapter(List<EventNewResponse.DataItem> eventList, Context context) {
        this.context = context;
        this.eventList = eventList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.events_list_item, parent, false);
        return new MyViewHolder(view);
    }

    public void setOnClickListen(AddTouchListen addTouchListen) {
        this.addTouchListen = addTouchListen;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final EventNewResponse.DataItem event = eventList.get(position);
        holder.title.setText(event.getName());
        // The description is stored as Base64 and the decoded bytes are read as UTF-8; a decode
        // failure is not caught here, so it ends the bind.
        byte[] data = Base64.decode(event.getDescription(), Base64.DEFAULT);
        try {
            String text = new String(data, "UTF-8");
            holder.desc.setText(text);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only the leading day part is read, so the date shows as day, short month name and year.
        String date = getDateFormat(event.getEventDate());
        holder.date.setText(date);

        String time = BaseFragment.getTimeFormat(event.getEventDate());
        holder.time.setText(time);
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        // Today and the event day are both formatted to "dd MMM yyyy" and parsed back, which drops
        // the time of day, so the comparison below is by calendar day only.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        String dateString = formatter.format(currentTime);


        try {
            Date formattedEventDate = formatter.parse(date);
            Date formattedCurrentDate = formatter.parse(dateString);
            // Three cases: event day before today hides the button, same day falls through to a
            // time check, and a later day shows it.
            if (formattedCurrentDate.after(formattedEventDate)) {
                // past event
                holder.rsvp_btn.setVisibility(View.GONE);
            } else if (formattedCurrentDate.equals(formattedEventDate)) {

                // Both times are parsed with the same "HH:mm" pattern, so they share one base day
                // and compare as clock times: now 18:31 against an event at 18:30 hides the
                // button, while 18:30 against 18:30 is not after, so it stays visible.
                String time1 = getTimeFormat(event.getEventDate());
                SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm");

                Date formattedEventTime = formatter2.parse(time1);
                String now = formatter2.format(new Date());
                Date formattedCurrentTime = formatter2.parse(now);
                // current date
                if (formattedCurrentTime.after(formattedEventTime)) {
                    holder.rsvp_btn.setVisibility(View.GONE);
                } else {

                    holder.rsvp_btn.setVisibility(View.VISIBLE);

                }

            } else {
                holder.rsvp_btn.setVisibility(View.VISIBLE);

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Picasso.get().load("https://media.example/uploads/userimages/" + event.getImage())
                .placeholder(R.drawable.ic_place_holder)
                .fit()
                .into(holder.img);
        // Status "1" means already accepted, so the button offers cancel in grey; any other status
        // resets the RSVP label, background and enabled state.
        if (event.getAcceptstatus().equals("1")) {
            holder.rsvp_btn.setText("Cancel".toLowerCase());
            holder.rsvp_btn.setBackground(context.getResources().getDrawable(R.drawable.grey_button));
            holder.rsvp_btn.setTextColor(context.getResources().getColor(R.color.white));
        } else {

            holder.rsvp_btn.setBackground(context.getResources().getDrawable(R.drawable.button_background));
            holder.rsvp_btn.setEnabled(true);
            holder.rsvp_btn.setText(context.getResources().getString(R.string.rsvp));
            holder.rsvp_btn.setTextColor(context.getResources().getColor(R.color.white));
            holder.rsvp_btn.setClickable(true);
        }
        holder.location_txt.setText(event.getVenue());
        // The status is read again at tap time and passed as "1" or "0" so the listener knows
        // whether to accept or cancel.
        holder.rsvp_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (event.getAcceptstatus().equals("1")) {
                    addTouchListen.onTouchAcceptClick(position, holder.rsvp_btn, "1");
                } else {
                    if (addTouchListen != null) {
                        addTouchListen.onTouchAcceptClick(position, holder.rsvp_btn,"0");
                    }
                }
            }
        });

        holder.lin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (addTouchListen != null) {
                    addTouchListen.onTouchClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    /**
     * Reads only the leading yyyy-MM-dd and returns "dd MMM yyyy". If parsing fails, parsedDate stays
     * null and format(null) throws.
     */
    private String getDateFormat(String date) {

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat();
        Date parsedDate = null;
        try {
            parsedDate = sdf2.parse(date);
            format.applyPattern("dd MMM yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format.format(parsedDate);
    }

    /**
     * Parses the full "yyyy-MM-dd HH:mm:ss" timestamp and returns only "HH:mm", for example a time
     * part of 18:30:00 gives "18:30". A string without the time part fails to parse, leaving
     * parsedDate null, so format throws.
     */
    public static String getTimeFormat(String date) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format = new SimpleDateFormat();
        Date parsedDate = null;
        try {
            parsedDate = sdf2.parse(date);
            format.applyPattern("HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format.format(parsedDate);
    }

    /**
     * onTouchClick is called for taps on the row body; onTouchAcceptClick is called for RSVP taps,
     * with the button so the caller can restyle it.
     */
    public interface AddTouchListen {
        void onTouchClick(int position);

        void onTouchAcceptClick(int position, Button btn, String strStatus);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, desc, location_txt;
        ImageView img, menu;
        public TextView date, time;
        public LinearLayout lin;
        private Button rsvp_btn;

        /**
         * Views are looked up once per inflated row; rebinding only changes their content and
         * listeners.
         */
        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            desc = view.findViewById(R.id.description);
            location_txt = view.findViewById(R.id.location_txt);
            img = view.findViewById(R.id.image);
            date = view.findViewById(R.id.date);
            time = view.findViewById(R.id.time);
            lin = view.findViewById(R.id.lin);
            rsvp_btn = view.findViewById(R.id.rsvp_btn);
        }
    }
}
