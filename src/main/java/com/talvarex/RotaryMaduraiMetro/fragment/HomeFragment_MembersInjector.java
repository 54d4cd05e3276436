/*
 * Fills a HomeFragment's sharedPreferences and clubAPI fields from two stored Providers,
 * preferences first and then the API, by direct assignment.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ClubAPI> clubAPIProvider;

  public HomeFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ClubAPI> clubAPIProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.clubAPIProvider = clubAPIProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClubAPI> clubAPIProvider) {
    return new HomeFragment_MembersInjector(sharedPreferencesProvider, clubAPIProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectClubAPI(instance, clubAPIProvider.get());
  }

  /**
   * Static, so each dependency can be set alone. Direct assignment needs the field to be reachable
   * from this package and not final.
   */
  public static void injectSharedPreferences(HomeFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectClubAPI(HomeFragment instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }
}
