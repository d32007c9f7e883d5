/*
 * Checks three layout helpers in a plain Application: the centring smooth scroller's offset, the
 * picker layout manager's scaling, fading and snap report, and the rounded frame's painting. The
 * picker is hosted in a real RecyclerView measured and laid out at 1000x100, so its children have
 * settled positions before they are read. The frame is drawn into bitmaps, which are then read
 * pixel by pixel.
 */
package com.pelbezo.kunicam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lorsatec.updatealert.RoundedCornerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The centring scroller, the picker's scaling and snapping, the rounded frame. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void centerScrollerLinesUpTheItemCentreWithTheBox() {
        CenterLinearManager.CenterScroller scroller = new CenterLinearManager.CenterScroller(context);
        // The offset moves the view's centre onto the box's centre. The box centre is 500 and the
        // view at 700..800 has centre 750, so 500 - 750 = -250. A view at 450..550 is already
        // centred and gets 0.
        assertEquals(-250, scroller.calculateDtToFit(700, 800, 0, 1000, LinearLayoutManager.HORIZONTAL));
        assertEquals(0, scroller.calculateDtToFit(450, 550, 0, 1000, 0));
    }

    @Test
    public void pickerScalesByDistanceAndReportsTheCentreItem() {
        PickerLayoutManager manager = new PickerLayoutManager();
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        manager.scaleRange = 0.5f;
        manager.scaleChildren = 0.3f;
        manager.fadeEnabled = true;
        View[] snapped = new View[1];
        manager.itemListener = view -> snapped[0] = view;

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(200, 100));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });
        // Five 200px items fill the 1000px width exactly, with centres at 100, 300, 500, 700 and
        // 900, so child 2 sits on the list's centre.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);

        assertEquals(1f, manager.getChildAt(2).getScaleX(), 1e-4);
        // The numbers fit a scale of 1 - 0.3 × min(distance, 250) / 250, where 250 is scaleRange
        // 0.5 times half the width. Child 3 is 200 away, which gives 0.76. Children 4 and 0 are
        // 400 away and clamp to 0.7. With fading on, alpha follows the same value.
        assertEquals(0.76f, manager.getChildAt(3).getScaleX(), 1e-4);
        assertEquals(0.7f, manager.getChildAt(4).getScaleY(), 1e-4);
        assertEquals(0.7f, manager.getChildAt(0).getAlpha(), 1e-4);

        // When scrolling goes idle, the manager must report the child nearest the centre through
        // itemListener.
        manager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertSame(manager.getChildAt(2), snapped[0]);
    }

    @Test
    public void roundedFramePaintsItsColourWithRoundCorners() {
        RoundedCornerLayout frame = new RoundedCornerLayout(context, null);
        frame.setCurColor(Color.RED);
        frame.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 100, 50);
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));

        assertEquals(Color.RED, bitmap.getPixel(50, 25));
        assertEquals(Color.RED, bitmap.getPixel(99, 25));
        // The corner pixel stays transparent because of the rounding, while the middle and the
        // right edge at mid-height are filled.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));

        // in a scrolling parent the spec is unspecified: the rect still covers the measured size
        RoundedCornerLayout wrapped = new RoundedCornerLayout(context, null);
        wrapped.setCurColor(Color.RED);
        wrapped.addView(new View(context), new FrameLayout.LayoutParams(60, 30));
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measured with unspecified specs, the frame takes its 60x30 child's size, and its painted
        // rect must still cover the centre.
        wrapped.measure(unspecified, unspecified);
        wrapped.layout(0, 0, 60, 30);
        bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        wrapped.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(30, 15));
    }
}
