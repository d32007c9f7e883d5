/*
 * A single shared list of weak references, guarded by the instance lock on every method. track
 * appends at the end, so getTopActivity scans from the end to find the newest.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The live activities, oldest first. Activities are held weakly, so a forgotten release does
 * not keep a screen in memory.
 */
public class ActivityTracker {

    public static final ActivityTracker instance = new ActivityTracker();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public synchronized void track(Activity activity) {
        // Null and already tracked activities are ignored, so one activity never appears twice.
        if (activity == null || contains(activity)) return;
        activities.add(new WeakReference<>(activity));
    }

    /** Forgets the activity; releasing one that is not tracked does nothing. */
    public synchronized void release(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Entries whose activity was already collected are removed on the same pass.
            if (a == null || a == activity) it.remove();
        }
    }

    public synchronized boolean contains(Activity activity) {
        for (WeakReference<Activity> ref : activities) {
            if (ref.get() == activity) return true;
        }
        return false;
    }

    /** The newest live activity that is not finishing, or null. */
    public synchronized Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            // Finishing activities are skipped but stay in the list until they are released.
            if (a != null && !a.isFinishing()) return a;
        }
        return null;
    }
}
