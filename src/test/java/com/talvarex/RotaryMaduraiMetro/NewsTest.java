package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.currentFragment;
import static com.talvarex.RotaryMaduraiMetro.AppHost.nextStartedActivity;
import static com.talvarex.RotaryMaduraiMetro.AppHost.row;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.talvarex.RotaryMaduraiMetro.activity.NewsDetailActivity;
import com.talvarex.RotaryMaduraiMetro.fragment.NewsFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.NewsMonthFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.NewsTodayFragment;
import com.talvarex.RotaryMaduraiMetro.models.NewsResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** News from the side menu: trending, Today and Month tabs, detail with decoded content, share. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void newsTabsOpenDecodedDetailAndShare() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        NewsFragment news = openNews(main);
        RecyclerView trending = news.getView().findViewById(R.id.news_recyclerview);
        assertEquals("Eye camp screens 400 children", text(row(trending, 0), R.id.title));
        ViewPager pager = news.getView().findViewById(R.id.viewpager);
        assertEquals("Today's News", pager.getAdapter().getPageTitle(0));
        assertEquals("This Month", pager.getAdapter().getPageTitle(1));
        RecyclerView month = tab(news, NewsMonthFragment.class).getView().findViewById(R.id.news_today_recyclerview);
        assertTrue(month.getAdapter().getItemCount() >= 2);
        RecyclerView today = tab(news, NewsTodayFragment.class).getView().findViewById(R.id.news_today_recyclerview);
        assertEquals(2, today.getAdapter().getItemCount());
        View first = row(today, 0);
        assertEquals("New members inducted", text(first, R.id.category));
        first.performClick();
        Activity detail = AppHost.follow(main);
        assertTrue(detail instanceof NewsDetailActivity);
        TextView desc = detail.findViewById(R.id.mDesc);
        AppHost.waitUntil(() -> desc.length() > 0);
        assertEquals("Three new members were inducted at today's fellowship meeting.", desc.getText().toString());
        assertEquals("New members inducted", text(detail.getWindow().getDecorView(), R.id.mTitle));
        detail.findViewById(R.id.mShare).performClick();
        Intent share = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hey check out app at: http://club.example/news/2", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A "Failed" reply tells of a server error; an empty Today or Month list shows "No news found". */
    @Test
    public void failedReplyToastsAndEmptyTabsShowNoNews() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        NewsFragment news = openNews(main);
        news.clubAPI = replying("{\"Status\":\"Failed\"}", NewsResponse.class);
        news.newsAPI();
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        for (Fragment tab : new Fragment[]{new NewsTodayFragment(new ArrayList<>()), new NewsMonthFragment(new ArrayList<>())}) {
            ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().replace(R.id.main, tab).commitNow();
            assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.no_data).getVisibility());
            assertEquals(View.GONE, tab.getView().findViewById(R.id.news_today_recyclerview).getVisibility());
        }
    }

    /** Turning the device recreates the screen: the Today and Month tabs keep the lists they show. */
    @Test
    public void recreatedScreenKeepsTheTabsLists() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        openNews(main);
        Fragment news = currentFragment(recreate(main));
        RecyclerView today = tab(news, NewsTodayFragment.class).getView().findViewById(R.id.news_today_recyclerview);
        assertEquals(2, today.getAdapter().getItemCount());
        assertEquals("New members inducted", text(row(today, 0), R.id.category));
        RecyclerView month = tab(news, NewsMonthFragment.class).getView().findViewById(R.id.news_today_recyclerview);
        assertTrue(month.getAdapter().getItemCount() >= 2);
    }

    /** Leaving News before its request fails: the reply comes to a closed screen and is dropped. */
    @Test
    public void leavingBeforeTheRequestFailsDoesNotCrash() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        NewsFragment news = openNews(main);
        List<Runnable> failures = new ArrayList<>();
        news.clubAPI = pending(failures);
        news.newsAPI();
        ((FragmentActivity) main).getSupportFragmentManager().popBackStackImmediate();
        AppHost.idle();
        assertNull(news.getContext());
        failures.forEach(Runnable::run);
        AppHost.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens News from the side menu and waits for its trending list. */
    private static NewsFragment openNews(Activity main) {
        AppHost.openMenuRow(main, 8);
        NewsFragment news = (NewsFragment) currentFragment(main);
        RecyclerView trending = news.getView().findViewById(R.id.news_recyclerview);
        AppHost.waitUntil(() -> trending.getAdapter() != null);
        return news;
    }

    /** Recreates the activity as turning the device does; returns the new one. */
    static Activity recreate(Activity activity) {
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
        activity.recreate();
        AppHost.idle();
        return controller.get();
    }

    /**
     * Starts the screen's request through a ClubAPI that holds it, turns the device, then fails the
     * request, as a lost connection does: its reply reaches the closed screen, which must drop it.
     * Returns the recreated activity.
     */
    static Activity failAfterTurning(Activity main, Fragment screen, Consumer<ClubAPI> api, Runnable request) {
        List<Runnable> failures = new ArrayList<>();
        api.accept(pending(failures));
        request.run();
        Activity again = recreate(main);
        assertNull(screen.getContext());
        failures.forEach(Runnable::run);
        AppHost.idle();
        return again;
    }

    /** The pager's tab fragment of the type. */
    static <T extends Fragment> T tab(Fragment pagerHost, Class<T> type) {
        for (Fragment f : pagerHost.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** A ClubAPI whose every call answers at once with the JSON reply, for replies the stand-in never gives. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ClubAPI replying(String json, Class<?> type) {
        Object body = new Gson().fromJson(json, type);
        return (ClubAPI) Proxy.newProxyInstance(ClubAPI.class.getClassLoader(), new Class<?>[]{ClubAPI.class},
                (api, method, args) -> Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class},
                        (call, m, a) -> {
                            ((Callback) a[0]).onResponse((Call) call, Response.success(body));
                            return null;
                        }));
    }

    /** A ClubAPI whose calls stay pending; running an entry of the list fails its call, as a lost connection does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static ClubAPI pending(List<Runnable> failures) {
        return (ClubAPI) Proxy.newProxyInstance(ClubAPI.class.getClassLoader(), new Class<?>[]{ClubAPI.class},
                (api, method, args) -> Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class},
                        (call, m, a) -> {
                            if (m.getName().equals("enqueue")) {
                                failures.add(() -> ((Callback) a[0]).onFailure((Call) call, new IOException("connection lost")));
                            }
                            return m.getName().equals("isCanceled") ? false : null;
                        }));
    }
}
