// Stand-in for a filled AdColony interstitial. The stand-in SDK never fills, so none is created.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private boolean destroyed;

    public boolean isExpired() {
        return destroyed;
    }

    public boolean show() {
        return false;
    }

    public boolean destroy() {
        destroyed = true;
        return true;
    }
}
