/*
 * Builds a system alert dialog with an allow and a cancel button for the storage permissions.
 * show() creates the dialog, displays it and returns it so the caller can dismiss it later. The
 * allow button either starts the runtime permission request, whose answer comes back to the
 * activity under REQUEST_CODE, or, when openSettings is set, launches the settings intent that
 * PermissionTipDialog.appSettingsIntent builds.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.nature.cam.edit.R;

/**
 * Asks for the storage permissions the app's photos need. Its button asks the system for them,
 * or, when openSettings is set (they were refused for good), opens the app's settings page.
 */
public class StoragePermissionDialog extends AlertDialog {
    /**
     * The activity's onRequestPermissionsResult must compare against this code to know that the
     * answer belongs to this dialog's request.
     */
    public static final int REQUEST_CODE = 1300;

    public StoragePermissionDialog(final Activity activity, final boolean openSettings) {
        super(activity);
        setTitle(R.string.storage_permission_title);
        setMessage(activity.getString(R.string.storage_permission_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.storage_permission_allow), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (openSettings) {
                    activity.startActivity(PermissionTipDialog.appSettingsIntent(activity));
                } else {
                    // Both permissions are asked for in one request, so the result arrays hold two
                    // entries in this order: read, then write.
                    ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
                }
            }
        });
        // The listener is null, so cancel only dismisses the dialog, which AlertDialog does after
        // any button press.
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (OnClickListener) null);
    }

    public static StoragePermissionDialog show(Activity activity, boolean openSettings) {
        StoragePermissionDialog dialog = new StoragePermissionDialog(activity, openSettings);
        dialog.show();
        return dialog;
    }
}
