/*
 * Dagger module that supplies the application as its Context, the application's private
 * preferences store, and a ClubAPI service built from a Retrofit instance that another module puts
 * into the graph.
 */
package com.talvarex.RotaryMaduraiMetro.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class AppModule {

    public static final String CLUB_PREFS = "club";

    private final ClubApplication clubApp;

    public AppModule(ClubApplication clubApp) {
        this.clubApp = clubApp;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return this.clubApp;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences() {
        // Both this and the context are @Singleton, so every injection from one component gets the
        // same object.
        return clubApp.getSharedPreferences(CLUB_PREFS, Context.MODE_PRIVATE);
    }

    @Provides
    public ClubAPI provideViduApiInterface(Retrofit retrofit) {
        // Unscoped, so each request makes a new Retrofit proxy for the ClubAPI interface.
        return retrofit.create(ClubAPI.class);
    }
}
