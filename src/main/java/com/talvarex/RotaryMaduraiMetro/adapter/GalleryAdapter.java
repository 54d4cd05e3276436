/*
 * Lists photo albums with name, description, update time, photo count and the first photo as
 * cover. An album with at least one attachment reports row taps to AddTouchListen by position. An
 * empty album shows the placeholder and a short toast instead, so the listener never hears about
 * it. The time text is first set to the raw updatedAt value and then replaced by BaseFragment's
 * formatted time.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.fragment.BaseFragment;
import com.talvarex.RotaryMaduraiMetro.models.GalleryResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
    private AddTouchListen addTouchListen;
    private List<GalleryResponse.GalleryResult> galleryList = new ArrayList<>();
    private Context context;
    public GalleryAdapter(List<GalleryResponse.GalleryResult> galleryList, Context context) {
        this.galleryList = galleryList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new MyViewHolder(view);
    }

    public void setOnClickListen(AddTouchListen addTouchListen) {
        this.addTouchListen = addTouchListen;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final GalleryResponse.GalleryResult album = galleryList.get(position);
        holder.event.setText(album.getName());
        holder.description.setText(album.getDescription());
        holder.time.setText(album.getUpdatedAt());
        // getAttachment must not be null, because size is called on it. The count reads "1 Photo"
        // for one, "3 Photos" for three, and "0 Photo" for none.
        if (album.getAttachment().size() != 0) {
            if (album.getAttachment().size() == 1) {
                holder.count.setText("1 Photo");
            } else {
                holder.count.setText(album.getAttachment().size() + " " + "Photos");
            }
            // Any exception while starting the cover load is printed, and the row still gets its
            // click handler below.
            try {
                Picasso.get().load ("https://media.example/uploads/userimages/" + album.getAttachment().get(0).getFilePath())
                        .fit().placeholder(R.drawable.ic_place_holder)
                        .into(holder.profile);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is read at tap time, so one registered after binding still receives
            // taps.
            holder.rel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (addTouchListen != null) {
                        addTouchListen.onTouchClick(position);
                    }
                }
            });
        } else {
            holder.count.setText("0 Photo");
            Picasso.get().load(R.drawable.ic_place_holder).fit().into(holder.profile);
            // A new handler is set on every bind, so a recycled row that showed a full album does
            // not keep that album's tap behaviour.
            holder.rel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Toast.makeText(context, "No Photos in this Gallery", Toast.LENGTH_SHORT).show();
                }
            });
        }
        // This replaces the raw updatedAt text set earlier with the formatted time.
        String time = BaseFragment.getTimeFormat(album.getUpdatedAt());
        holder.time.setText(time);
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    public interface AddTouchListen {
        void onTouchClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, desc, location_txt;
        ImageView img, menu;
        public TextView date, time, description;
        private ImageView profile;
        private final TextView event;
        private final TextView count;
        private RelativeLayout rel;

        /**
         * Views are looked up once per inflated row.
         */
        public MyViewHolder(View view) {
            super(view);
            profile = view.findViewById(R.id.profile);
            event = view.findViewById(R.id.event);
            count = view.findViewById(R.id.album_count);
            description = view.findViewById(R.id.description);
            time = view.findViewById(R.id.time);
            rel = view.findViewById(R.id.rel);
        }
    }
}
