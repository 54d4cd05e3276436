/*
 * Fills the sharedPreferences field of a SplashScreenActivity from the Provider it was constructed
 * with.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SplashScreenActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // The provider is asked again on every injectMembers call, so whether activities share one
    // instance depends on how that provider is bound.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private and visible from this package.
   */
  public static void injectSharedPreferences(SplashScreenActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
