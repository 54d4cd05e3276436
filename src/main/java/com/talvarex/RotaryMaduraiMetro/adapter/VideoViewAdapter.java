/*
 * Binds video records into RecyclerView rows. Each row shows a title, a formatted date and time,
 * and a YouTube player that is initialized on every bind, loaded with the record's url and left
 * paused. getYoutubeID is a static helper that pulls an 11-character id out of a YouTube link,
 * falling back to the text after youtu.be/. The static youtubePlayer holds the last player to
 * finish initializing, and FilterReceiver releases the player view held in the static youtube
 * field when a broadcast arrives.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.fragment.BaseFragment;
import com.talvarex.RotaryMaduraiMetro.models.VideoResponse;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RecyclerView adapter for video rows, each backed by a YouTube player. Every bind initializes the
 * bound row's own player view.
 */
public class VideoViewAdapter extends RecyclerView.Adapter<VideoViewAdapter.MyViewHolder> {
    private List<VideoResponse.VideoResults.VideoDataItem> videoList = new ArrayList<>();
    private AddTouchListen addTouchListen;
    private Context context;
    private TextView text;
    private FilterReceiver filterReceiver;

    /**
     * These fields are static, so they are shared by all adapter instances. Each new holder
     * overwrites youtube, so it points at the most recently created holder's view; binds use the
     * bound row's own view instead.
     */
    public static YouTubePlayerView youtube;
    public static YouTubePlayer youtubePlayer;


    public void setOnClickListen(AddTouchListen addTouchListen) {
        this.addTouchListen = addTouchListen;
    }

    public VideoViewAdapter(List<VideoResponse.VideoResults.VideoDataItem> videoList) {
        this.videoList = videoList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_view_item_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any exception during binding is printed, and the row stays as far along as it got.
        try {
            final VideoResponse.VideoResults.VideoDataItem video = videoList.get(position);
            holder.text.setText(video.getTitle());
            holder.date.setText(video.getUpdatedAt());
            holder.date.setText(BaseFragment.getDateFormat(video.getUpdatedAt()));
            holder.time.setText(video.getUpdatedAt());
            holder.time.setText(BaseFragment.getTimeFormat(video.getUpdatedAt()));

            // The row's own player view is used rather than the static field, so each row's player
            // stays with its row.
            YouTubePlayerView player = holder.itemView.findViewById(R.id.youtubePlayer);
            player.getPlayerUIController().showFullscreenButton(false);
            player.getPlayerUIController().enableLiveVideoUI(false);

            // initialize runs on every bind, including rebinds of a recycled row.
            player.initialize(new YouTubePlayerInitListener() {
                @Override
                public void onInitSuccess(@NonNull YouTubePlayer initializedYouTubePlayer) {
                    // Each successful init overwrites the static field, so it holds whichever
                    // row's player initialized last.
                    youtubePlayer = initializedYouTubePlayer;
                    initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady() {
                            // The url field goes to loadVideo as is, not through getYoutubeID, so
                            // it has to hold a bare video id already. loadVideo starts at 0
                            // seconds, and the pause right after leaves the video loaded but not
                            // playing.
                            String videoId = video.getUrl();
                            initializedYouTubePlayer.loadVideo(videoId, 0);
                            initializedYouTubePlayer.pause();
                        }
                    });
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    public static String getYoutubeID(String url) {
        // A null or empty url returns the empty string before any matching is attempted.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String videoId = "";
        String regex = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
        Pattern compiledPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.matches()) {
            String groupIndex1 = matcher.group(7);
            // A match whose id is not exactly 11 characters long is dropped here and left to the
            // fallback below.
            if (groupIndex1 != null && groupIndex1.length() == 11)
                videoId = groupIndex1;
        }
        // The fallback takes everything after the first youtu.be/ and cuts it at the first ?.
        // Example: youtu.be/abc?x=1 yields abc from the regex, which fails the length check, but
        // this branch returns abc.
        if (TextUtils.isEmpty(videoId)) {
            if (url.contains("youtu.be/")) {
                String spl = url.split("youtu.be/")[1];
                // contains matches literally, and split("\\?") is a regex; both look for a plain '?'.
                if (spl.contains("?")) {
                    videoId = spl.split("\\?")[0];
                } else {
                    videoId = spl;
                }
            }
        }
        // With no 11-character match and no youtu.be/ segment, the result is the empty string.
        return videoId;
    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        private LinearLayout header;
        private TextView status, views, time;
        public TextView date;
        public TextView text;


        public MyViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            time = view.findViewById(R.id.time);
            text = view.findViewById(R.id.text);
            youtube = view.findViewById(R.id.youtubePlayer);
        }
    }

    /**
     * On each broadcast, the data extra is read without being used, and whichever player view the
     * static youtube field holds is released; players in other rows are not touched, and any
     * exception is printed.
     */
    public class FilterReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                intent.getStringExtra("data");
                youtube.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Callback type for row taps; OnTouchClick takes the row position.
     */
    public interface AddTouchListen {
        public void OnTouchClick(int position);
    }
}
