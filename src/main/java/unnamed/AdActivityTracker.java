package unnamed;

import android.app.Activity;

/** The screens ads are shown over: the live activities of ActivityTracker; a screen leaves when it is destroyed. */
public class AdActivityTracker {

    public static final AdActivityTracker shared = new AdActivityTracker();

    public void unregister(Activity activity) {
        ActivityTracker.instance.release(activity);
    }
}
