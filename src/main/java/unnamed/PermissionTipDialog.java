/*
 * Builds an AlertDialog with a title, a message and two buttons: Settings starts the app details
 * page from the given context, Cancel only closes the dialog. appSettingsIntent is static, so
 * callers can open the same page without the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.nature.cam.edit.R;

/**
 * Tells the user that a permission was refused and offers the app's system settings page, where
 * it can be granted.
 */
public class PermissionTipDialog extends AlertDialog {

    public PermissionTipDialog(final Context context) {
        super(context);
        setTitle(R.string.permission_tip_title);
        setMessage(context.getString(R.string.permission_tip_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.permission_tip_settings), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(appSettingsIntent(context));
            }
        });
        // The cast picks the listener overload; a bare null would match both the listener and the
        // Message versions of setButton.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    /** The system page of this app's details, where its permissions are switched. */
    public static Intent appSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
