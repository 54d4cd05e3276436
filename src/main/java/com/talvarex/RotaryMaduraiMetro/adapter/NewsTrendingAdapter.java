/*
 * Turns a list of trending items into cards inflated from news_trending_item, each showing the
 * item's title and an image that Picasso loads from a fixed upload folder plus the item's image
 * name. A tap on a card passes that card's position to the AddTouchListen set through
 * setOnClickListen, and is ignored while no listener is set.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.models.NewsResponse;
import com.talvarex.RotaryMaduraiMetro.utils.AddTouchListen;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows trending news as cards of image and title in the horizontal list of the news screen.
 */
public class NewsTrendingAdapter extends RecyclerView.Adapter<NewsTrendingAdapter.MyViewHolder> {

    /**
     * The caller's list is stored by reference. Later changes to it show only after the caller
     * notifies the adapter.
     */
    private List<NewsResponse.Results.TrendingItem> newsList;
    /**
     * Null until setOnClickListen is called; the null check in onClick covers taps before then.
     */
    public AddTouchListen addTouchListen;

    public void setOnClickListen(AddTouchListen addTouchListen) {
        this.addTouchListen = addTouchListen;
    }

    /**
     * Finds the image and title views once per inflated card, so binding does not search the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }

    public NewsTrendingAdapter(List<NewsResponse.Results.TrendingItem> newsList) {
        this.newsList = newsList;
    }

    @Override
    public NewsTrendingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_trending_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final NewsResponse.Results.TrendingItem article = newsList.get(position);
        holder.title.setText(article.getTitle());
        String path = ("https://app.example/uploads/userimages/");
        // The image URL is the folder prefix joined to the item's image name. fit() scales the
        // picture to the ImageView, and the placeholder shows until the picture is in place.
        Picasso.get().load(path + article.getImage()).placeholder(R.drawable.ic_place_holder).fit().into(holder.image);

        // Each bind sets a new listener, which replaces the one left on a recycled card from its
        // earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addTouchListen != null) {
                    // Reports the position captured when the card was bound, not one read at tap
                    // time.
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
