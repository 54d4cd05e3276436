/*
 * Full-screen image viewer that pages through the list of image strings passed in the "image"
 * extra. It opens on the index given in "position", which defaults to 0. Left and right arrows
 * move one page each, and the back button finishes the activity.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.adapter.CustomAdapter;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseActivity {



    private ZoomageView imageDetail;
    private String image;
    private int zoomControler = 20;
    private ImageView back;
    List<String> imagelist = new ArrayList<>();
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);

        imageDetail = findViewById(R.id.imageDetail);
        // Lets a double tap zoom the ZoomageView.
        imageDetail.setDoubleTapToZoom(true);
        back = findViewById(R.id.back);
        // Any exception while reading the extras or starting the Picasso load is printed and
        // ignored, so the pager below is still set up.
        try {
            Intent intent = getIntent();
            imagelist = intent.getStringArrayListExtra("image");
            position = intent.getIntExtra("position", 0);

            Picasso.get()
                    .load(image)
                    .into(imageDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes instead of calling onBackPressed, closing this screen and returning to
                // the gallery grid.
                finish();
            }
        });

        final ViewPager viewPager = this.findViewById(R.id.viewpager);
        final ImageView leftArrow = this.findViewById(R.id.iv_left_arrow);
        final ImageView rightArrow = this.findViewById(R.id.iv_right_arrow);

        // Each page of the pager comes from CustomAdapter over the same list the gallery grid
        // showed.
        viewPager.setAdapter(new CustomAdapter(this, 8, imagelist));

        // Starts on the tapped image; for example, tapping the fourth cell sends position 3 and
        // opens on the fourth page.
        viewPager.setCurrentItem(position);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps the target, so on the first page this stays put.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Likewise, on the last page the clamp keeps the pager where it is.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });

    }
}
