/*
 * Re-exports one boolean resource id from the app's generated R class under the same name.
 */
package unnamed;

import com.nature.cam.edit.R;

/** The flags the store reads from resources. */
public final class ResBool {

    private ResBool() {
    }

    public static final int collage_darkfont = R.bool.collage_darkfont;
}
