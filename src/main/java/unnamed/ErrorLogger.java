/*
 * Sends the throwable's text and stack trace to logcat at error level under the ErrorLogger tag.
 */
package unnamed;

import android.util.Log;

/**
 * Logs a caught throwable with its stack trace; never throws.
 */
public class ErrorLogger {
    public static void log(Throwable throwable) {
        Log.e("ErrorLogger", String.valueOf(throwable), throwable);
    }
}
