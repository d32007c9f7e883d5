package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** Tints image views with a colour resource. */
public final class ViewTintUtils {

    private ViewTintUtils() {
    }

    public static void setTint(Context context, ImageView view, int colorRes) {
        if (view == null) return;
        view.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }
}
