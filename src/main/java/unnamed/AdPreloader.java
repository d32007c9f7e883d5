/*
 * A lazily created singleton whose preload starts two loads together: the Unity placement
 * "screenad" and the rewarded video, which runs on the application context.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import upink.camera.com.commonlib.BaseApplication;

/**
 * Loads ads ahead of use: the Unity interstitial, whose events go out through AdEventHolder (where
 * AdManager's Unity step finds them), and the rewarded video.
 */
public class AdPreloader {
    private static AdPreloader instance;

    public static AdPreloader getInstance() {
        if (instance == null) {
            instance = new AdPreloader();
        }
        return instance;
    }

    public void preload() {
        // Posted before the load call, so the holder already shows a load in progress by the time
        // the listener answers.
        AdEventHolder.getInstance().post(new AdEvent(AdStats.SCREEN_AD, AdEvent.Type.AdLoadStart));
        UnityAds.load(AdStats.SCREEN_AD, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Events carry the placement id that Unity reports, which for this load is the one
                // requested.
                AdEventHolder.getInstance().post(new AdEvent(placementId, AdEvent.Type.AdLoadSuccess));
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, String message) {
                AdEventHolder.getInstance().post(new AdEvent(placementId, AdEvent.Type.AdLoadFailed));
            }
        });
        // Started without waiting for the Unity result, so the rewarded video does not depend on
        // the interstitial load.
        RewardVideoAdManager.getInstance().load(BaseApplication.appContext);
    }
}
