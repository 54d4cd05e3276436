// Stand-in for the android-youtube-player library's YouTubePlayerListener: player events.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

public interface YouTubePlayerListener {
    /** The player is ready to take commands. */
    void onReady();
}
