/*
 * Dagger members injector for MemberlistFragment that holds one provider each for
 * SharedPreferences and ClubAPI. On every injectMembers call it takes a value from each provider
 * and assigns it straight to the fragment's public @Inject fields, which is why those fields are
 * not private. The static helpers assign a single field.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberlistFragment_MembersInjector implements MembersInjector<MemberlistFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ClubAPI> clubAPIProvider;

  public MemberlistFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ClubAPI> clubAPIProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.clubAPIProvider = clubAPIProvider;
  }

  public static MembersInjector<MemberlistFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClubAPI> clubAPIProvider) {
    return new MemberlistFragment_MembersInjector(sharedPreferencesProvider, clubAPIProvider);
  }

  @Override
  public void injectMembers(MemberlistFragment instance) {
    // sharedPreferences is assigned before clubAPI, and each call asks both providers again.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectClubAPI(instance, clubAPIProvider.get());
  }

  public static void injectSharedPreferences(
      MemberlistFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectClubAPI(MemberlistFragment instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }
}
