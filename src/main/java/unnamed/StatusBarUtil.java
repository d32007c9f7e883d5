/*
 * Static helpers that colour the status and navigation bars of an activity's window and switch the
 * shade of the status bar icons.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Colours of the system bars of a screen. */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The bar colour is drawn only while the window draws system bar backgrounds, and a
        // translucent status bar would ignore the colour.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(color);
    }

    /** Dark status bar icons for light bars (dark=true), light icons otherwise. */
    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        // The light-status-bar flag exists from API level M (23); older versions keep their icons
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so that the other visibility flags are kept when this
        // one is toggled.
        int flags = decor.getSystemUiVisibility();
        if (dark) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
