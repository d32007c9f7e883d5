// Stand-in for the maker's AppLovin interstitial helper. No AppLovin SDK is linked (no network),
// so a load never fills: it is reported as failed through the ad's listener, posted on the main looper.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AppLovinAdHelper {
    public static AppLovinAd create() {
        return new AppLovinAd();
    }

    public static void setListener(AppLovinAd ad, AppLovinAdListener listener) {
        ad.listener = listener;
    }

    public static void init(AppLovinAd ad, Activity activity, AdSlotType slotType) {
    }

    public static void load(AppLovinAd ad, Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ad.released && ad.listener != null) {
                ad.listener.onAdLoadFailed();
            }
        });
    }

    /** Null-safe: no ad is not ready. */
    public static boolean isReady(AppLovinAd ad) {
        return ad != null && !ad.released && ad.loaded;
    }

    public static void show(AppLovinAd ad, Activity activity) {
        if (isReady(ad) && ad.listener != null) {
            ad.loaded = false;
            ad.listener.onAdDisplayed();
        }
    }

    public static void release(AppLovinAd ad) {
        ad.released = true;
        ad.listener = null;
    }
}
