// Stand-in for Facebook's interstitial: never fills (see NoFillAd).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends NoFillAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }
}
