// Stand-in for the android-youtube-player library's PlayerUIController: the player's controls.
package com.pierfrancescosoffritti.androidyoutubeplayer.ui;

public interface PlayerUIController {
    void showFullscreenButton(boolean show);

    void enableLiveVideoUI(boolean enable);
}
