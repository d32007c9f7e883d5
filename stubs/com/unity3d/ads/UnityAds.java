// Stand-in for the Unity Ads SDK: no network; every load is reported as failed (no fill) through
// the load listener, posted on the main looper, so no placement is ever ready.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsFailedToLoad(placementId, "NO_FILL"));
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    /**
     * Does nothing here, where the SDK shows the placement's ad.
     */
    public static void show(Activity activity, String placementId) {
    }
}
