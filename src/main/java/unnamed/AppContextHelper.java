/*
 * A static holder; getContext returns null until attach has run.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context from attachBaseContext on, for helpers that are called without
 * one (NotificationHelper.openSettings, ResourceManager.prepare).
 */
public final class AppContextHelper {
    private static Context appContext;

    private AppContextHelper() {
    }

    public static void attach(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        appContext = app != null ? app : context;
    }

    public static Context getContext() {
        return appContext;
    }
}
