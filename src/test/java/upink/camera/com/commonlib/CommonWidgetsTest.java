/*
 * Robolectric tests that drive NormalTwoLineSeekBar with synthetic touches and draw GridLines onto
 * a recording Canvas, asserting only on what listeners and the canvas receive. setUp gives each
 * test a fresh activity whose content is a FrameLayout. layout() adds the view and forces an exact
 * measure and layout, which must come before valueToX or drawing so the view has its real size.
 * touch() sends one event at a given x and time, with y fixed at 10.
 */
package upink.camera.com.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbezo.kunicam.activity.AppBaseActivity;
import com.zaltevan.activity.commonview.NormalTwoLineSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import upink.camera.com.commonlib.gridview.GridLines;

/** The seek bar and the camera grid, as a user meets them (the share strip: PhotoShareActivityTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommonWidgetsTest {
    private AppBaseActivity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    private void layout(View view, int width, int height) {
        root.addView(view, new FrameLayout.LayoutParams(width, height));
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    private static void touch(View view, int action, float x, long time) {
        // Down time stays 0 for every event and only the event time moves, which is what spaces
        // the taps in the double-tap test.
        MotionEvent e = MotionEvent.obtain(0, time, action, x, 10, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void seekBarReportsTheValueTheUserSetsWithinItsRange() {
        NormalTwoLineSeekBar bar = new NormalTwoLineSeekBar(activity, null);
        layout(bar, 1000, 80);
        bar.reset();
        // Min -1, max 1, default 0, step 0.25.
        bar.setRange(-1f, 1f, 0f, 0.25f);
        bar.setValue(0f);
        List<String> events = new ArrayList<>();
        bar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            public void onSeekChanged(float value, float step) { events.add("changed " + value); }
            public void onSeekStopped(float value, float step) { events.add("stopped " + value); }
            public void onSeekStarted() { events.add("started"); }
        });
        // A one-slot array lets the anonymous listener hand a value back, since captured locals
        // must be effectively final.
        float[] byBar = new float[1];
        bar.setOnSeekChangeListenerNew(new TwoLineSeekBar.OnSeekChangeListenerNew() {
            public void onSeekChanged(TwoLineSeekBar b, float value, float step) { }
            public void onSeekStopped(TwoLineSeekBar b, float value, float step) { byBar[0] = value; }
        });

        long t = SystemClock.uptimeMillis();
        touch(bar, MotionEvent.ACTION_DOWN, bar.valueToX(0f), t);
        touch(bar, MotionEvent.ACTION_MOVE, bar.valueToX(0.3f), t + 50);   // snaps to the 0.25 step
        touch(bar, MotionEvent.ACTION_MOVE, 5000f, t + 100);              // past the end: the max
        touch(bar, MotionEvent.ACTION_UP, 5000f, t + 150);

        // The down at the current value adds no change. Each move adds one, so the two moves give
        // two changes, then the up gives one stop.
        assertEquals(List.of("started", "changed 0.25", "changed 1.0", "stopped 1.0"), events);
        assertEquals(1f, bar.getValue(), 0f);
        assertEquals(1f, byBar[0], 0f);
    }

    @Test
    public void doubleTapPutsTheBarBackOnItsDefault() {
        NormalTwoLineSeekBar bar = new NormalTwoLineSeekBar(activity, null);
        layout(bar, 1000, 80);
        bar.setRange(0.5f, 3f, 1f, 0.2f);
        bar.setValue(2.5f);
        boolean[] reset = new boolean[1];
        float[] stopped = new float[1];
        bar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            public void onSeekChanged(float value, float step) { }
            public void onSeekStopped(float value, float step) { stopped[0] = value; }
            public void onSeekReset() { reset[0] = true; }
        });
        float x = bar.valueToX(2.5f);
        long t = SystemClock.uptimeMillis();
        touch(bar, MotionEvent.ACTION_DOWN, x, t);
        touch(bar, MotionEvent.ACTION_UP, x, t + 60);
        // This comes 100 ms after the first up, and the assertions below expect that gap to count
        // as a double tap.
        touch(bar, MotionEvent.ACTION_DOWN, x, t + 160);

        assertTrue(reset[0]);
        // The reset restores the default given to setRange, 1, and also reports it as a stop.
        assertEquals(1f, bar.getValue(), 0.0001f);
        assertEquals(1f, stopped[0], 0.0001f);
    }

    @Test
    public void gridDividesItsBoundsIntoThirdsAndDrawsNothingOutside() {
        GridLines grid = new GridLines(activity, null);
        layout(grid, 1080, 1920);
        // A 1080 × 1080 square starting at y 135, so its thirds fall at x 360 and 720 and at y 495
        // and 855.
        RectF bounds = new RectF(0f, 135f, 1080f, 1215f);
        grid.setDrawBounds(bounds);
        List<Float> coords = new ArrayList<>();
        // Recording the drawLines points lets the test check geometry without reading pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLines(float[] pts, Paint paint) {
                for (float p : pts) coords.add(p);
            }
        };
        grid.draw(canvas);

        // Four lines of four floats each (x0, y0, x1, y1): two vertical and two horizontal.
        assertEquals(16, coords.size());
        for (int i = 0; i < coords.size(); i += 2) {
            assertTrue(bounds.left <= coords.get(i) && coords.get(i) <= bounds.right);
            assertTrue(bounds.top <= coords.get(i + 1) && coords.get(i + 1) <= bounds.bottom);
        }
        assertEquals(360f, coords.get(0), 0.01f);   // first vertical line at a third of the width
        // Index 5 is the second line's start y, so the second line drawn is horizontal: 135 + 1080
        // / 3 = 495.
        assertEquals(495f, coords.get(5), 0.01f);   // first horizontal line a third down the square
    }
}
