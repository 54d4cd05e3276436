/*
 * Builds the meetings screen: the layout is inflated, a view pager is filled with an upcoming and
 * a completed child fragment and linked to the tab strip, and the activity's shared title view is
 * set to the meetings string each time the fragment resumes. The API client and preferences arrive
 * only through the two setters.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.google.android.material.tabs.TabLayout;

/**
 * Meetings screen: an "Upcoming" and a "Completed" tab, each a fragment that loads its own list.
 */
public class MeetingFragment extends Fragment {

    private ClubAPI clubAPI;
    private SharedPreferences sharedPreferences;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public void setClubAPI(ClubAPI clubAPI) {
        this.clubAPI = clubAPI;
    }

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        // The adapter is given the child fragment manager, so the two tab fragments are managed by
        // this fragment rather than by the activity.
        NewsFragment.PagerAdapter adapter = new NewsFragment.PagerAdapter(getChildFragmentManager());
        adapter.addFragment(new MeetingUpcomingFragment(), "Upcoming");
        adapter.addFragment(new MeetingCompletedFragment(), "Completed");
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter has to
        // be set on the pager first.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume so that coming back to this screen restores it;
        // getActivity() is not null while the fragment is resumed.
        MainActivity.title.setText(getActivity().getResources().getString(R.string.meetings));
    }
}
