/*
 * Fills ChatFragment's two injected fields from the providers the application component hands it.
 * Each injectMembers call asks each provider once, ClubAPI first and the preferences second. The
 * static helpers write the fields directly, so the fields must stay visible within the package.
 * Whether the providers return the same instance each time depends on how the component binds
 * them.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ClubAPI> clubAPIProvider;

  private final Provider<SharedPreferences> fcmSharedPrefrencesProvider;

  public ChatFragment_MembersInjector(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> fcmSharedPrefrencesProvider) {
    this.clubAPIProvider = clubAPIProvider;
    this.fcmSharedPrefrencesProvider = fcmSharedPrefrencesProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<ClubAPI> clubAPIProvider,
      Provider<SharedPreferences> fcmSharedPrefrencesProvider) {
    return new ChatFragment_MembersInjector(clubAPIProvider, fcmSharedPrefrencesProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Runs when the component's inject(ChatFragment) is called, which ChatFragment does in
    // onCreateView.
    injectClubAPI(instance, clubAPIProvider.get());
    injectFcmSharedPrefrences(instance, fcmSharedPrefrencesProvider.get());
  }

  public static void injectClubAPI(ChatFragment instance, ClubAPI clubAPI) {
    instance.clubAPI = clubAPI;
  }

  /**
   * Whichever SharedPreferences the component provides goes into fcmSharedPrefrences, whatever the
   * field's name suggests.
   */
  public static void injectFcmSharedPrefrences(ChatFragment instance,
      SharedPreferences fcmSharedPrefrences) {
    instance.fcmSharedPrefrences = fcmSharedPrefrences;
  }
}
