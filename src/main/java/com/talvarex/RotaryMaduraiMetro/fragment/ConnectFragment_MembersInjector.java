/*
 * Fills the two dependency fields of an existing ConnectFragment from providers held by this
 * injector: create or the constructor stores the providers, and injectMembers asks each provider
 * for a value at injection time and writes it straight into the fragment through the two static
 * helpers.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectFragment_MembersInjector
    implements MembersInjector<ConnectFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ClubAPI> clubAPIProvider;

  public ConnectFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ClubAPI> clubAPIProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.clubAPIProvider = clubAPIProvider;
  }

  public static MembersInjector<ConnectFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClubAPI> clubAPIProvider) {
    return new ConnectFragment_MembersInjector(sharedPreferencesProvider, clubAPIProvider);
  }

  @Override
  public void injectMembers(ConnectFragment instance) {
    // Each injectMembers call asks the providers again, so whether fragments share one preferences
    // object or API client depends on the providers passed in.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectClubAPI(instance, clubAPIProvider.get());
  }

  public static void injectSharedPreferences(ConnectFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectClubAPI(ConnectFragment instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }
}
