/*
 * Checks the video section. Side-menu row 5 lists three videos, and tapping the second opens
 * VideoViewActivity, where that video's row must carry its YouTube id in its player. Scrolling
 * that list one row at a time must keep each shown row paired with its own id. The file also
 * covers the video screen with no network and a list request that fails after the device turns.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.row;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.talvarex.RotaryMaduraiMetro.activity.VideoViewActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.VideoFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The video list opens the video screen, whose player gets the chosen video's id. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void chosenVideoPlaysInTheVideoScreen() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 5);
        RecyclerView list = main.findViewById(R.id.video_recyclerview);
        // Waits until an adapter is set before counting rows.
        AppHost.waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1, the second video, is the one tapped.
        View chosen = row(list, 1);
        assertEquals("Installation Ceremony highlights", text(chosen, R.id.text));
        assertEquals("06 Jul 2020", text(chosen, R.id.date));

        chosen.performClick();
        // follow returns the activity that the tap started.
        Activity screen = AppHost.follow(main);
        assertTrue(screen instanceof VideoViewActivity);
        RecyclerView videos = screen.findViewById(R.id.view_view_recyclerview);
        AppHost.waitUntil(() -> videos.getAdapter() != null);
        // Row 1 of the video screen is checked to show the chosen video's title and id.
        View played = row(videos, 1);
        // Lets queued work finish before the player's video id is read.
        AppHost.idle();
        assertEquals("Installation Ceremony highlights", text(played, R.id.text));
        assertEquals("aBcD3fGh1jK", ((YouTubePlayerView) played.findViewById(R.id.youtubePlayer)).getVideoId());

        // Scrolled on a screen one row high, with no spare rows kept, every row shown again holds its own video.
        Map<String, String> ids = new HashMap<>();
        ids.put("Happy Village documentary", "Qr5St6Uv7Wx");
        ids.put("Installation Ceremony highlights", "aBcD3fGh1jK");
        ids.put("About the club", "Zx9Yw8Vu7Ts");
        // With no cached views, each row scrolled back into sight is rebound from a recycled view,
        // so a row still holding an earlier video's id would fail the check.
        videos.setItemViewCacheSize(0);
        // A 1080 by 300 px box makes the list one row high, so each 300 px scroll brings a new row
        // into view.
        videos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 1080, 300);
        for (int step = 0; step < 6; step++) {
            // Steps 0 to 2 scroll down 300 px each and steps 3 to 5 scroll back up, so rows are
            // rebound in both directions.
            videos.scrollBy(0, step < 3 ? 300 : -300);
            AppHost.idle();
            for (int i = 0; i < videos.getChildCount(); i++) {
                View shown = videos.getChildAt(i);
                // The row's title selects the expected id from the map; for example, "About the
                // club" must hold Zx9Yw8Vu7Ts.
                assertEquals(ids.get(text(shown, R.id.text)), ((YouTubePlayerView) shown.findViewById(R.id.youtubePlayer)).getVideoId());
            }
        }
    }

    /** With no network the video screen makes no request and shows "no videos". */
    @Test
    public void videoScreenOfflineShowsNoVideos() {
        AppHost.launchLoggedIn("9876543210");
        // Going offline before the screen starts lets the empty state be checked at once, with no
        // wait, since no request is sent.
        GalleryTest.offline();
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_view_recyclerview).getVisibility());
    }

    /** A list request that fails after the device turned reaches the closed list and is dropped. */
    @Test
    public void failedListAfterTurningIsDropped() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 5);
        VideoFragment videos = (VideoFragment) AppHost.currentFragment(main);
        // VideoData is called by name through reflection as the request to repeat; clubAPI is the
        // field the helper swaps.
        NewsTest.failAfterTurning(main, videos, api -> videos.clubAPI = api,
                () -> ReflectionHelpers.callInstanceMethod(videos, "VideoData"));
    }
}
