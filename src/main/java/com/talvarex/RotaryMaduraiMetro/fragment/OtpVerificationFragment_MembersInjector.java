/*
 * Dagger members injector that sets the two @Inject fields of OtpVerificationFragment from
 * providers, ClubAPI first and then SharedPreferences. Each injectMembers call asks each provider
 * once. The static setters assign the fields directly, so those fields must stay visible to this
 * package.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtpVerificationFragment_MembersInjector implements MembersInjector<OtpVerificationFragment> {
  private final Provider<ClubAPI> clubAPIProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public OtpVerificationFragment_MembersInjector(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.clubAPIProvider = clubAPIProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Factory that keeps the providers and does not call them until injectMembers runs.
   */
  public static MembersInjector<OtpVerificationFragment> create(
      Provider<ClubAPI> clubAPIProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OtpVerificationFragment_MembersInjector(clubAPIProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(OtpVerificationFragment instance) {
    injectClubAPI(instance, clubAPIProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectClubAPI(OtpVerificationFragment instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }

  public static void injectSharedPreferences(OtpVerificationFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
