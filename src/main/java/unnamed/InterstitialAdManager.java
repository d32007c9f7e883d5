package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Shows AdManager's interstitial on the registered screen: at once when one is ready, otherwise
 * as soon as a requested one loads, until release.
 */
public class InterstitialAdManager {
    private static InterstitialAdManager instance;
    private WeakReference<Activity> screen;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void register(Activity activity) {
        screen = new WeakReference<>(activity);
        AdManager manager = AdManager.getInstance();
        if (manager.isAdReady()) {
            manager.show(activity);
            return;
        }
        manager.callback = new AdCallback() {
            @Override
            public void onLoaded() {
                Activity current = screen == null ? null : screen.get();
                if (current != null && !current.isFinishing()) {
                    manager.show(current);
                }
            }
        };
        manager.requestAd(activity);
    }

    public void release() {
        screen = null;
    }
}
