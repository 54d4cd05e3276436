package com.talvarex.RotaryMaduraiMetro.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;

/**
 * Launcher. Opens MainActivity when the stored login status says the user is logged in, else
 * LoginActivity, and finishes. The status read is AppPreferences', which every logout and
 * deactivation path clears.
 */
public class SplashScreenActivity extends Activity {

    // Written directly by SplashScreenActivity_MembersInjector, so it stays non-private.
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next = AppPreferences.getLoginStatus(this) ? MainActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
