package unnamed;

import android.content.Context;

/** Converts sizes for the screen. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
