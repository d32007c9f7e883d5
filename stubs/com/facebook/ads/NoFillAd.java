// Part of the Facebook Audience Network stand-in: the ad base that never fills. Every load is
// reported as NO_FILL through the listener the app set, posted on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NoFillAd implements Ad {
    AdListener listener;

    @Override
    public void loadAd() {
        AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, AdError.NO_FILL));
        }
    }

    @Override
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
