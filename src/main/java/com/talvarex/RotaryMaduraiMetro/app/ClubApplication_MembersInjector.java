/*
 * Fills the sharedPreferences field of a ClubApplication from a SharedPreferences provider.
 * injectMembers asks the provider for a value on every call and passes it to the static helper,
 * which does the plain assignment and can also be called with a ready value.
 */
package com.talvarex.RotaryMaduraiMetro.app;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClubApplication_MembersInjector implements MembersInjector<ClubApplication> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ClubApplication_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ClubApplication> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ClubApplication_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ClubApplication instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(
      ClubApplication instance, SharedPreferences sharedPreferences) {
    // Writes the field directly, so the field must not be private, and no null check happens here.
    instance.sharedPreferences = sharedPreferences;
  }
}
