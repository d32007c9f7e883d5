/*
 * Looks the container up by id on every call instead of holding the view, so it always uses the
 * activity's current layout. At most one NativeAdView is held at a time. show destroys any
 * previous one before making a new one, and hide destroys it and clears the field. Because of
 * this, show and hide can be called repeatedly and in any order.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import upink.camera.com.adslib.nativead.NativeAdView;

/**
 * The gift ad panel of the share screen: show() opens the panel (the container with the given
 * id) and loads a native ad into it; a load that fails closes the panel again.
 */
public class GiftAdView {
    private final Activity activity;
    private final int containerId;
    private NativeAdView adView;

    public GiftAdView(Activity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    private ViewGroup container() {
        return activity.findViewById(containerId);
    }

    public void show() {
        ViewGroup container = container();
        // Without the container in the layout, nothing is shown and no ad is loaded.
        if (container == null) {
            return;
        }
        if (adView != null) {
            adView.destroy();
        }
        adView = new NativeAdView(activity);
        // Only load failure is handled. It calls hide(false), which closes the panel without a
        // fade and destroys this ad.
        adView.setAdListener(new NativeAdListener() {
            @Override
            public void onViewAdFailedToLoad(String message, NativeAdView view) {
                AdLog.log("gift ad failed: " + message);
                hide(false);
            }
        });
        AdHelper.attach(adView, container);
        // The panel is made visible before the load starts, so it is already open while the ad
        // loads.
        container.setVisibility(View.VISIBLE);
        adView.loadAd();
    }

    public boolean isShowing() {
        ViewGroup container = container();
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    public void hide(boolean animated) {
        ViewGroup container = container();
        if (container != null) {
            if (animated) {
                // The fade is started before the visibility changes to GONE.
                container.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
            }
            container.setVisibility(View.GONE);
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
