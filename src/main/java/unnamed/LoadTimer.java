/*
 * Measures with elapsedRealtime, which keeps counting while the device sleeps, so the logged wait
 * covers any sleep.
 */
package unnamed;

import android.os.SystemClock;

/**
 * Times how long the app waits for an interstitial: AdManager.init starts it, show and release
 * stop it, and stop logs the time waited.
 */
public class LoadTimer {
    public static final LoadTimer instance = new LoadTimer();

    private long startedAt;
    private boolean running;

    /** Starts timing as if offsetMs had already passed. */
    public void start(long offsetMs) {
        // An offset of 500, for example, makes the log report 500 ms more than the real wait.
        startedAt = SystemClock.elapsedRealtime() - offsetMs;
        running = true;
    }

    public void stop() {
        // The running flag makes stop log only once per start; any extra stops do nothing.
        if (running) {
            running = false;
            AdLog.log("screenad waited " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
        }
    }
}
