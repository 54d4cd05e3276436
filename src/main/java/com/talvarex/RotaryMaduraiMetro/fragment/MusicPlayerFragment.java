/*
 * Shows a searchable list of audio items from the server and opens UrlMediaActivity for the tapped
 * item. onCreateView binds the views and injects ClubAPI and SharedPreferences. It then writes
 * device details into preferences, which both request methods read later, and loads the full list.
 * Each change to the search text goes to MusicAPI when the text is empty and to getsearch
 * otherwise. The two methods share lastCall, so starting one cancels whichever request is still
 * pending. Their callbacks rebuild the RecyclerView adapter and keep musicResponse, which the
 * click listener reads to build the Bundle it sends. The fragment also holds a MediaPlayer whose
 * position run() copies to the seek bar, and onDestroy releases it.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.UrlMediaActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.MusicPlayerAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.MusicResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runnable is implemented only for run(), which copies mediaPlayer's position into seekBar once a
 * second while it plays.
 */
public class MusicPlayerFragment extends BaseFragment implements Runnable {
    public static final String URL = "http://programmerguru.com/android-tutorial/wp-content/uploads/2013/04/hosannatelugu.mp3";
    boolean wasPlaying = false;
    /**
     * Created with the fragment and set to null by clearMediaPlayer, so any use after onDestroy
     * needs a null check.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    private SeekBar seekBar;
    private FloatingActionButton play;
    private Button playBtn;
    private TextView seekBarHint;
    private int totalTime;
    private MediaPlayer mediaplayer;
    private SharedPreferences fcmSharedPrefrences;
    private MediaPlayer mp;
    private RecyclerView musicListRecyclerView;
    private MusicPlayerAdapter musicListAdapter;
    /**
     * Assigned by MusicPlayerFragment_MembersInjector during inject(this) in onCreateView, and
     * null before that call.
     */
    @Inject
    public ClubAPI clubAPI;
    public  static final String IMG_URL = "image_url";
    public static final  String AUDIO_URL = "audio_url";
    @Inject
    public SharedPreferences sharedPreferences;
    /**
     * Taken from sharedPreferences.edit() in onCreateView, so it exists only after injection.
     */
    public SharedPreferences.Editor editor;
    /**
     * Holds the last successful reply from either request; the item click listener reads positions
     * from it, so it has to stay the same data the current adapter shows.
     */
    private MusicResponse musicResponse;
    SearchView searchView;
    LinearLayout linearLayout;
    TextView noRecord;
    /**
     * The single in-flight request shared by MusicAPI and getsearch; each cancels it before
     * starting its own, so a late reply for older search text cannot replace the result for newer
     * text.
     */
    Call<MusicResponse> lastCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_music_player, container, false);
        TextView songTv = view.findViewById(R.id.textView);
        seekBar = view.findViewById(R.id.seekBar);
        play = view.findViewById(R.id.button);
        musicListRecyclerView = view.findViewById(R.id.music_player_recyclerview);
        searchView=view.findViewById(R.id.member_search);
        noRecord=view.findViewById(R.id.no_record);
        linearLayout=view.findViewById(R.id.linear_layout);

        // Must run before sharedPreferences.edit() and MusicAPI, because both injected fields are
        // null until this call.
        ClubApplication.getContext().getComponent().inject(this);
        editor=sharedPreferences.edit();
        // The search box is expanded and not iconified, so its text field shows at once;
        // clearFocus afterwards keeps the keyboard from opening when the screen appears.
        searchView.setActivated(true);
        searchView.setQueryHint("Search Music");
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();
        // A second preferences file, read by the request methods for fcmkey, device_imei and
        // device_name.
        fcmSharedPrefrences=getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);
        // These values are written before MusicAPI because it reads device_id, app_version and
        // device_os back from the same preferences; apply updates the in-memory values at once, so
        // the read that follows sees them.
        editor.putString("device_id", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)).apply();
        editor.putString("app_id", getContext().getPackageName()).apply();
        editor.putString("app_version", "1.0").apply();
        editor.putInt("device_os", Build.VERSION.SDK_INT).apply();
            MusicAPI();
        // The SearchView's inner EditText is found by the appcompat id so it can be recoloured and
        // given the text watcher.
        EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white));
        searchEditText.setHintTextColor(getResources().getColor(R.color.text_subtitle_color));

        // A tap on the layout outside the list hides the soft keyboard.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsDefault.hideKeyboard(v);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased with the default locale. Empty text reloads the full
                // list, and every other change to the text sends its own search request. The
                // request still pending for the earlier text is cancelled.
                String inputt = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                // Clearing the box reloads the unfiltered list instead of sending a search with an
                // empty query.
                if (inputt.equals("")){
                    MusicAPI();
                }
                else {
                    getsearch(inputt);
                }
            }
        });

        return view;
    }

    /**
     * Requests the full list with the literal page "1" and page size "100". Unlike getsearch, it
     * shows the progress indicator first.
     */
    private void MusicAPI() {
        showProgress();
        String vendorId = sharedPreferences.getString("vendorid", "");
        String deviceId = sharedPreferences.getString("device_id", "");
        String appversion = sharedPreferences.getString("app_version", "");
        // A missing device_os gives the default 0, which is sent as the text "0"; device_imei
        // below works the same way.
        String deviceos = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String page = String.valueOf(sharedPreferences.getInt("page", 0));
        String pageSize = String.valueOf(sharedPreferences.getInt("pagesize", 0));
        String fcm=fcmSharedPrefrences.getString("fcmkey","");
        String imei = String.valueOf(fcmSharedPrefrences.getInt("device_imei", 0));
        String devicename = fcmSharedPrefrences.getString("device_name", "");

        // A cancelled call reaches onFailure with isCanceled true, which returns there without a
        // toast.
        if (lastCall != null) lastCall.cancel();
        lastCall = clubAPI.audioList(vendorId,deviceId,deviceos,appversion, imei,devicename,"1","100", fcm);
        lastCall.enqueue(new Callback<MusicResponse>() {
            @Override
            public void onResponse(Call<MusicResponse> call, Response<MusicResponse> response) {
                try {
                    // Progress is hidden before the isAdded check so the indicator is cleared even
                    // when the reply arrives after the fragment is detached; the method then
                    // returns before touching views or getActivity.
                    hideProgress();
                    if (!isAdded()) return;
                    // A null body, as Retrofit gives for a non-2xx reply, leaves the list as it
                    // was and shows no message.
                    if (response.body() != null) {
                        musicResponse=response.body();
                        Log.e("response", ">>" + response.body());
                        // Only the exact status "Success" fills the list; any other status shows
                        // "No Audios found". A null status throws and lands in the catch below.
                        if (musicResponse.getStatus().equals("Success")){
                            hideProgress();
                            noRecord.setVisibility(View.GONE);
                            musicListRecyclerView.setVisibility(View.VISIBLE);
                            List<MusicResponse.MusicResults.MusicDataItem> musicList =response.body().getResults().getData();
                            // A new adapter is built for each reply instead of updating the old
                            // one, so the click listener has to be attached again every time.
                            musicListAdapter = new MusicPlayerAdapter(musicList);
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            musicListRecyclerView.setLayoutManager(manager);
                            musicListRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            musicListRecyclerView.setAdapter(musicListAdapter);
                            musicListAdapter.setOnClickListen(new MusicPlayerAdapter.AddTouchListen() {
                                @Override
                                public void onTouchClick(int position) {
                                    Bundle bundle=new Bundle();
                                    // position indexes musicResponse's data list, which is the
                                    // list passed to this adapter; id and url go through
                                    // String.valueOf, while image is stored as returned.
                                    bundle.putString("id", String.valueOf(musicResponse.getResults().getData().get(position).getId()));
                                    bundle.putString("url", String.valueOf(musicResponse.getResults().getData().get(position).getUrl()));
                                    bundle.putString("image",musicResponse.getResults().getData().get(position).getImage());
                                    Intent intent=new Intent(getActivity(),UrlMediaActivity.class);
                                    intent.putExtra("data",bundle);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            hideProgress();
                            noRecord.setVisibility(View.VISIBLE);
                            musicListRecyclerView.setVisibility(View.GONE);
                            noRecord.setText("No Audios found");
                        }
                    }
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                    musicListRecyclerView.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(),"Try again..",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MusicResponse> call, Throwable t) {
                // The cancel check comes first, so a request replaced by a newer one ends
                // silently, even when the fragment is still attached.
                if (call.isCanceled()) return;
                hideProgress();
                if (!isAdded()) return;
                musicListRecyclerView.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(),getResources().getString(R.string.try_again),Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Searches with the lowercased query and the same stored device values, sending page "1" and
     * page size "10"; its reply handling matches MusicAPI's.
     */
    private void getsearch(String inputt) {
        String vendorId = sharedPreferences.getString("vendorid", "");
        String deviceId = sharedPreferences.getString("device_id", "");
        String appversion = sharedPreferences.getString("app_version", "");
        String deviceos = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String page = String.valueOf(sharedPreferences.getInt("page", 0));
        String pageSize = String.valueOf(sharedPreferences.getInt("pagesize", 0));
        String fcm=fcmSharedPrefrences.getString("fcmkey","");
        String imei = String.valueOf(fcmSharedPrefrences.getInt("device_imei", 0));
        String devicename = fcmSharedPrefrences.getString("device_name", "");

        // The search request sends Build.MODEL as the device; the list request sends the stored
        // device_name instead.
        String device = Build.MODEL;
        if (lastCall != null) lastCall.cancel();
        // audioSearchList takes its arguments in a different order from audioList, so the two
        // calls cannot be swapped.
        lastCall = clubAPI.audioSearchList(vendorId,inputt,deviceId,device,imei,deviceos,appversion,"1","10");
        lastCall.enqueue(new Callback<MusicResponse>() {
            @Override
            public void onResponse(Call<MusicResponse> call, Response<MusicResponse> response) {
                try {
                    hideProgress();
                    if (!isAdded()) return;
                    if (response.body() != null) {
                        musicResponse=response.body();
                        Log.e("response", ">>" + response.body());
                        if (musicResponse.getStatus().equals("Success")){
                            hideProgress();
                            musicListRecyclerView.setVisibility(View.VISIBLE);
                            noRecord.setVisibility(View.GONE);
                            List<MusicResponse.MusicResults.MusicDataItem> musicList =response.body().getResults().getData();
                            musicListAdapter = new MusicPlayerAdapter(musicList);
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            musicListRecyclerView.setLayoutManager(manager);
                            musicListRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            musicListRecyclerView.setAdapter(musicListAdapter);
                            musicListAdapter.setOnClickListen(new MusicPlayerAdapter.AddTouchListen() {
                                @Override
                                public void onTouchClick(int position) {
                                    Bundle bundle=new Bundle();
                                    bundle.putString("id", String.valueOf(musicResponse.getResults().getData().get(position).getId()));
                                    bundle.putString("url", String.valueOf(musicResponse.getResults().getData().get(position).getUrl()));
                                    bundle.putString("image",musicResponse.getResults().getData().get(position).getImage());
                                    Intent intent=new Intent(getActivity(),UrlMediaActivity.class);
                                    intent.putExtra("data",bundle);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            // A non-"Success" status hides the list and shows the no-record text.
                            hideProgress();
                            musicListRecyclerView.setVisibility(View.GONE);
                            noRecord.setVisibility(View.VISIBLE);
                            noRecord.setText("No Audios found");
                        }
                    }
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                    musicListRecyclerView.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(),"Try again..",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MusicResponse> call, Throwable t) {
                if (call.isCanceled()) return;
                hideProgress();
                if (!isAdded()) return;
                musicListRecyclerView.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(),getResources().getString(R.string.try_again),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the duration once, then sleeps one second per pass and writes the current position in
     * milliseconds to seekBar. Example: a 180000 ms track gives about 180 updates.
     */
    @Override
    public void run() {
        int currentPosition= mediaPlayer.getCurrentPosition();
        int total = mediaPlayer.getDuration();

        // The loop stops when playback pauses or ends, or when the position reaches the duration
        // read at the start.
        while (mediaPlayer!=null && mediaPlayer.isPlaying() && currentPosition<total) {
            try {
                Thread.sleep(1000);
                currentPosition= mediaPlayer.getCurrentPosition();
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                return;
            }

            seekBar.setProgress(currentPosition);

        }
    }

    /**
     * The player is released only when the fragment is destroyed, not when its view is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearMediaPlayer();
    }

    /**
     * Expects mediaPlayer to be non-null, so it can run only once per fragment; stop comes before
     * release, and the field is nulled so run's loop check sees the released player is gone.
     */
    public void clearMediaPlayer() {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }
    /**
     * Each time the fragment resumes, it selects bottom-navigation item 0 through MainActivity's
     * static reference.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity.ahBottomNavigation.setCurrentItem(0);
    }
}
