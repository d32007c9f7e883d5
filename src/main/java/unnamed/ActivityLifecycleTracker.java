/*
 * Static helper to run when an activity is destroyed. It removes the activity from
 * ActivityTracker.instance and, when BaseActivity.currentActivity still points at it, moves that
 * field to the newest activity that is not finishing.
 */
package unnamed;

import android.app.Activity;

import upink.camera.com.commonlib.activity.BaseActivity;

/**
 * Lifecycle hook for screens that go away: the activity leaves the tracker, and if it was the
 * current activity the newest remaining one takes its place. Calling it twice is harmless.
 */
public final class ActivityLifecycleTracker {

    private ActivityLifecycleTracker() {
    }

    public static void onActivityDestroyed(Activity activity) {
        ActivityTracker.instance.release(activity);
        if (BaseActivity.currentActivity == activity) {
            Activity top = ActivityTracker.instance.getTopActivity();
            // With no other screen alive the last one is kept, so late callbacks still find one.
            if (top != null) BaseActivity.currentActivity = top;
        }
    }
}
