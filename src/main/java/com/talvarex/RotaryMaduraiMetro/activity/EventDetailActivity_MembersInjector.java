/*
 * Fills EventDetailActivity's two injected fields. It keeps one provider for ClubAPI and one for
 * SharedPreferences, and injectMembers takes a value from each and writes it straight into the
 * activity's public fields.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailActivity_MembersInjector implements MembersInjector<EventDetailActivity> {
  private final Provider<ClubAPI> clubAPIProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EventDetailActivity_MembersInjector(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.clubAPIProvider = clubAPIProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<EventDetailActivity> create(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EventDetailActivity_MembersInjector(clubAPIProvider, sharedPreferencesProvider);
  }

  /**
   * Asks each provider for a value at injection time and assigns clubAPI first, then
   * sharedPreferences.
   */
  @Override
  public void injectMembers(EventDetailActivity instance) {
    injectClubAPI(instance, clubAPIProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * These static setters assign the fields directly, so the activity's fields must stay public and
   * non-final.
   */
  public static void injectClubAPI(EventDetailActivity instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }

  public static void injectSharedPreferences(EventDetailActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
