/*
 * Tests the photo editor screen under Robolectric, opened the two ways it is reached. One is with
 * a picked photo's uri as the intent data; the other is with no data, and a bitmap and config left
 * in QualityFormatter's statics by the camera. setUp clears those statics, DateFormatter's state
 * and Dexter's singleton, so no test inherits another's photo, filter or permission flow. Results
 * are read from the GL view's filter config string, the shown bitmap's size, toasts and started
 * intents. Saving finishes off the main thread, so awaitShare alternates looper time and real time
 * until the share screen starts or its attempts run out.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.nature.cam.edit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.view.ImageGLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.BlendFilterConfig;
import unnamed.DateFormatter;
import unnamed.PermissionTipDialog;
import unnamed.QualityFormatter;

/** The editor as a user reaches it: a photo picked on the home screen opens in it. */
@RunWith(RobolectricTestRunner.class)
public class ImageHandleActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Static state can outlive an activity, so it is reset before each test; otherwise a
        // bitmap or config left by the camera would change how the editor opens.
        app = RuntimeEnvironment.getApplication();
        QualityFormatter.sourceBitmap = null;
        QualityFormatter.sharedConfig = null;
        DateFormatter.release();
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** What the photo selector starts: the editor with the picked photo as the intent's data. */
    private ActivityController<ImageHandleActivity> controller;

    private ImageHandleActivity openPicked(int width, int height) throws Exception {
        // Every call uses the same file name, so a second call overwrites the first photo.
        File photo = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real JPEG of the requested size, so the editor decodes an actual file.
            // Uri.fromFile gives a file uri rather than a content uri.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return open(new Intent(app, ImageHandleActivity.class).setData(Uri.fromFile(photo)));
    }

    private ImageHandleActivity open(Intent intent) {
        // The controller is kept in the field so a test can later pause and resume the editor
        // around another screen.
        controller = Robolectric.buildActivity(ImageHandleActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String config(ImageHandleActivity a) {
        // The filter config string currently given to the GL view. Tests compare it before and
        // after an action to see whether the action changed the look.
        return ((ImageGLSurfaceView) a.findViewById(R.id.imageFilterGlView)).getFilterConfig();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void pick(RecyclerView list, int position) {
        // Scrolling first makes sure a view holder is bound for the position; an unbound row
        // returns null and the click would throw.
        list.scrollToPosition(position);
        idle();
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Picks entry position in the list a tab shows and returns the config string then given to the GL view. */
    private static String pickInTab(ImageHandleActivity a, int tab, int list, int position) {
        click(a.findViewById(tab));
        RecyclerView recycler = a.findViewById(list);
        // The tab must show its list before the pick, and the pick must then change the config.
        assertEquals(View.VISIBLE, recycler.getVisibility());
        String before = config(a);
        pick(recycler, position);
        assertNotEquals(before, config(a));
        return config(a);
    }

    @Test
    public void pickedPhotoShowsAndEveryPanelEditsTheLook() throws Exception {
        // The stamp date as the settings' date picker stores it (month 4 is May).
        DateFormatter.setYear(app, "1998");
        DateFormatter.setMonth(app, 4);
        DateFormatter.setDay(app, 7);
        ImageHandleActivity a = openPicked(400, 300);
        // 400x300 matches the file, so the editor shows the picked photo at its full size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.originImageView)).getDrawable()).getBitmap();
        assertEquals(400, shown.getWidth());
        assertEquals(300, shown.getHeight());

        // The filter tab opens first, with the lookup list.
        ViewGroup panels = a.findViewById(R.id.listcontainerview);
        // The filter tab is open from the start, so its lookup list can be picked without clicking
        // a tab.
        RecyclerView lookups = panels.findViewById(R.id.secondaryrecylerview);
        String before = config(a);
        pick(lookups, 2);
        // Position 2 is expected to select the natural_2 lookup image.
        assertTrue(config(a).contains("lookup/natural_2.png"));
        assertNotEquals(before, config(a));

        // Each call clicks a tab, picks position 1 in its list and asserts that the list showed
        // and the config changed.
        pickInTab(a, R.id.leakButton2, R.id.leaklistview, 1);
        pickInTab(a, R.id.dustbutton2, R.id.imagedustlistview2, 1);
        pickInTab(a, R.id.threedButton2, R.id.threedlistview2, 1);
        pickInTab(a, R.id.gradientButton2, R.id.imagegradientlistview, 1);
        pickInTab(a, R.id.colorButton2, R.id.colorlistview, 1);
        pickInTab(a, R.id.lomomaskbutton2, R.id.lomomasklistview, 1);

        // Adjust: picking contrast shows the seek bar, and dragging it changes the contrast.
        click(a.findViewById(R.id.adjustButton2));
        pick(a.findViewById(R.id.adjustlistview2), 1);
        View seekBar = a.findViewById(R.id.filterSeekBar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        before = config(a);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the bar's last pixel push it to its far end, which must change the
        // contrast the config holds.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seekBar.getWidth() - 1, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, seekBar.getWidth() - 1, 5, 0));
        assertTrue(config(a).contains("contrast"));
        assertNotEquals(before, config(a));

        // Date: a colour pick switches the date stamp on, with the stored date.
        click(a.findViewById(R.id.dateButton2));
        before = config(a);
        // Colour position 2 switches the stamp on. Its text comes from the stored date: year 1998,
        // month index 4 and day 7 read as May/07/1998.
        pick(panels.findViewById(R.id.watermarkColorRecylerview), 2);
        assertTrue(config(a).contains("watermark"));
        assertEquals("May/07/1998", ((TextView) panels.findViewById(R.id.datetimetextview)).getText().toString());
        assertNotEquals(before, config(a));

        // Random: a new look.
        before = config(a);
        // Random must yield a config that differs from the one before it.
        click(a.findViewById(R.id.randombutton));
        assertNotEquals(before, config(a));
    }

    private static Bitmap shown(ImageHandleActivity a) {
        // The bitmap shown in the original-image view; the casts assume that view holds a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.originImageView)).getDrawable()).getBitmap();
    }

    @Test
    public void cameraHandOffOpensAndCropOneToOneGivesASquarePhoto() throws Exception {
        // What the camera leaves for the editor: its photo and a copy of its config.
        QualityFormatter.sourceBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        QualityFormatter.sharedConfig = new BlendFilterConfig();
        QualityFormatter.sharedConfig.setLookupFilter("lookup/warm_1.png");
        // The intent carries no data, so the editor is expected to take the bitmap and config from
        // QualityFormatter instead.
        ImageHandleActivity a = open(new Intent(app, ImageHandleActivity.class));
        assertTrue(config(a).contains("lookup/warm_1.png"));
        assertEquals(400, shown(a).getWidth());
        // The date stamp is switched on before cropping, so the check at the end can test that the
        // stamp is drawn again.
        click(a.findViewById(R.id.dateButton2));
        pick(a.findViewById(R.id.watermarkColorRecylerview), 2);
        click(a.findViewById(R.id.cropButton2));
        // The crop button starts ImageCropActivity.
        Intent cropIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), cropIntent.getComponent().getClassName());

        // The editor is paused while the crop screen runs and resumed after it finishes, as the
        // system would do. The cropped result is checked only after the resume.
        controller.pause();
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
        // A 1:1 crop on 400x300 keeps the shorter side, giving 300x300, and the GL view's image
        // becomes square too.
        click(crop.findViewById(R.id.oneonebutton));
        click(crop.findViewById(R.id.surebutton));
        assertTrue(crop.isFinishing());
        controller.resume();
        idle();

        assertEquals(300, shown(a).getWidth());
        assertEquals(300, shown(a).getHeight());
        ImageGLSurfaceView gl = a.findViewById(R.id.imageFilterGlView);
        assertEquals(gl.getImageWidth(), gl.getImageheight());
        // the date stamp the config blends is drawn again for the square photo
        byte[] png = java.nio.file.Files.readAllBytes(new File(config(a).replaceAll(".*@blend mix (\\S+) 100.*", "$1")).toPath());
        Bitmap stamp = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(stamp.getWidth(), stamp.getHeight());
    }

    /** Waits for the save to hand its file to the next screen; null when none opens. */
    static Intent awaitShare(ImageHandleActivity a) throws Exception {
        Intent share = null;
        // Up to 50 rounds of 100 ms of looper time plus a 20 ms real sleep, which lets the save
        // thread finish and its posted start run. After that the method returns null.
        for (int i = 0; i < 50 && share == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            share = shadowOf(a).getNextStartedActivity();
        }
        return share;
    }

    @Test
    public void saveWritesTheImageAndOpensTheShareScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageHandleActivity a = openPicked(400, 300);
        // a file where the Pictures folder belongs: the save fails, and says so
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // createNewFile succeeds only if nothing existed there. With a plain file in its place,
        // the Pictures directory cannot be created and the save must fail.
        assertTrue(pictures.createNewFile());
        click(a.findViewById(R.id.savebutton));
        assertNull(awaitShare(a));
        // No share screen starts and the failure toast shows. Deleting the file afterwards lets
        // the second save succeed.
        assertEquals("Save failed!", ShadowToast.getTextOfLatestToast());
        assertTrue(pictures.delete());

        click(a.findViewById(R.id.savebutton));
        Intent share = awaitShare(a);
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // The saved file arrives as a uri string extra. Decoding it shows the JPEG was written at
        // the photo's full 400x300.
        File saved = new File(Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
        byte[] jpeg = java.nio.file.Files.readAllBytes(saved.toPath());
        Bitmap written = android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(400, written.getWidth());
        assertEquals(300, written.getHeight());
    }

    @Test
    public void saveAfterARefusalShowsTheTipAndAsksAgain() throws Exception {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage is denied with a rationale requested, so a save goes through Dexter. Dexter is
        // expected to show the tip dialog and also ask the system again.
        shadowOf(app).denyPermissions(storage);
        for (String permission : storage) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        ImageHandleActivity a = openPicked(400, 300);
        click(a.findViewById(R.id.savebutton));
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionTipDialog);
        assertNotNull(shadowOf(dexter).getLastRequestedPermission());   // the system is asked again
        shadowOf(app).clearNextStartedActivities();

        // Granting the permissions and delivering the grant to DexterActivity lets the pending
        // save go on to the share screen.
        shadowOf(app).grantPermissions(storage);
        dexter.onRequestPermissionsResult(42, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(PhotoShareActivity.class.getName(), awaitShare(a).getComponent().getClassName());
    }

    @Test
    public void saveIsRefusedWhileALockedPickShowsThePurchaseView() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageHandleActivity a = openPicked(400, 300);
        click(a.findViewById(R.id.leakButton2));
        // Leak position 5 is a locked entry: picking it shows both the purchase view and the
        // save-lock view.
        pick(a.findViewById(R.id.leaklistview), 5);
        assertEquals(View.VISIBLE, a.findViewById(R.id.apppurchaseview).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.savelockview).getVisibility());

        // With a locked pick, save only shows the unlock toast after the extra looper time and
        // starts no screen.
        click(a.findViewById(R.id.savebutton));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(a.getString(R.string.please_unlock_all), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void tappingThePickedLeakAgainTogglesItsBlendPanel() throws Exception {
        ImageHandleActivity a = openPicked(400, 300);
        click(a.findViewById(R.id.leakButton2));
        RecyclerView leaks = a.findViewById(R.id.leaklistview);
        // The first pick selects the leak without opening the panel. A second tap on the same
        // entry opens it, and a third closes it. The extra second of looper time lets the closing
        // finish before visibility is read.
        pick(leaks, 1);
        View panel = a.findViewById(R.id.blendfilterextrafuncview);
        assertNotEquals(View.VISIBLE, panel.getVisibility());
        pick(leaks, 1);
        assertEquals(View.VISIBLE, panel.getVisibility());
        pick(leaks, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(View.VISIBLE, panel.getVisibility());
    }
}
