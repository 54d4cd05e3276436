/*
 * Tests the music list and the player screen it opens. The list is reached through side-menu row
 * 9, and tapping a track starts UrlMediaActivity. The player's MediaPlayer, Handler and Runnable
 * are private, so the tests read them by reflection. ShadowMediaPlayer only plays data sources
 * registered with it, so each test registers the track's media info or an exception before the
 * player opens it. Search tests type into the appcompat search field and poll the list until the
 * filter result appears.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.row;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvarex.RotaryMaduraiMetro.activity.UrlMediaActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.MusicPlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;

/** The music list, its search and the player screen. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * The data source is this base plus a file name; it must equal the address the player is given
     * for the registered info or exception to apply.
     */
    private static final String AUDIO = "http://127.0.0.1:18080/media/audio/";

    @Test
    public void chosenTrackPlaysAndPauses() throws Exception {
        // MediaInfo(180000, 0) is a 180000 ms track with a 0 ms preparation delay, so preparing
        // ends as soon as the looper idles.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO + "presidents_address.mp3"),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        Activity main = AppHost.launchLoggedIn("9876543210");
        RecyclerView list = openMusic(main);
        // Three tracks; the search test waits for this same count after clearing its query.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("President's Address", text(row(list, 0), R.id.name));

        row(list, 0).performClick();
        Activity player = AppHost.follow(main);
        assertTrue(player instanceof UrlMediaActivity);
        // Idling runs the zero-delay preparation, so playback has started by the next check.
        AppHost.idle();
        assertTrue(mediaPlayer(player).isPlaying());
        // One control toggles: the first click pauses, the second resumes.
        player.findViewById(R.id.control).performClick();
        assertFalse(mediaPlayer(player).isPlaying());
        player.findViewById(R.id.control).performClick();
        assertTrue(mediaPlayer(player).isPlaying());
    }

    /** A tap before the track is ready waits for it; leaving the screen ends the seek bar's updates. */
    @Test
    public void playerWaitsForTheTrackAndStopsWithTheScreen() throws Exception {
        // A 1000 ms preparation delay keeps the player preparing long enough for the tap to land
        // before the track is ready.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO + "presidents_address.mp3"),
                new ShadowMediaPlayer.MediaInfo(180000, 1000));
        Activity main = AppHost.launchLoggedIn("9876543210");
        row(openMusic(main), 0).performClick();
        // The player is built through its own controller so the test can drive pause and stop
        // later.
        ActivityController<UrlMediaActivity> screen =
                Robolectric.buildActivity(UrlMediaActivity.class, AppHost.nextStartedActivity()).setup();
        UrlMediaActivity player = screen.get();
        MediaPlayer media = mediaPlayer(player);
        // EMULATE makes a call made in a wrong state act as on a device instead of throwing in the
        // test.
        shadowOf(media).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // A real down and up touch is sent rather than performClick, so the control's touch
        // handling runs.
        tap(player.findViewById(R.id.control));
        // Right after the tap the 1000 ms delay still holds the player in PREPARING.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(media).getState());
        // Playback must then start without a second tap once preparation ends.
        AppHost.waitUntil(media::isPlaying);

        // After pause and stop, the seek bar's runnable must no longer be queued on the handler.
        screen.pause().stop();
        Handler handler = (Handler) field(player, "mHandler");
        assertFalse(handler.hasCallbacks((Runnable) field(player, "mRunnable")));
    }

    /** A query narrows the list, one that matches nothing hides it behind its text, clearing it brings all back. */
    @Test
    public void searchNarrowsTheList() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        RecyclerView list = openMusic(main);
        // The field's id comes from appcompat's SearchView layout, not from the app's own
        // resources.
        EditText query = main.findViewById(androidx.appcompat.R.id.search_src_text);
        query.setText("Anthem");
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Club Anthem", text(row(list, 0), R.id.name));
        query.setText("qawwali night");
        // A query with no match hides the list rather than emptying it, and the fragment's
        // no_record text shows instead.
        AppHost.waitUntil(() -> list.getVisibility() == View.GONE);
        assertEquals("No Audios found", text(AppHost.currentFragment(main).getView(), R.id.no_record));
        query.setText("");
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /** A track the player can't open closes the player screen. */
    @Test
    public void unreadableTrackClosesThePlayer() {
        // addException makes setDataSource for this address throw the IOException; the player must
        // then finish.
        ShadowMediaPlayer.addException(DataSource.toDataSource(AUDIO + "presidents_address.mp3"), new IOException("unreadable"));
        Activity main = AppHost.launchLoggedIn("9876543210");
        row(openMusic(main), 0).performClick();
        // isFinishing is checked because finish only marks the activity until the lifecycle moves
        // on.
        assertTrue(AppHost.follow(main).isFinishing());
    }

    /** A search that fails after the device turned reaches the closed list and is dropped. */
    @Test
    public void failedSearchAfterTurningIsDropped() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        openMusic(main);
        MusicPlayerFragment music = (MusicPlayerFragment) AppHost.currentFragment(main);
        EditText query = main.findViewById(androidx.appcompat.R.id.search_src_text);
        // Here the request is the search itself: setting the text fires the held call before the
        // device turns.
        NewsTest.failAfterTurning(main, music, api -> music.clubAPI = api, () -> query.setText("Anthem"));
    }

    private static RecyclerView openMusic(Activity main) {
        AppHost.openMenuRow(main, 9);
        RecyclerView list = main.findViewById(R.id.music_player_recyclerview);
        // Callers treat an attached adapter as the list having loaded.
        AppHost.waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static MediaPlayer mediaPlayer(Activity player) throws ReflectiveOperationException {
        return (MediaPlayer) field(player, "mediaPlayer");
    }

    private static Object field(Activity player, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared in UrlMediaActivity itself; setAccessible
        // opens private ones.
        Field field = UrlMediaActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(player);
    }

    /** A finger's tap: down and up on the view, as the touch screen delivers it. */
    private static void tap(View view) {
        // Both events use one uptime stamp as down and event time, at point (1, 1) with no meta
        // state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs work the tap posted before the caller checks the player's state.
        AppHost.idle();
    }
}
