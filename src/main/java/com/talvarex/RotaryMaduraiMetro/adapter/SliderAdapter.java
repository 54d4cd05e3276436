/*
 * Supplies ViewPager pages for a list of banners. Each page shows the banner's image from a fixed
 * upload URL, its title and its type, plus a read-more button whose tap is passed by position to
 * the AddTouchListener set through setOnClickListen. instantiateItem inflates and adds a page and
 * returns the page view itself as the key. isViewFromObject compares views against that key, and
 * destroyItem removes the view the key names.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.models.BannerObjects;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<BannerObjects> imageModelArrayList;


    public AddTouchListener addTouchListen;

    public void setOnClickListen(AddTouchListener addTouchListen) {
        this.addTouchListen = addTouchListen;
    }

    public SliderAdapter(Context context, List<BannerObjects> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the page view itself, so it can be removed from
        // the container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View imageLayout = inflater.inflate(R.layout.banner_item_view, container, false);

        final ImageView imageView = imageLayout.findViewById(R.id.image);

        TextView title = imageLayout.findViewById(R.id.title);
        TextView location = imageLayout.findViewById(R.id.location);
        Button mButton = imageLayout.findViewById(R.id.read_more);

        // The image name is trimmed before it is appended, so leading or trailing spaces never
        // reach the URL; fit() scales the image to the measured ImageView.
        Picasso.get().load("https://media.example/uploads/userimages/"+imageModelArrayList.get(position).getImage().trim()).fit().into(imageView);

        title.setText(imageModelArrayList.get(position).getTitle());
        location.setText(imageModelArrayList.get(position).getType());

        container.addView(imageLayout, 0);


        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addTouchListen != null) {
                    // The position is the one this page was built for, so each button reports its
                    // own banner index.
                    addTouchListen.onTouchClick(position);
                }
            }
        });

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Nothing is kept across save and restore: saveState returns null and restoreState ignores
     * what it is given.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Callback type for banner taps; it receives the page position.
     */
    public interface AddTouchListener {
        void onTouchClick(int position);
    }

}
