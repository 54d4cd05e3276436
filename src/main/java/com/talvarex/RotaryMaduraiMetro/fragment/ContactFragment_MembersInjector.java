/*
 * Dagger members injector for ContactFragment. It keeps one Provider per @Inject field, and
 * injectMembers takes a value from each provider and assigns it straight to the fragment's public
 * fields. The static inject methods let a component set a single field without building an
 * injector, which only works while those fields stay non-private.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactFragment_MembersInjector
    implements MembersInjector<ContactFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ClubAPI> clubAPIProvider;

  public ContactFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ClubAPI> clubAPIProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.clubAPIProvider = clubAPIProvider;
  }

  public static MembersInjector<ContactFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClubAPI> clubAPIProvider) {
    return new ContactFragment_MembersInjector(sharedPreferencesProvider, clubAPIProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    // Each provider's get() runs at injection time, so whether the fragment shares instances
    // depends on how those bindings are scoped.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectClubAPI(instance, clubAPIProvider.get());
  }

  public static void injectSharedPreferences(ContactFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectClubAPI(ContactFragment instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }
}
