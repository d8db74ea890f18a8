package com.zenriro.pieparent.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file (the session written at login), as a process-wide
 * singleton. init must run before any read or write; it keeps the application context.
 */
public class PrefStore {

    private static PrefStore instance = null;
    private final String prefsName = "PieParent";
    private final String userNameKey = "USER_NAME";

    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    private PrefStore() {
    }

    public static PrefStore getInstance() {
        if (instance == null) {
            instance = new PrefStore();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the application context is kept, so the singleton holds no activity alive.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // One shared editor: every put method and clear commit through it.
        this.editor = preferences.edit();
    }

    /**
     * Waits until the file has been read from disk; the callers run it off the main thread.
     */
    public void load() {
        // getAll blocks until the file has been read; the map it returns is not used.
        preferences.getAll();
    }

    public void load(Context context) {
        init(context);
        load();
    }

    /**
     * Opens a new editor; the put methods that follow write into it.
     */
    public void edit() {
        // The put methods commit at once, so this only starts a fresh editor.
        editor = preferences.edit();
    }

    /** Null when the key was never written. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getValue(String key) {
        return getString(key);
    }

    /** -1 when the key was never written (e.g. student_id before a login). */
    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    /** The user name stored at login. */
    public String getAccountUser() {
        return getString(userNameKey);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously and returns only when the write is done, blocking the
        // calling thread.
        editor.commit();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /** Forgets the whole session (logout). */
    public void clear() {
        // This removes every key of this file, not only the session keys, once commit runs.
        editor.clear();
        editor.commit();
    }
}
