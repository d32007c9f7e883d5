/*
 * Keeps all unlock state in one private preferences file, which is opened through the application
 * context on every call, so any Context works and none is held. A single all-unlocked flag
 * short-circuits every check. Otherwise, per-key flags stored under a prefix plus the key record
 * watched rewarded ads, and isUnlocked tries several keys in turn until one is set. The price
 * string is stored in the same file so it can be shown later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's lock rules, kept in SharedPreferences:
 * - all unlocked: the "alllock" purchase; only the billing result sets it (setAllUnlocked);
 * - per item: an item (or its pack) is unlocked once an ad was watched for its key;
 * - a purchase unlocks every item and drops ads and the banner.
 */
public class FilterLockUtil {
    /**
     * The file name; every key below lives in this one file.
     */
    static final String PREFS = "filter_lock";
    private static final String KEY_ALL_UNLOCKED = "all_unlocked";
    private static final String KEY_PRICE = "unlock_price";
    /**
     * Per-key flags are stored as this prefix plus the caller's key, so key "abc" is saved as
     * "watched_abc".
     */
    private static final String WATCHED_PREFIX = "watched_";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True when the user bought the all-unlock: no item is locked and no ads are shown. */
    public static boolean isAllUnlocked(Context context) {
        // A null context reads as locked rather than throwing.
        return context != null && prefs(context).getBoolean(KEY_ALL_UNLOCKED, false);
    }

    /** A VIP is a user who bought the all-unlock. */
    public static boolean isVip(Context context) {
        return isAllUnlocked(context);
    }

    /** Stores the purchase state the billing query reported. */
    public static void setAllUnlocked(Context context, boolean unlocked) {
        // apply() updates the in-memory value at once and writes to disk in the background, so an
        // isAllUnlocked call right after this already sees the new value.
        prefs(context).edit().putBoolean(KEY_ALL_UNLOCKED, unlocked).apply();
    }

    public static void setUnlockPrice(Context context, String price) {
        prefs(context).edit().putString(KEY_PRICE, price).apply();
    }

    public static String getUnlockPrice(Context context) {
        // Returns an empty string until setUnlockPrice has stored a price.
        return prefs(context).getString(KEY_PRICE, "");
    }

    /** True when an ad was watched for this key (or everything is unlocked). */
    public static boolean isWatchedAd(Context context, String key) {
        if (isAllUnlocked(context)) return true;
        // A null or empty key never counts as watched, so an entry without a key stays locked
        // unless everything is unlocked.
        return key != null && !key.isEmpty() && prefs(context).getBoolean(WATCHED_PREFIX + key, false);
    }

    /** Records that the user watched the rewarded ad for this key; the item stays unlocked. */
    public static void setWatchedAd(Context context, String key) {
        // Rejecting null or empty keys keeps a flag from being stored under the bare prefix.
        if (key == null || key.isEmpty()) return;
        prefs(context).edit().putBoolean(WATCHED_PREFIX + key, true).apply();
    }

    /**
     * True when everything is unlocked or an ad was watched for any of the keys (an item's own
     * key, its pack's key, its name).
     */
    public static boolean isUnlocked(Context context, String... keys) {
        if (isAllUnlocked(context)) return true;
        // A null array means there is nothing to check. Null entries inside the array go to
        // isWatchedAd, which rejects them.
        if (keys == null) return false;
        for (String key : keys) {
            if (isWatchedAd(context, key)) return true;
        }
        return false;
    }
}
