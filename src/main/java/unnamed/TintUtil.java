/*
 * Sets an image tint through ImageViewCompat so it also works on older API levels. The colour is
 * given either as a colour int or as a colour resource resolved against the context.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

/** Tints the image of an ImageView (or ImageButton) with one colour. */
public final class TintUtil {

    private TintUtil() {
    }

    public static void tint(ImageView view, int color) {
        // A single-colour state list uses the same colour for every view state.
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }

    public static void tintWithColorRes(Context context, ImageView view, int colorRes) {
        tint(view, ContextCompat.getColor(context, colorRes));
    }
}
