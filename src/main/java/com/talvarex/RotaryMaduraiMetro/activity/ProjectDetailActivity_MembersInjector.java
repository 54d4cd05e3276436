/*
 * Fills ProjectDetailActivity's sharedPreferences and clubAPI fields from Dagger providers. It is
 * run through the component's inject call in onCreate, which must happen before the activity uses
 * either field. injectMembers takes one value from each provider per call and assigns it directly,
 * so the fields must not be private.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProjectDetailActivity_MembersInjector implements MembersInjector<ProjectDetailActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ClubAPI> clubAPIProvider;

  public ProjectDetailActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClubAPI> clubAPIProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.clubAPIProvider = clubAPIProvider;
  }

  public static MembersInjector<ProjectDetailActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ClubAPI> clubAPIProvider) {
    return new ProjectDetailActivity_MembersInjector(sharedPreferencesProvider, clubAPIProvider);
  }

  @Override
  public void injectMembers(ProjectDetailActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectClubAPI(instance, clubAPIProvider.get());
  }

  public static void injectSharedPreferences(ProjectDetailActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectClubAPI(ProjectDetailActivity instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }
}
