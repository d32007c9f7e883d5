/*
 * Opens the system chooser with a plain-text ACTION_SEND so the user picks the receiving app; the
 * chooser title comes from a string resource.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.nature.cam.edit.R;

public final class ShareUtils {
    private ShareUtils() {
    }

    /** Offers the text to the apps that take plain text, through the system chooser. */
    public static void shareText(Activity activity, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_with)));
    }
}
