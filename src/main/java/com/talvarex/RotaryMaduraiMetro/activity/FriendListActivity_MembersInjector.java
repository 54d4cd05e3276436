/*
 * Dagger injector that pulls a SharedPreferences and a ClubAPI from its two providers and writes
 * them into FriendListActivity's public fields.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendListActivity_MembersInjector implements MembersInjector<FriendListActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ClubAPI> clubAPIProvider;

  public FriendListActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ClubAPI> clubAPIProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.clubAPIProvider = clubAPIProvider;
  }

  public static MembersInjector<FriendListActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClubAPI> clubAPIProvider) {
    return new FriendListActivity_MembersInjector(sharedPreferencesProvider, clubAPIProvider);
  }

  @Override
  public void injectMembers(FriendListActivity instance) {
    // Each call asks the provider anew; the field assignment needs no particular order because the
    // two fields are independent.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectClubAPI(instance, clubAPIProvider.get());
  }

  /**
   * Writes the field directly, which is why FriendListActivity has to keep sharedPreferences and
   * clubAPI non-private.
   */
  public static void injectSharedPreferences(FriendListActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectClubAPI(FriendListActivity instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }
}
