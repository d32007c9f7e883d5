/*
 * Fronts NativeAdViewManager: requestAd creates the shared view if needed, attaches the current
 * listener and starts loading, while showAd and isAdLoaded pass straight through. The enabled flag
 * starts false, so requests are dropped until setEnabled(true); it gates only requesting, not
 * showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Requests the share screen's native ad into NativeAdViewManager's view. The listener may be set
 * after the request: results go to the one set when they arrive.
 */
public class NativeAdLoader {
    private static NativeAdLoader instance;
    private boolean enabled;
    private NativeAdListener listener;

    public static NativeAdLoader getInstance() {
        if (instance == null) {
            instance = new NativeAdLoader();
        }
        return instance;
    }

    public void init(Context context) {
        NativeAdViewManager.getInstance().init(context);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
        // The view may not exist yet; requestAd applies the stored listener before every load, so
        // it still takes effect.
        if (NativeAdViewManager.getInstance().adView != null) {
            NativeAdViewManager.getInstance().adView.setAdListener(listener);
        }
    }

    public boolean isAdLoaded() {
        return NativeAdViewManager.getInstance().isLoaded();
    }

    public void showAd(ViewGroup container) {
        NativeAdViewManager.getInstance().showAd(container);
    }

    public void requestAd(Activity activity) {
        if (!enabled) {
            return;
        }
        NativeAdViewManager manager = NativeAdViewManager.getInstance();
        // init creates the view only when it is absent, so repeated requests load the same view.
        manager.init(activity);
        manager.adView.setAdListener(listener);
        manager.adView.loadAd();
    }
}
