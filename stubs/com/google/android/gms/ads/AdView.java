// Stand-in for the Google Mobile Ads banner view: an empty view; every load is reported as
// ERROR_CODE_NO_FILL through the listener, posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here. The SDK's loadAd throws when no id is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(listener);
    }

    public void pause() {
    }

    public void destroy() {
        listener = null;
    }
}
