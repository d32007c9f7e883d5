package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.nature.cam.edit.R;

/**
 * Tells the user that a permission was refused and offers the app's system settings page, where
 * it can be granted.
 */
public class PermissionDialog extends AlertDialog {

    public PermissionDialog(final Activity activity) {
        super(activity);
        setTitle(R.string.camera_permission_title);
        setMessage(activity.getString(R.string.camera_permission_message));
        setCancelable(true);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.camera_permission_settings),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(settingsIntent(activity));
                    }
                });
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /** The system page of this app's details, where its permissions are switched on. */
    private static Intent settingsIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        return intent;
    }
}
