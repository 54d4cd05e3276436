/*
 * Fills MainActivity's injected clubAPI and sharedPreferences fields from two providers.
 * injectMembers calls get() on each provider once per instance. The static inject methods allow a
 * single field to be assigned directly without building this injector.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<ClubAPI> clubAPIProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Unlike the LoginActivity injector, this one takes the API provider first; create follows the
     * same order.
     */
    public MainActivity_MembersInjector(Provider<ClubAPI> clubAPIProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.clubAPIProvider = clubAPIProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<ClubAPI> clubAPIProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new MainActivity_MembersInjector(clubAPIProvider, sharedPreferencesProvider);
    }

    /**
     * Each call asks both providers again, so injecting a second MainActivity instance makes fresh
     * get() calls.
     */
    public void injectMembers(MainActivity instance) {
        injectClubAPI(instance, this.clubAPIProvider.get());
        injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
    }

    public static void injectClubAPI(MainActivity instance, ClubAPI clubAPI) {
        instance.clubAPI = clubAPI;
    }

    public static void injectSharedPreferences(MainActivity instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
