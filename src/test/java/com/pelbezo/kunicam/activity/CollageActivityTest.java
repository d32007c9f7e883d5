/*
 * Opens a base activity as the home and launches the collage screen through CollageLauncher. The
 * screen either gets two picked PNGs, red and blue, in answer to its picture request, or is handed
 * one photo directly. The tests click buttons, list items and photos and drag seek bars, idling
 * the main looper after each step so queued work runs. They then compare each photo's settings in
 * the filter list, and whether each photo's shown bitmap was replaced. Photo views are read in row
 * order, which the assertions pair with getFilterList() by index.
 */
package com.pelbezo.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nature.cam.edit.R;
import com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer.AdjustItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BlendFilterConfig;
import unnamed.BlendType;
import unnamed.BlendType2;
import unnamed.CollageLauncher;
import upink.camera.com.commonlib.TwoLineSeekBar;

/** The collage screen (and the home card that launches it), its photos, and the two panels editing them. */
@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {
    private Activity home;
    private CollageActivity collage;

    @Before
    public void openHome() {
        // A home activity must exist before each launch, because the collage intent is read as the
        // next activity this one started.
        home = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
    }

    /** The collage card's launch with no photos: the screen asks for pictures, two are picked. */
    private void openWithTwoPickedPhotos() throws Exception {
        CollageLauncher.launch(null);
        collage = Robolectric.buildActivity(CollageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A screen opened without photos must have asked for content through a start for result;
        // the picked photos are returned against that intent.
        Intent pick = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Two items in one ClipData is how a multiple pick comes back, with no single data URI.
        ClipData clip = ClipData.newRawUri("photos", photo("a", Color.RED));
        clip.addItem(new ClipData.Item(photo("b", Color.BLUE)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(collage).receiveResult(pick, Activity.RESULT_OK, picked);
        // Runs whatever is due on the main looper now, so work queued by the result is finished
        // before the checks.
        idle(0);
    }

    @Test
    public void aHandedPhotoIsShownWithoutAskingForPictures() throws Exception {
        CollageLauncher.launch(Collections.singletonList(photo("c", Color.GREEN)));   // request 1213's hand-on
        collage = Robolectric.buildActivity(CollageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Intent next = shadowOf(collage).getNextStartedActivity();
        // Passes when nothing was started, or when what was started is not a content request.
        assertTrue(next == null || !Intent.ACTION_GET_CONTENT.equals(next.getAction()));
        assertEquals(1, photoViews().size());
        // One handed photo gives one photo view and one filter config.
        assertEquals(1, collage.getFilterList().size());
    }

    @Test
    public void aFilterPickEditsEveryPhotoUntilOneIsSelected() throws Exception {
        openWithTwoPickedPhotos();
        List<ImageView> photos = photoViews();
        assertEquals(2, photos.size());
        Bitmap shown0 = bitmap(photos.get(0));
        click(R.id.collagefilterbutton);
        // Item 1 of the filter list; its preview is the first child of the item view.
        View amaro = ((RecyclerView) collage.findViewById(R.id.lookupfilterlistview)).findViewHolderForAdapterPosition(1).itemView;
        Bitmap preview = bitmap((ImageView) ((ViewGroup) amaro).getChildAt(0));
        assertEquals(266, preview.getWidth());                // the 40x30 photo's shorter side scaled to 200
        // 40 × 200 / 30 = 266.67, so the width of 266 is the value rounded down.
        assertEquals(200, preview.getHeight());
        clickItem(R.id.lookupfilterlistview, 1);              // "Amaro", with no photo selected
        // With no photo selected, the pick goes into every config.
        for (BlendFilterConfig config : collage.getFilterList()) assertEquals("Amaro", config.getLookupName());
        // A new bitmap object shows that the photo was rendered again, not drawn over.
        assertNotSame(shown0, bitmap(photos.get(0)));
        Bitmap shown1 = bitmap(photos.get(1));

        photos.get(0).performClick();                         // select the first photo
        clickItem(R.id.lookupfilterlistview, 2);              // "Hudson"
        assertEquals("Hudson", collage.getFilterList().get(0).getLookupName());
        assertEquals("Amaro", collage.getFilterList().get(1).getLookupName());
        assertSame(shown1, bitmap(photos.get(1)));            // only the selected photo was rendered again

        photos.get(1).performClick();                         // the other photo: its own pick is marked
        idle(0);
        clickItem(R.id.lookupfilterlistview, 2);              // so "Hudson" applies to it too
        assertEquals("Hudson", collage.getFilterList().get(1).getLookupName());
        assertNotSame(shown1, bitmap(photos.get(1)));

        photos.get(1).performClick();                         // tapped again: nothing selected
        assertNull(collage.getCurrentFilter());
    }

    @Test
    public void anAdjustBarSetsItsParameterAndCompleteClosesThePanelFirst() throws Exception {
        openWithTwoPickedPhotos();
        click(R.id.collagefilterbutton);
        clickItem(R.id.titlerecylerview, 1);                  // the ADJUST page
        click(R.id.HSL_tv);
        View adjustPanels = collage.findViewById(R.id.adjustviewcontainer);
        assertEquals(View.VISIBLE, adjustPanels.getVisibility());
        assertEquals(View.VISIBLE, collage.findViewById(R.id.hslAdjustView).getVisibility());

        AdjustItemView saturation = collage.findViewById(R.id.hslAdjustView).findViewById(R.id.saturationItemView);
        drag(saturation.getSeekbar(), 0.5f);
        for (BlendFilterConfig config : collage.getFilterList()) {
            // No photo is selected, so the saturation change reaches both configs.
            assertEquals(0.5f, config.getFilterParam(BlendType2.HSL_SATURATION).curValue, 0.001f);
        }
        // The tip shows the value with two decimals: 0.5 is shown as 0.50.
        assertEquals("0.50", ((TextView) collage.findViewById(R.id.collagetiptext)).getText().toString());

        click(R.id.filterconpletebutton);                     // closes the HSL panel only
        assertEquals(View.GONE, adjustPanels.getVisibility());
        assertEquals(View.GONE, collage.findViewById(R.id.collagetoolbar).getVisibility());
        click(R.id.filterconpletebutton);                     // now completes the panel
        assertEquals(View.VISIBLE, collage.findViewById(R.id.collagetoolbar).getVisibility());
    }

    @Test
    public void theBlendPanelEditsTheSelectedPhotoOnly() throws Exception {
        openWithTwoPickedPhotos();
        photoViews().get(1).performClick();
        click(R.id.collageblendbutton);
        clickItem(R.id.blendtypelistview2, 3);
        // Only the selected second photo gets blend type 3; the first keeps type 0.
        assertEquals(BlendType.getBlendTypeList().get(3), collage.getFilterList().get(1).getBlendType());
        assertEquals(BlendType.getBlendTypeList().get(0), collage.getFilterList().get(0).getBlendType());

        clickItem(R.id.dustlistview2, 1);
        assertEquals("", collage.getFilterList().get(0).getDustName());
        assertFalse(collage.getFilterList().get(1).getDustName().isEmpty());
        drag(collage.findViewById(R.id.filterSeekBar2), 0.3f);   // the bar edits the layer just picked
        assertEquals(0.3f, collage.getFilterList().get(1).getFilterParam(BlendType2.Grain).curValue, 0.001f);

        Bitmap shown0 = bitmap(photoViews().get(0));
        photoViews().get(0).performClick();                   // the other photo, then the same dust
        idle(0);
        clickItem(R.id.dustlistview2, 1);
        assertFalse(collage.getFilterList().get(0).getDustName().isEmpty());
        // Picking the same dust for the other photo renders that photo again.
        assertNotSame(shown0, bitmap(photoViews().get(0)));
        photoViews().get(0).performClick();                   // every photo: no blend choice was reset
        assertEquals(BlendType.getBlendTypeList().get(3), collage.getFilterList().get(1).getBlendType());
    }

    /**
     * Every test photo is 40 by 30 in one colour, stored by name in the home activity's cache.
     */
    private Uri photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(home.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * The container holds rows whose children are all photo views; they are collected row by row,
     * in child order.
     */
    private List<ImageView> photoViews() {
        List<ImageView> views = new ArrayList<>();
        ViewGroup rows = collage.findViewById(R.id.collagephotocontainer);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) views.add((ImageView) row.getChildAt(i));
        }
        return views;
    }

    /**
     * Fails with a ClassCastException if a view shows anything but a BitmapDrawable.
     */
    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void click(int id) {
        collage.findViewById(id).performClick();
        // Idles 400 ms so that delayed work queued by the click, up to that far ahead, runs before
        // the next check.
        idle(400);
    }

    private void clickItem(int listId, int position) {
        RecyclerView list = collage.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(400);
    }

    private void drag(TwoLineSeekBar bar, float value) {
        long now = SystemClock.uptimeMillis();
        // Touches down at the x of value 0 and lifts 50 ms later at the x of the target value,
        // both at y 5, with no move in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.valueToX(0f), 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.valueToX(value), 5, 0));
        idle(0);
    }

    private static void idle(long ms) {
        // With 0 ms only tasks already due run; anything scheduled later waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
