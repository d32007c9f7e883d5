/*
 * Drives the whole path into the share screen: a generated JPEG is opened in the editor, the
 * editor's save button yields the share intent, and that intent starts PhotoShareActivity. The
 * test then checks the screen's preview, its share strip, and its back and home buttons. setUp
 * clears FileProvider's static cache and grants storage permissions before any screen is built.
 * open() records the saved file in a shared field so the test can rebuild the content Uri the
 * screen should offer. Static QualityFormatter state is set by the test and checked after home to
 * show that the screen clears it.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.nature.cam.edit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import unnamed.FilterLockUtil;
import unnamed.QualityFormatter;

/** The share screen after a save: preview, each share target, back and home. */
@RunWith(RobolectricTestRunner.class)
public class PhotoShareActivityTest {

    private Application app;
    private File saved;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps its path strategies in a static map keyed by authority, and that map
        // outlives the per-test application. Clearing it by reflection makes each test resolve
        // paths against its own application's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** As a user gets here: a picked photo opens in the editor, whose save opens the share screen. */
    private PhotoShareActivity open() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 200x100 source has a 2:1 shape, which the 60x30 preview checked later keeps.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ImageHandleActivity editor = Robolectric.buildActivity(ImageHandleActivity.class,
                new Intent(app, ImageHandleActivity.class).setData(Uri.fromFile(picked))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.savebutton).performClick();
        Intent intent = ImageHandleActivityTest.awaitShare(editor);
        // The saved image comes back as a string extra holding a Uri, and getPath() turns it into
        // the file that is later passed through FileProvider.
        saved = new File(Uri.parse(intent.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
        PhotoShareActivity activity = Robolectric.buildActivity(PhotoShareActivity.class, intent).setup().get();
        // Idling the main looper for two seconds lets the screen's posted and delayed work run
        // before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return activity;
    }

    @Test
    public void previewEachTargetBackAndHome() throws Exception {
        PhotoShareActivity activity = open();
        Bitmap preview = ((BitmapDrawable) activity.sharePreviewStart.getDrawable()).getBitmap();
        assertEquals(60, preview.getWidth());
        assertEquals(30, preview.getHeight());
        // Full alpha, a hidden cover and hidden tips show the screen is past its entrance state
        // after the two-second idle.
        assertEquals(1f, activity.sharePreviewStart.getAlpha(), 0.01f);
        assertEquals(View.GONE, activity.coverView.getVisibility());
        assertEquals(View.VISIBLE, activity.shareButtons.getVisibility());
        assertEquals(View.GONE, activity.tipsLayout.getVisibility());
        // not VIP: pro and gift entries and the promo dialog
        assertEquals(View.VISIBLE, activity.proButton.getVisibility());
        // The latest alert dialog is the promotion shown to a user who does not have everything
        // unlocked.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The expected Uri is built from the same authority and file, so equality proves the
        // screen shares a content Uri rather than a file path.
        Uri expected = FileProvider.getUriForFile(app,
                "com.camerafilter.kedakcam.insta.yellowsun.retrofilter.provider", saved);
        assertEquals("content", expected.getScheme());
        assertEquals(expected, activity.shareUri);
        ViewGroup strip = (ViewGroup) activity.shareScrollView.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View item = strip.getChildAt(i);
            String tag = (String) item.getTag();
            // The first click on this tag comes before the package is installed, so it must start
            // nothing and show the not-installed toast. Installing a package with that name lets
            // the common click below succeed.
            if (tag.equals("sync_instagram")) {
                item.performClick();
                assertNull(shadowOf(activity).getNextStartedActivity());
                assertEquals(app.getString(R.string.shareInstagramNotInstall), ShadowToast.getTextOfLatestToast());
                PackageInfo instagram = new PackageInfo();
                instagram.packageName = "com.instagram.android";
                shadowOf(app.getPackageManager()).installPackage(instagram);
            }
            item.performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            // sync_more wraps the send intent in a chooser. Every other tag aims at one package,
            // so its intent must name a non-empty package.
            if (tag.equals("sync_more")) {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            } else {
                assertTrue(tag, sent.getPackage().length() > 0);
            }
            assertEquals(tag, Intent.ACTION_SEND, sent.getAction());
            assertEquals(tag, expected, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // The strip must hold exactly these seven tagged items, each one checked above.
        assertEquals(7, strip.getChildCount());

        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Setting a config first lets the home assertions prove the screen clears it, rather than
        // finding it already null.
        QualityFormatter.sharedConfig = new unnamed.BlendFilterConfig();
        PhotoShareActivity second = open();
        second.findViewById(R.id.btn_home).performClick();
        Intent home = shadowOf(second).getNextStartedActivity();
        assertEquals("com.pelbezo.kunicam.activity.MainActivity", home.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TOP set, the main screen is reused and the screens above it are
        // dropped.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(QualityFormatter.sourceBitmap);
        assertNull(QualityFormatter.sharedConfig);
        assertTrue(second.isFinishing());
    }

    @Test
    public void unlockedUserSeesNoProGiftOrPromo() throws Exception {
        // With all items unlocked, the same path hides the pro and gift entries and shows no
        // promotion; the dialog may be null or merely not showing.
        FilterLockUtil.setAllUnlocked(app, true);
        PhotoShareActivity activity = open();
        assertEquals(View.GONE, activity.proButton.getVisibility());
        assertEquals(View.GONE, activity.adButton.getVisibility());
        AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(promo == null || !promo.isShowing());
    }
}
