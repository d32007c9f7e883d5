/*
 * Keeps one process-wide NativeAdView, created on the first loadAd and reused by later ones until
 * destroy drops it. The listener is stored apart from the view, so one set before the view exists
 * is still applied when loadAd creates it. addAdView does nothing until the view reports loaded.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import upink.camera.com.adslib.nativead.NativeAdView;

/**
 * The home screen's native ad: loads it and moves it into the screen's container once loaded.
 */
public class NativeAdLibManager {
    private static NativeAdLibManager instance;
    private NativeAdView adView;
    private NativeAdListener listener;

    public static NativeAdLibManager getInstance() {
        if (instance == null) {
            instance = new NativeAdLibManager();
        }
        return instance;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
        if (adView != null) {
            adView.setAdListener(listener);
        }
    }

    public boolean isAdLoaded() {
        return adView != null && adView.isLoaded();
    }

    public void loadAd(Activity activity) {
        if (adView == null) {
            adView = new NativeAdView(activity);
        }
        adView.setAdListener(listener);
        adView.loadAd();
    }

    public void addAdView(FrameLayout container) {
        if (isAdLoaded() && container != null) {
            AdHelper.attach(adView, container);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After this, isAdLoaded is false and the next loadAd builds a new view.
     */
    public void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
