/*
 * Re-exports three colour resource ids from the generated R class; the private constructor keeps
 * the class from being instantiated.
 */
package unnamed;

import com.nature.cam.edit.R;

/** The colours the store and the collage panels use. */
public final class ResColor {

    private ResColor() {
    }

    public static final int bgcolor = R.color.bgcolor;
    public static final int collage_bgcolor = R.color.collage_bgcolor;
    public static final int ios7_gray = R.color.ios7_gray;
}
