/*
 * Starts the store the way callers do, through StoreActivity.Companion.start from a plain
 * activity, then builds a StoreActivity from the started intent. It checks the tab titles and
 * their order, the start tab, each page's list and both ways out. pageItems() finds a page's
 * fragment by the title in its arguments and reads that page's ListView adapter as strings. The
 * font page is also compared against the watermark panel's font adapter.
 */
package com.zaltevan.activity.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nature.cam.edit.R;
import com.pelbezo.kunicam.view.WaterMarkDateContainerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PagerItems;

/**
 * The store's tabs in order, the start tab from the caller, each page's items (the font page:
 * the fonts the watermark panel offers), back.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    private StoreActivity open(int item) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The item argument chooses the start tab; the third argument, 9, is not checked here.
        StoreActivity.Companion.start(home, item, 9);
        Intent intent = shadowOf(home).getNextStartedActivity();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    private List<String> pageItems(StoreActivity store, String title) {
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            // Each page fragment carries its title under PagerItems.TITLE, which is how the right
            // page is found among all the fragments the manager holds.
            if (title.equals(f.getArguments().getCharSequence(PagerItems.TITLE).toString())) {
                ListAdapter adapter = ((ListView) f.getView()).getAdapter();
                List<String> items = new ArrayList<>();
                for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i).toString());
                return items;
            }
        }
        throw new AssertionError("no page " + title);
    }

    @Test
    public void tabsStartTabPagesAndBack() {
        StoreActivity store = open(2);
        ViewPager pager = store.findViewById(R.id.viewpager);
        SmartTabLayout tabs = store.findViewById(R.id.viewpagertab);
        List<String> titles = Arrays.asList("Sticker", "Filter", "Glitch", "Light Leak", "Background", "Font");
        assertEquals(titles.size(), pager.getAdapter().getCount());
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(titles.get(i), ((TextView) tabs.getTabAt(i)).getText().toString());
        }
        // open(2) must start on the third tab.
        assertEquals(2, pager.getCurrentItem());

        String[][] expected = {{"Emoji"}, {"Paris", "    Paris 1", "Instagram"}, {"Glitch", "    Glitch VHS"},
                {"Light Leak", "    Leak 1"}, {"Pastel", "Marble"}, {"Digital", "Lobster 1.4", "Pacifico", "LeagueGothic-Regular"}};
        for (int i = 0; i < titles.size(); i++) {
            // Clicking a tab must move the pager to that tab's index once the looper has run.
            tabs.getTabAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            List<String> items = pageItems(store, titles.get(i));
            // Only the named items are required, so pages may hold more. Entries with leading
            // spaces must match the adapter strings exactly as written.
            for (String name : expected[i]) assertTrue(titles.get(i) + ": " + name, items.contains(name));
        }
        // The font page must list exactly as many fonts as the watermark panel offers.
        assertEquals(new WaterMarkDateContainerView(store, null).fontAdapter.getItemCount(), pageItems(store, "Font").size());

        store.findViewById(R.id.backbutton).performClick();
        assertTrue(store.isFinishing());

        StoreActivity far = open(4);
        // A start item of 4 is expected to land on the first tab.
        assertEquals(0, ((ViewPager) far.findViewById(R.id.viewpager)).getCurrentItem());
        far.onBackPressed();
        assertTrue(far.isFinishing());
    }
}
