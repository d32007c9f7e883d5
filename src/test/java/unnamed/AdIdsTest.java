/*
 * Ad ids come from a table keyed by the running package name, and AdConfig values override the
 * table when they are non-empty. running() wraps the application so it reports any package name.
 * reset() clears the shared config so each test starts from table values.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ad ids by package name, with AdConfig overrides. */
@RunWith(RobolectricTestRunner.class)
public class AdIdsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private Context running(String packageName) {
        return new ContextWrapper(app) {
            @Override public String getPackageName() { return packageName; }
        };
    }

    @Before
    public void reset() {
        AdConfigManager.getInstance().setConfig(null);
    }

    @Test
    public void listedPackageGetsItsTableEntryIgnoringCase() {
        // The upper-cased name still finds its entry, so lookup ignores case.
        Context golf = running(PackageNames.GOLF.toUpperCase());
        assertEquals("YOUR_BANNER_ZONE_ID_GOLF", AdIds.getBannerVzId(golf));
        assertArrayEquals(new String[]{"YOUR_NATIVE_ZONE_ID_GOLF", "YOUR_INTERSTITIAL_ZONE_ID_GOLF",
                "YOUR_BANNER_ZONE_ID_GOLF"}, AdIds.getVzIdArray(golf));
        assertEquals("", AdIds.getAdMobBannerUnitId(running(PackageNames.KILO)));
        assertEquals("YOUR_FACEBOOK_REWARDED_FALLBACK_ID_PAPA", AdIds.getFacebookRewardedIdFallback(running(PackageNames.PAPA)));
    }

    @Test
    public void nonEmptyOverrideWinsAndEmptyOneDoesNot() {
        Context golf = running(PackageNames.GOLF);
        // A single space counts as non-empty and wins, while an empty string falls back to the
        // table.
        AdConfig.getInstance().bannerVzId = " ";
        AdConfig.getInstance().facebookInterstitialId = "";
        assertEquals(" ", AdIds.getBannerVzId(golf));
        assertEquals("YOUR_FACEBOOK_INTERSTITIAL_ID_GOLF", AdIds.getFacebookInterstitialId(golf));
        AdConfig.getInstance().facebookNativeBannerId = "N";
        // Setting a different field leaves the video id on its table value.
        assertEquals("YOUR_FACEBOOK_VIDEO_ID_GOLF", AdIds.getFacebookVideoId(golf));
        AdConfig.getInstance().rewardedUnitId = "R";
        // The rewarded override applies to the application's own package too, while the similarly
        // named reward getter stays empty.
        assertEquals("R", AdIds.getAdMobRewardedUnitId(app));
        assertEquals("", AdIds.getAdMobRewardUnitId(app));
    }
}
