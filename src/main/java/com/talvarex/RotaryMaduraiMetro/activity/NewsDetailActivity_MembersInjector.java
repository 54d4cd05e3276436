/*
 * Fills NewsDetailActivity's injected clubAPI and sharedPreferences fields from two providers.
 * injectMembers calls get() on each provider once per instance. The static inject methods let a
 * component set either field directly. NewsDetailActivity reads sharedPreferences right after
 * injection in onCreate, so that field has to be set by then.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
    private final Provider<ClubAPI> clubAPIProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public NewsDetailActivity_MembersInjector(Provider<ClubAPI> clubAPIProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.clubAPIProvider = clubAPIProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<NewsDetailActivity> create(Provider<ClubAPI> clubAPIProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new NewsDetailActivity_MembersInjector(clubAPIProvider, sharedPreferencesProvider);
    }

    /**
     * Sets the API client before the preferences; neither assignment reads the other field, so the
     * order has no effect.
     */
    public void injectMembers(NewsDetailActivity instance) {
        injectClubAPI(instance, this.clubAPIProvider.get());
        injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
    }

    public static void injectClubAPI(NewsDetailActivity instance, ClubAPI clubAPI) {
        instance.clubAPI = clubAPI;
    }

    public static void injectSharedPreferences(NewsDetailActivity instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
