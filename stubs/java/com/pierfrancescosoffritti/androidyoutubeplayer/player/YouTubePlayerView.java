// Stand-in for the android-youtube-player library's YouTubePlayerView: no video renderer here, so
// the view shows, as text, the id of the video it was asked to load and whether it plays or is paused.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView screen;
    private final Player player = new Player();
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private final Object pending = new Object();
    private String videoId;
    private boolean playing;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        screen.setGravity(Gravity.CENTER);
        screen.setTextColor(0xFFFFFFFF);
        setBackgroundColor(0xFF000000);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show();
    }

    /** This stand-in draws no fullscreen button or live-video controls, so both settings change nothing. */
    public PlayerUIController getPlayerUIController() {
        return new PlayerUIController() {
            @Override
            public void showFullscreenButton(boolean show) {
            }

            @Override
            public void enableLiveVideoUI(boolean enable) {
            }
        };
    }

    /** Reports the player to initListener, then onReady to the player's listeners, on the main looper. */
    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                initListener.onInitSuccess(player);
                for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onReady();
                }
            }
        }, pending, SystemClock.uptimeMillis());
    }

    /** Stops the video, drops the listeners and any initialisation not yet reported. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(pending);
        listeners.clear();
        playing = false;
        show();
    }

    /** The id of the video last loaded, or null. */
    public String getVideoId() {
        return videoId;
    }

    private void show() {
        screen.setText(videoId == null ? "No video" : "Video " + videoId + (playing ? " (playing)" : " (paused)"));
    }

    private class Player implements YouTubePlayer {
        @Override
        public void loadVideo(String id, float startSeconds) {
            videoId = id;
            playing = true;
            show();
        }

        @Override
        public void pause() {
            playing = false;
            show();
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return !listeners.contains(listener) && listeners.add(listener);
        }
    }
}
