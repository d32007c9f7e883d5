/*
 * Lazily creates one shared instance. register shows a ready ad at once. If no ad is ready, it
 * installs a callback on AdManager that shows the ad on the top tracked activity once it loads,
 * and then requests one. release removes that callback.
 */
package unnamed;

import android.app.Activity;

/**
 * Shows AdManager's interstitial on the registered screen: at once when one is ready, otherwise
 * as soon as a requested one loads, until release.
 */
public class InterstitialAdManager {
    private static InterstitialAdManager instance;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void register(Activity activity) {
        AdActivityTracker.shared.track(activity);
        AdManager manager = AdManager.getInstance();
        if (manager.isAdReady()) {
            manager.show(activity);
            return;
        }
        // The callback is stored on the shared AdManager, so it outlives this call. It shows the
        // ad on whichever activity is on top when the ad loads, not necessarily the one that
        // registered.
        manager.callback = new AdCallback() {
            @Override
            public void onLoaded() {
                // A null top activity means the loaded ad is not shown at that time.
                Activity current = AdActivityTracker.shared.getTopActivity();
                if (current != null) {
                    manager.show(current);
                }
            }
        };
        manager.requestAd(activity);
    }

    public void release() {
        AdManager.getInstance().callback = null;
    }
}
