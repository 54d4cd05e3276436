/*
 * Supplies an EventFragment with its ClubAPI and SharedPreferences by taking one value from each
 * stored Provider and writing it straight into the fragment's fields. The ClubAPI is set before
 * the SharedPreferences. The static inject methods can also be called on their own to set a single
 * dependency.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The constructor and create only store the providers. Nothing is fetched until injectMembers
 * runs.
 */
public final class EventFragment_MembersInjector implements MembersInjector<EventFragment> {
    private final Provider<ClubAPI> clubAPIProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public EventFragment_MembersInjector(Provider<ClubAPI> clubAPIProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.clubAPIProvider = clubAPIProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<EventFragment> create(Provider<ClubAPI> clubAPIProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new EventFragment_MembersInjector(clubAPIProvider, sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(EventFragment instance) {
        injectClubAPI(instance, clubAPIProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static void injectClubAPI(EventFragment instance,
            ClubAPI clubAPI) {
        instance.clubAPI = clubAPI;
    }

    public static void injectSharedPreferences(EventFragment instance,
            SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
