/*
 * Owns one shared NativeAdView, built from the application context on the first init and kept for
 * the process; adView is public so NativeAdLoader can attach listeners to it and load it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import upink.camera.com.adslib.nativead.NativeAdView;

/**
 * Holds the native ad view of the share screen and shows it there once it has loaded.
 */
public class NativeAdViewManager {
    private static NativeAdViewManager instance;
    private boolean enabled;
    public NativeAdView adView;

    public static NativeAdViewManager getInstance() {
        if (instance == null) {
            instance = new NativeAdViewManager();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void init(Context context) {
        if (adView == null) {
            adView = new NativeAdView(context.getApplicationContext());
        }
    }

    public boolean isLoaded() {
        return adView != null && adView.isLoaded();
    }

    public void showAd(ViewGroup container) {
        // Shows only when setEnabled(true) was called on this manager (it starts false), the ad
        // has loaded and a container was given.
        if (enabled && isLoaded() && container != null) {
            AdHelper.attach(adView, container);
            container.setVisibility(View.VISIBLE);
        }
    }
}
