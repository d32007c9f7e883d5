/*
 * Sends the user to the app's store listing, built from the app's own package name. It tries the
 * market: link first, and if nothing handles that link, it opens the https page of the same
 * listing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's store page for rating: the store app when one is installed, the web page
 * otherwise.
 */
public final class UrlOpener {
    private UrlOpener() {
    }

    public static void open(Activity activity) {
        String pkg = activity.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // resolveActivity checks that a handler exists. The try block also covers a start that
        // fails anyway; in that case the code falls through to the web link.
        if (market.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivity(market);
                return;
            } catch (ActivityNotFoundException ignored) {
            }
        }
        // If no app can open the web link either, this call throws ActivityNotFoundException to
        // the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
    }
}
