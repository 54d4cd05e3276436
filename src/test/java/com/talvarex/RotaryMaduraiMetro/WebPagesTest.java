/*
 * Opens side-menu row 10 and both choices of row 11 in a logged-in main screen. For each page, it
 * checks the address its WebView was last asked to load, read from Robolectric's shadow.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.currentFragment;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.talvarex.RotaryMaduraiMetro.fragment.FacebookFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.TwitterFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.WebsiteBlogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The blog, Facebook and Twitter pages of the side menu load their addresses. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void blogFacebookAndTwitterPagesLoadTheirAddresses() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 10);
        assertEquals(WebsiteBlogFragment.class, currentFragment(main).getClass());
        assertEquals("http://www.clubblog.example/", loaded(main));

        String[] pages = {"https://www.facebook.com/ExampleClubPage", "https://twitter.com/SampleOrgFeed/"};
        Class<?>[] screens = {FacebookFragment.class, TwitterFragment.class};
        // Row 11 is opened again for each choice, and choice i must show screens[i] loading
        // pages[i].
        for (int choice = 0; choice < 2; choice++) {
            AppHost.openMenuRow(main, 11);
            ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            shadowOf(items).performItemClick(choice);
            AppHost.idle();
            assertEquals(screens[choice], currentFragment(main).getClass());
            assertEquals(pages[choice], loaded(main));
        }
    }

    /**
     * Finds the WebView by id in the current fragment's view and returns the last URL passed to
     * it, as recorded by Robolectric's ShadowWebView.
     */
    private static String loaded(Activity main) {
        WebView page = currentFragment(main).getView().findViewById(R.id.webview);
        return shadowOf(page).getLastLoadedUrl();
    }
}
