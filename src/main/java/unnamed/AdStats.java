/*
 * Every method ends in logEvent, which writes at info level under the tag "AdStats"; the overloads
 * only build the text.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * Analytics events: AdManager's ad events (network, slot, action) and the screens' usage events.
 * There is no analytics service; each event is logged.
 */
public class AdStats {
    /**
     * These are the same names that AdNetwork.curString() returns.
     */
    public static final String FACEBOOK = "facebook";
    public static final String ADMOB = "admob";
    public static final String ADCOLONY = "adcolony";
    public static final String UNITY = "unity";
    public static final String IRONSOURCE = "ironsource";
    public static final String APPLOVIN = "applovin";

    /**
     * Also the Unity placement id that AdPreloader loads.
     */
    public static final String SCREEN_AD = "screenad";

    public static final String LOAD_START = "load_start";
    public static final String LOADED = "loaded";
    public static final String LOAD_FAILED = "load_failed";
    public static final String OPENED = "opened";
    public static final String CLICK = "click";

    public static final String saveEventName = "save_image";
    public static final String filterUsageEvent = "camera_filter_usage";

    /** Records an ad event as "network_slot_action". */
    public static void record(String network, String slot, String action) {
        // For example, record(ADMOB, SCREEN_AD, LOADED) logs "admob_screenad_loaded".
        logEvent(network + "_" + slot + "_" + action);
    }

    public static void logEvent(String name) {
        Log.i("AdStats", name);
    }

    public static void logEvent(String name, String value) {
        // Logged as the name, a colon, then the value.
        logEvent(name + ":" + value);
    }

    public static void logEventWithParams(String name, Map<String, String> params) {
        // The map is appended through its toString; for the common maps this gives
        // "save_image{k=v}".
        logEvent(name + params);
    }
}
