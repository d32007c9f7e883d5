/*
 * Exercises the camera screen under Robolectric, always reaching it as a user does, through the
 * home screen's camera card. setUp grants camera and storage permissions, clears Dexter's
 * singleton and resets the static hand-off state in QualityFormatter and DateFormatter. Those
 * statics outlive an activity and would carry one test's photo, config or lock into the next.
 * Tests click controls and pick list entries, then read results back from the preview's filter
 * config string, the resource ids of button icons and view visibility. The capture and gallery
 * tests follow the hand-off on to the editor and check what the camera left for it.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.nature.cam.edit.R;
import com.zaltevan.activity.activity.SinglePhotoSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.view.CameraGLSurfaceViewWithFrameRender;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import unnamed.BlendFilterConfig;
import unnamed.BlendType2;
import unnamed.DateFormatter;
import unnamed.QualityFormatter;
import upink.camera.com.commonlib.view.TypeBtnRecylerView;

/** The camera's controls, filter panels and capture, with permissions granted. */
@RunWith(RobolectricTestRunner.class)
public class ImageCameraActivityTest {
    private Application app;
    /**
     * Set by openCamera. Every helper below reads it, so each test must call openCamera before
     * using them.
     */
    private ImageCameraActivity cam;
    /**
     * The GL preview whose flash mode, facing and filter config string the tests read back.
     */
    private CameraGLSurfaceViewWithFrameRender preview;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        // Empties the preferences that QualityFormatter.prefs returns, so values stored there by
        // an earlier test do not carry over.
        QualityFormatter.prefs(app).edit().clear().commit();
        // sourceBitmap and sharedConfig are the statics the capture fills for the editor. Nulling
        // them lets the capture test prove they were set by its own capture.
        QualityFormatter.sourceBitmap = null;
        QualityFormatter.sharedConfig = null;
        DateFormatter.release();
    }

    /** The camera as the home screen's camera card opens it. */
    private void openCamera() {
        // Permissions are already granted, so the camera card starts the camera directly, and its
        // intent is reused to build ImageCameraActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.maincambutton).performClick();
        idle();
        Intent toCamera = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageCameraActivity.class.getName(), toCamera.getComponent().getClassName());
        cam = Robolectric.buildActivity(ImageCameraActivity.class, toCamera).setup().get();
        // Lets the camera's posted start-up work run before the preview view is looked up.
        idle();
        preview = cam.findViewById(R.id.cameraView);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        cam.findViewById(id).performClick();
        idle();
    }

    private int icon(int id) {
        // Resource id that the button's current drawable was created from, so icons can be
        // compared by id.
        return shadowOf(((ImageButton) cam.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void pick(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind a holder for the position.
        // findViewHolderForAdapterPosition returns null for an unbound row, and the click would
        // then throw.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private RecyclerView list(int id) {
        View v = cam.findViewById(id);
        // Some panels wrap their list in TypeBtnRecylerView, which also carries a type button; the
        // others are a plain RecyclerView.
        return v instanceof TypeBtnRecylerView ? ((TypeBtnRecylerView) v).getRecyclerView() : (RecyclerView) v;
    }

    @Test
    public void controlsChangeTheirState() {
        openCamera();
        // The grid button toggles the grid overlay between visible and gone.
        click(R.id.cameraWanggeButton);
        assertEquals(View.VISIBLE, cam.findViewById(R.id.gridlinesview).getVisibility());
        click(R.id.cameraWanggeButton);
        assertEquals(View.GONE, cam.findViewById(R.id.gridlinesview).getVisibility());

        // The ratio button alternates icons. The first click from the starting state shows 1:1 and
        // the second shows 3:4.
        click(R.id.cameraPreviewButton);
        assertEquals(R.drawable.icon_oneone, icon(R.id.cameraPreviewButton));
        click(R.id.cameraPreviewButton);
        assertEquals(R.drawable.icon_threefour, icon(R.id.cameraPreviewButton));

        click(R.id.cameraflashButton);
        assertEquals("on", preview.getFlashLightMode());
        assertEquals(R.drawable.flash_on, icon(R.id.cameraflashButton));
        click(R.id.cameraflashButton);
        assertEquals("off", preview.getFlashLightMode());

        // The timer cycles 3, 10, 0 seconds. Three clicks from the start visit each value once,
        // each with its matching icon.
        int[] delays = {3, 10, 0};
        int[] icons = {R.drawable.timer_3, R.drawable.timer_10, R.drawable.timer_0};
        for (int i = 0; i < delays.length; i++) {
            click(R.id.cameradelaytimeButton);
            assertEquals(delays[i], cam.getDelaySeconds());
            assertEquals(icons[i], icon(R.id.cameradelaytimeButton));
        }

        // Only the flip is checked, whichever side the preview started on.
        boolean back = preview.isCameraBackForward();
        click(R.id.cameraswitchButton);
        assertNotEquals(back, preview.isCameraBackForward());

        long t = SystemClock.uptimeMillis();
        // A touch down on the preview at (40, 60) shows the focus marker.
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40f, 60f, 0));
        assertEquals(View.VISIBLE, cam.findViewById(R.id.mFocusImage).getVisibility());

        click(R.id.camerasettingButton);
        assertEquals(AppConfigsActivity.class.getName(),
                shadowOf(cam).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachPanelPickChangesThePreviewConfigAndNoneClearsIt() {
        openCamera();
        // Each pair is a panel button and the list view that panel shows.
        int[][] panels = {{R.id.filterButton2, R.id.filterlistview2}, {R.id.leakButton2, R.id.leaklistcontianer},
                {R.id.dustbutton2, R.id.imagedustlistview2}, {R.id.threedButton2, R.id.threedlistview2},
                {R.id.gradientButton2, R.id.imagegradientlistcontainer}, {R.id.colorButton2, R.id.colorlistcontainer},
                {R.id.lomomaskbutton2, R.id.lomomaskcontianer}};
        for (int[] panel : panels) {
            // the lookup panel is open from the start
            if (panel[0] != R.id.filterButton2) click(panel[0]);
            // Each panel's list must be visible once its button has been clicked.
            assertEquals(View.VISIBLE, cam.findViewById(panel[1]).getVisibility());
            String before = preview.getFilterConfig();
            pick(list(panel[1]), 1);
            // Every pick must change the config string the preview holds.
            assertNotEquals(before, preview.getFilterConfig());
            View v = cam.findViewById(panel[1]);
            // Panels with a type button also change how a pick is blended. One tap must rename the
            // type and change the config.
            if (v instanceof TypeBtnRecylerView) {
                TextView type = ((TypeBtnRecylerView) v).getTypeButton();
                String name = type.getText().toString();
                before = preview.getFilterConfig();
                type.performClick();
                assertNotEquals(name, type.getText().toString());
                assertNotEquals(before, preview.getFilterConfig());
                // the types cycle: clicking on comes back round to the first (shown in capitals at the start)
                for (int i = 0; i < 30 && !name.equalsIgnoreCase(type.getText().toString()); i++) type.performClick();
                // The loop stops after 30 taps, so a cycle that never comes back fails this
                // assertion instead of looping forever.
                assertTrue(name.equalsIgnoreCase(type.getText().toString()));
            }
        }

        // a second tap on the picked mask shows the seek bar, which sets the mask's intensity
        pick(list(R.id.lomomaskcontianer), 1);
        View seek = cam.findViewById(R.id.filterSeekBar);
        assertEquals(View.VISIBLE, seek.getVisibility());
        // Idling lets the newly shown seek bar be laid out, so getWidth below is not zero.
        idle();
        String before = preview.getFilterConfig();
        long t = SystemClock.uptimeMillis();
        float x = seek.getWidth() * 0.9f;
        // A down and an up at 90% of the bar's width set the mask's intensity by position, and the
        // config must then differ.
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5f, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5f, 0));
        assertNotEquals(before, preview.getFilterConfig());
        // the locked Leak 6 shows the lock; None leaves no lock behind
        click(R.id.leakButton2);
        pick(list(R.id.leaklistcontianer), 6);
        // The lock view appears for the locked leak entry.
        assertEquals(View.VISIBLE, cam.findViewById(R.id.lockView).getVisibility());

        click(R.id.noneButton2);
        // None resets the preview to a default BlendFilterConfig's string, hides the list
        // container and the lock view, and clears DateFormatter's locked-filter flag.
        assertEquals(new BlendFilterConfig().getConfigString(), preview.getFilterConfig());
        assertEquals(View.GONE, cam.findViewById(R.id.listcontainerview).getVisibility());
        assertEquals(View.GONE, cam.findViewById(R.id.lockView).getVisibility());
        assertFalse(DateFormatter.hasLockedFilter());
        // every list is reset: the first colour is a fresh pick again
        click(R.id.colorButton2);
        pick(list(R.id.colorlistcontainer), 0);
        assertTrue(preview.getFilterConfig().contains("@pixblend"));
        // a lookup pick keeps the leak's strength
        click(R.id.leakButton2);
        pick(list(R.id.leaklistcontianer), 1);
        click(R.id.filterButton2);
        pick(list(R.id.filterlistview2), 2);
        // The leak's strength is expected at 0.7 (within 1e-6) after the later lookup pick;
        // picking a lookup must not reset it.
        assertEquals(0.7f, cam.getFilterConfig().getFilterParam(BlendType2.LightLeak).curValue, 1e-6f);
    }

    @Test
    public void captureOpensTheEditorWithThePhotoAndSavesAFilteredCopy() throws Exception {
        // auto-save is turned on by its row in the settings screen, opened from home
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the auto-save row in the settings screen stores the setting that the capture
        // later reads.
        home.findViewById(R.id.mainsettingbutton).performClick();
        Robolectric.buildActivity(AppConfigsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get()
                .findViewById(R.id.auto_save_preference).performClick();
        // Where the filtered copy is expected to land. The walk below counts the .jpg files under
        // this directory.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        openCamera();
        pick(list(R.id.filterlistview2), 2);
        // The preview config is recorded after the lookup pick so it can be compared with what the
        // editor receives.
        String config = preview.getFilterConfig();

        click(R.id.capturebutton);
        Intent editor = shadowOf(cam).getNextStartedActivity();
        assertEquals(ImageHandleActivity.class.getName(), editor.getComponent().getClassName());
        // The capture leaves a non-empty photo and an equal config in QualityFormatter.
        // assertNotSame shows the config is a separate object, so edits made in the editor cannot
        // change the camera's own config.
        assertTrue(QualityFormatter.sourceBitmap.getWidth() > 0);
        assertEquals(config, QualityFormatter.sharedConfig.getConfigString());
        assertNotSame(cam.getFilterConfig(), QualityFormatter.sharedConfig);

        // the filtered copy is written on a worker thread, then a toast says so
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            // Polls up to 100 times at 50 ms, about five seconds. The real sleep lets the worker
            // thread run, and idling shows any toast it posted back to the main thread.
            Thread.sleep(50);
            idle();
        }
        assertEquals(app.getString(R.string.photo_save_success), ShadowToast.getTextOfLatestToast());
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            List<Path> jpegs = files.filter(p -> p.toString().endsWith(".jpg")).collect(Collectors.toList());
            // Exactly one non-empty JPEG: one capture writes one file.
            assertEquals(1, jpegs.size());
            assertTrue(Files.size(jpegs.get(0)) > 0);
        }
    }

    @Test
    public void volumeKeyTakesThePictureAfterTheCountdown() {
        openCamera();
        // One click sets the timer to 3 seconds.
        click(R.id.cameradelaytimeButton);
        // Volume up is expected to start the capture through the countdown.
        cam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // At 1.5 s the countdown is still showing and nothing has started. Two more seconds bring
        // the total to 3.5 s, past the 3 s delay, and by then the editor has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, cam.findViewById(R.id.delayTimeContainer).getVisibility());
        assertEquals(null, shadowOf(cam).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ImageHandleActivity.class.getName(),
                shadowOf(cam).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryGoesThroughTheSelectorToTheEditor() {
        openCamera();
        click(R.id.gallerybutton);
        // The gallery button starts the selector. The selector asks the system for a photo, and
        // the picked uri is expected to reach the editor unchanged.
        Intent toSelector = shadowOf(cam).getNextStartedActivity();
        Activity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, toSelector).setup().get();
        Intent pickPhoto = shadowOf(selector).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(selector).receiveResult(pickPhoto, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadowOf(selector).getNextStartedActivity();
        assertEquals(ImageHandleActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getData());
    }
}
