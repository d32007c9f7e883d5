/*
 * Maps between values and x positions on a track inset by the thumb radius at each end, and snaps
 * values to the step. Touch drives everything else. A press starts a drag and reports the start.
 * Moves report a change only when the snapped value differs. A release or cancel reports the stop
 * and records the release time for double-tap detection. Setters change state and redraw without
 * notifying anyone. The gradient shader depends on the view's width, so it is rebuilt on every
 * size change.
 */
package upink.camera.com.commonlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A seek bar over a range [min, max] with a default ("nail") value and a step. It draws two
 * lines: the base line over the whole track (plain or a colour gradient) and the value line from
 * the default to the thumb. The user drags the thumb; a double tap puts it back on the default.
 *
 * Set up with reset(), then setRange(min, max, defaultValue, step), then setValue(value).
 * Values set in code are not reported; values the user sets are reported to both listener forms.
 */
public class TwoLineSeekBar extends View {

    /** Value form: the value the user set and the bar's step. */
    public interface OnSeekChangeListener {
        void onSeekChanged(float value, float step);

        void onSeekStopped(float value, float step);

        default void onSeekStarted() {
        }

        /** The user put the bar back on its default (double tap). */
        default void onSeekReset() {
        }
    }

    /** Bar form: as above, with the bar that reports, for listeners serving several bars. */
    public interface OnSeekChangeListenerNew {
        void onSeekChanged(TwoLineSeekBar bar, float value, float step);

        void onSeekStopped(TwoLineSeekBar bar, float value, float step);

        default void onSeekStarted(TwoLineSeekBar bar) {
        }
    }

    /**
     * Two taps count as a double tap when the second press comes less than 300 ms after the first
     * release.
     */
    private static final long DOUBLE_TAP_MS = 300;

    private float minValue = 0f;
    private float maxValue = 100f;
    /**
     * setRange always keeps this within [minValue, maxValue].
     */
    private float defaultValue = 0f;
    private float step = 1f;
    /**
     * Drags and setValue store a snapped value and a double tap stores the default. setRange only
     * clamps it, so it may sit between steps.
     */
    private float value = 0f;

    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float thumbRadius;
    /**
     * The gradient length in pixels; 0 or less means the whole track.
     */
    private int gradientLength;
    private int[] gradientColors;
    private float[] gradientPositions;

    private OnSeekChangeListener listener;
    private OnSeekChangeListenerNew listenerNew;
    private boolean dragging;
    /** Time of the last tap's release, -1 when there is none to pair a second tap with. */
    private long lastUpTime = -1;
    /**
     * The x of the last press, compared with the release x to tell a tap from a drag.
     */
    private float downX;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The thumb radius of 8 dp and the line width of 2 dp are converted to pixels. For
        // example, at density 2.0 the radius is 16 px and the lines are 4 px wide.
        thumbRadius = 8 * density;
        basePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        setLineWidth(Math.round(2 * density));
        // The base line defaults to white with alpha 0x66, about 40% opaque, while the value line
        // and the thumb default to solid white.
        setBaseLineColor(Color.parseColor("#66FFFFFF"));
        setLineColor(Color.WHITE);
        setThumbColor(Color.WHITE);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setOnSeekChangeListenerNew(OnSeekChangeListenerNew listener) {
        this.listenerNew = listener;
    }

    /** Back to the range 0..100, default 0, step 1, value 0. Colours and gradient stay. */
    public void reset() {
        minValue = 0f;
        maxValue = 100f;
        defaultValue = 0f;
        step = 1f;
        value = 0f;
        dragging = false;
        invalidate();
    }

    /** The range, the default (drawn as the nail, restored by a double tap) and the step (0: none). */
    public void setRange(float min, float max, float defaultValue, float step) {
        // The bounds may come in either order, so setRange(100, 0, d, s) is the same as
        // setRange(0, 100, d, s).
        this.minValue = Math.min(min, max);
        this.maxValue = Math.max(min, max);
        // A negative step is treated as 0, which turns snapping off.
        this.step = Math.max(0f, step);
        this.defaultValue = clamp(defaultValue);
        // The default and the current value are clamped but not snapped. They can therefore sit
        // between steps until the next setValue or drag.
        this.value = clamp(value);
        invalidate();
    }

    public void setValue(float value) {
        // The value is clamped and then snapped, and no listener is told. For example, with range
        // 0..100 and step 5, setValue(12) stores 10 and setValue(13) stores 15.
        this.value = snap(value);
        invalidate();
    }

    public float getValue() {
        return value;
    }

    /** Colour of the value line. */
    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /**
     * The string must be one Color.parseColor accepts, such as "#RRGGBB"; a string it cannot parse
     * makes it throw IllegalArgumentException.
     */
    public void setLineColor(String color) {
        setLineColor(Color.parseColor(color));
    }

    /** Colour of the base line under the whole track. */
    public void setBaseLineColor(int color) {
        basePaint.setColor(color);
        invalidate();
    }

