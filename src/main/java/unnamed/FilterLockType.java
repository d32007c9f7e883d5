package unnamed;

/** How an item is gated: free to use, unlocked by watching an ad, or only with the purchase. */
public enum FilterLockType {
    USE,
    LOCK_WATCHADVIDEO,
    LOCK_PURCHASE
}
