/*
 * Keeps one shared instance for the whole process over the private "Welcome" preferences file,
 * storing whether the welcome screen should appear plus any string values. Each write opens a new
 * editor and calls commit, which writes synchronously, so the value is stored before the setter
 * returns.
 */
package com.zenriro.pieparent.activities.welcome_screen;

import android.content.Context;
import android.content.SharedPreferences;

public class WelcomePrefs {

    private WelcomePrefs(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private final String prefsName = "Welcome";
    private final String showWelcomeKey = "User";
    private static WelcomePrefs instance = null;
    int visitCount = 0;

    /**
     * The first caller's context is kept, and later calls ignore their argument; the activity
     * passes the application context.
     */
    public static WelcomePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new WelcomePrefs(context);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public boolean shouldShowWelcome() {
        // Defaults to true, so the welcome screen shows until setShouldShowWelcome(false) has been
        // committed.
        return preferences.getBoolean(showWelcomeKey, true);
    }

    public void setShouldShowWelcome(boolean showWelcome) {
        editor = preferences.edit();
        editor.putBoolean(showWelcomeKey, showWelcome);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
