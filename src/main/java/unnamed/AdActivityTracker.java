package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The screens registered as ad hosts (interstitials are shown over them). A screen unregisters
 * when it is destroyed, so no ad is shown over a dead activity.
 */
public class AdActivityTracker {

    public static final AdActivityTracker shared = new AdActivityTracker();

    private final List<WeakReference<Activity>> hosts = new ArrayList<>();

    public synchronized void register(Activity activity) {
        if (activity != null && !isRegistered(activity)) hosts.add(new WeakReference<>(activity));
    }

    public synchronized void unregister(Activity activity) {
        Iterator<WeakReference<Activity>> it = hosts.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) it.remove();
        }
    }

    public synchronized boolean isRegistered(Activity activity) {
        for (WeakReference<Activity> ref : hosts) {
            if (ref.get() == activity) return true;
        }
        return false;
    }

    /** The newest registered host that is still usable, or null. */
    public synchronized Activity getHost() {
        for (int i = hosts.size() - 1; i >= 0; i--) {
            Activity a = hosts.get(i).get();
            if (a != null && !a.isFinishing()) return a;
        }
        return null;
    }
}
