/*
 * An immutable value whose two fields are final and set once; AdPreloader creates these, and
 * AdEventHolder posts and keeps them.
 */
package unnamed;

/**
 * A Unity ad event, posted on EventBus: the ad type it belongs to ("screenad" for the
 * interstitial) and what happened. An event with no ad type belongs to no ad.
 */
public class AdEvent {
    public enum Type {
        AdLoadStart, AdLoadSuccess, AdLoadFailed, AdWatchFailed, AdWatchFinish
    }

    public final String adType;
    public final Type type;

    public AdEvent(String adType, Type type) {
        this.adType = adType;
        this.type = type;
    }
}
