/*
 * A one-constant enum; AppLovinScreenAdMunal is its only slot.
 */
package unnamed;

/**
 * Ad slots a network ad is created for.
 */
public enum AdSlotType {
    AppLovinScreenAdMunal
}
