/*
 * Writes each message at debug level under the tag "AdLog".
 */
package unnamed;

import android.util.Log;

/**
 * Debug log of the ad code.
 */
public class AdLog {
    public static void log(String message) {
        Log.d("AdLog", message);
    }
}
