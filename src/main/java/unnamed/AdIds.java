/*
 * Picks identifier strings for the running app by its package name, so the same code can serve
 * several package names with different app, zone and unit IDs. Almost every getter reads
 * context.getPackageName() and runs a chain of case-insensitive comparisons against PackageNames
 * constants, returning the first match's string or an empty string when nothing matches. Most
 * getters first check a field on the object from AdConfig.getInstance(), and a non-empty value
 * there wins over the per-package table. getAdMobAppId reads a string resource instead. The class
 * keeps no state, so each result depends only on the package name and on AdConfig's fields at the
 * moment of the call.
 */
package unnamed;

import android.content.Context;

/**
 * Static-only holder of the lookup chains. Every getter returns a String and never null: it
 * returns an AdConfig override, a table entry, or "" when nothing matches, so callers can test
 * results with isNullOrEmpty.
 */
public class AdIds {
    /**
     * Treats null and a zero-length string alike; a string of spaces counts as non-empty. Every
     * AdConfig override check goes through here, so an override field set to "" or left null falls
     * through to the package table.
     */
    public static boolean isNullOrEmpty(String param) {
        return param == null || param.length() == 0;
    }

    /**
     * One comparison per known package, checked top to bottom. equalsIgnoreCase makes the match
     * case-insensitive, so "Com.X" and "com.x" select the same entry. Because the first match
     * returns, order only matters if two constants are equal ignoring case; then the earlier
     * branch wins.
     */
    public static String getAppId(Context context) {
        // Read once and reused by most branches. A null name would throw NullPointerException on
        // the first equalsIgnoreCase call. A null constant on the right-hand side is allowed,
        // because equalsIgnoreCase(null) returns false.
        String packageName = context.getPackageName();

        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_APP_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_APP_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_APP_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_APP_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_APP_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_APP_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_APP_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_APP_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_APP_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_APP_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_APP_ID_ROMEO";
        // These two branches call context.getPackageName() again instead of using the local, so
        // they compare whatever the context returns at this point.
        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_APP_ID_TANGO";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.QUEBEC))
            return "YOUR_APP_ID_QUEBEC";
        if (packageName.equalsIgnoreCase(PackageNames.HOTEL))
            return "YOUR_APP_ID_HOTEL";
        if (packageName.equalsIgnoreCase(PackageNames.FOXTROT))
            return "YOUR_APP_ID_FOXTROT";

        // Reached for any package not listed above, for example one with no entry in this table,
        // such as KILO. It returns "" rather than null.
        return "";
    }

