/*
 * Feeds the store's pager from a list of pages. Each page makes its fragment on demand and
 * supplies the title shown on its tab.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The store's pages: one fragment per page, titled for the tab strip. */
public class StorePagerAdapter extends FragmentPagerAdapter {
    private final List<PagerItems.Page> pages;

    public StorePagerAdapter(FragmentManager manager, List<PagerItems.Page> pages) {
        // Only the fragment of the visible page reaches the resumed state; neighbouring pages stay
        // started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept as given, not copied. If it changes later, the pager must be told
        // through notifyDataSetChanged.
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so
        // instantiate() must return a new fragment every time.
        return pages.get(position).instantiate();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
