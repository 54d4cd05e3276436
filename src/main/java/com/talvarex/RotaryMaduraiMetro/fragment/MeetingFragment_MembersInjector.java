/*
 * Injects a MeetingFragment through its setClubAPI and setSharedPreferences methods, in that
 * order, using one value drawn from each stored Provider.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the two providers. create is a static factory that does the same as calling the
 * constructor.
 */
public final class MeetingFragment_MembersInjector implements MembersInjector<MeetingFragment> {
  private final Provider<ClubAPI> clubAPIProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MeetingFragment_MembersInjector(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.clubAPIProvider = clubAPIProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MeetingFragment> create(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MeetingFragment_MembersInjector(clubAPIProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MeetingFragment instance) {
    injectSetClubAPI(instance, clubAPIProvider.get());
    injectSetSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSetClubAPI(MeetingFragment instance, ClubAPI clubAPI) {
    instance.setClubAPI(clubAPI);
  }

  public static void injectSetSharedPreferences(MeetingFragment instance,
      SharedPreferences sharedPreferences) {
    instance.setSharedPreferences(sharedPreferences);
  }
}
