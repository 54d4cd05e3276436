// Stand-in for the android-youtube-player library's YouTubePlayer: the controls the app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {
    /** Loads the video and starts it at startSeconds. */
    void loadVideo(String videoId, float startSeconds);

    void pause();

    boolean addListener(YouTubePlayerListener listener);
}
