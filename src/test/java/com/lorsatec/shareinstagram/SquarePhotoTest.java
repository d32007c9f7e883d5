/*
 * Walks from the home screen's button, through the photo-picker result, to the square-photo
 * screen. It then checks the photo's fit and its clear rounded corners, a one-finger move, a
 * two-finger scale, the refit on a new bitmap, and a tap on the colour strip. The helpers make a
 * solid-colour PNG to pick and build multi-pointer touch events.
 */
package com.lorsatec.shareinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.karumi.dexter.Dexter;
import com.pelbezo.kunicam.activity.MainActivity;

import java.lang.reflect.Field;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.QualityFormatter;
import unnamed.ViewIds;

/** The free-collage card's photo fitted with rounded corners, moved and scaled by touch, over the colour picked. */
@RunWith(RobolectricTestRunner.class)
public class SquarePhotoTest {

    /**
     * Always writes to the same picked.png in the cache, so each call replaces the last file.
     */
    static Uri photoUri(int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    static MotionEvent touch(int action, float... xy) {
        // Coordinates come in x, y pairs, one pointer per pair with ids from 0; an odd trailing
        // value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void photoIsFittedMovedScaledAndTheStripSetsTheBackground() throws Exception {
        // Sets Dexter's static instance field to null by reflection before the home screen is
        // built, so no value left earlier in the same process is reused.
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        // Granted before the home screen starts, so both storage permissions are already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(ViewIds.instagrambutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toSelector = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1212, toSelector.requestCode);
        shadowOf(home).receiveResult(toSelector.intent, Activity.RESULT_OK,
                new Intent().setData(photoUri(Color.BLUE, 4000, 1000)));
        Intent intent = shadowOf(home).getNextStartedActivity();
        SquarePhotoActivity activity = Robolectric.buildActivity(SquarePhotoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        HandleBmpView photo = activity.findViewById(ViewIds.handle_bmp_view);
        Bitmap shown = photo.cachedBitmap;
        assertNotNull(shown);
        // Loaded as the editor loads a photo: capped at the image-quality size.
        assertEquals(photo.getWidth() / (float) QualityFormatter.DEFAULT_MAX_SIZE, photo.scale, 1e-3);
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        // offset.y is the fitted photo's top edge. The corner pixel on that row is clear because
        // of the rounding, and the point halfway above it is clear because nothing is drawn there.
        int top = (int) photo.offset.y;
        assertEquals(0, Color.alpha(shown.getPixel(0, top)));
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() / 2, top / 2)));

        float x = photo.offset.x, y = photo.offset.y, scale = photo.scale;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 90));
        // Moving one finger from (50, 50) to (80, 90) shifts the offset by exactly the 30 and 40
        // pixels moved.
        assertEquals(x + 30, photo.offset.x, 1e-3);
        assertEquals(y + 40, photo.offset.y, 1e-3);

        // The second finger goes down as pointer index 1, 100 pixels from the first.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                80, 90, 180, 90));
        // Spreading the fingers to 200 pixels apart doubles the distance between them, and so
        // doubles the scale.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 90, 280, 90));
        assertEquals(scale * 2, photo.scale, 1e-3);

        photo.setSrcBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));   // a photo of another shape is fitted anew
        assertEquals(Math.min(photo.getWidth(), photo.getHeight()) / 100f, photo.scale, 1e-3);

        ColorScrollView strip = activity.findViewById(ViewIds.color_scroll_view);
        float cell = strip.cellWidth;
        // Taps the middle of the fourth cell, index 3: with cells of width w, that is x = 3.5 w.
        strip.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cell * 3 + cell / 2, strip.getHeight() / 2f));
        View background = activity.findViewById(ViewIds.square_background);
        assertEquals(SquarePhotoActivity.BACKGROUND_COLORS[3], ((ColorDrawable) background.getBackground()).getColor());
        assertTrue(strip.colors.size() > 3);
    }
}
