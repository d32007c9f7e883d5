/*
 * Starts the launcher activity and follows up to ten screens, building each activity that the
 * previous one started. For each screen it advances the main looper one second at a time, for up
 * to five seconds, until a new start shows up. It then saves a PNG of the decor view before moving
 * on.
 */
package com.nature.cam.edit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, not a test of it: opens the launcher activity that the manifest names, lets
 * the main looper run as time passes, follows each activity that a screen starts, prints each screen it reaches
 * and writes a PNG of it under target/screens/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Null when the package has no launcher entry, and then the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        int screen = 0;
        // The cap of ten stops two screens that start each other from looping forever.
        while (intent != null && screen < 10) {
            // An intent with no component builds a plain Activity rather than failing.
            Activity activity = Robolectric.buildActivity(intent.getComponent() == null ? Activity.class
                    : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            screen++;
            System.out.println("Screen " + screen + ": " + activity.getClass().getName());
            intent = null;
            // the screen's own delays run as time passes, up to five seconds without a new screen
            for (int second = 0; second < 5 && intent == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Takes only the first activity started; any others the screen starts in that same
                // second are not followed.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
            writePng(activity.getWindow().getDecorView(), png);
            System.out.println("  finishing: " + activity.isFinishing() + ", picture: " + png.getPath());
        }
    }

    private static void writePng(View view, File file) throws Exception {
        // A view never laid out has size 0, and a 0 by 0 bitmap cannot be created, so the view is
        // laid out at 1080 by 1920 first.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
