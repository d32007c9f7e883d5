/*
 * Lazily created singleton around one rewarded video ad. load creates the ad and its listener
 * once, then starts a fetch unless one is in flight or an ad is already loaded. Either listener
 * outcome clears the loading flag. show displays a loaded ad or falls back to load. A completed
 * view marks rewardKey as watched through FilterLockUtil. release destroys the ad so the next load
 * builds a fresh one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * The rewarded video: load, show when loaded, release.
 */
public class RewardVideoAdManager {
    private static RewardVideoAdManager instance;
    private RewardedVideoAd ad;
    private boolean loading;
    /** The lock key a completed video unlocks (FilterLockUtil), if any. */
    String rewardKey;

    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdManager();
        }
        return instance;
    }

    public void load(Context context) {
        // The listener is attached once, so the context it captures is the one from the first load
        // after creation or release.
        if (ad == null) {
            ad = new RewardedVideoAd(context, AdIds.getFacebookRewardedId(context));
            ad.setAdListener(new RewardedVideoAdListener() {
                @Override
                public void onError(Ad a, AdError error) {
                    loading = false;
                    AdLog.log("reward video loadfailed " + error.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad a) {
                    loading = false;
                }

                @Override
                public void onAdClicked(Ad a) {
                }

                @Override
                public void onLoggingImpression(Ad a) {
                }

                @Override
                public void onRewardedVideoCompleted() {
                    AdLog.log("reward video completed");
                    // rewardKey is read when the video completes, so it must be set before show.
                    // It is cleared afterwards so that one view unlocks one key.
                    FilterLockUtil.setWatchedAd(context, rewardKey);
                    rewardKey = null;
                }

                @Override
                public void onRewardedVideoClosed() {
                }
            });
        }
        // The loading flag stops a second loadAd while one is pending. After an error the flag is
        // false again, so the next call retries.
        if (!loading && !ad.isAdLoaded()) {
            loading = true;
            ad.loadAd();
        }
    }

    public boolean isReady() {
        return ad != null && ad.isAdLoaded();
    }

    /** Shows a loaded video and returns true; otherwise starts a load and returns false. */
    public boolean show(Activity activity) {
        if (isReady()) {
            return ad.show();
        }
        load(activity);
        return false;
    }

    public void release() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        loading = false;
    }
}
