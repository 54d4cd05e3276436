/*
 * Shows a month's news items in a vertical list, or a no-data message when the list is empty, and
 * opens the detail screen for a tapped item. The list travels through the fragment arguments: the
 * list constructor stores it under "newsList", and onCreateView reads it back each time the view
 * is built. Because of this, the no-argument constructor works after a recreation as long as those
 * arguments were saved. The adapter reports a tap as a position, which is mapped back into the
 * same list to get the id passed on.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.NewsDetailActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.NewsMonthAdapter;
import com.talvarex.RotaryMaduraiMetro.models.NewsResponse;
import com.talvarex.RotaryMaduraiMetro.utils.AddTouchListen;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class NewsMonthFragment extends Fragment {

    private RecyclerView newsListRecycle;
    private NewsMonthAdapter newsListAdapter;
    private List<NewsResponse.Results.MonthItem> newsList;
    private TextView no_data;


    /**
     * Used by the fragment manager to recreate the fragment; the list then comes from the
     * arguments that the other constructor stored.
     */
    public NewsMonthFragment() {
    }

    /**
     * The list is copied into the arguments, so it outlives a recreation of the fragment.
     * onCreateView reads its size, so it must be non-null.
     */
    @SuppressLint("ValidFragment")
    public NewsMonthFragment(List<NewsResponse.Results.MonthItem> newsList) {
        Bundle arguments = new Bundle();
        // For the saved state to be written, the items themselves must be serializable, not just
        // the ArrayList.
        arguments.putSerializable("newsList", new ArrayList<>(newsList));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the fragment was made with the no-argument constructor and never given arguments,
        // getArguments returns null and this line throws.
        newsList = (List<NewsResponse.Results.MonthItem>) getArguments().getSerializable("newsList");
        // The today layout is reused here; it must contain both news_today_recyclerview and
        // no_data.
        View view = inflater.inflate(R.layout.fragment_news_today, container, false);

        newsListRecycle = view.findViewById(R.id.news_today_recyclerview);
        no_data = view.findViewById(R.id.no_data);

        // Exactly one of the two views ends up visible; an empty list builds no adapter and sets
        // no tap listener.
        if (newsList.size() == 0) {
            newsListRecycle.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        } else {
            newsListRecycle.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            newsListAdapter = new NewsMonthAdapter(getActivity(), newsList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            newsListRecycle.setLayoutManager(mLayoutManager);
            newsListRecycle.setItemAnimator(new DefaultItemAnimator());
            newsListRecycle.setAdapter(newsListAdapter);

            newsListAdapter.setOnClickListen(new AddTouchListen() {
                @Override
                public void onTouchClick(int position) {
                    Bundle bundle = new Bundle();
                    // position indexes newsList, the same list given to the adapter, so a tap at
                    // position 0 opens the first item. The id travels as a string.
                    bundle.putString("id", String.valueOf(newsList.get(position).getId()));
                    bundle.putString("type", "list");
                    Intent newsDetailIntent = new Intent(getActivity(), NewsDetailActivity.class);
                    // The detail activity gets a single Bundle under "data", holding "id" and a
                    // "type" fixed to "list".
                    newsDetailIntent.putExtra("data", bundle);
                    startActivity(newsDetailIntent);
                }
            });
        }
        return view;

    }


}
