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

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.models.NewsResponse;
import com.talvarex.RotaryMaduraiMetro.models.ProfileResponse;
import com.talvarex.RotaryMaduraiMetro.utils.AddTouchListen;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Shows today's news items in the same row layout as NewsMonthAdapter: the title goes in the
 * category view and the date in the time view.
 */
public class NewsTodayAdapter extends RecyclerView.Adapter<NewsTodayAdapter.MyViewHolder> {

    private List<NewsResponse.Results.TodayItem> newsList;
    public AddTouchListen addTouchListen;
    Context context;

    public void setOnClickListen(AddTouchListen addTouchListen) {
        this.addTouchListen = addTouchListen;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView desc;
        TextView category;
        LinearLayout header;
        TextView duration;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            name = (TextView) view.findViewById(R.id.name);
            desc = (TextView) view.findViewById(R.id.desc);
            category = (TextView) view.findViewById(R.id.category);
            header = (LinearLayout) view.findViewById(R.id.header);
            duration = (TextView) view.findViewById(R.id.time);
        }
    }

    public NewsTodayAdapter(Context context, List<NewsResponse.Results.TodayItem> newsList) {
        this.newsList = newsList;
        this.context = context;
    }

    @Override
    public NewsTodayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_today_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final NewsResponse.Results.TodayItem article = newsList.get(position);

        // As in NewsMonthAdapter, the name view shows the logged-in profile's first name.
        List<ProfileResponse> profileDatas = AppPreferences.getProfile(context);
        ProfileResponse status = profileDatas.get(0);
        holder.name.setText(status.getResults().getFirstname());
        // Content is Base64 text decoded as UTF-8.
        byte[] decoded = Base64.decode(String.valueOf(article.getContent()), Base64.DEFAULT);
        try {
            holder.desc.setText(new String(decoded, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.category.setText(article.getTitle());
        holder.duration.setText(article.getDate());
        String path = ("https://app.example/uploads/userimages/");
        Picasso.get().load(path + article.getImage()).placeholder(R.drawable.ic_place_holder).fit().into(holder.image);

        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addTouchListen != null) {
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
