/*
 * Runs AdManager's interstitial waterfall and reads its progress from two places. One is the
 * messages logged under the AdStats tag, filtered to load starts and failures; the other is a
 * callback that records onLoaded and onAllFailed. Before each test the singleton is dropped, the
 * shared config and event holder are cleared, and a live activity is set as
 * BaseActivity.currentActivity. After each test, release() ends any pending work. Network order,
 * weights, the recent-load skip and the refusal rules are each driven through requestAd or the
 * splash screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.pelbezo.kunicam.activity.splashScreenActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import upink.camera.com.commonlib.activity.BaseActivity;

/** AdManager's interstitial waterfall on the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void reset() {
        // Clearing the static instance makes getInstance build a fresh manager, so no loading flag
        // or loaded ad carries over from an earlier test.
        AdManager.instance = null;
        AdConfigManager.getInstance().setConfig(null);
        AdEventHolder.getInstance().clear();
        BaseActivity.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().callback = new AdCallback() {
            @Override public void onLoaded() { calls.add("loaded"); }
            @Override public void onAllFailed() { calls.add("allFailed"); }
        };
    }

    @After
    public void release() {
        AdManager.getInstance().release();
    }

    /**
     * Only load start and failure messages are kept, so other stats logged under the tag do not
     * change the sequences being compared.
     */
    private static List<String> loadEvents() {
        List<String> loads = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStats")) {
            String e = item.msg;
            if (e.endsWith("_screenad_load_start") || e.endsWith("_screenad_load_failed")) loads.add(e);
        }
        return loads;
    }

    private static AdConfigItem item(String network, int weight) {
        AdConfigItem item = new AdConfigItem();
        item.setNetwork(network);
        item.setWeight(weight);
        return item;
    }

    @Test
    public void splashRunsTheDefaultWaterfallThroughEachNetworkThenAllFail() {
        Robolectric.buildActivity(splashScreenActivity.class).setup();
        // 300ms of looper time is enough for the splash screen to request an ad and for the whole
        // default chain to fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // Each network logs a start and a failure before the next one is tried. The last network
        // logs only its start, yet onAllFailed still fires once and loading ends up cleared.
        assertEquals(Arrays.asList(
                "facebook_screenad_load_start", "facebook_screenad_load_failed",
                "admob_screenad_load_start", "admob_screenad_load_failed",
                "adcolony_screenad_load_start", "adcolony_screenad_load_failed",
                "applovin_screenad_load_start"), loadEvents());
        assertEquals(Arrays.asList("allFailed"), calls);
        assertFalse(AdManager.getInstance().loading);
    }

    @Test
    public void weightZeroSkipsAndUnityStepReplaysThePreloadedFailure() {
        AdConfig config = new AdConfig();
        // Weight 0 drops admob from the chain, and the upper-case name still selects the unity
        // step.
        config.setItems(new ArrayList<>(Arrays.asList(item("admob", 0), item("UNITY", 100))));
        AdConfigManager.getInstance().setConfig(config);
        AdPreloader.getInstance().preload();
        shadowOf(Looper.getMainLooper()).idle();

        AdManager.getInstance().requestAd(context);
        shadowOf(Looper.getMainLooper()).idle();

        // The failure stored by the preload is replayed, so a failure is logged with no fresh
        // start.
        assertEquals(Arrays.asList("unity_screenad_load_failed"), loadEvents());
        assertEquals(Arrays.asList("allFailed"), calls);
    }

    @Test
    public void facebookIsSkippedWithinThreeMinutesOfItsLastLoad() {
        AdManager manager = AdManager.getInstance();
        // Recording a Facebook load time now puts that network inside its three-minute window, so
        // the chain must begin at admob.
        manager.recordAdLoadTime(context, AdNetwork.Facebook);
        manager.requestAd(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("admob_screenad_load_start", loadEvents().get(0));
        assertEquals(Arrays.asList("allFailed"), calls);
    }

    @Test
    public void requestAdRefusesWhileLoadingLockedOrReady() {
        AdManager manager = AdManager.getInstance();
        assertTrue(manager.requestAd(context));
        // A second call while the first request is still loading must return false.
        assertFalse(manager.requestAd(context));
        shadowOf(Looper.getMainLooper()).idle();

        // A loaded AppLovin ad also makes requestAd refuse, and so does having everything
        // unlocked. With everything unlocked, init starts no loads either.
        manager.appLovinAd.loaded = true;
        assertFalse(manager.requestAd(context));
        manager.appLovinAd.loaded = false;

        FilterLockUtil.setAllUnlocked(context, true);
        assertFalse(manager.requestAd(context));
        int before = loadEvents().size();
        manager.init(BaseActivity.currentActivity);
        assertEquals(before, loadEvents().size());
    }

    @Test
    public void releaseClearsWhatItNames() {
        AdManager manager = AdManager.getInstance();
        manager.requestAd(context);
        shadowOf(Looper.getMainLooper()).idle();
        // A pending event and a unity load in progress give release something to clear.
        AdEventHolder.getInstance().post(new AdEvent("screenad", AdEvent.Type.AdLoadStart));
        manager.loadUnityAd();

        manager.release();

        assertNull(manager.facebookAd);
        assertNull(manager.appLovinAd);
        assertNull(manager.callback);
        assertNull(AdEventHolder.getInstance().event.adType);
        assertFalse(EventBus.getDefault().isRegistered(manager));
        assertFalse(manager.loading);
    }
}
