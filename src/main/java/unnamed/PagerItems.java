/*
 * Builds an ordered list of pages through chained add calls, started with
 * PagerItems.with(context); the context is used only to resolve title resources. build hands out a
 * copy, so the list a pager holds stays fixed while the builder can still grow. A Page becomes a
 * fragment on demand through instantiate, which makes a fresh instance on every call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a pager, in order: each a title and the fragment class that shows it. Each fragment gets its title
 * in its arguments under TITLE.
 */
public class PagerItems {

    public static final String TITLE = "page_title";

    /** One page. */
    public static class Page {
        public final CharSequence title;
        public final Class<? extends Fragment> fragmentClass;

        Page(CharSequence title, Class<? extends Fragment> fragmentClass) {
            this.title = title;
            this.fragmentClass = fragmentClass;
        }

        public Fragment instantiate() {
            try {
                // The fragment class needs an accessible no-argument constructor; otherwise the
                // reflective failure is rethrown as IllegalStateException.
                Fragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putCharSequence(TITLE, title);
                fragment.setArguments(args);
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final Context context;
    private final List<Page> pages = new ArrayList<>();

    private PagerItems(Context context) {
        this.context = context;
    }

    public static PagerItems with(Context context) {
        return new PagerItems(context);
    }

    public PagerItems add(int titleRes, Class<? extends Fragment> fragmentClass) {
        // The title is read when the page is added, in the context's current language.
        return add(context.getString(titleRes), fragmentClass);
    }

    public PagerItems add(CharSequence title, Class<? extends Fragment> fragmentClass) {
        pages.add(new Page(title, fragmentClass));
        return this;
    }

    public List<Page> build() {
        return new ArrayList<>(pages);
    }
}
