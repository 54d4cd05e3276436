/*
 * Opens every side-menu row of a logged-in main screen and checks which fragment becomes current.
 * Rows 0 to 10 each open one fixed screen. Row 11 opens a two-item dialog whose choices open the
 * Facebook and Twitter pages, and each choice also sets the toolbar title.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.currentFragment;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.AboutFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ConnectFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ContactFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.EventFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.FacebookFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.GalleryFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MemberlistFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MusicPlayerFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.NewsFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ProjectListFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.TwitterFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.VideoFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.WebsiteBlogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each side-menu row opens its screen in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @Test
    public void eachRowOpensItsScreen() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        // The array index is the menu row, so screens[7] is ProjectListFragment, the row
        // ProjectsTest opens.
        Class<?>[] screens = {MemberlistFragment.class, EventFragment.class, ContactFragment.class,
                AboutFragment.class, GalleryFragment.class, VideoFragment.class, ConnectFragment.class,
                ProjectListFragment.class, NewsFragment.class, MusicPlayerFragment.class, WebsiteBlogFragment.class};
        for (int row = 0; row < screens.length; row++) {
            // All rows are opened in turn in the same activity, so each check also covers
            // switching away from the screen before it.
            AppHost.openMenuRow(main, row);
            assertEquals("row " + row, screens[row], currentFragment(main).getClass());
        }
        // Row 11, Facebook/Twitter Feedback: the member picks one of the two pages.
        Class<?>[] pages = {FacebookFragment.class, TwitterFragment.class};
        for (int choice = 0; choice < 2; choice++) {
            AppHost.openMenuRow(main, 11);
            // Row 11 shows an AlertDialog rather than a screen; the latest dialog Robolectric
            // recorded is the one just opened.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 0 picks Facebook and item 1 picks Twitter, in the order of the pages array.
            shadowOf(dialog.getListView()).performItemClick(choice);
            // Lets the work queued by the click run before the current fragment is read.
            AppHost.idle();
            assertEquals(pages[choice], currentFragment(main).getClass());
            // The title is the class name without "Fragment", so FacebookFragment gives
            // "Facebook".
            assertEquals(pages[choice].getSimpleName().replace("Fragment", ""), MainActivity.title.getText().toString());
        }
    }
}
