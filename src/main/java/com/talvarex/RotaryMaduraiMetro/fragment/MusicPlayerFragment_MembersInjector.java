/*
 * Dagger members injector that fills MusicPlayerFragment's two @Inject fields, clubAPI and
 * sharedPreferences, from the providers given to its constructor. It writes them directly into the
 * instance, so those fields must stay non-private.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicPlayerFragment_MembersInjector implements MembersInjector<MusicPlayerFragment> {
  private final Provider<ClubAPI> clubAPIProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MusicPlayerFragment_MembersInjector(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.clubAPIProvider = clubAPIProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MusicPlayerFragment> create(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MusicPlayerFragment_MembersInjector(clubAPIProvider, sharedPreferencesProvider);
  }

  /**
   * get() is called on each provider for every injection, and clubAPI is assigned before
   * sharedPreferences.
   */
  @Override
  public void injectMembers(MusicPlayerFragment instance) {
    injectClubAPI(instance, clubAPIProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectClubAPI(MusicPlayerFragment instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }

  public static void injectSharedPreferences(MusicPlayerFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
