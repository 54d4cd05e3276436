/*
 * Shows monthly news items in a RecyclerView using the news_today_item layout. Each row shows the
 * first name of the first stored profile and the item's Base64 content decoded as UTF-8. It also
 * shows the item's title, its date, and an image loaded by Picasso from the uploads path. A tap on
 * the header passes the row position to the AddTouchListen set through setOnClickListen, if one is
 * set.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.Context;
import android.util.Base64;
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
import com.talvarex.RotaryMaduraiMetro.models.NewsResponse;
import com.talvarex.RotaryMaduraiMetro.models.ProfileResponse;
import com.talvarex.RotaryMaduraiMetro.utils.AddTouchListen;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class NewsMonthAdapter extends RecyclerView.Adapter<NewsMonthAdapter.MyViewHolder> {

    private List<NewsResponse.Results.MonthItem> newsList;
    public AddTouchListen addTouchListen;
    Context context;

    public void setOnClickListen(AddTouchListen addTouchListen) {
        this.addTouchListen = addTouchListen;
    }
    /**
     * Views are resolved once per holder, so binding a recycled row does no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.category)
        TextView category;
        @BindView(R.id.header)
        LinearLayout header;
        @BindView(R.id.time)
        TextView duration;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            desc = view.findViewById(R.id.desc);
            category = view.findViewById(R.id.category);
            header = view.findViewById(R.id.header);
            duration = view.findViewById(R.id.time);
        }
    }


    public NewsMonthAdapter( Context context, List<NewsResponse.Results.MonthItem> newsList) {
        this.newsList = newsList;
        this.context=context;

    }

    @Override
    public NewsMonthAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_today_item, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NewsResponse.Results.MonthItem article = newsList.get(position);


        // The profile list is read from AppPreferences on every bind and must hold at least one
        // entry, or get(0) throws. Every row shows that same first name.
        List<ProfileResponse> profileDatas = AppPreferences.getProfile(context);
        ProfileResponse profile = profileDatas.get(0);
        String fname = profile.getResults().getFirstname();
        holder.name.setText(fname);
        // String.valueOf turns null content into the text null before decoding. Invalid Base64
        // makes decode throw IllegalArgumentException out of this method. For example, SGk=
        // decodes to the bytes of Hi.
        byte[] decoded = Base64.decode(String.valueOf(newsList.get(position).getContent()), Base64.DEFAULT);
        try {
            String content = new String(decoded, "UTF-8");
            holder.desc.setText(content);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.category.setText(article.getTitle());
        holder.duration.setText(article.getDate());
        String path = ("https://app.example/uploads/userimages/");
        // fit scales the image to the ImageView's measured size; the placeholder shows until
        // loading ends.
        Picasso.get().load(path + article.getImage()).placeholder(R.drawable.ic_place_holder).fit().into(holder.image);

        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addTouchListen != null) {
                    // position is the index captured at bind time, not a fresh lookup at tap time.
                    addTouchListen.onTouchClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
}
