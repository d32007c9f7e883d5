// Stand-in for the IronSource mediation SDK. No network: every load is reported as failed
// (no fill) through the listener, posted on the main looper, so no interstitial is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import unnamed.IronSourceError;
import unnamed.IronSourceInterstitialListener;

public class IronSource {
    /** Ad units. */
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    private static IronSourceInterstitialListener listener;

    /**
     * Ignores the key and units and starts nothing, where the SDK initialises the listed ad units.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setInterstitialListener(IronSourceInterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
        IronSourceInterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> l.onInterstitialAdLoadFailed(new IronSourceError("No ads to show")));
        }
    }

    public static void showInterstitial() {
        IronSourceInterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> l.onInterstitialAdShowFailed(new IronSourceError("No ads to show")));
        }
    }
}
