/*
 * Reads and writes string and boolean values in one private SharedPreferences file, through a
 * single lazily made instance built on the App context.
 */
package com.t550211788.dile.read;

import android.content.Context;
import android.content.SharedPreferences;

import com.t550211788.dile.base.App;

/**
 * The app's settings and small records, kept in one SharedPreferences file.
 */
public class SharedPreUtils {
    private static final String NAME = "dile_pref";
    private static SharedPreUtils instance;
    private final SharedPreferences prefs;

    private SharedPreUtils(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot make two instances.
     */
    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils(App.getInstance());
        }
        return instance;
    }

    public String getString(String key) {
        // An absent key gives an empty string, never null.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
