/*
 * Drives the app's launch and its home screen under Robolectric. Each test clicks one home card
 * and checks which screen starts next, which dialog shows or which toast appears. Every test gets
 * a fresh MainActivity from home(), which throws away the intents the screen queued while
 * starting, so click() returns only what the click itself started. Dexter keeps a static
 * singleton, so it is cleared before every test and again inside a test whenever a second
 * permission request must begin. Permissions are granted or denied on the shadow application
 * before the activity is built, because the home screen already reacts to them while it starts.
 */
package com.pelbezo.kunicam.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.nature.cam.edit.R;
import com.pelbezo.kunicam.PolarApplication;
import com.zaltevan.activity.activity.SinglePhotoSelectorActivity;
import com.zaltevan.activity.activity.store.StoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import unnamed.FilterLockUtil;
import unnamed.NotificationHelper;
import unnamed.PermissionTipDialog;
import unnamed.ShareUtil;
import unnamed.StoragePermissionDialog;

/** The start, and each home card as a user clicks it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Robolectric's application for the running test. Its shadow records started activities and
     * permission grants, and every helper below reads them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Dexter holds one static instance between requests. Clearing it by reflection lets each test,
     * and each later request within a test, start its own permission flow rather than meet state
     * left over from an earlier one.
     */
    @Before
    public void resetDexter() throws Exception {
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs everything queued on the paused main looper, so posted clicks, dialogs and activity
     * starts have happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume. Anything it started on its own
     * is then dropped, so the next started intent a test reads comes only from its own click.
     */
    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    /**
     * Returns the next intent started after the click, or null if none. The looper is idled first
     * because a click handler may post its work instead of doing it at once.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Fully qualified class name of the started component. A null intent throws here, which fails
     * the test when a click started nothing.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Asserts that the newest dialog is still showing before returning it, so a dialog that was
     * already dismissed cannot satisfy a test.
     */
    private static Dialog latestDialog() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherShowsSplashThenHome() {
        // The launcher intent is resolved from the manifest, so the test starts whichever activity
        // is declared as the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<splashScreenActivity> splash =
                Robolectric.buildActivity(splashScreenActivity.class, launch).setup();
        // Once the application has been created, it is expected to have registered the
        // notification channel by the time the splash is set up.
        assertTrue(app instanceof PolarApplication);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(NotificationHelper.CHANNEL_ID));

        // At 300 ms the splash is still up and has not finished. The lock state and the default
        // unlock price are checked at this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(FilterLockUtil.isUnlocked(app));
        assertEquals("$2.99", FilterLockUtil.getUnlockPrice(app));
        assertFalse(splash.get().isFinishing());

        // After a further 700 ms, 1000 ms in all, the splash has started the home screen and is
        // finishing itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), screen(main));
        assertTrue(splash.get().isFinishing());
        // The home screen is built from the splash's own intent, to check that it opens with the
        // camera card visible.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.maincambutton).getVisibility());
    }

    @Test
    public void settingsAndStoreButtonsOpenTheirScreens() {
        MainActivity home = home();
        assertEquals(AppConfigsActivity.class.getName(), screen(click(home, R.id.mainsettingbutton)));
        assertEquals(StoreActivity.class.getName(), screen(click(home, R.id.storebutton)));
    }

    @Test
    public void cameraCardOpensCameraWhenGrantedAndTipWhenDenied() throws Exception {
        // Both permissions are granted before home() builds, so the first camera click goes
        // straight to the camera screen.
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        MainActivity home = home();
        assertEquals(ImageCameraActivity.class.getName(), screen(click(home, R.id.maincambutton)));

        // The denied case needs a fresh Dexter, because the instance from the first request is
        // still held.
        resetDexter();
        shadowOf(app).denyPermissions(CAMERA);
        // With CAMERA denied, the click starts DexterActivity instead of the camera. The test
        // builds that activity and hands it the denial directly.
        Intent ask = click(home, R.id.maincambutton);
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        dexter.onRequestPermissionsResult(42, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // A denial is expected to end in PermissionTipDialog.
        assertTrue(latestDialog() instanceof PermissionTipDialog);
    }

    @Test
    public void editCardPicksAPhotoAndOpensItInTheEditor() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The edit card opens the photo selector, which at once asks the system for a picture with
        // ACTION_GET_CONTENT.
        Intent toSelector = click(home(), R.id.editbutton);
        SinglePhotoSelectorActivity selector =
                Robolectric.buildActivity(SinglePhotoSelectorActivity.class, toSelector).setup().get();
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Cleared so that the editor intent started after the result is the next one read.
        shadowOf(app).clearNextStartedActivities();

        // A real 640x480 JPEG in the cache directory, served through the app's FileProvider
        // authority, so the editor can decode an actual file.
        File file = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri photo = FileProvider.getUriForFile(app, ShareUtil.AUTHORITY, file);
        // receiveResult delivers the pick to the selector. The selector is expected to start the
        // editor with the same uri and then finish.
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageHandleActivity.class.getName(), screen(editor));
        assertEquals(photo, editor.getData());
        assertTrue(selector.isFinishing());
        ImageHandleActivity opened = Robolectric.buildActivity(ImageHandleActivity.class, editor).setup().get();
        idle();
        ImageView shown = opened.findViewById(R.id.originImageView);
        // A width of 640 shows that the editor decoded the picked file rather than showing some
        // other image.
        assertEquals(640, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void stickerCardHandsThePickedPhotoToTheCollageScreen() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity home = home();
        home.findViewById(R.id.singlecollagebutton).performClick();
        idle();
        // The sticker card starts the selector for a result from home itself, with request code
        // 1213, so home handles the photo that comes back.
        ShadowActivity.IntentForResult toSelector = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1213, toSelector.requestCode);
        shadowOf(app).clearNextStartedActivities();

        // The collage screen receives only the uri, so no file needs to exist behind it.
        Uri photo = Uri.parse("content://media/external/images/media/9");
        shadowOf(home).receiveResult(toSelector.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent collage = shadowOf(app).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), screen(collage));
        // The single picked uri arrives as a one-element list extra.
        assertEquals(List.of(photo), collage.getParcelableArrayListExtra(CollageActivity.EXTRA_PHOTOS));
    }

    @Test
    public void collageCardOpensTheCollageScreen() {
        assertEquals(CollageActivity.class.getName(), screen(click(home(), R.id.multicollagebutton)));
    }

    @Test
    public void unlockAllOffersThePurchaseAndTheLockStays() {
        MainActivity home = home();
        home.findViewById(R.id.unlockallbutton).performClick();
        AlertDialog offer = (AlertDialog) latestDialog();
        // The test expects the purchase to fail: the failure toast shows, the filters stay locked
        // and the unlock button stays visible.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(home.getString(R.string.common_unlock_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(FilterLockUtil.isUnlocked(app));
        assertEquals(View.VISIBLE, home.findViewById(R.id.unlockallbutton).getVisibility());
    }

    @Test
    public void lockedHomeAsksForStorageAndBackTwiceWithinTwoSecondsExits() {
        MainActivity home = home();
        // Without storage permission, the home screen opens StoragePermissionDialog as it starts.
        assertTrue(latestDialog() instanceof StoragePermissionDialog);
        assertEquals(View.VISIBLE, home.findViewById(R.id.unlockallbutton).getVisibility());

        // The first back press only shows the exit toast.
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        // 2001 ms is just past the two-second window, so the next press counts as a first press
        // again. Only the third press, which falls within the window, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void unlockedHomeShowsNoUnlockButtonOrAdEntries() {
        // The unlock is stored and storage is granted before home() builds. Neither the unlock
        // button nor the ads entry nor the storage dialog should then appear.
        FilterLockUtil.setAllUnlocked(app, true);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.unlockallbutton).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.adsbutton).getVisibility());
        // Null means no dialog was created during this test at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
