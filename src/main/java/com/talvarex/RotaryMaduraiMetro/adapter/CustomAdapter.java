/*
 * Pager adapter that shows one zoomable image per entry in imagelist, loading each entry with
 * Picasso as the image location. instantiateItem inflates a new page view, adds it to the
 * container and returns that view as the page key. isViewFromObject matches by identity and
 * destroyItem removes the same view. A page whose image fails to load shows the no-preview
 * drawable instead.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.talvarex.RotaryMaduraiMetro.R;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<String> imagelist;
    private int state;
    private ZoomageView imageView;

    public CustomAdapter(Context context, int state, List<String> imagelist) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imagelist = imagelist;
        this.state = state;
    }

    @Override
    public int getCount() {
        // return the number of images
        return imagelist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.image_video, container, false);
        imageView = view.findViewById(R.id.imageview);
        imageView.setVisibility(View.VISIBLE);
        // keep this page's view, the field is overwritten when other pages are created
        final ZoomageView pageImage = imageView;

        // The position must be inside imagelist, which getCount guarantees for positions the pager
        // asks for.
        String imageString = imagelist.get(position);

        // onSuccess has nothing to do because Picasso has already set the bitmap; only the failure
        // case needs handling.
        Picasso.get().load(imageString).into(imageView, new Callback() {
            @Override
            public void onSuccess() {


            }

            @Override
            public void onError(Exception e) {
                pageImage.setImageResource(R.drawable.nopreview);

            }
        });
        container.addView(view);
        // The returned view is the key that isViewFromObject compares and that destroyItem later
        // removes.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
