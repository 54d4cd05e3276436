/*
 * Fills the clubAPI and sharedPreferences fields of a NewsFragment from two providers. The
 * constructor or create stores the providers, and each call to injectMembers asks each provider
 * for one value and hands it to the matching static setter.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<ClubAPI> clubAPIProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;


  public NewsFragment_MembersInjector(Provider<ClubAPI> clubAPIProvider,
                                      Provider<SharedPreferences> sharedPreferencesProvider) {

    this.clubAPIProvider = clubAPIProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<NewsFragment>
  create(Provider<ClubAPI> clubAPIProvider, Provider<SharedPreferences> sharedPreferencesProvider
  ) {
    return new NewsFragment_MembersInjector(
        clubAPIProvider, sharedPreferencesProvider);
  }


  @Override
  public void injectMembers(NewsFragment instance) {
    // clubAPI is assigned first, then sharedPreferences; each value comes from its provider on
    // this call.
    injectClubAPI(instance, clubAPIProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * The setters write the fields directly, so they can also be called with ready values and no
   * provider.
   */
  public static void injectClubAPI(NewsFragment instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }

  public static void injectSharedPreferences(NewsFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
