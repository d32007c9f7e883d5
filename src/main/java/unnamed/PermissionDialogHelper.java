package unnamed;

import android.app.Activity;

/** Shows the PermissionDialog over an activity. */
public final class PermissionDialogHelper {

    private PermissionDialogHelper() {
    }

    /**
     * @return the dialog shown, so the caller can dismiss it when it pauses; null when the
     *         activity is already finishing
     */
    public static PermissionDialog showSettingDialog(Activity activity) {
        if (activity.isFinishing()) {
            return null;
        }
        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.show();
        return dialog;
    }
}
