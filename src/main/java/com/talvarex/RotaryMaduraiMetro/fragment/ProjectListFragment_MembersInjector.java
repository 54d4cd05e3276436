/*
 * Fills the two @Inject fields of a ProjectListFragment from Dagger providers. create builds an
 * injector that holds one Provider for SharedPreferences and one for ClubAPI. injectMembers asks
 * each provider for an instance and hands it to a static setter that writes the fragment's field
 * directly. Because the setters assign the fields from another class, those fields must not be
 * private.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectListFragment_MembersInjector implements MembersInjector<ProjectListFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ClubAPI> clubAPIProvider;

  public ProjectListFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ClubAPI> clubAPIProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.clubAPIProvider = clubAPIProvider;
  }

  public static MembersInjector<ProjectListFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClubAPI> clubAPIProvider) {
    return new ProjectListFragment_MembersInjector(sharedPreferencesProvider, clubAPIProvider);
  }

  @Override
  public void injectMembers(ProjectListFragment instance) {
    // get() is called on every injection; whether it returns a shared instance depends on the
    // binding's scope.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectClubAPI(instance, clubAPIProvider.get());
  }

  public static void injectSharedPreferences(ProjectListFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectClubAPI(ProjectListFragment instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }
}