    /**
     * Unlike getAppId, this checks the AdConfig field bannerVzId first. Only when that field is
     * null or empty does the package table decide the result.
     */
    public static String getBannerVzId(Context context) {
        String packageName = context.getPackageName();

        // The override is read twice, once for the test and once for the return, and both reads go
        // through getInstance(). A value such as "abc" in bannerVzId is returned as-is for every
        // package, including packages the table does not list.
        if (!isNullOrEmpty(AdConfig.getInstance().bannerVzId)) {
            return AdConfig.getInstance().bannerVzId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_BANNER_ZONE_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.HOTEL))
            return "YOUR_BANNER_ZONE_ID_HOTEL";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_BANNER_ZONE_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.FOXTROT))
            return "YOUR_BANNER_ZONE_ID_FOXTROT";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_BANNER_ZONE_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_BANNER_ZONE_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_BANNER_ZONE_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_BANNER_ZONE_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_BANNER_ZONE_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_BANNER_ZONE_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_BANNER_ZONE_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_BANNER_ZONE_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.QUEBEC))
            return "YOUR_BANNER_ZONE_ID_QUEBEC";
        if (packageName.equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_BANNER_ZONE_ID_ROMEO";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_BANNER_ZONE_ID_TANGO";

        // No override and no matching package gives "". Packages such as CHARLIE, KILO and MIKE
        // have no banner zone entry here.
        return "";
    }

    /**
     * Same shape as getBannerVzId, but it takes its override from interstitialVzId and uses its
     * own per-package table. The tables list the same packages but in a different order, which
     * only matters if two constants collide ignoring case.
     */
    public static String getInterstitialVzId(Context context) {
        String packageName = context.getPackageName();

        // A non-empty interstitialVzId returns before getPackageName's result is used at all, so
        // the override applies even to unknown packages.
        if (!isNullOrEmpty(AdConfig.getInstance().interstitialVzId)) {
            return AdConfig.getInstance().interstitialVzId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_INTERSTITIAL_ZONE_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.HOTEL))
            return "YOUR_INTERSTITIAL_ZONE_ID_HOTEL";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_INTERSTITIAL_ZONE_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.FOXTROT))
            return "YOUR_INTERSTITIAL_ZONE_ID_FOXTROT";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_INTERSTITIAL_ZONE_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_INTERSTITIAL_ZONE_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_INTERSTITIAL_ZONE_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_INTERSTITIAL_ZONE_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_INTERSTITIAL_ZONE_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_INTERSTITIAL_ZONE_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_INTERSTITIAL_ZONE_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_INTERSTITIAL_ZONE_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.QUEBEC))
            return "YOUR_INTERSTITIAL_ZONE_ID_QUEBEC";
        if (packageName.equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_INTERSTITIAL_ZONE_ID_ROMEO";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_INTERSTITIAL_ZONE_ID_TANGO";

        // The fall-through value is "", the same as every other getter in this class.
        return "";
    }

    /**
     * Builds a three-element array, always in the order native, interstitial, banner, regardless
     * of which entries are empty.
     */
    public static String[] getVzIdArray(Context context) {
        // Each element goes through its own getter, so each slot gets its own override. Example:
        // if only nativeVzId is set to "n1" and the package is GOLF, the array is {"n1",
        // "YOUR_INTERSTITIAL_ZONE_ID_GOLF", "YOUR_BANNER_ZONE_ID_GOLF"}. For an unknown package
        // with no overrides, it is {"", "", ""}.
        return new String[]{getNativeVzId(context), getInterstitialVzId(context), getBannerVzId(context)};
    }

    /**
     * The adMobBannerUnitId override comes first, then the package table. This table covers more
     * packages than the zone tables, including BRAVO, CHARLIE, MIKE and SIERRA, and it maps KILO
     * explicitly to "".
     */
    public static String getAdMobBannerUnitId(Context context) {
        String packageName = context.getPackageName();

        // An empty-string override is ignored here, so setting adMobBannerUnitId to "" does not
        // suppress the table lookup. Only a non-empty value replaces it.
        if (!isNullOrEmpty(AdConfig.getInstance().adMobBannerUnitId)) {
            return AdConfig.getInstance().adMobBannerUnitId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_ADMOB_BANNER_UNIT_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.HOTEL))
            return "YOUR_ADMOB_BANNER_UNIT_ID_HOTEL";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_ADMOB_BANNER_UNIT_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.FOXTROT))
            return "YOUR_ADMOB_BANNER_UNIT_ID_FOXTROT";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_ADMOB_BANNER_UNIT_ID_JULIET";
        // KILO returns "" directly. The caller sees the same result as for an unlisted package,
        // but the checks below it are skipped.
        if (packageName.equalsIgnoreCase(PackageNames.KILO))
            return "";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_ADMOB_BANNER_UNIT_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.CHARLIE))
            return "YOUR_ADMOB_BANNER_UNIT_ID_CHARLIE";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_ADMOB_BANNER_UNIT_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_ADMOB_BANNER_UNIT_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.BRAVO))
            return "YOUR_ADMOB_BANNER_UNIT_ID_BRAVO";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_ADMOB_BANNER_UNIT_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.MIKE))
            return "YOUR_ADMOB_BANNER_UNIT_ID_MIKE";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_ADMOB_BANNER_UNIT_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_ADMOB_BANNER_UNIT_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_ADMOB_BANNER_UNIT_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.QUEBEC))
            return "YOUR_ADMOB_BANNER_UNIT_ID_QUEBEC";

        // The last three checks re-read context.getPackageName() rather than the local variable.
        if (context.getPackageName().equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_ADMOB_BANNER_UNIT_ID_ROMEO";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.SIERRA))
            return "YOUR_ADMOB_BANNER_UNIT_ID_SIERRA";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_ADMOB_BANNER_UNIT_ID_TANGO";
        // "" for any package not matched above and with no override.
        return "";
    }

    /**
     * Does not use the package table or AdConfig. The value comes only from the string resource,
     * so different package builds differ only through their resources.
     */
    public static String getAdMobAppId(Context context) {
        String packageName = context.getPackageName();
        // Resources.getString throws Resources.NotFoundException if the id does not resolve. That
        // exception is not caught here, so it reaches the caller.
        String admobAppId = context.getResources().getString(StringResIds.ADMOB_APP_ID);

        // Both a blank resource and one equal to "A", compared without regard to case so "a" also
        // matches, are reported as "". Any other value, including whitespace, is returned
        // unchanged.
        if (admobAppId.equalsIgnoreCase("") || admobAppId.equalsIgnoreCase("A")) {
            return "";
        }

        // Returned exactly as stored in resources, with no trimming or case change.
        return admobAppId;
    }

    /**
     * Override field adMobInterstitialUnitId first, then a table that, unlike the banner table,
     * gives KILO a non-empty entry.
     */
    public static String getAdMobInterstitialUnitId(Context context) {
        String packageName = context.getPackageName();

        // A non-empty override bypasses the whole table, so ECHO, which is checked first below, is
        // never consulted in that case.
        if (!isNullOrEmpty(AdConfig.getInstance().adMobInterstitialUnitId)) {
            return AdConfig.getInstance().adMobInterstitialUnitId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.HOTEL))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_HOTEL";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.FOXTROT))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_FOXTROT";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.KILO))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_KILO";
        if (packageName.equalsIgnoreCase(PackageNames.CHARLIE))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_CHARLIE";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.BRAVO))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_BRAVO";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.MIKE))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_MIKE";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.QUEBEC))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_QUEBEC";

        // The closing three branches compare against a fresh getPackageName() call instead of the
        // cached name.
        if (context.getPackageName().equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_ROMEO";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.SIERRA))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_SIERRA";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_TANGO";
        // Packages with no entry fall through to "".
        return "";
    }

    /**
     * Has no AdConfig override, so its result depends only on the package name. Only eight
     * packages are listed; any other package, such as GOLF or INDIA, gets "".
     */
    public static String getFacebookNativeId(Context context) {
        String packageName = context.getPackageName();

        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_NATIVE_UNIT_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_NATIVE_UNIT_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_NATIVE_UNIT_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_NATIVE_UNIT_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_NATIVE_UNIT_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_NATIVE_UNIT_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_NATIVE_UNIT_ID_ECHO";

        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_NATIVE_UNIT_ID_TANGO";
        // "" when the package is not among the listed ones.
        return "";
    }

    /**
     * Has no AdConfig override, so the table alone decides the result. It covers twelve packages;
     * for example, HOTEL and FOXTROT are not listed and get "".
     */
    public static String getAdMobVideoUnitId(Context context) {
        String packageName = context.getPackageName();

        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_ECHO";

        // Uses the cached packageName, while the TANGO check after it re-reads
        // context.getPackageName().
        if (packageName.equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_ROMEO";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_ADMOB_VIDEO_UNIT_ID_TANGO";
        // Fall-through result for unlisted packages.
        return "";
    }

    /**
     * Override field adMobRewardUnitId first, then a table listing the same packages as
     * getAdMobInterstitialUnitId in a different order. This is separate from
     * getAdMobRewardedUnitId, which reads the rewardedUnitId field instead.
     */
    public static String getAdMobRewardUnitId(Context context) {
        String packageName = context.getPackageName();
        // Checked before any package comparison. A non-empty value returns immediately for every
        // package.
        if (!isNullOrEmpty(AdConfig.getInstance().adMobRewardUnitId)) {
            return AdConfig.getInstance().adMobRewardUnitId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_ADMOB_REWARD_UNIT_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_ADMOB_REWARD_UNIT_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_ADMOB_REWARD_UNIT_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.FOXTROT))
            return "YOUR_ADMOB_REWARD_UNIT_ID_FOXTROT";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_ADMOB_REWARD_UNIT_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.KILO))
            return "YOUR_ADMOB_REWARD_UNIT_ID_KILO";
        if (packageName.equalsIgnoreCase(PackageNames.HOTEL))
            return "YOUR_ADMOB_REWARD_UNIT_ID_HOTEL";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_ADMOB_REWARD_UNIT_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.CHARLIE))
            return "YOUR_ADMOB_REWARD_UNIT_ID_CHARLIE";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_ADMOB_REWARD_UNIT_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.BRAVO))
            return "YOUR_ADMOB_REWARD_UNIT_ID_BRAVO";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_ADMOB_REWARD_UNIT_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.MIKE))
            return "YOUR_ADMOB_REWARD_UNIT_ID_MIKE";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_ADMOB_REWARD_UNIT_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_ADMOB_REWARD_UNIT_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_ADMOB_REWARD_UNIT_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.QUEBEC))
            return "YOUR_ADMOB_REWARD_UNIT_ID_QUEBEC";

        // The remaining checks call context.getPackageName() again instead of using the local.
        if (context.getPackageName().equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_ADMOB_REWARD_UNIT_ID_ROMEO";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.SIERRA))
            return "YOUR_ADMOB_REWARD_UNIT_ID_SIERRA";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_ADMOB_REWARD_UNIT_ID_TANGO";
        // "" when there is no override and no table match.
        return "";
    }

    /**
     * Override field facebookBannerId first. After that, only PAPA has a table entry, so every
     * other package returns "" unless the override is set.
     */
    public static String getFacebookBannerId(Context context) {
        String packageName = context.getPackageName();

        // With a non-empty facebookBannerId, PAPA also gets the override rather than its own
        // entry.
        if (!isNullOrEmpty(AdConfig.getInstance().facebookBannerId)) {
            return AdConfig.getInstance().facebookBannerId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_FACEBOOK_BANNER_ID_PAPA";
        // Result for every package except PAPA when no override is present.
        return "";
    }

    /**
     * Override field facebookInterstitialId first, then a table of nineteen packages that includes
     * KILO and ROMEO but has no TANGO or SIERRA entry, so those two get "".
     */
    public static String getFacebookInterstitialId(Context context) {
        String packageName = context.getPackageName();

        // A non-empty override returns before any table comparison.
        if (!isNullOrEmpty(AdConfig.getInstance().facebookInterstitialId)) {
            return AdConfig.getInstance().facebookInterstitialId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.HOTEL))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_HOTEL";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.FOXTROT))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_FOXTROT";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.KILO))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_KILO";
        if (packageName.equalsIgnoreCase(PackageNames.CHARLIE))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_CHARLIE";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.BRAVO))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_BRAVO";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.MIKE))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_MIKE";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.QUEBEC))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_QUEBEC";
        if (packageName.equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_FACEBOOK_INTERSTITIAL_ID_ROMEO";
        // Reached for TANGO, SIERRA and any unlisted package when there is no override.
        return "";
    }

    /**
     * Override field facebookRewardedId first, then a table with the same nineteen packages as
     * getFacebookInterstitialId.
     */
    public static String getFacebookRewardedId(Context context) {
        String packageName = context.getPackageName();

        // Only a null or empty facebookRewardedId lets the table below decide.
        if (!isNullOrEmpty(AdConfig.getInstance().facebookRewardedId)) {
            return AdConfig.getInstance().facebookRewardedId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_FACEBOOK_REWARDED_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.HOTEL))
            return "YOUR_FACEBOOK_REWARDED_ID_HOTEL";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_FACEBOOK_REWARDED_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.FOXTROT))
            return "YOUR_FACEBOOK_REWARDED_ID_FOXTROT";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_FACEBOOK_REWARDED_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.KILO))
            return "YOUR_FACEBOOK_REWARDED_ID_KILO";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_FACEBOOK_REWARDED_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.CHARLIE))
            return "YOUR_FACEBOOK_REWARDED_ID_CHARLIE";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_FACEBOOK_REWARDED_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_FACEBOOK_REWARDED_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.BRAVO))
            return "YOUR_FACEBOOK_REWARDED_ID_BRAVO";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_FACEBOOK_REWARDED_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.MIKE))
            return "YOUR_FACEBOOK_REWARDED_ID_MIKE";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_FACEBOOK_REWARDED_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_FACEBOOK_REWARDED_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_FACEBOOK_REWARDED_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.QUEBEC))
            return "YOUR_FACEBOOK_REWARDED_ID_QUEBEC";
        if (packageName.equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_FACEBOOK_REWARDED_ID_ROMEO";
        // Fall-through "" for unlisted packages.
        return "";
    }

    /**
     * Reads the rewardedUnitId override rather than adMobRewardUnitId, then a ten-package table
     * that ends with TANGO.
     */
    public static String getAdMobRewardedUnitId(Context context) {
        String packageName = context.getPackageName();

        // A non-empty rewardedUnitId here also overrides getFacebookRewardedIdFallback, which
        // checks the same field, so both methods return the same string while it is set.
        if (!isNullOrEmpty(AdConfig.getInstance().rewardedUnitId)) {
            return AdConfig.getInstance().rewardedUnitId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_ADMOB_REWARDED_UNIT_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_ADMOB_REWARDED_UNIT_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_ADMOB_REWARDED_UNIT_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_ADMOB_REWARDED_UNIT_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_ADMOB_REWARDED_UNIT_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_ADMOB_REWARDED_UNIT_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_ADMOB_REWARDED_UNIT_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_ADMOB_REWARDED_UNIT_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_ADMOB_REWARDED_UNIT_ID_DELTA";

        // This final check re-reads context.getPackageName() rather than using the local.
        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_ADMOB_REWARDED_UNIT_ID_TANGO";
        // "" when rewardedUnitId is empty and the package is not one of the ten listed.
        return "";
    }

    /**
     * Consults the rewardedUnitId override, shared with getAdMobRewardedUnitId, then a
     * nine-package table listing the same packages as that method's table, minus TANGO.
     */
    public static String getFacebookRewardedIdFallback(Context context) {
        String packageName = context.getPackageName();

        // Same field and same test as getAdMobRewardedUnitId, so a value set there, for example
        // "r1", makes both methods return "r1".
        if (!isNullOrEmpty(AdConfig.getInstance().rewardedUnitId)) {
            return AdConfig.getInstance().rewardedUnitId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_FACEBOOK_REWARDED_FALLBACK_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_FACEBOOK_REWARDED_FALLBACK_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_FACEBOOK_REWARDED_FALLBACK_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_FACEBOOK_REWARDED_FALLBACK_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_FACEBOOK_REWARDED_FALLBACK_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_FACEBOOK_REWARDED_FALLBACK_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_FACEBOOK_REWARDED_FALLBACK_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_FACEBOOK_REWARDED_FALLBACK_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_FACEBOOK_REWARDED_FALLBACK_ID_DELTA";
        // Unlisted packages, TANGO among them, get "".
        return "";
    }

    /**
     * Has no AdConfig override; it maps fifteen packages, with INDIA mapped explicitly to "".
     */
    public static String getShortAnalyticsId(Context context) {
        String packageName = context.getPackageName();

        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_SHORT_APP_KEY_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_SHORT_APP_KEY_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_SHORT_APP_KEY_JULIET";
        // INDIA stops the search with "", which callers cannot tell apart from an unlisted
        // package.
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "";
        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_SHORT_APP_KEY_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_SHORT_APP_KEY_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_SHORT_APP_KEY_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_SHORT_APP_KEY_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_SHORT_APP_KEY_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_SHORT_APP_KEY_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_SHORT_APP_KEY_ROMEO";
        // TANGO and QUEBEC are compared against a fresh getPackageName() call, and the remaining
        // checks use the cached name again.
        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_SHORT_APP_KEY_TANGO";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.QUEBEC))
            return "YOUR_SHORT_APP_KEY_QUEBEC";
        if (packageName.equalsIgnoreCase(PackageNames.HOTEL))
            return "YOUR_SHORT_APP_KEY_HOTEL";
        if (packageName.equalsIgnoreCase(PackageNames.FOXTROT))
            return "YOUR_SHORT_APP_KEY_FOXTROT";

        // Fall-through "" for any package not checked above.
        return "";
    }

    /**
     * Override field facebookNativeBannerId first, then a table in which GOLF is mapped explicitly
     * to "".
     */
    public static String getFacebookNativeBannerId(Context context) {
        String packageName = context.getPackageName();

        // A non-empty override wins even for GOLF, whose table entry would otherwise give "".
        if (!isNullOrEmpty(AdConfig.getInstance().facebookNativeBannerId)) {
            return AdConfig.getInstance().facebookNativeBannerId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_FACEBOOK_NATIVE_BANNER_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_FACEBOOK_NATIVE_BANNER_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_FACEBOOK_NATIVE_BANNER_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_FACEBOOK_NATIVE_BANNER_ID_INDIA";
        // GOLF stops the search with an empty result instead of continuing to later branches.
        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_FACEBOOK_NATIVE_BANNER_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_FACEBOOK_NATIVE_BANNER_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_FACEBOOK_NATIVE_BANNER_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_FACEBOOK_NATIVE_BANNER_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_FACEBOOK_NATIVE_BANNER_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_FACEBOOK_NATIVE_BANNER_ID_ROMEO";
        // "" for unlisted packages when there is no override.
        return "";
    }

    /**
     * Override field facebookVideoId first, then a nine-package table listing the same packages as
     * getFacebookRewardedIdFallback.
     */
    public static String getFacebookVideoId(Context context) {
        String packageName = context.getPackageName();

        // Only a null or empty facebookVideoId lets the table below decide.
        if (!isNullOrEmpty(AdConfig.getInstance().facebookVideoId)) {
            return AdConfig.getInstance().facebookVideoId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_FACEBOOK_VIDEO_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_FACEBOOK_VIDEO_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_FACEBOOK_VIDEO_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_FACEBOOK_VIDEO_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_FACEBOOK_VIDEO_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_FACEBOOK_VIDEO_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_FACEBOOK_VIDEO_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_FACEBOOK_VIDEO_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_FACEBOOK_VIDEO_ID_DELTA";
        // "" when no override is set and the package is not among the nine.
        return "";
    }

    /**
     * Has no AdConfig override; it lists the same fifteen packages as getAppId and
     * getShortAnalyticsId, checked in the same order.
     */
    public static String getNumericAppId(Context context) {
        String packageName = context.getPackageName();

        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_NUMERIC_APP_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_NUMERIC_APP_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_NUMERIC_APP_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_APP_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_NUMERIC_APP_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_NUMERIC_APP_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_NUMERIC_APP_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_NUMERIC_APP_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_NUMERIC_APP_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_NUMERIC_APP_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_NUMERIC_APP_ID_ROMEO";
        // These two branches re-read context.getPackageName() instead of the cached local.
        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_NUMERIC_APP_ID_TANGO";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.QUEBEC))
            return "YOUR_NUMERIC_APP_ID_QUEBEC";
        if (packageName.equalsIgnoreCase(PackageNames.HOTEL))
            return "YOUR_NUMERIC_APP_ID_HOTEL";
        if (packageName.equalsIgnoreCase(PackageNames.FOXTROT))
            return "YOUR_NUMERIC_APP_ID_FOXTROT";

        // "" for any package outside the fifteen listed.
        return "";
    }

    /**
     * Override field nativeVzId first, then the native zone table. It also supplies element 0 of
     * getVzIdArray.
     */
    public static String getNativeVzId(Context context) {
        String packageName = context.getPackageName();

        // As with the other zone getters, an override set here applies to every package, including
        // ones missing from the table.
        if (!isNullOrEmpty(AdConfig.getInstance().nativeVzId)) {
            return AdConfig.getInstance().nativeVzId;
        }

        if (packageName.equalsIgnoreCase(PackageNames.GOLF))
            return "YOUR_NATIVE_ZONE_ID_GOLF";
        if (packageName.equalsIgnoreCase(PackageNames.HOTEL))
            return "YOUR_NATIVE_ZONE_ID_HOTEL";
        if (packageName.equalsIgnoreCase(PackageNames.INDIA))
            return "YOUR_NATIVE_ZONE_ID_INDIA";
        if (packageName.equalsIgnoreCase(PackageNames.FOXTROT))
            return "YOUR_NATIVE_ZONE_ID_FOXTROT";
        if (packageName.equalsIgnoreCase(PackageNames.JULIET))
            return "YOUR_NATIVE_ZONE_ID_JULIET";
        if (packageName.equalsIgnoreCase(PackageNames.DELTA))
            return "YOUR_NATIVE_ZONE_ID_DELTA";
        if (packageName.equalsIgnoreCase(PackageNames.ECHO))
            return "YOUR_NATIVE_ZONE_ID_ECHO";
        if (packageName.equalsIgnoreCase(PackageNames.ALPHA))
            return "YOUR_NATIVE_ZONE_ID_ALPHA";
        if (packageName.equalsIgnoreCase(PackageNames.LIMA))
            return "YOUR_NATIVE_ZONE_ID_LIMA";
        if (packageName.equalsIgnoreCase(PackageNames.NOVEMBER))
            return "YOUR_NATIVE_ZONE_ID_NOVEMBER";
        if (packageName.equalsIgnoreCase(PackageNames.OSCAR))
            return "YOUR_NATIVE_ZONE_ID_OSCAR";
        if (packageName.equalsIgnoreCase(PackageNames.PAPA))
            return "YOUR_NATIVE_ZONE_ID_PAPA";
        if (packageName.equalsIgnoreCase(PackageNames.QUEBEC))
            return "YOUR_NATIVE_ZONE_ID_QUEBEC";
        if (packageName.equalsIgnoreCase(PackageNames.ROMEO))
            return "YOUR_NATIVE_ZONE_ID_ROMEO";
        if (context.getPackageName().equalsIgnoreCase(PackageNames.TANGO))
            return "YOUR_NATIVE_ZONE_ID_TANGO";

        // "" when there is no override and no match; getVzIdArray then carries "" in its first
        // slot.
        return "";
    }
}
