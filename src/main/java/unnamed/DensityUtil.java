/*
 * Static helpers that read the context's display metrics and package manager; none of them keep
 * state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/** Screen density and size helpers. */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** Converts dp to whole pixels, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        // At density 2.75, 10 dp is 27.5, which rounds to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** True when a package with that name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // The lookup throws NameNotFoundException when the package is absent, which is turned
            // into false; flags 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
