// Stand-in for the IronSource mediation SDK, under the short names the app calls:
// a(activity, appKey, units) init, a(listener) set the interstitial listener, a() is an
// interstitial ready, c() load it, d() show it. No network: every load is reported as failed
// (no fill) through the listener, posted on the main looper, so no interstitial is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import unnamed.IronSourceError;
import unnamed.IronSourceInterstitialListener;

public class IronSource {
    /** Ad units. */
    public enum a {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER
    }

    private static IronSourceInterstitialListener listener;

    public static void a(Activity activity, String appKey, a... adUnits) {
    }

    public static void a(IronSourceInterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static boolean a() {
        return false;
    }

    public static void c() {
        IronSourceInterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> l.onInterstitialAdLoadFailed(new IronSourceError("No ads to show")));
        }
    }

    public static void d() {
        IronSourceInterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> l.onInterstitialAdShowFailed(new IronSourceError("No ads to show")));
        }
    }
}
