/*
 * Re-exports five string resource ids used as tab titles, each read from R.string when the class
 * loads.
 */
package unnamed;

import com.nature.cam.edit.R;

/** The store's tab titles. */
public final class ResString {

    private ResString() {
    }

    public static final int LIGHT_LEAK = R.string.LIGHT_LEAK;
    public static final int bg_new = R.string.bg_new;
    public static final int filter_new = R.string.filter_new;
    public static final int font_new = R.string.font_new;
    public static final int sticker_new = R.string.sticker_new;
}
