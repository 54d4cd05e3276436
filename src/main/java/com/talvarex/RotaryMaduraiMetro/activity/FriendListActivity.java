/*
 * Shows the user's chat contacts in a vertical list with a search box above it, and opens a chat
 * with whichever entry is tapped. On start, and whenever the search text becomes empty, getresult
 * asks clubAPI.friendlist for the full list. Any non-empty text goes to getsearch, which asks
 * clubAPI.searchlist instead. Both methods store their request in lastCall and cancel the pending
 * one first, so only the newest reply reaches the screen. The friend field records which list the
 * adapter is showing ("0" full, "1" search), and OnItemClick reads it to decide which list the
 * tapped position indexes.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.adapter.ContactListAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.ChatFriendlistResponse;
import com.talvarex.RotaryMaduraiMetro.models.ChatMessageModel;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.OnItemClickListener;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the adapter's click listener, so taps on rows arrive in OnItemClick.
 */
public class FriendListActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.member_search)
    SearchView memberSearch;
    ImageView mBack;
    @BindView(R.id.recycle_userlist)
    RecyclerView recycleUserlist;
    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;
    private LinearLayoutManager mLayoutManager;
    private ContactListAdapter contactListAdapter;
    /**
     * Filled by getresult; OnItemClick reads positions from it when friend is "0".
     */
    private List<ChatMessageModel.Result> friendlist = new ArrayList<>();
    /**
     * Filled by getsearch; OnItemClick reads positions from it when friend is "1".
     */
    private List<ChatFriendlistResponse.DataItem> friendlistSearch = new ArrayList<>();

    public SharedPreferences.Editor editor;
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public ClubAPI clubAPI;
    TextView noRecord;
    /**
     * Set only by a successful response, so OnItemClick depends on a list having loaded first.
     */
    String friend;
    /**
     * A separate preferences file, read only for its "fcmkey" entry, which both requests send.
     */
    private SharedPreferences fcmSharedPrefrences;
    /**
     * Whichever request is still pending, full list or search, so the next request of either kind
     * can cancel it.
     */
    private Call<?> lastCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        // Must run before the next line, because sharedPreferences and clubAPI are null until the
        // component injects them.
        ClubApplication.getContext().getComponent().inject(this);
        editor = sharedPreferences.edit();
        fcmSharedPrefrences = getSharedPreferences("fcmsharedpreference", MODE_PRIVATE);

        // ButterKnife fills the annotated views; the findViewById calls that follow assign the
        // same views and also the two that have no binding.
        ButterKnife.bind(this);
        mBack = findViewById(R.id.back);
        noRecord = findViewById(R.id.no_record);
        memberSearch = findViewById(R.id.member_search);
        recycleUserlist = findViewById(R.id.recycle_userlist);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Opens the search field expanded, then clears its focus so the keyboard stays hidden
        // until the user taps it.
        memberSearch.setActivated(true);
        memberSearch.setQueryHint("Search Friends");
        memberSearch.onActionViewExpanded();
        memberSearch.setIconified(false);
        memberSearch.clearFocus();
        // listening to search query text change
        EditText searchEditText = memberSearch.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.text_subtitle_color));

        // Every edit sends a new request and cancels the one before, so only the reply for the
        // latest text fills the list.
        searchEditText.addTextChangedListener(new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        // Hides any spinner left from the last load, since the request it belonged to is about to
        // be replaced.
        hideProgress();
        // The query is lowercased with the device locale before it is sent, so "Ravi" and "ravi"
        // send the same text.
        String search_msg = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
        // Clearing the box hides the keyboard and reloads the full list rather than searching for
        // an empty string.
        if(search_msg.equals("")){
        UtilsDefault.hideKeyboard(FriendListActivity.this);
        getresult();
        }else {
        getsearch(search_msg);
        }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        });

        // First load; without it the list stays empty until the user types.
        getresult();
        }

          /*
    load the one to one list of contact for chat

    */

        private void getresult() {
        // Only this path shows the spinner; the search path relies on the text watcher having
        // hidden it.
        showProgress();
        String deviceid = sharedPreferences.getString("device_id", "");
        String appVersion = sharedPreferences.getString("app_version", "");
        String userid = sharedPreferences.getString("userid", "");
        String vendorid = sharedPreferences.getString("vendorid", "");
        // The OS version is stored as an int and sent as text; when it is missing, "0" is sent.
        String osVersion = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");

        Call<ChatMessageModel> call = clubAPI.friendlist(userid,vendorid,fcmKey,deviceid,osVersion,appVersion,"moto","48956156156121");
        // Cancelling makes the old call end in onFailure with isCanceled true, which returns at
        // once.
        if (lastCall != null) lastCall.cancel();
        lastCall = call;
        call.enqueue(new Callback<ChatMessageModel>() {
@Override
public void onResponse(Call<ChatMessageModel> call, Response<ChatMessageModel> response) {
        // The list is made visible before the checks; any branch below that finds no data hides it
        // again.
        recycleUserlist.setVisibility(View.VISIBLE);
        hideProgress();
        // Needs HTTP 200 and a body; any other reply falls through to the no-record view.
        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
        // The body's status must equal "Success" exactly; any other value shows the no-record
        // view.
        if (response.body().getStatus().equals("Success")) {

        // Replaces the list reference with the server's list; positions clicked later index this
        // object.
        friendlist = response.body().getResults();
        if (friendlist.size() > 0) {
        noRecord.setVisibility(View.GONE);
        recycleUserlist.setVisibility(View.VISIBLE);
        // Set only when the list is non-empty; an empty reply leaves the previous mode in place.
        friend = "0";
        // A new layout manager and adapter are built on each reply rather than the old adapter
        // being updated.
        mLayoutManager = new LinearLayoutManager(FriendListActivity.this, RecyclerView.VERTICAL, false);
        recycleUserlist.setLayoutManager(mLayoutManager);
        recycleUserlist.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets both lists; mode "0" makes it show the full contact list.
        contactListAdapter = new ContactListAdapter(friendlist, friendlistSearch, FriendListActivity.this, "0");
        contactListAdapter.setItemclickListener(FriendListActivity.this);
        recycleUserlist.setAdapter(contactListAdapter);
        }
        else {
        noRecord.setVisibility(View.VISIBLE);
        recycleUserlist.setVisibility(View.GONE);
        }

        } else {
        noRecord.setVisibility(View.VISIBLE);
        recycleUserlist.setVisibility(View.GONE);
        }

        } else {

        noRecord.setVisibility(View.VISIBLE);
        recycleUserlist.setVisibility(View.GONE);
        }
        }

@Override
public void onFailure(Call<ChatMessageModel> call, Throwable t) {
        // A cancelled call was replaced by a newer one, so it must not hide the spinner or the
        // list that the newer call controls.
        if (call.isCanceled()) return;
        hideProgress();

        noRecord.setVisibility(View.VISIBLE);
        recycleUserlist.setVisibility(View.GONE);
        }
        });

        }

    /**
     * Sends the lowercased text to the search endpoint, along with device and user details read
     * from the same preferences as getresult.
     */
    private void getsearch(String search_msg) {
        /*

    SEARCh the contact list in user section

    */

        String deviceid = sharedPreferences.getString("device_id", "");
        String appversion = sharedPreferences.getString("app_version", "");
        String vendorid = sharedPreferences.getString("vendorid", "");
        String userid = sharedPreferences.getString("userid", "");
        String osVersion = String.valueOf(sharedPreferences.getInt("device_os", 0));
        // The phone's brand stands in the mobile-make slot, where getresult passes a fixed string.
        String mobileMake = Build.BRAND;
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");

        Call<ChatFriendlistResponse> call = clubAPI.searchlist(vendorid, userid, fcmKey, deviceid, "android",
        appversion, mobileMake,"48956156156121", search_msg, "1", "100");
        if (lastCall != null) lastCall.cancel();
        lastCall = call;
        call.enqueue(new Callback<ChatFriendlistResponse>() {
@Override
public void onResponse(Call<ChatFriendlistResponse> call, Response<ChatFriendlistResponse> response) {
        hideProgress();
        if (response.code() == 200 && response.isSuccessful() && response.body() != null) {
        if (response.body().getStatus().equals("Success")) {
        // Set to "1" before the size check, so even an empty search switches OnItemClick to the
        // search list.
        friend = "1";
        friendlistSearch.clear();
        // The list reference becomes the response's data list.
        friendlistSearch = response.body().getResults().getData();
        if (friendlistSearch.size() > 0) {
        noRecord.setVisibility(View.GONE);
        recycleUserlist.setVisibility(View.VISIBLE);

        mLayoutManager = new LinearLayoutManager(FriendListActivity.this, RecyclerView.VERTICAL, false);
        recycleUserlist.setLayoutManager(mLayoutManager);
        recycleUserlist.setItemAnimator(new DefaultItemAnimator());
        // Mode "1" tells the adapter to show friendlistSearch; friendlist is still passed as left
        // by the last full load.
        contactListAdapter = new ContactListAdapter(friendlist, friendlistSearch, FriendListActivity.this,"1");
        contactListAdapter.setItemclickListener(FriendListActivity.this);
        recycleUserlist.setAdapter(contactListAdapter);
        }
        else {
        noRecord.setVisibility(View.VISIBLE);
        recycleUserlist.setVisibility(View.GONE);
        }

        } else {

        noRecord.setVisibility(View.VISIBLE);
        recycleUserlist.setVisibility(View.GONE);
        }

        } else {

        noRecord.setVisibility(View.VISIBLE);
        recycleUserlist.setVisibility(View.GONE);
        }
        }

@Override
public void onFailure(Call<ChatFriendlistResponse> call, Throwable t) {
        if (call.isCanceled()) return;
        hideProgress();
        noRecord.setVisibility(View.VISIBLE);
        recycleUserlist.setVisibility(View.GONE);
        // Only a search failure shows a toast; a failed full load just shows the no-record view.
        Toast.makeText(FriendListActivity.this, "Server Error,Please try again", Toast.LENGTH_SHORT).show();

        }
        });
        }

@Override
public void OnItemClick(int pos, View view) {
        Intent mIntent = new Intent(this, ChatActivity.class);
        if(friend.equals("0")){
        ChatMessageModel.Result res = friendlist.get(pos);
        mIntent.putExtra("chatWith", res.getFirstname());
        mIntent.putExtra("chatWithUserID", res.getId());
        mIntent.putExtra("profileImage", res.getProfile_image());
        mIntent.putExtra("fcmkey", res.getFcm());
        }else{
        ChatFriendlistResponse.DataItem res = friendlistSearch.get(pos);
        mIntent.putExtra("chatWith", res.getFirstname());
        mIntent.putExtra("chatWithUserID", res.getId());
        mIntent.putExtra("profileImage", res.getProfileImage());
        mIntent.putExtra("fcmkey", res.getFcm());
        }

        startActivity(mIntent);
        finish();

        }

@Override
public void OnItemClickSecond(int pos, View view) {

        }
        }
