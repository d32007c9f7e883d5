/*
 * Builds and shows the permission tip in one call; the activity must still be running, since show
 * adds a window to it.
 */
package unnamed;

import android.app.Activity;

public final class PermissionTipHelper {
    private PermissionTipHelper() {
    }

    /** Shows the permission tip over the activity and returns it, so the caller can dismiss it later. */
    public static PermissionTipDialog showTipDialog(Activity activity) {
        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        dialog.show();
        return dialog;
    }
}
