/*
 * Each method is one event; only the two failure callbacks carry an IronSourceError with the
 * reason.
 */
package unnamed;

/**
 * Events of the IronSource interstitial.
 */
public interface IronSourceInterstitialListener {
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(IronSourceError error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowSucceeded();

    void onInterstitialAdShowFailed(IronSourceError error);

    void onInterstitialAdClicked();
}
