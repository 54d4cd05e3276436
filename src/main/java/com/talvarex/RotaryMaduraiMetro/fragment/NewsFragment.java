/*
 * Shows news as a horizontal trending list above a two-tab pager for today's and this month's
 * items, all filled from one news request. onCreateView injects ClubAPI and SharedPreferences and
 * starts newsAPI only when UtilsDefault.checknetwork reports a connection. On a "Success" reply
 * the callback keeps the three lists and builds the trending adapter, whose item click opens
 * NewsDetailActivity. It then builds the pager through setupViewPager and links the tabs to it.
 * PagerAdapter keeps pages and titles in two lists aligned by index.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.NewsDetailActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.NewsTrendingAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.NewsResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.AddTouchListen;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    @Inject
    public ClubAPI clubAPI;
    private NewsTrendingAdapter newsListAdapter;
    @Inject
    public SharedPreferences sharedPreferences;
    private RecyclerView newsListRecycle;
    public SharedPreferences.Editor editor;
    NewsResponse newsResponse;
    private List<NewsResponse.Results.MonthItem> newsMonthlyList;
    private List<NewsResponse.Results.TodayItem> newsTodayList;
    private List<NewsResponse.Results.TrendingItem> newsTrendList;
    private TextView no_data;
    private SharedPreferences fcmSharedPrefrences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        newsListRecycle=view.findViewById(R.id.news_recyclerview);
        no_data = view.findViewById(R.id.no_data);
        ClubApplication.getContext().getComponent().inject(this);
        editor = sharedPreferences.edit();
        fcmSharedPrefrences=getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);

        // With no network, no request is made and no message is shown, so the list and tabs stay
        // empty.
        if (UtilsDefault.checknetwork(getActivity())) {
            newsAPI();
        }

        // viewPager and tabLayout are bound after newsAPI starts, which still works because
        // Retrofit delivers the reply on the main thread after onCreateView has returned.
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabs);
        return view;
    }

    /**
     * Must run after newsTodayList and newsMonthlyList are set, since each page fragment receives
     * the list object held at this moment. The child fragment manager is used because the pages
     * are nested in this fragment. Today's News is added first, so it is page 0.
     */
    private void setupViewPager(ViewPager viewPager) {
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        adapter.addFragment(new NewsTodayFragment(newsTodayList), "Today's News");
        adapter.addFragment(new NewsMonthFragment(newsMonthlyList), "This Month");
        viewPager.setAdapter(adapter);
    }


    public void newsAPI() {
        showProgress();
        String vendorId = sharedPreferences.getString("vendorid", "");
        String appversion = sharedPreferences.getString("app_version", "");
        String deviceos = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcm=fcmSharedPrefrences.getString("fcmkey","");
        // A missing pagesize gives the default 0 and is sent as "0"; type is always the literal
        // "android".
        String pageSize = String.valueOf(sharedPreferences.getInt("pagesize", 0));

        String type ="android";
        clubAPI.newsList(vendorId,fcm,appversion,deviceos,type,appversion ,pageSize).enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                try {
                    hideProgress();
                    if (!isAdded()) return;
                    if (response.body() != null) {
                        Log.e("response", ">>" + response.body());
                        newsResponse=response.body();
                        if (newsResponse.getStatus().equals("Success")) {
                            newsTrendList = new ArrayList();
                            newsTrendList = newsResponse.getResults().getTrending();
                            newsTodayList = newsResponse.getResults().getToday();
                            // All three lists come from the same reply, so the trending row and
                            // both tabs always show one response.
                            newsMonthlyList = newsResponse.getResults().getMonth();
                            newsListAdapter = new NewsTrendingAdapter(newsTrendList);
                            // Horizontal layout, so trending items scroll sideways.
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
                            newsListRecycle.setLayoutManager(manager);
                            newsListRecycle.setItemAnimator(new DefaultItemAnimator());
                            newsListRecycle.setAdapter(newsListAdapter);
                            newsListAdapter.setOnClickListen(new AddTouchListen() {
                                @Override
                                public void onTouchClick(int position) {
                                    Bundle bundle=new Bundle();
                                    // position indexes newsTrendList, the same list the adapter
                                    // shows; the id is sent with type "list" in a Bundle under the
                                    // key "data".
                                    bundle.putString("id",String.valueOf(newsTrendList.get(position).getId()));
                                    bundle.putString("type","list");
                                    Intent intent=new Intent(getActivity(), NewsDetailActivity.class);
                                    intent.putExtra("data",bundle);
                                    startActivity(intent);
                                }
                            });
                            // The pager gets its adapter before setupWithViewPager, so the tabs
                            // take their titles from getPageTitle.
                            setupViewPager(viewPager);
                            tabLayout.setupWithViewPager(viewPager);
                        } else if (newsResponse.getStatus().equals("Failed")) {
                            Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(),getActivity().getResources().getString(R.string.try_again),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    hideProgress();

                    e.printStackTrace();
                    Toast.makeText(getContext(),getActivity().getResources().getString(R.string.try_again),Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // Progress is hidden before the isAdded check, and the toast needs an attached
                // activity.
                hideProgress();
                if (!isAdded()) return;
                Toast.makeText(getContext(),getActivity().getResources().getString(R.string.try_again),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets MainActivity's static title on every resume; only the navigation call below is
        // wrapped, and a failure there also hides progress.
        MainActivity.title.setText(getActivity().getResources().getString(R.string.news));
        try {
            MainActivity.ahBottomNavigation.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }

    }

    /**
     * The fragment and title lists stay the same length because addFragment is the only method
     * that adds to them, and it adds to both.
     */
    public static class PagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for that index instead of creating a new page fragment.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem, so each tab title matches its page.
            return mFragmentTitleList.get(position);
        }
    }


}
