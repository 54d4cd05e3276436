/*
 * Shows a list of images, one per string location, and lets each row switch between natural size
 * and a stretched full size on tap. The current mode is kept in each holder's isImageFitToScreen
 * flag. Each tap also reports the row's position to AddTouchListen when one is set.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryDetailAdapter extends RecyclerView.Adapter<GalleryDetailAdapter.MyViewHolder> {
    private AddTouchListen addTouchListen;
    private List<String> galList;
    private Context context;

    /**
     * The given list is kept as the same object, and getItemCount reads its size on every call.
     */
    public GalleryDetailAdapter(List<String> galList) {
        this.galList = galList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_detail_item, parent, false);
        return new MyViewHolder(view);
    }

    public void setOnClickListen(AddTouchListen addTouchListen) {
        this.addTouchListen = addTouchListen;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // fit() scales the image to the view's current bounds; the placeholder shows while it
        // loads or on failure.
        Picasso.get().load(galList.get(position)).fit()
                .placeholder(R.drawable.ic_place_holder)
                .into(holder.img);
        holder.header.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaving full size restores wrap-content bounds with adjustViewBounds. Entering
                // it uses match-parent bounds and FIT_XY, which stretches without keeping the
                // aspect ratio. The scale type is not reset when leaving, so FIT_XY stays set.
                if (holder.isImageFitToScreen) {
                    holder.isImageFitToScreen = false;
                    holder.img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    holder.img.setAdjustViewBounds(true);
                } else {
                    holder.isImageFitToScreen = true;
                    holder.img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                // The listener is called after the resize, with the position this row was bound
                // with.
                if (addTouchListen != null) {
                    addTouchListen.OnTouchClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return galList.size();
    }


    public interface AddTouchListen {
        public void OnTouchClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView img;
        public VideoView v;

        private LinearLayout header;
        /** Each row keeps its own flag, so a tap toggles only the size of the row tapped. */
        boolean isImageFitToScreen;

        /**
         * onBindViewHolder never resets the flag or the layout params, so a recycled holder
         * carries its last size mode to the new position.
         */
        public MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.image);
            header = view.findViewById(R.id.header);
        }
    }
}
