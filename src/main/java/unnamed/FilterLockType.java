/*
 * The two gating states every filter entry is built with.
 */
package unnamed;

/** How an item is gated: free to use, or unlocked by watching an ad (or the purchase). */
public enum FilterLockType {
    USE,
    LOCK_WATCHADVIDEO
}
