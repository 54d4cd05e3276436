/*
 * Fills LoginActivity's injected clubAPI and sharedPreferences fields from two providers.
 * injectMembers calls get() on each provider once per activity, and the static inject methods let
 * a component assign each field directly. Whether get() returns a shared instance depends on how
 * each provider is scoped.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<ClubAPI> clubAPIProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Takes the preferences provider first, the reverse of the field order, so callers of create
     * must pass the arguments in this order.
     */
    public LoginActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClubAPI> clubAPIProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.clubAPIProvider = clubAPIProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClubAPI> clubAPIProvider) {
        return new LoginActivity_MembersInjector(sharedPreferencesProvider, clubAPIProvider);
    }

    /**
     * Sets preferences before the API client; neither assignment reads the other field, so the
     * order has no effect.
     */
    public void injectMembers(LoginActivity instance) {
        injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
        injectClubAPI(instance, this.clubAPIProvider.get());
    }

    public static void injectSharedPreferences(LoginActivity instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    public static void injectClubAPI(LoginActivity instance, ClubAPI clubAPI) {
        instance.clubAPI = clubAPI;
    }
}
