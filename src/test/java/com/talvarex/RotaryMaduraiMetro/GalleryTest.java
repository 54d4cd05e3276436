/*
 * Drives the gallery from the logged-in main screen. A side-menu row opens the album list. Tapping
 * an album starts the album screen, with the album's image URLs in the intent. Tapping an image
 * there starts a viewer whose arrows move a ViewPager. A second test removes the active network
 * through Robolectric's ConnectivityManager shadow, switches to the gallery bottom tab, and
 * expects the empty-state view in place of the list.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.currentFragment;
import static com.talvarex.RotaryMaduraiMetro.AppHost.nextStartedActivity;
import static com.talvarex.RotaryMaduraiMetro.AppHost.row;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvarex.RotaryMaduraiMetro.activity.GalleryDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.ImageDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.GalleryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Gallery albums, an album's images and the image viewer with its arrows. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void albumOpensItsImagesAndTheViewerStepsThroughThem() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 4);
        RecyclerView albums = main.findViewById(R.id.gallery_recycleview);
        // Rows are read only after an adapter is attached, since getAdapter() returns null before
        // that and the count below would throw.
        AppHost.waitUntil(() -> albums.getAdapter() != null);
        assertEquals(3, albums.getAdapter().getItemCount());
        View first = row(albums, 0);
        assertEquals("Installation Ceremony", text(first, R.id.event));
        // Counts are pluralised by number: the first album has three images and reads "3 Photos",
        // the second has one and reads "1 Photo".
        assertEquals("3 Photos", text(first, R.id.album_count));
        assertEquals("1 Photo", text(row(albums, 1), R.id.album_count));

        first.performClick();
        Intent opened = nextStartedActivity();
        String base = "https://gallery.example/uploads/userimages/gal_install_";
        // The image URLs travel in order under the "data" extra; the same intent is then launched
        // by AppHost.start.
        assertEquals(Arrays.asList(base + "1.jpg", base + "2.jpg", base + "3.jpg"), opened.getStringArrayListExtra("data"));
        Activity album = AppHost.start(opened);
        assertTrue(album instanceof GalleryDetailActivity);
        assertEquals("Photos from the installation of the new board.", text(album.getWindow().getDecorView(), R.id.description));
        RecyclerView images = album.findViewById(R.id.gallery_recycleview);
        // The album screen's own list holds the three images the intent carried.
        assertEquals(3, images.getAdapter().getItemCount());

        row(images, 1).performClick();
        // The viewer was opened by the tap on row 1, so it starts on that image and the pager's
        // current item is 1.
        Activity viewer = AppHost.follow(album);
        assertTrue(viewer instanceof ImageDetailActivity);
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        View right = viewer.findViewById(R.id.iv_right_arrow);
        View left = viewer.findViewById(R.id.iv_left_arrow);
        right.performClick();
        assertEquals(2, pager.getCurrentItem());
        // With three images the last index is 2, so a right arrow there leaves the item at 2
        // instead of wrapping; three lefts from 2 likewise stop at 0.
        right.performClick();
        assertEquals(2, pager.getCurrentItem());
        left.performClick();
        left.performClick();
        left.performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    /** Bottom tab 2 opens the gallery; with no network no request is made and "no albums" shows. */
    @Test
    public void galleryTabOfflineShowsNoAlbums() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        // The network is removed after launch, so only screens opened afterwards see the lost
        // connection.
        offline();
        MainActivity.ahBottomNavigation.setCurrentItem(2);
        AppHost.idle();
        assertTrue(currentFragment(main) instanceof GalleryFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.gallery_recycleview).getVisibility());
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes connectivity checks through this ConnectivityManager
        // report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
