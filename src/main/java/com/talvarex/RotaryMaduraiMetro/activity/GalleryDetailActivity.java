/*
 * Shows one gallery entry: its title, its description and a three-column grid of the image strings
 * passed in the "data" extra. Tapping a grid cell opens ImageDetailActivity with the whole list
 * and the tapped index, so the viewer can page through all of them. A back arrow returns to the
 * previous screen. initiatepopupwindow builds a dialog version of the same pager, with left and
 * right arrows.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.adapter.CustomAdapter;
import com.talvarex.RotaryMaduraiMetro.adapter.GalleryDetailAdapter;
import com.talvarex.RotaryMaduraiMetro.models.GalleryResponse;

import java.util.ArrayList;
import java.util.List;

public class GalleryDetailActivity extends BaseActivity {
    String titl, des;
    private GalleryDetailAdapter mAdapter;
    private List<GalleryResponse.GalleryResult> galList;
    private List<String> list;
    @BindView(R.id.gallery_recycleview)
    RecyclerView gallery_recycleview;
    TextView mTitle, mDesc, tvTitle;
    @BindView(R.id.back)
    ImageView back_arrow;
    private RecyclerView recyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        mTitle = findViewById(R.id.title);
        mDesc = findViewById(R.id.description);
        tvTitle = findViewById(R.id.tvTitle);
        gallery_recycleview = findViewById(R.id.gallery_recycleview);
        back_arrow = findViewById(R.id.back);

        Intent intent = getIntent();
        // Declared final because the click listener below captures it and passes the same list on
        // to the viewer.
        final ArrayList<String> stringArrayList = intent.getStringArrayListExtra("data");

        titl = intent.getStringExtra("title");
        des = intent.getStringExtra("description");

        // The same title fills both the toolbar text and the heading above the description.
        tvTitle.setText(titl);
        mTitle.setText(titl);
        mDesc.setText(des);

        mAdapter = new GalleryDetailAdapter(stringArrayList);
        // Three cells per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        gallery_recycleview.setLayoutManager(mLayoutManager);
        gallery_recycleview.setItemAnimator(new DefaultItemAnimator());
        gallery_recycleview.setAdapter(mAdapter);
        mAdapter.setOnClickListen(new GalleryDetailAdapter.AddTouchListen() {
            @Override
            public void OnTouchClick(int position) {
                // Sends the full list under "image" and the tapped index under "position", the two
                // extras ImageDetailActivity reads.
                startActivity(new Intent(GalleryDetailActivity.this, ImageDetailActivity.class).putExtra("image", stringArrayList).putExtra("position", position));
            }
        });
        // This listener replaces the one ButterKnife attached for onButtonClick, and both call
        // onBackPressed.
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.back)
    public void onButtonClick(View v) {
        onBackPressed();
    }

    /**
     * Inflates a pager layout, starts it at postion and shows it in a dialog. The arrows move one
     * page with a smooth scroll; ViewPager clamps out-of-range indexes, so pressing left on page 0
     * stays on page 0.
     */
    private void initiatepopupwindow(List<String> data, int postion) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.show_image_message, null);
        final ViewPager viewPager = customView.findViewById(R.id.viewpager);
        final ImageView leftArrow = customView.findViewById(R.id.iv_left_arrow);
        final ImageView rightArrow = customView.findViewById(R.id.iv_right_arrow);
        viewPager.setAdapter(new CustomAdapter(this, 8, data));
        viewPager.setCurrentItem(postion);
        // The themed wrapper applies actionSheetTheme1 to the dialog, not to the activity.
        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.actionSheetTheme1));
        builder.setView(customView);
        builder.setCancelable(true);
        final AlertDialog mShowPopup = builder.create();
        mShowPopup.show();
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });
        // Set after show(), once the window exists, so only the inflated layout is visible and not
        // the dialog's default frame.
        mShowPopup.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    }
}
