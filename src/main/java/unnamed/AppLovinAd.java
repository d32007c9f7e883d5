/*
 * A plain mutable holder whose fields are all public and start as null or false.
 */
package unnamed;

/**
 * An AppLovin interstitial as AppLovinAdHelper drives it: its listener and state.
 */
public class AppLovinAd {
    public AppLovinAdListener listener;
    public boolean loaded;
    public boolean released;
}
