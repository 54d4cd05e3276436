/*
 * Injects a ClubAPI and a SharedPreferences into a MeetingUpcomingAdapter through its setters.
 * Both providers are fixed at construction, whether through the constructor or create. Each
 * injectMembers call asks each provider for a value and hands it to the matching static helper,
 * ClubAPI first and SharedPreferences second. The helpers can also be called on their own to set
 * one dependency.
 */
package com.talvarex.RotaryMaduraiMetro.adapter;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingUpcomingAdapter_MembersInjector implements MembersInjector<MeetingUpcomingAdapter> {
  private final Provider<ClubAPI> clubAPIProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MeetingUpcomingAdapter_MembersInjector(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.clubAPIProvider = clubAPIProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MeetingUpcomingAdapter> create(
      Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MeetingUpcomingAdapter_MembersInjector(clubAPIProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MeetingUpcomingAdapter instance) {
    // Values are fetched again from the providers on every injectMembers call; this class keeps no
    // copy between calls.
    injectSetClubAPI(instance, clubAPIProvider.get());
    injectSetSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSetClubAPI(MeetingUpcomingAdapter instance, ClubAPI clubAPI) {
    instance.setClubAPI(clubAPI);
  }

  public static void injectSetSharedPreferences(MeetingUpcomingAdapter instance,
      SharedPreferences sharedPreferences) {
    instance.setSharedPreferences(sharedPreferences);
  }
}
