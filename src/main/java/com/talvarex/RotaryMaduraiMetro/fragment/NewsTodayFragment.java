/*
 * Lists today's news items, or shows a no-data message when there are none, and opens the detail
 * screen for the item tapped. The items reach onCreateView only through the arguments Bundle under
 * "newsList", which the list constructor fills. As a result, a fragment rebuilt through the
 * no-argument constructor shows the same items once its arguments are restored. Tap positions from
 * the adapter index into that same list, and the item's id is forwarded to the detail screen. This
 * follows the same steps and keys as the monthly variant, differing only in item type and adapter.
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
import com.talvarex.RotaryMaduraiMetro.adapter.NewsTodayAdapter;
import com.talvarex.RotaryMaduraiMetro.models.NewsResponse;
import com.talvarex.RotaryMaduraiMetro.utils.AddTouchListen;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class NewsTodayFragment extends Fragment {

    private RecyclerView newsListRecycle;
    private NewsTodayAdapter newsListAdapter;
    private List<NewsResponse.Results.TodayItem> newsList;
    private TextView no_data;

    /**
     * Used by the fragment manager to recreate the fragment; the list then comes from the
     * arguments that the other constructor stored.
     */
    public NewsTodayFragment() {
    }

    /**
     * The list is copied into the arguments, so it outlives a recreation of the fragment.
     * onCreateView reads its size, so it must be non-null.
     */
    @SuppressLint("ValidFragment")
    public NewsTodayFragment(List<NewsResponse.Results.TodayItem> newsList) {
        Bundle arguments = new Bundle();
        // The stored ArrayList is written with the saved state only if every item is serializable.
        arguments.putSerializable("newsList", new ArrayList<>(newsList));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is re-read here on every view creation, so the field always matches the current
        // arguments. With no arguments set, getArguments is null and this throws.
        newsList = (List<NewsResponse.Results.TodayItem>) getArguments().getSerializable("newsList");
        View view = inflater.inflate(R.layout.fragment_news_today, container, false);
        no_data = view.findViewById(R.id.no_data);
        newsListRecycle = view.findViewById(R.id.news_today_recyclerview);
        // An empty list hides the recycler and shows no_data, and skips creating the adapter and
        // its tap listener.
        if (newsList.size() == 0) {
            newsListRecycle.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
        } else {
            newsListRecycle.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);

            newsListAdapter = new NewsTodayAdapter(getActivity(), newsList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            newsListRecycle.setLayoutManager(mLayoutManager);
            newsListRecycle.setItemAnimator(new DefaultItemAnimator());
            newsListRecycle.setAdapter(newsListAdapter);

            newsListAdapter.setOnClickListen(new AddTouchListen() {
                @Override
                public void onTouchClick(int position) {
                    Bundle bundle = new Bundle();
                    // position is an index into newsList, which is the list the adapter shows, so
                    // a tap on row 2 sends the id of the third item, as text.
                    bundle.putString("id", String.valueOf(newsList.get(position).getId()));
                    bundle.putString("type", "list");
                    Intent newsDetailIntent = new Intent(getActivity(), NewsDetailActivity.class);
                    // The extras hold one Bundle under "data", with "id" and a constant "type" of
                    // "list", the same shape the monthly fragment sends.
                    newsDetailIntent.putExtra("data", bundle);
                    startActivity(newsDetailIntent);
                }
            });
        }
        return view;

    }
}
