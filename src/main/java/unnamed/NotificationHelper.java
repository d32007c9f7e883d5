/*
 * Creates the app's single notification channel on Android O and later, and opens the system page
 * where the user manages the app's notifications. createChannel may be called on every start: it
 * returns early below O and makes no call when the channel already exists.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.nature.cam.edit.R;

/**
 * The app's notification channel and the system screen for its notification settings.
 */
public final class NotificationHelper {
    /**
     * Changing this id registers a new channel; the old one stays listed in system settings until
     * it is deleted.
     */
    public static final String CHANNEL_ID = "default";

    private NotificationHelper() {
    }

    public static void createChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The check skips creation when the channel was already made on an earlier start.
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Opens the system notification settings of this app (the app details page before Android O).
     * It runs from the application context, so the screen starts in a new task.
     */
    public static void openSettings() {
        Context context = AppContextHelper.getContext();
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // This action needs the package extra to know which app's settings to show.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
