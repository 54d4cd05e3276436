package com.talvarex.RotaryMaduraiMetro.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.dagger.AppModule;
import com.talvarex.RotaryMaduraiMetro.dagger.ApplicationComponent;
import com.talvarex.RotaryMaduraiMetro.dagger.DaggerApplicationComponent;
import com.talvarex.RotaryMaduraiMetro.retrofit.RetrofitModule;

import javax.inject.Inject;

/**
 * Application object. It builds the one ApplicationComponent the screens inject themselves from,
 * with the backend address taken from the base_url setting.
 */
public class ClubApplication extends Application {

    private static ClubApplication instance;

    private ApplicationComponent component;

    // Written directly by ClubApplication_MembersInjector, so it stays non-private.
    @Inject
    SharedPreferences sharedPreferences;

    public static ClubApplication getContext() {
        return instance;
    }

    public ApplicationComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        component = DaggerApplicationComponent.builder()
                .appModule(new AppModule(this))
                .retrofitModule(new RetrofitModule(getString(R.string.base_url)))
                .build();
        component.inject(this);
    }
}
