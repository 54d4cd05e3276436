/*
 * Lists notifications in a RecyclerView, one notifications_item row per BannerObjects entry.
 * Binding sets the title, the Base64 content decoded as UTF-8 and the type. It also sets the date,
 * reformatted by getDateFormat, and an image loaded by Picasso from the uploads path with the
 * trimmed image name. A tap on the row passes its position to the listener set through
 * setOnClickListen, if one is set. getDateFormat is static, so it needs no adapter instance.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.models.BannerObjects;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {
    private List<BannerObjects> notiList;
    private AddTouchListen addTouchListen;
    private Context context;
    public interface AddTouchListen {
        void OnTouchClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, message, time,type;
        ImageView img;
        private RelativeLayout rel;
        public MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.profile);
            rel = view.findViewById(R.id.rel);
            time = view.findViewById(R.id.time);
            message = view.findViewById(R.id.message);
            title = view.findViewById(R.id.title);
            type = view.findViewById(R.id.noti_type);


        }
    }


    /**
     * Keeps the caller's list by reference; later changes appear only after the adapter is
     * notified.
     */
    public NotificationsAdapter(List<BannerObjects> notiList) {
        this.context = context;
        this.notiList=notiList;
    }

    @Override
    public NotificationsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notifications_item, parent, false);

        return new NotificationsAdapter.MyViewHolder(itemView);
    }
    public void setOnClickListen(AddTouchListen addTouchListen)
    {
        this.addTouchListen =addTouchListen;
    }

    @Override
    public void onBindViewHolder(NotificationsAdapter.MyViewHolder holder, int position) {
        // A failure anywhere in this block, such as bad Base64, is logged. The rest of the row's
        // fields keep whatever the recycled view held, while the click handler below is still
        // attached.
        try{
        BannerObjects noti = notiList.get(position);
        holder.title.setText(noti.getTitle());
            // String.valueOf turns null content into the text null before it is decoded.
            byte[] decoded = Base64.decode(String.valueOf(noti.getContent()), Base64.DEFAULT);
            String content = new String(decoded, "UTF-8");
            holder.message.setText(content);
            holder.type.setText(noti.getType());
            // An empty or null date clears the time text.
            if(TextUtils.isEmpty(noti.getDate())){
                holder.time.setText("");
            }else{
                holder.time.setText(getDateFormat(noti.getDate()));
            }


        String path = ("https://app.example/uploads/userimages/");
        // A null image name becomes empty, leaving just the folder path as the URL. trim drops
        // surrounding spaces, so " a.jpg " becomes "a.jpg".
        String s = noti.getImage() == null ? "" : noti.getImage().trim();

            Picasso.get().load(path+s).fit().into(holder.img);

        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.rel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if(addTouchListen!=null){
                    // position is the index captured at bind time.
                    addTouchListen.OnTouchClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return notiList.size();
    }
    /**
     * Parses a leading yyyy-MM-dd and returns dd MMM yyyy, with month names in the default locale.
     * Text after a valid date is ignored. Unparsable input is returned unchanged.
     */
    public static String getDateFormat(String date) {
        // New formatter objects are built on each call because SimpleDateFormat keeps mutable
        // state. Parsing is lenient by default, so an out-of-range month or day rolls over into a
        // later month or year instead of failing.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        // Built without a pattern; the output pattern is applied only once parsing has succeeded.
        SimpleDateFormat dateFormatNew = new SimpleDateFormat();
        Date mDate = null;
        try {
            mDate = dateFormat.parse(date);
            dateFormatNew.applyPattern("dd MMM yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        return dateFormatNew.format(mDate);
    }
}
