/*
 * Stores each activity in the shared static currentActivity when it is created and again when it
 * resumes. It also registers the activity with ActivityTracker.instance on create, and reports it
 * to ActivityLifecycleTracker on destroy before the platform's own teardown runs.
 */
package upink.camera.com.commonlib.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityLifecycleTracker;
import unnamed.ActivityTracker;

/**
 * Base of every screen. It keeps the activity in front as {@link #currentActivity}, for code
 * (ads, the CGE image loader, the collage panels) that needs an activity or context without
 * being handed one.
 */
public class BaseActivity extends AppCompatActivity {

    /** The activity created or resumed last; when it is destroyed, the newest live one. */
    public static Activity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        ActivityTracker.instance.track(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again here so that going back to an earlier screen makes it current once more.
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleTracker.onActivityDestroyed(this);
        super.onDestroy();
    }
}
