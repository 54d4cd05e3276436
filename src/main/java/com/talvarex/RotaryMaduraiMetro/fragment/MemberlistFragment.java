/*
 * Shows the member directory: a search box above a RecyclerView that lists either all members or
 * the server's matches for the typed text. Each edit to the search field calls memberListAPI when
 * the text is empty and getsearch otherwise. Both methods replace the shared lastCall, so only one
 * request is pending at a time. Both build a fresh MemberlistAdapter whose touch callbacks open
 * member details, place a phone call or start a chat. onResume clears the search text, which fires
 * the watcher and so reloads the full list each time the fragment resumes.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.ChatActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MemberDetailActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.MemberlistAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.MemberResponse;
import com.talvarex.RotaryMaduraiMetro.models.SearchMemberResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberlistFragment extends BaseFragment {

    /**
     * Source of the identity and device values sent with every request; it is null until the
     * component injection in onCreateView has run.
     */
    @Inject
    public SharedPreferences sharedPreferences;

    @Inject
    public ClubAPI clubAPI;
    public SharedPreferences.Editor editor;
    String totalItems;
    /**
     * memberListAPI always asks for page "1" with up to "100" members; nothing shown here changes
     * these values.
     */
    String pageSize = "100";
    String pageIndex = "1";
    MemberResponse memberResponse;
    MemberResponse memberData;
    /**
     * Wraps the single response body so that dataItems can be read from index 0.
     */
    List<MemberResponse> memberResponseList;
    List<SearchMemberResponse.ResultsItem> searchMemberResponseList;

    /**
     * Rows of the full list; the touch callbacks index this list by adapter position, so it must
     * be the same list the adapter was built with.
     */
    List<MemberResponse.memberData> dataItems;
    /**
     * Rows of the latest search result, indexed by position in the same way as dataItems.
     */
    List<MemberResponse.memberData> resultsItems;

    private SharedPreferences fcmSharedPrefrences;
    Unbinder unbinder;

    @BindView(R.id.memberlist_recycle)
    RecyclerView memberlistRecycle;

    @BindView(R.id.member_search)
    SearchView searchView;
    TextView norecord;
    LinearLayout linearLayout;
    MemberlistAdapter memberlistAdapter;
    EditText searchEditText;
    /**
     * The most recent list or search request; it is cancelled before the next one is enqueued, and
     * the cancelled call's onFailure then returns early.
     */
    Call<MemberResponse> lastCall;

    public MemberlistFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_memberlist, container, false);

        // The value returned here is stored in unbinder; the call on the next line binds this
        // fragment's @BindView fields.
        unbinder = ButterKnife.bind(rootView);

        ButterKnife.bind(this, rootView);

        // These views have no @BindView, so they are looked up by id.
        norecord = rootView.findViewById(R.id.no_data);
        linearLayout = rootView.findViewById(R.id.linear_layout);
        memberlistRecycle = rootView.findViewById(R.id.memberlist_recycle);
        searchView = rootView.findViewById(R.id.member_search);

        // Must run before the next statement, because sharedPreferences stays null until it is
        // injected.
        ClubApplication.getContext().getComponent().inject(this);

        editor = sharedPreferences.edit();

        // A separate preferences file that holds the FCM key read in the request builders.
        fcmSharedPrefrences = getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);

        // Expands the SearchView so its text field shows at once; clearFocus keeps the keyboard
        // closed when the screen opens.
        searchView.setActivated(true);
        searchView.setQueryHint("Search Member");
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();
        // The EditText inside the appcompat SearchView; the text watcher is attached to it
        // directly rather than using a query listener.
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.text_subtitle_color));

        // Tapping the layout or the list background hides the soft keyboard.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsDefault.hideKeyboard(view);
            }
        });

        memberlistRecycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsDefault.hideKeyboard(view);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, so each keystroke sends its own request, and the one still
            // pending for the earlier text is cancelled.
            @Override
            public void afterTextChanged(Editable s) {
                // getsearch never shows the progress indicator, so one left by memberListAPI is
                // dismissed here first.
                hideProgress();

                // The query is lowercased with the device locale before it is sent, e.g. "Ravi"
                // becomes "ravi".
                String membersearch = searchEditText.getText().toString().toLowerCase(Locale.getDefault());

                // An empty query reloads the full member list; otherwise search on the server
                if (membersearch.equals("")) {
                    UtilsDefault.hideKeyboard(getActivity());

                    if (UtilsDefault.checknetwork(getActivity())) {
                        memberListAPI();
                    } else {

                        // With no network the list is hidden and the no-data message shown,
                        // instead of keeping stale rows.
                        memberlistRecycle.setVisibility(View.GONE);
                        norecord.setVisibility(View.VISIBLE);
                        norecord.setText("No Member found");
                    }
                } else {

                    if (UtilsDefault.checknetwork(getActivity())) {
                        getsearch(membersearch);
                    } else {

                        memberlistRecycle.setVisibility(View.GONE);
                        norecord.setVisibility(View.VISIBLE);
                        norecord.setText("No Member found");
                    }
                }

            }
        });


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the shared header title in MainActivity.
        MainActivity.title.setText(getActivity().getResources().getString(R.string.member_directory));
        try {
            // Selects bottom-navigation item 1; any exception is logged and swallowed so resuming
            // still continues.
            MainActivity.ahBottomNavigation.setCurrentItem(1);
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }

        hideProgress();

        // Setting the text fires afterTextChanged with an empty string, which calls memberListAPI
        // when online.
        searchEditText.setText("");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void memberListAPI() {
        // The indicator is hidden on every onResponse path and in onFailure, unless the call was
        // cancelled.
        showProgress();

        String app_id = sharedPreferences.getString("app_id", "");
        String deviceid = sharedPreferences.getString("device_id", "");
        String app_version = sharedPreferences.getString("app_version", "");
        String venderKey = sharedPreferences.getString("vendorid", "");
        String userId = sharedPreferences.getString("userid", "");
        String OS = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");

        // Cancels the previous list or search request so its result cannot replace this one.
        if (lastCall != null) lastCall.cancel();
        // Argument order follows ClubAPI.memberList, with userId first, unlike searchMember.
        lastCall = clubAPI.memberList(userId, venderKey, deviceid, app_id, OS, app_version, pageIndex, pageSize);
        lastCall.enqueue(new Callback<MemberResponse>() {
            @Override
            public void onResponse(Call<MemberResponse> call, retrofit2.Response<MemberResponse> response) {
                // The progress indicator is hidden before the isAdded check, so it is dismissed
                // even when the fragment has left its activity.
                hideProgress();
                // Once the fragment is detached, getActivity and the views may be unusable, so the
                // response is dropped.
                if (!isAdded()) return;
                try {

                    hideProgress();
                    if (response.body() != null) {

                        memberResponse = response.body();
                        memberResponseList = new ArrayList<>();
                        memberResponseList.add(memberResponse);
                        dataItems = new ArrayList<>();
                        // A body without results throws here and lands in the catch below, which
                        // shows the retry toast.
                        dataItems = memberResponseList.get(0).getResults().getData();

                        // The status is compared case-insensitively with "Success"; any other
                        // value shows "No Member found".
                        if (memberResponse.getStatus().equalsIgnoreCase("Success")) {
                            hideProgress();
                            memberlistRecycle.setVisibility(View.VISIBLE);
                            norecord.setVisibility(View.GONE);

                            // Each successful response gets a new adapter and layout manager,
                            // replacing the previous list.
                            memberlistAdapter = new MemberlistAdapter(dataItems, getActivity());
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            memberlistRecycle.setLayoutManager(mLayoutManager);
                            memberlistRecycle.setItemAnimator(new DefaultItemAnimator());
                            memberlistRecycle.setAdapter(memberlistAdapter);

                            memberlistAdapter.setOnClickListen(new MemberlistAdapter.AddTouchListener() {
                                @Override
                                public void onTouchClick(int pos) {

                                    // The member's fields go into one Bundle, sent as the "data"
                                    // extra to MemberDetailActivity.
                                    Bundle args = new Bundle();
                                    args.putString("id", String.valueOf(dataItems.get(pos).getId()));
                                    args.putString("name", dataItems.get(pos).getFirstname());
                                    args.putString("email", String.valueOf(dataItems.get(pos).getEmail()));
                                    args.putString("image", dataItems.get(pos).getProfileImage());
                                    args.putString("position", dataItems.get(pos).getPosition().getName());

                                    // Classification may be absent; any exception while reading it
                                    // falls back to "Member".
                                    try {
                                        args.putString("classification", dataItems.get(pos).getClassification().getName());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        args.putString("classification", "Member");
                                    }

                                    args.putString("city", dataItems.get(pos).getCity().getName());
                                    args.putString("mobile", dataItems.get(pos).getMobile());
                                    args.putString("dob", dataItems.get(pos).getDob());
                                    args.putString("address", dataItems.get(pos).getAddress1());
                                    args.putString("fcmkey", dataItems.get(pos).getFcm());

                                    startActivity(new Intent(getActivity(), MemberDetailActivity.class).putExtra("data", args));

                                }

                                @Override
                                public void onTouchCall(int pos) {
                                    // ACTION_CALL dials the number directly, which Android allows
                                    // only with the CALL_PHONE permission granted.
                                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dataItems.get(pos).getMobile()));
                                    startActivity(callIntent);
                                }

                                @Override
                                public void onTouchChat(int position) {
                                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                                    intent.putExtra("chatWith", dataItems.get(position).getFirstname());
                                    // The id is passed unchanged here, whereas the detail Bundle
                                    // stores it as a String.
                                    intent.putExtra("chatWithUserID", dataItems.get(position).getId());
                                    intent.putExtra("profileImage", dataItems.get(position).getProfileImage());
                                    intent.putExtra("fcmkey", dataItems.get(position).getFcm());
                                    startActivity(intent);
                                }

                            });

                        } else {
                            hideProgress();
                            memberlistRecycle.setVisibility(View.GONE);
                            norecord.setVisibility(View.VISIBLE);
                            norecord.setText("No Member found");
                        }
                    } else {
                        hideProgress();
                        memberlistRecycle.setVisibility(View.GONE);
                        norecord.setVisibility(View.VISIBLE);
                        norecord.setText("No Member found");
                    }
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();

                    Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<MemberResponse> call, Throwable e) {
                // A cancelled call was replaced by a newer request, so its failure is ignored
                // silently.
                if (call.isCanceled()) return;
                hideProgress();
                if (!isAdded()) return;

                memberlistRecycle.setVisibility(View.GONE);
                // Both the list and the no-data message are hidden, so the toast is the only
                // feedback.
                norecord.setVisibility(View.GONE);

                Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the lowercased query s and shows the matches, without a progress indicator.
     */
    private void getsearch(String s) {

        String deviceid = sharedPreferences.getString("device_id", "");
        String app_version = sharedPreferences.getString("app_version", "");
        String venderKey = sharedPreferences.getString("vendorid", "");
        String userId = sharedPreferences.getString("userid", "");
        String OS = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");

        // Same rule as in memberListAPI: the pending request of either kind is cancelled before
        // this one starts.
        if (lastCall != null) lastCall.cancel();
        lastCall = clubAPI.searchMember(venderKey, userId, fcmKey, deviceid, OS, app_version, "moto", "48956156156121", s, "1", "100");
        lastCall.enqueue(new Callback<MemberResponse>() {
            @Override
            public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {

                // The try also covers a null body, which throws at getStatus and shows the "No
                // Member Found" message.
                try {

                    memberData = response.body();
                    resultsItems = new ArrayList<>();

                    if (memberData.getStatus().equalsIgnoreCase("Success")) {

                        // A successful status with an empty data list still shows the no-records
                        // message.
                        if (!memberData.getResults().getData().isEmpty()) {

                            memberlistRecycle.setVisibility(View.VISIBLE);
                            norecord.setVisibility(View.GONE);

                            // resultsItems is the list the adapter and its callbacks index, so
                            // both use the same positions.
                            resultsItems = memberData.getResults().getData();

                            memberlistAdapter = new MemberlistAdapter(resultsItems, getActivity());
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            memberlistRecycle.setLayoutManager(mLayoutManager);
                            memberlistRecycle.setItemAnimator(new DefaultItemAnimator());
                            memberlistRecycle.setAdapter(memberlistAdapter);

                            memberlistAdapter.setOnClickListen(new MemberlistAdapter.AddTouchListener() {
                                @Override
                                public void onTouchClick(int pos) {

                                    // Built like the full-list Bundle, except that no fcmkey entry
                                    // is added.
                                    Bundle args = new Bundle();
                                    args.putString("id", String.valueOf(resultsItems.get(pos).getId()));
                                    args.putString("name", resultsItems.get(pos).getFirstname());
                                    args.putString("email", String.valueOf(resultsItems.get(pos).getEmail()));
                                    args.putString("image", resultsItems.get(pos).getProfileImage());
                                    args.putString("position", resultsItems.get(pos).getPosition().getName());

                                    try {
                                        args.putString("classification", resultsItems.get(pos).getClassification().getName());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        args.putString("classification", "Member");
                                    }

                                    args.putString("city", resultsItems.get(pos).getCity().getName());
                                    args.putString("mobile", resultsItems.get(pos).getMobile());
                                    args.putString("dob", resultsItems.get(pos).getDob());
                                    args.putString("address", resultsItems.get(pos).getAddress1());


                                    startActivity(new Intent(getActivity(), MemberDetailActivity.class).putExtra("data", args));
                                }

                                @Override
                                public void onTouchCall(int pos) {

                                    // Same direct-dial call as in the full list, using the search
                                    // row's mobile number.
                                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + resultsItems.get(pos).getMobile()));
                                    startActivity(callIntent);
                                }

                                @Override
                                public void onTouchChat(int position) {
                                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                                    intent.putExtra("chatWith", resultsItems.get(position).getFirstname());
                                    intent.putExtra("chatWithUserID", resultsItems.get(position).getId());
                                    intent.putExtra("profileImage", resultsItems.get(position).getProfileImage());
                                    intent.putExtra("fcmkey", resultsItems.get(position).getFcm());
                                    startActivity(intent);
                                }

                            });


                        } else {
                            // Shown for an empty result, a non-success status or any exception,
                            // all with the same text.
                            memberlistRecycle.setVisibility(View.GONE);
                            norecord.setVisibility(View.VISIBLE);
                            norecord.setText("No Member Found");
                        }
                    } else {
                        memberlistRecycle.setVisibility(View.GONE);
                        norecord.setVisibility(View.VISIBLE);
                        norecord.setText("No Member Found");
                    }
                } catch (Exception e) {
                    memberlistRecycle.setVisibility(View.GONE);
                    norecord.setVisibility(View.VISIBLE);
                    norecord.setText("No Member Found");
                }

            }

            @Override
            public void onFailure(@NonNull Call<MemberResponse> call, @NonNull Throwable t) {
                // Cancelled searches are ignored; a real failure hides both views and shows
                // "Server error".
                if (call.isCanceled()) return;
                if (!isAdded()) return;
                memberlistRecycle.setVisibility(View.GONE);
                norecord.setVisibility(View.GONE);

                Toast.makeText(getActivity(), "Server error", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
