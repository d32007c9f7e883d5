/*
 * A single static init that records the time of the first launch, once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Start-up bookkeeping run by the splash screen: the time of the first launch, kept in the app's
 * preferences.
 */
public final class AppInitializer {
    static final String PREFS = "app_init";
    static final String KEY_FIRST_LAUNCH = "first_launch_time";

    private AppInitializer() {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Only the first run writes, so later launches keep the earliest time.
        if (!prefs.contains(KEY_FIRST_LAUNCH)) {
            // apply writes to disk in the background, but the value can be read from the prefs at
            // once.
            prefs.edit().putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).apply();
        }
    }
}
