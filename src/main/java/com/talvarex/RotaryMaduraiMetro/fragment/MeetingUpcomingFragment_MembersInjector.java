/*
 * Gives a MeetingUpcomingFragment its ClubAPI and SharedPreferences through setter calls, the API
 * before the preferences. The values are pulled from two stored Providers.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingUpcomingFragment_MembersInjector implements MembersInjector<MeetingUpcomingFragment> {
  private final Provider<ClubAPI> clubAPIProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MeetingUpcomingFragment_MembersInjector(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.clubAPIProvider = clubAPIProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MeetingUpcomingFragment> create(
      Provider<ClubAPI> clubAPIProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MeetingUpcomingFragment_MembersInjector(clubAPIProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MeetingUpcomingFragment instance) {
    injectSetClubAPI(instance, clubAPIProvider.get());
    injectSetSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * These static helpers let a caller set one dependency without the other. Each forwards its
   * argument unchanged to the fragment's setter.
   */
  public static void injectSetClubAPI(MeetingUpcomingFragment instance, ClubAPI clubAPI) {
    instance.setClubAPI(clubAPI);
  }

  public static void injectSetSharedPreferences(MeetingUpcomingFragment instance,
      SharedPreferences sharedPreferences) {
    instance.setSharedPreferences(sharedPreferences);
  }
}
