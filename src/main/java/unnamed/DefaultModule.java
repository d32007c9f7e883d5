/*
 * Runs when the module is created and only makes sure the notification channel exists through
 * NotificationHelper.
 */
package unnamed;

import android.content.Context;

/**
 * The app's default module: creates the notification channel that the settings screen's
 * notification row opens.
 */
public class DefaultModule implements ModuleConfig.Module {
    @Override
    public void onCreate(Context context) {
        NotificationHelper.createChannel(context);
    }
}
