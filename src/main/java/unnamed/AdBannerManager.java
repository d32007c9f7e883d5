/*
 * Keeps at most one AdView for the whole app. init destroys the current view before building
 * another, and loadBanner rebuilds it whenever the calling screen is not the one it was built for.
 * Each load sets a new listener tied to the given container, moves the view into that container
 * and requests an ad.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The AdMob banner of a screen: init creates it for the activity, loadBanner puts it in the
 * container and loads it. The container shows while a banner is loaded and is hidden when a load
 * fails.
 */
public class AdBannerManager {
    private static AdBannerManager instance;
    private AdView adView;

    public static AdBannerManager getInstance() {
        if (instance == null) {
            instance = new AdBannerManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        destroyAds();
        adView = new AdView(activity);
        adView.setAdUnitId(AdIds.getAdMobBannerUnitId(activity));
    }

    public void loadBanner(Activity activity, FrameLayout container) {
        if (container == null) {
            return;
        }
        // An AdView belongs to the activity it was built with, so another screen gets a fresh view
        // rather than this one.
        if (adView == null || adView.getContext() != activity) {
            init(activity);
        }
        // A new listener is set on every load, so only the latest container is shown or hidden.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdLog.log("banner loadfailed " + errorCode);
                container.setVisibility(View.GONE);
            }
        });
        AdHelper.attach(adView, container);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void destroyAds() {
        if (adView != null) {
            // The view is detached before it is destroyed, so no container keeps showing a
            // destroyed view.
            if (adView.getParent() instanceof FrameLayout) {
                ((FrameLayout) adView.getParent()).removeView(adView);
            }
            adView.destroy();
            // Cleared so that loadBanner and pause see no banner until init runs again.
            adView = null;
        }
    }
}