    public void setThumbColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    /** Width of both lines, in pixels. */
    public void setLineWidth(int width) {
        basePaint.setStrokeWidth(width);
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Paints the base line with a gradient of the colours over the given length in pixels from
     * the track's start; positions may be null for even spacing. Fewer than two colours: plain.
     */
    public void setLineGradient(int length, int[] colors, float[] positions) {
        if (colors == null || colors.length < 2) {
            // Only the colours are cleared. The old length and positions remain but go unused
            // while the colours are null.
            gradientColors = null;
        } else {
            gradientLength = length;
            // The arrays are copied, so later changes to the caller's arrays do not alter the
            // gradient.
            gradientColors = colors.clone();
            gradientPositions = positions == null ? null : positions.clone();
        }
        updateShader();
        invalidate();
    }

    private void updateShader() {
        if (gradientColors == null) {
            basePaint.setShader(null);
            return;
        }
        float start = trackLeft();
        // For example, with width 300, no padding and radius 16, the track runs from 16 to 284, so
        // a length of 0 spreads the gradient over 268 px. Past its end, CLAMP repeats the last
        // colour.
        float length = gradientLength > 0 ? gradientLength : trackRight() - start;
        // The length is at least 1 px, so the start and end points differ even on a zero-width
        // track.
        basePaint.setShader(new LinearGradient(start, 0, start + Math.max(1f, length), 0,
                gradientColors, gradientPositions, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track ends move with the width, so the shader built for the old width is replaced.
        updateShader();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the thumb's diameter plus 16 dp plus the vertical padding. For
        // example, radius 16 px at density 2 gives 32 + 32 = 64 px before padding. The width takes
        // whatever the parent offers.
        int wanted = (int) Math.ceil(thumbRadius * 2 + 16 * getResources().getDisplayMetrics().density)
                + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    /**
     * The track is inset by the thumb radius so the thumb's circle stays inside the view at both
     * ends.
     */
    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /** The x of a value on the track. */
    public float valueToX(float v) {
        float span = maxValue - minValue;
        // A zero-width range puts every value at the left end instead of dividing by zero. For
        // example, with range -100..100 and a track from 16 to 284, the value 0 has fraction 0.5
        // and lands at x 150.
        float fraction = span <= 0 ? 0f : (v - minValue) / span;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    private float xToValue(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0f : (x - trackLeft()) / width;
        // Touches past either end are pinned to min or max.
        fraction = Math.max(0f, Math.min(1f, fraction));
        return snap(minValue + fraction * (maxValue - minValue));
    }

    private float clamp(float v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    /** Clamps to the range and rounds to the nearest step counted from min. */
    private float snap(float v) {
        v = clamp(v);
        if (step > 0f) {
            // Steps are counted from min, not from 0. With range 1..10 and step 2, the value 4
            // gives 1.5 steps, which round to 2, so it snaps to 5. The result is clamped again
            // because rounding can step past max. With range 0..10 and step 4, the value 10 rounds
            // to 12 and is clamped back to 10.
            float steps = Math.round((v - minValue) / step);
            v = clamp(minValue + steps * step);
        }
        return v;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is the vertical centre of the padded content area; both lines and both circles sit
        // on it.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, basePaint);
        float nailX = valueToX(defaultValue);
        float thumbX = valueToX(value);
        // The value line runs from the nail to the thumb in either direction, so its length shows
        // how far the value is from the default.
        canvas.drawLine(nailX, cy, thumbX, cy, linePaint);
        // The nail is a filled dot with a radius of 1.5 line widths, drawn in the value line's
        // colour.
        canvas.drawCircle(nailX, cy, basePaint.getStrokeWidth() * 1.5f, linePaint);
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar declines the touch, so the events go to the views behind it.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag. The parent is allowed to
                // intercept again on release or cancel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                downX = event.getX();
                // A press that comes soon enough after a tap's release restores the default
                // instead of starting a drag. Only a tap sets lastUpTime, so a quick press after a
                // drag does not count.
                if (lastUpTime >= 0 && event.getEventTime() - lastUpTime < DOUBLE_TAP_MS) {
                    resetToDefault();
                    return true;
                }
                dragging = true;
                if (listener != null) listener.onSeekStarted();
                if (listenerNew != null) listenerNew.onSeekStarted(this);
                // The thumb jumps to the press point at once, and a change is reported if the
                // value differs.
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a double-tap reset, dragging is false, so the matching release reports
                // nothing more and does not record a tap.
                if (dragging) {
                    dragging = false;
                    // On cancel the last x is still applied, so the value follows the final
                    // pointer position either way.
                    moveTo(event.getX());
                    // A release within the touch slop of the press counts as a tap and can begin a
                    // double tap; a longer drag clears lastUpTime.
                    boolean tap = Math.abs(event.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    lastUpTime = tap ? event.getEventTime() : -1;
                    notifyStopped();
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float v = xToValue(x);
        // Only a change in the snapped value is reported, so moving within one step sends nothing.
        if (v != value) {
            value = v;
            invalidate();
            if (listener != null) listener.onSeekChanged(value, step);
            if (listenerNew != null) listenerNew.onSeekChanged(this, value, step);
        }
    }

    private void notifyStopped() {
        if (listener != null) listener.onSeekStopped(value, step);
        if (listenerNew != null) listenerNew.onSeekStopped(this, value, step);
    }

    /**
     * The value form receives a change, then a stop, then onSeekReset; the bar form receives only
     * the change and the stop. No start event comes first, and everything is sent even when the
     * value already equals the default.
     */
    private void resetToDefault() {
        // Clearing this means a third quick tap is not taken as another double tap.
        lastUpTime = -1;
        dragging = false;
        value = defaultValue;
        invalidate();
        if (listener != null) listener.onSeekChanged(value, step);
        if (listenerNew != null) listenerNew.onSeekChanged(this, value, step);
        notifyStopped();
        if (listener != null) listener.onSeekReset();
    }
}
