package com.talvarex.RotaryMaduraiMetro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvarex.RotaryMaduraiMetro.models.ProfileResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's stored profile and login status, kept in their own preferences file.
 * Writes are committed at once, so a read right after a write sees the new value.
 */
public class AppPreferences {

    private static final String PREFS_NAME = "app_preferences";
    private static final String KEY_PROFILE = "profile";
    private static final String KEY_LOGIN_STATUS = "login_status";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored profile list (one entry after a login), or an empty list when none is
     * stored.
     */
    public static List<ProfileResponse> getProfile(Context context) {
        String json = prefs(context).getString(KEY_PROFILE, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<ProfileResponse>>() {
        }.getType());
    }

    public static void setProfile(Context context, List<ProfileResponse> profile) {
        prefs(context).edit().putString(KEY_PROFILE, new Gson().toJson(profile)).commit();
    }

    public static void setLoginStatus(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean(KEY_LOGIN_STATUS, loggedIn).commit();
    }

    /** False until a login has stored true. */
    public static boolean getLoginStatus(Context context) {
        return prefs(context).getBoolean(KEY_LOGIN_STATUS, false);
    }
}
