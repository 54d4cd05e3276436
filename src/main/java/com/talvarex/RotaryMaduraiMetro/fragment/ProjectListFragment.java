/*
 * Shows a searchable list of projects fetched through ClubAPI, or a "No Projects found" message
 * when offline or when a reply is empty or unsuccessful. onCreateView wires the search text field
 * so each change calls projectListAPI when the text is empty and getsearch when it is not.
 * onResume makes the same choice on every resume, and this also gives the first load. Both request
 * methods share lastCall, so starting one cancels whichever request is still pending, and each
 * successful reply rebuilds the adapter and dataItems. Tapping a row opens ProjectDetailActivity
 * with a Bundle under the "data" extra, and its keys depend on which request filled the list.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.ProjectDetailActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.ProjectlistAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.ProjectResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.AddTouchListen;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectListFragment extends BaseFragment {
    @BindView(R.id.project_search)
    SearchView searchView;
    /**
     * Inner text field of searchView, found in onCreateView by the appcompat id; onResume reads
     * it, so onCreateView must have run first.
     */
    EditText searchEditText;
    @Inject
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    @BindView(R.id.projectlist_recycle)
    RecyclerView mprojectlistRecycle;
    TextView noRecord;
    LinearLayout linearLayout;
    /**
     * A separate private preferences file opened in onCreateView; both request methods read its
     * "fcmkey" entry.
     */
    private SharedPreferences fcmSharedPrefrences;
    @Inject
    public ClubAPI clubAPI;
    ProjectResponse projectResponse;
    /**
     * Rows behind the current adapter, replaced on each successful reply; the row click listeners
     * read this field at tap time, so a position indexes the newest list, which matches the
     * adapter built from it.
     */
    List<ProjectResponse.DataRes> dataItems;
    ProjectlistAdapter projectlistAdapter;
    /**
     * One-element list wrapping the latest successful response; element 0 is read right after it
     * is added.
     */
    List<ProjectResponse> projectResponsObj;
    /**
     * The most recent request from either projectListAPI or getsearch; each new request cancels
     * this one before replacing it.
     */
    Call<ProjectResponse> lastCall;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_projectlist, container, false);
        // Injection must come before the next line, because sharedPreferences and clubAPI stay
        // null until the application component fills them.
        ClubApplication.getContext().getComponent().inject(this);

        editor = sharedPreferences.edit();
        fcmSharedPrefrences = getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);
        // ButterKnife fills searchView and mprojectlistRecycle; the lines below assign the same
        // ids again with findViewById and also set the two views that carry no @BindView.
        ButterKnife.bind(this, rootview);
        noRecord = rootview.findViewById(R.id.no_record);
        linearLayout = rootview.findViewById(R.id.linear_layout);
        mprojectlistRecycle = rootview.findViewById(R.id.projectlist_recycle);
        searchView = rootview.findViewById(R.id.project_search);
        searchView.setActivated(true);
        searchView.setQueryHint("Search Project");
        // Expands the view and keeps it out of icon form so the text field is shown; clearFocus
        // then drops focus so the field does not start focused.
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();
        ImageView searchButton = searchView.findViewById(R.id.search_button);
        // On API 21 and above the tint list set below is also applied to the same icon.
        searchButton.setColorFilter(Color.RED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        }

        // search_src_text is the appcompat id of the SearchView's own text field; the TextWatcher
        // is attached to that field rather than to a query listener.
        searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.text_subtitle_color));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            // Every edit sends its own request, and the one still pending for the earlier text is
            // cancelled, so the list shows the reply for the current text.
            @Override
            public void afterTextChanged(Editable editable) {
                // filter your list from your input


                String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                // The text is lower-cased with the default locale before it is compared or sent,
                // so "Roads" and "roads" search the same. An empty field, for example after
                // deleting the last character, hides the keyboard and reloads the full list
                // instead of searching.
                if (text.equals(""))

                {
                    UtilsDefault.hideKeyboard(getActivity());

                    if (UtilsDefault.checknetwork(getActivity())) {
                        projectListAPI();
                    } else {
                        // Offline: the list is hidden and the message shown, no request is made,
                        // and lastCall is left as it is.
                        noRecord.setVisibility(View.VISIBLE);
                        noRecord.setText("No Projects found");
                        mprojectlistRecycle.setVisibility(View.GONE);
                    }
                } else {
                    if (UtilsDefault.checknetwork(getActivity())) {
                        getsearch(text);
                    } else {
                        noRecord.setVisibility(View.VISIBLE);
                        noRecord.setText("No Projects found");
                        mprojectlistRecycle.setVisibility(View.GONE);
                    }

                }
            }
        });
        //on clickListener
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the layout background dismisses the keyboard the search field opened.
                UtilsDefault.hideKeyboard(v);
            }
        });

        // Clicks that the RecyclerView itself receives dismiss the keyboard in the same way.
        mprojectlistRecycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsDefault.hideKeyboard(v);
            }
        });

        return rootview;
    }

    /**
     * Requests the unfiltered project list. Identity values come from sharedPreferences, with ""
     * for a missing string and "0" for a missing device_os, since getInt's default 0 is turned
     * into text. The last two arguments are the fixed strings "1" and "10".
     */
    public void projectListAPI() {
        String app_idd = sharedPreferences.getString("app_id", "");
        String device_idd = sharedPreferences.getString("device_id", "");
        String app_verion = sharedPreferences.getString("app_version", "");
        String vendor_id = sharedPreferences.getString("vendorid", "");
        String device_os = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmpref = fcmSharedPrefrences.getString("fcmkey", "");

        Call<ProjectResponse> call = clubAPI.projectList(vendor_id, device_idd, app_idd, device_os, app_verion, "1", "10");
        // Retrofit reports the cancelled call through onFailure, where isCanceled() makes it
        // return early with no view change or toast.
        if (lastCall != null) lastCall.cancel();
        lastCall = call;
        call.enqueue(new Callback<ProjectResponse>() {
            @Override
            public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                try {
                    hideProgress();
                    // hideProgress runs even when the fragment has been detached; views are
                    // touched only while isAdded() holds.
                    if (!isAdded()) return;
                    if (response.body() != null) {
                        projectResponse = response.body();
                        projectResponsObj = new ArrayList<>();
                        dataItems = new ArrayList<>();
                        // Status is compared case-insensitively, so "SUCCESS" also passes; a null
                        // status throws, and the catch below then shows the try_again toast.
                        if (projectResponse.getStatus().equalsIgnoreCase("Success")) {
                            hideProgress();
                            noRecord.setVisibility(View.GONE);
                            mprojectlistRecycle.setVisibility(View.VISIBLE);
                            projectResponsObj.add(projectResponse);
                            // A null getResults() throws into the catch. The adapter, layout
                            // manager and animator are all rebuilt on every reply rather than
                            // updated.
                            dataItems = projectResponsObj.get(0).getResults().getData();
                            projectlistAdapter = new ProjectlistAdapter(dataItems, getActivity());
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            mprojectlistRecycle.setLayoutManager(layoutManager);
                            mprojectlistRecycle.setItemAnimator(new DefaultItemAnimator());
                            mprojectlistRecycle.setAdapter(projectlistAdapter);
                            // The full-list path sends only the row id as "eventid" together with
                            // "type" set to "list"; getsearch sends the row's fields instead.
                            projectlistAdapter.setOnClickListen(new AddTouchListen() {
                                @Override
                                public void onTouchClick(int position) {
                                    Bundle bundle = new Bundle();
                                    // dataItems is read when the row is tapped, not when the
                                    // listener is made, so a tap after a newer reply uses the
                                    // newer rows.
                                    bundle.putString("eventid", String.valueOf(dataItems.get(position).getId()));
                                    bundle.putString("type", "list");
                                    startActivity(new Intent(getActivity(), ProjectDetailActivity.class).putExtra("data", bundle));

                                }
                            });


                        } else {
                            hideProgress();
                            noRecord.setVisibility(View.VISIBLE);
                            noRecord.setText("No Projects found");
                            mprojectlistRecycle.setVisibility(View.GONE);
                        }

                    } else {
                        // A null body, which Retrofit gives for a non-2xx HTTP status, is shown
                        // the same way as an unsuccessful status.
                        hideProgress();
                        noRecord.setVisibility(View.VISIBLE);
                        noRecord.setText("No Projects found");
                        mprojectlistRecycle.setVisibility(View.GONE);

                    }
                } catch (Exception ex) {
                    // Any exception while reading the reply or setting up the list ends here: the
                    // message view stays as it was and the try_again toast is shown.
                    hideProgress();
                    ex.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ProjectResponse> call, Throwable t) {
                // A call cancelled by a newer request returns here, before hideProgress, any view
                // change or the toast.
                if (call.isCanceled()) return;
                hideProgress();
                if (!isAdded()) return;
                // A network failure keeps the list visible with whatever rows it already had and
                // hides the message, whereas the offline branches show the message.
                noRecord.setVisibility(View.GONE);
                mprojectlistRecycle.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Requests the projects that match search, which the caller has already lower-cased.
     * Build.MODEL and device_imei are sent in addition to the values projectListAPI uses;
     * device_imei is stored as an int, so a missing entry is sent as "0". The same fixed "1" and
     * "10" end the argument list.
     */
    public void getsearch(String search) {
        String app_id = sharedPreferences.getString("app_id", "");
        String device_id = sharedPreferences.getString("device_id", "");
        String versionName = sharedPreferences.getString("app_version", "");
        String vendor_id = sharedPreferences.getString("vendorid", "");
        String os_version = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String device_imei = String.valueOf(sharedPreferences.getInt("device_imei", 0));
        String fcmpref = fcmSharedPrefrences.getString("fcmkey", "");

        Call<ProjectResponse> call = clubAPI.projectSearchList(vendor_id, search, device_id, Build.MODEL, device_imei, os_version, versionName, "1", "10");
        // Shares lastCall with projectListAPI, so a search also cancels a pending full-list
        // request, and the reverse.
        if (lastCall != null) lastCall.cancel();
        lastCall = call;
        call.enqueue(new Callback<ProjectResponse>() {
            @Override
            public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {
                // Unlike projectListAPI, the detached check comes first, and hideProgress runs
                // only in the catch.
                if (!isAdded()) return;
                try {
                    if (response.body() != null) {
                        projectResponse = response.body();
                        projectResponsObj = new ArrayList<>();
                        dataItems = new ArrayList<>();
                        // Same case-insensitive status check as projectListAPI; a null status or
                        // null results throws into the catch.
                        if (projectResponse.getStatus().equalsIgnoreCase("Success")) {

                            projectResponsObj.add(projectResponse);
                            noRecord.setVisibility(View.GONE);
                            mprojectlistRecycle.setVisibility(View.VISIBLE);

                            dataItems = projectResponsObj.get(0).getResults().getData();
                            projectlistAdapter = new ProjectlistAdapter(dataItems, getActivity());
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            mprojectlistRecycle.setLayoutManager(layoutManager);
                            mprojectlistRecycle.setItemAnimator(new DefaultItemAnimator());
                            mprojectlistRecycle.setAdapter(projectlistAdapter);
                            // Search results pass the row's fields directly: name, eventid, image,
                            // description, the start date as "date" and the venue as "location",
                            // with no "type". ProjectDetailActivity therefore gets a Bundle of a
                            // different shape than it gets from the full list.
                            projectlistAdapter.setOnClickListen(new AddTouchListen() {
                                @Override
                                public void onTouchClick(int position) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", dataItems.get(position).getName());
                                    bundle.putString("eventid", String.valueOf(dataItems.get(position).getId()));
                                    bundle.putString("image", dataItems.get(position).getImage());
                                    bundle.putString("description", dataItems.get(position).getDescription());
                                    bundle.putString("date", dataItems.get(position).getStartDate());
                                    bundle.putString("location", dataItems.get(position).getVenue());
                                    startActivity(new Intent(getActivity(), ProjectDetailActivity.class).putExtra("data", bundle));

                                }
                            });


                        } else {
                            noRecord.setVisibility(View.VISIBLE);
                            noRecord.setText("No Projects found");
                            mprojectlistRecycle.setVisibility(View.GONE);
                        }

                    } else {
                        noRecord.setVisibility(View.VISIBLE);
                        noRecord.setText("No Projects found");
                        mprojectlistRecycle.setVisibility(View.GONE);

                    }
                } catch (Exception ex) {
                    hideProgress();
                    ex.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ProjectResponse> call, Throwable t) {
                // Same cancellation and failure handling as in projectListAPI.
                if (call.isCanceled()) return;
                hideProgress();
                if (!isAdded()) return;
                noRecord.setVisibility(View.GONE);
                mprojectlistRecycle.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Runs on every resume. Returning from ProjectDetailActivity therefore fetches the list again,
     * searched by the text still in the box, or in full when the box is empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        // title is a static field of MainActivity; it is set on each resume so the header shows
        // the project label while this fragment is shown.
        MainActivity.title.setText(getActivity().getResources().getString(R.string.project));
        // onCreateView makes no request, so the first list load comes from this branch.
        if (UtilsDefault.checknetwork(getActivity())) {
            // Same lower-casing as the text watcher, so a resumed search sends the same string.
            String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
            if (text.equals("")) projectListAPI();
            else getsearch(text);
        } else {
            noRecord.setVisibility(View.VISIBLE);
            noRecord.setText("No Projects found");
            mprojectlistRecycle.setVisibility(View.GONE);
            // Offline on resume: message shown, list hidden, progress ended.
            hideProgress();
        }
        try {
            // Selects item 0 of the shared bottom navigation; any exception it throws is logged so
            // that the resume still finishes.
            MainActivity.ahBottomNavigation.setCurrentItem(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            hideProgress();
        }
        // Called on every path, so the progress state ends here even while a request that was just
        // started is still pending.
        hideProgress();
    }
}
