/*
 * A single shared tracker of the screens that can host an interstitial, built on ActivityTracker.
 */
package unnamed;

import android.app.Activity;

/**
 * The screens registered as ad hosts (interstitials are shown over them). A screen unregisters
 * when it is destroyed, so no ad is shown over a dead activity.
 */
public class AdActivityTracker extends ActivityTracker {

    public static final AdActivityTracker shared = new AdActivityTracker();

    /**
     * Passes the activity to the inherited release.
     */
    public void unregister(Activity activity) {
        release(activity);
    }
}
