package unnamed;

/**
 * An AppLovin interstitial as AppLovinAdHelper drives it: its listener, slot and state.
 */
public class AppLovinAd {
    public AppLovinAdListener listener;
    public AdSlotType slotType;
    public boolean loaded;
    public boolean released;
}
