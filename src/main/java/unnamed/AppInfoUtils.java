/*
 * Static reads of the app's label and its installed version name, taken from the package manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The app's label as the launcher shows it. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The versionName of the installed app, or "" when the package manager does not know it. */
    public static String getVersionName(Context context) {
        try {
            // Looks up the app's own package. versionName can be null, and that case returns ""
            // just like a missing package.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
