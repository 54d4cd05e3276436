/*
 * Binds a list of project records into RecyclerView rows. Each row shows the name, a description
 * decoded from Base64 into UTF-8 text, an image fetched by Picasso from a fixed upload URL plus
 * the record's image name, a formatted update date and the venue. RecyclerView calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to fill it. A tap on the row's layout
 * goes to the AddTouchListen set through setOnClickListen, if one is set, along with the row's
 * position.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.fragment.BaseFragment;
import com.talvarex.RotaryMaduraiMetro.models.ProjectResponse;
import com.talvarex.RotaryMaduraiMetro.utils.AddTouchListen;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ProjectlistAdapter extends RecyclerView.Adapter<ProjectlistAdapter.MyViewHolder> {
    private List<ProjectResponse.DataRes> projectlist;

    public AddTouchListen addTouchListen;

    public void setOnClickListen(AddTouchListen addTouchListen) {
        this.addTouchListen = addTouchListen;
    }
    /**
     * Used only to fetch the placeholder drawable while an image loads.
     */
    Context context;


    public ProjectlistAdapter(List<ProjectResponse.DataRes> projectlist, Context context) {
        this.projectlist = projectlist;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.project_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ProjectResponse.DataRes project = projectlist.get(position);
        holder.mTitle.setText(project.getName());

        // The description field holds Base64 text; it is decoded to raw bytes here and turned into
        // a string below.
        byte[] data = Base64.decode(project.getDescription(), Base64.DEFAULT);

        // UTF-8 is a standard charset, so this checked exception is not expected; if it were
        // thrown, a recycled row's description view would keep its previous text.
        try {
            String s = new String(data, "UTF-8");
            holder.mDescription.setText(s);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.e("image", "description" + "https://media.example/uploads/userimages/" + project.getImage());
        // fit() waits until the ImageView is measured and scales the image to its bounds; the
        // placeholder is shown while the download runs.
        Picasso.get().load("https://media.example/uploads/userimages/"+project.getImage()).fit().placeholder(context.getResources().getDrawable(R.drawable.ic_place_holder)).into(holder.mImage);

        holder.mDate.setText(BaseFragment.getDateFormat(project.getUpdatedAt()));

        holder.mLocation.setText(project.getVenue());

        // The listener receives the position captured when this row was bound; with no listener
        // set, the tap does nothing.
        holder.mlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addTouchListen != null) {
                    addTouchListen.onTouchClick(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return projectlist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.project_title)
        TextView mTitle;
        @BindView(R.id.project_description)
        TextView mDescription;
        @BindView(R.id.project_image)
        ImageView mImage;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.project_location)
        TextView mLocation;
        @BindView(R.id.project_layout)
        LinearLayout mlayout;


        /**
         * ButterKnife.bind fills the annotated fields, and the findViewById calls below assign the
         * same ids again, so both end with the same views.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mTitle = view.findViewById(R.id.project_title);
            mDescription = view.findViewById(R.id.project_description);
            mImage = view.findViewById(R.id.project_image);
            mDate = view.findViewById(R.id.date);
            mLocation = view.findViewById(R.id.project_location);
            mlayout = view.findViewById(R.id.project_layout);


        }
    }

}
