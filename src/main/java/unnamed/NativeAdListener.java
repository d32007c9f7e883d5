/*
 * Every callback defaults to doing nothing, so a listener overrides only the events it needs; each
 * receives the ad view concerned.
 */
package unnamed;

import upink.camera.com.adslib.nativead.NativeAdView;

/**
 * Events of a native ad view.
 */
public interface NativeAdListener {
    default void onViewAdLoaded(NativeAdView view) {
    }

    default void onViewAdClicked(NativeAdView view) {
    }

    default void onViewAdClosed(NativeAdView view) {
    }

    default void onViewAdFailedToLoad(String message, NativeAdView view) {
    }
}
