/*
 * Builds a plain list of names for one store page. onCreateView reads the page title from the
 * fragment's arguments and passes it to items(). items() matches the title against localized
 * titles, and against the fixed text "Glitch", to pick a source. The resulting names are shown one
 * per row through a simple ArrayAdapter. Pack pages flatten FilterFactory's packs into headings
 * with indented entries, while font and array pages are flat. Every call builds a fresh list, so
 * no page shares a list with another.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.nature.cam.edit.R;
import com.pelbezo.kunicam.view.WaterMarkDateContainerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One page of the store: the items of its page's kind, picked by the page title it gets under
 * PagerItems.TITLE. Filter, glitch and light-leak pages list FilterFactory's packs, each pack's
 * name followed by its entries; the font page lists the fonts the watermark panel offers (by name,
 * without the file ending); sticker and background pages list the store's own packs.
 */
public class StoreItemFragment extends Fragment {

    /**
     * The fragment manager needs an empty constructor to recreate the fragment, so page data must
     * arrive through the arguments, never through constructor parameters.
     */
    public StoreItemFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // When there are no arguments or no title, the title is null, and items() then returns an
        // empty list.
        CharSequence title = getArguments() == null ? null : getArguments().getCharSequence(PagerItems.TITLE);
        ListView list = new ListView(context);
        // A fixed id lets the framework save and restore the list's scroll state when the fragment
        // is recreated.
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items(context, title)));
        return list;
    }

    /** The names a page with that title lists, in order; none for an unknown title. */
    static List<String> items(Context context, CharSequence title) {
        // The checks run in order and the first equal title wins. The comparison is exact and
        // case-sensitive.
        String t = title == null ? "" : title.toString();
        if (t.equals(context.getString(R.string.filter_new))) return packItems(BlendType2.FILTER_LOOKUP);
        if (t.equals("Glitch")) return packItems(BlendType2.GLITCH);
        if (t.equals(context.getString(R.string.LIGHT_LEAK))) return packItems(BlendType2.LightLeak);
        if (t.equals(context.getString(R.string.sticker_new))) return arrayItems(context, R.array.store_stickers);
        if (t.equals(context.getString(R.string.bg_new))) return arrayItems(context, R.array.store_backgrounds);
        if (t.equals(context.getString(R.string.font_new))) return fontItems();
        return new ArrayList<>();
    }

    private static List<String> packItems(BlendType2 type) {
        List<String> names = new ArrayList<>();
        for (FilterItemData pack : FilterFactory.createFilterList(type)) {
            names.add(pack.getInfoName());
            for (FilterInfo info : pack.getFilterInfos()) {
                // Each entry is indented by four spaces under its pack's name. For example, a pack
                // with two entries adds three rows: the name, then both entries indented.
                names.add("    " + info.getFilterName());
            }
        }
        return names;
    }

    private static List<String> fontItems() {
        List<String> names = new ArrayList<>();
        for (String file : WaterMarkDateContainerView.getFontNames()) {
            // This keeps everything before the last dot, so "a.b.ttf" becomes "a.b". Every font
            // name must contain a dot, or substring(0, -1) throws.
            names.add(file.substring(0, file.lastIndexOf('.')));
        }
        return names;
    }

    private static List<String> arrayItems(Context context, int arrayRes) {
        // The array is copied into an ArrayList because Arrays.asList returns a fixed-size list.
        // This way callers get a list they can grow.
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(arrayRes)));
    }
}
