/*
 * Re-exports one layout id from the app's R class; the class cannot be instantiated.
 */
package unnamed;

import com.nature.cam.edit.R;

/** The layout the square picture's colour strip inflates. */
public final class Layouts {

    private Layouts() {
    }

    public static final int view_color_scroll = R.layout.view_color_scroll;
}
