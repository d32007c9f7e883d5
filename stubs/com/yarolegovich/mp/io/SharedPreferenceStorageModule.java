// Replacement for the material preferences' default storage (com.yarolegovich.mp.io): values go to
// the app's default SharedPreferences file (<package>_preferences) under the row's key.
package com.yarolegovich.mp.io;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceStorageModule implements StorageModule {

    private final SharedPreferences prefs;

    public SharedPreferenceStorageModule(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The default SharedPreferences file of the app, the one PreferenceManager names. */
    public static SharedPreferenceStorageModule forContext(Context context) {
        return new SharedPreferenceStorageModule(context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    @Override
    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
