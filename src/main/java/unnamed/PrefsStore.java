/*
 * Reads and writes longs in the private file ad_prefs; get returns the default when the key is
 * absent, and put saves asynchronously through apply.
 */
package unnamed;

import android.content.Context;

/**
 * Long values kept in the app's ad preferences.
 */
public class PrefsStore {
    private static final String FILE = "ad_prefs";

    public static long get(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void put(Context context, String key, long value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
