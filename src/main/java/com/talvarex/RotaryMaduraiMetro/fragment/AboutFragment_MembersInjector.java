/*
 * Fills AboutFragment's two injected fields from the providers the application component hands it.
 * Each injectMembers call asks each provider once, ClubAPI first and SharedPreferences second. The
 * static helpers write the fields directly, so the fields must stay visible within the package.
 * Whether the providers return the same instance each time depends on how the component binds
 * them.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector
    implements MembersInjector<AboutFragment> {
  private final Provider<ClubAPI> clubAPIProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AboutFragment_MembersInjector(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.clubAPIProvider = clubAPIProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<ClubAPI> clubAPIProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AboutFragment_MembersInjector(clubAPIProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Runs when the component's inject(AboutFragment) is called, which AboutFragment does in
    // onCreateView.
    injectClubAPI(instance, clubAPIProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * A plain field write with no null check: whatever the provider returned is stored.
   */
  public static void injectClubAPI(AboutFragment instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }

  public static void injectSharedPreferences(AboutFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
