package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelbezo.kunicam.activity.splashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J21 as the app runs it (parked until splashScreenActivity compiles; then move it to
 * src/test/java/unnamed): at 300 ms the splash queries billing, which answers unpaid, and calls
 * AdManager.init and requestAd; the default waterfall fails through every network.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashWaterfallTest {
    @Test
    public void splashRunsTheDefaultWaterfallToAllFailed() {
        Context app = RuntimeEnvironment.getApplication();
        AdManager.instance = null;
        AdStats.clearEvents();
        List<String> calls = new ArrayList<>();
        AdManager.getInstance().callback = new AdCallback() {
            @Override public void onAllFailed() { calls.add("allFailed"); }
        };
        Robolectric.buildActivity(splashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        List<String> starts = new ArrayList<>();
        for (String e : AdStats.recentEvents()) {
            if (e.endsWith("_screenad_load_start")) starts.add(e.substring(0, e.indexOf('_')));
        }
        assertEquals(Arrays.asList("facebook", "admob", "adcolony", "applovin"), starts);
        assertEquals(Arrays.asList("allFailed"), calls);
        assertFalse(FilterLockUtil.isAllUnlocked(app));
        assertEquals("$2.99", FilterLockUtil.getUnlockPrice(app));
        AdManager.getInstance().release();
    }
}
