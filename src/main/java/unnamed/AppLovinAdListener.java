/*
 * Six callbacks with no defaults, so an implementer must define all of them.
 */
package unnamed;

/**
 * Events of an AppLovin interstitial.
 */
public interface AppLovinAdListener {
    void onAdLoaded();

    void onAdLoadFailed();

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();

    void onAdOpened();
}
