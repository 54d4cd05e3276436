/*
 * Sets the sharedPreferences and clubAPI fields of a VideoViewActivity from the two Providers it
 * was constructed with.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoViewActivity_MembersInjector implements MembersInjector<VideoViewActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ClubAPI> clubAPIProvider;

  public VideoViewActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ClubAPI> clubAPIProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.clubAPIProvider = clubAPIProvider;
  }

  public static MembersInjector<VideoViewActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClubAPI> clubAPIProvider) {
    return new VideoViewActivity_MembersInjector(sharedPreferencesProvider, clubAPIProvider);
  }

  @Override
  public void injectMembers(VideoViewActivity instance) {
    // Each call asks both providers anew, first for the preferences and then for the API; the two
    // assignments don't depend on each other.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectClubAPI(instance, clubAPIProvider.get());
  }

  /**
   * The static helpers assign the public fields directly, so those fields must stay visible to
   * this class; either helper can be called alone to set one dependency.
   */
  public static void injectSharedPreferences(VideoViewActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectClubAPI(VideoViewActivity instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }
}
