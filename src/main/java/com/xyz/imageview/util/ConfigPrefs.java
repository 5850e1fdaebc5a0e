/*
 * Process-wide wrapper over the private shared-preferences file am_config that reads and writes
 * string values by key.
 */
package com.xyz.imageview.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigPrefs {

    private SharedPreferences prefs;
    private static ConfigPrefs instance;
    public static String defaultValue = "";

    private ConfigPrefs(Context context) {
        this.prefs = context.getSharedPreferences("am_config", Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on the first call; the context given then is the one kept, and later
     * arguments are ignored.
     */
    public static ConfigPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigPrefs(context);
        }
        return instance;
    }

    public final String getString(String key, String pDefault) {
        return this.prefs.getString(key, pDefault);
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, and its boolean result is discarded.
        editor.commit();
    }
}
