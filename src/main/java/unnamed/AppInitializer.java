package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Start-up bookkeeping run by the splash screen: the time of the first launch and the number of
 * launches, kept in the app's preferences.
 */
public final class AppInitializer {
    static final String PREFS = "app_init";
    static final String KEY_FIRST_LAUNCH = "first_launch_time";
    static final String KEY_LAUNCH_COUNT = "launch_count";

    private AppInitializer() {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_COUNT, prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1).apply();
    }

    public static int getLaunchCount(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_LAUNCH_COUNT, 0);
    }
}
