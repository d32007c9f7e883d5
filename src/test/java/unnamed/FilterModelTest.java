/*
 * Builds BlendFilterConfig objects the way the camera and editor pick filters, and checks the
 * config string they produce, copying through copyFrom, and the FilterLockUtil rules. setUp
 * empties the lock preferences and FilterResourceCache and reloads LookupDataManager's lists, so
 * list indices and lock state are the same in every test. edited() makes one config with a lookup,
 * a light leak, contrast, vignette, colour blend and a 3D effect set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The config string, copies and the lock rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterModelTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(FilterLockUtil.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        FilterResourceCache.getInstance().clear();
        LookupDataManager.loader.load(true);
    }

    /** Picks as the camera and the editor do: each list's item, then the strength. */
    private BlendFilterConfig edited() {
        LookupDataManager data = LookupDataManager.shared;
        BlendFilterConfig c = new BlendFilterConfig();
        // Items are taken by index from the loaded lists, so the expected file names depend on the
        // lists' order.
        c.setLookupFilter(data.getLookupList(true).get(4).getFilterPath());
        c.setLightLeakFilter(data.getLightLeakList(true).get(2).getFilterPath());
        c.updateIntensity(0.4f, BlendType2.LightLeak, null);
        c.updateIntensity(1.3f, BlendType2.CONTRAST, null);
        c.updateIntensity(0.5f, BlendType2.VIGNETTE, null);
        ColorBlendFilterInfo color = (ColorBlendFilterInfo) data.getColorList().get(0);
        c.setBlendColor(color.getRed(), color.getGreen(), color.getBlue());
        // Colour and 3D strengths are set on the parameter directly rather than through
        // updateIntensity.
        c.getFilterParam(BlendType2.ColorBlend).curValue = 1f;
        c.setThreeDFilter((ThreeDFilterInfo) data.getThreeDList().get(1));
        c.getFilterParam(BlendType2.ThreeD_Effect).curValue = 0.5f;
        return c;
    }

    @Test
    public void configStringHoldsEveryEditAndDropsWhatWasReset() {
        BlendFilterConfig c = edited();
        String s = c.getConfigString();
        assertTrue(s, s.contains("@adjust lut lookup/natural_4.png"));
        // Strengths in 0..1 appear as percentages: the leak's 0.4 as 40, the vignette's 0.5 as 50
        // and the colour's 1 as 100. Contrast keeps its raw 1.3, and the 3D strength is written
        // with two decimals.
        assertTrue(s, s.contains("@krblend screen lightleak/leak_2.png 40"));
        assertTrue(s, s.contains("@adjust contrast 1.3"));
        assertTrue(s, s.contains("@vigblend mix 0 0 0 1 50 0.1 0.9 0.5 0.5 0"));
        assertTrue(s, s.contains("@pixblend overlay 1 0.439 0.263 1 100"));
        assertTrue(s, s.contains("@style emboss 0.50 2.0 0.79"));

        // The leak list's "None", contrast back at its default, the 3D list's "None".
        c.setLightLeakFilter(LookupDataManager.shared.getLightLeakList(true).get(0).getFilterPath());
        c.updateIntensity(1f, BlendType2.CONTRAST, null);
        c.setThreeDFilter((ThreeDFilterInfo) LookupDataManager.shared.getThreeDList().get(0));
        s = c.getConfigString();
        assertFalse(s, s.contains("@krblend"));
        assertFalse(s, s.contains("contrast"));
        assertFalse(s, s.contains("@style"));
        // With the leak, contrast and 3D entries gone, the lookup is followed directly by the
        // colour blend.
        assertTrue(s, s.startsWith("@adjust lut lookup/natural_4.png @pixblend"));
        assertTrue(s, s.contains("@vigblend"));
        // A new config with nothing set yields an empty string.
        assertEquals("", new BlendFilterConfig().getConfigString());
    }

    @Test
    public void turnedLeakIsBlendedAsATurnedCopy() {
        BlendFilterConfig c = new BlendFilterConfig();
        c.setLightLeakFilter("lightleak/leak_1.png");
        // Turning the leak writes a transformed copy under filter_res, whose name carries the
        // rotation, the x and y scale, and h. The string then blends that copy at the default
        // strength of 70.
        c.updateTransform(90, 1f, -1f, BlendType2.LightLeak, new GLSurfaceView(context));
        String s = c.getConfigString();
        assertTrue(s, s.matches("@krblend screen /.*filter_res/lightleak_leak_1_png_r90_x1_y-1_h0\\.png 70"));
    }

    @Test
    public void copyFromGivesAnEqualIndependentConfig() {
        BlendFilterConfig original = edited();
        // Changing the mask type first lets the test check that copyFrom carries it too.
        original.nextMaskType();
        BlendFilterConfig copy = new BlendFilterConfig();
        copy.copyFrom(original);
        assertEquals(original.getConfigString(), copy.getConfigString());
        assertEquals(original.getMaskTypeName(), copy.getMaskTypeName());

        String before = original.getConfigString();
        // Changing the copy's strength, lookup and leak type must leave the original's string
        // unchanged, so the two configs share no mutable state.
        copy.getFilterParam(BlendType2.LightLeak).curValue = 0.9f;
        copy.setLookupFilter("");
        copy.switchLightLeakType();
        assertEquals(before, original.getConfigString());
        assertNotEquals(before, copy.getConfigString());
    }

    @Test
    public void watchedAdUnlocksItsItemAndOnlyThePurchaseUnlocksAll() {
        FilterInfo locked = LookupDataManager.shared.getLightLeakList(true).get(6);
        FilterItemData pack = FilterFactory.getFilter(BlendType2.LightLeak);
        assertEquals(FilterLockType.LOCK_WATCHADVIDEO, locked.getLockType());
        // The seventh leak item needs a watched ad, and it starts locked because setUp cleared the
        // preferences.
        assertFalse(FilterLockUtil.isUnlocked(context, locked.getLockKey(), locked.getFilterName()));

        FilterLockUtil.setWatchedAd(context, pack.getLockKey());
        // A watched ad recorded under the pack key unlocks an item checked together with that pack
        // key. The item's own key alone stays locked, and all-unlocked stays false.
        assertTrue(FilterLockUtil.isUnlocked(context, pack.getLockKey(), locked.getLockKey()));
        assertFalse(FilterLockUtil.isUnlocked(context, locked.getLockKey()));
        assertFalse(FilterLockUtil.isAllUnlocked(context));

        FilterLockUtil.setAllUnlocked(context, true);
        // The all-unlocked flag unlocks every key and makes every watched-ad check pass, even for
        // an arbitrary key.
        assertTrue(FilterLockUtil.isUnlocked(context, locked.getLockKey()));
        assertTrue(FilterLockUtil.isWatchedAd(context, "anything"));
    }
}
