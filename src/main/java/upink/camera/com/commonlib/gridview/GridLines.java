/*
 * Draws a grid of thirds over a rectangle that setDrawBounds stores, or over the whole view while
 * none is stored. Setting bounds invalidates the view, and onDraw computes the line segments
 * afresh each time from the current rectangle.
 */
package upink.camera.com.commonlib.gridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera's rule-of-thirds grid: two vertical and two horizontal lines dividing the draw
 * bounds (the preview rectangle) into nine parts. Without bounds it divides the whole view.
 */
public class GridLines extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawBounds = new RectF();
    private boolean hasBounds;

    public GridLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#B3FFFFFF"));
        paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /** The rectangle, in view coordinates, that the grid divides. */
    public void setDrawBounds(RectF bounds) {
        // A null or empty rectangle clears the stored bounds, so the grid falls back to the view's
        // own size.
        hasBounds = bounds != null && !bounds.isEmpty();
        if (hasBounds) drawBounds.set(bounds);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF r = hasBounds ? drawBounds : new RectF(0, 0, getWidth(), getHeight());
        if (r.isEmpty()) return;
        // Four segments of four floats each (x0, y0, x1, y1); each pass of the loop fills one
        // vertical and one horizontal segment, eight floats in all.
        float[] lines = new float[16];
        for (int i = 1; i <= 2; i++) {
            // For a rectangle starting at left 0 with width 900, x is 300 on the first pass and
            // 600 on the second.
            float x = r.left + r.width() * i / 3f;
            float y = r.top + r.height() * i / 3f;
            int base = (i - 1) * 8;
            lines[base] = x;
            lines[base + 1] = r.top;
            lines[base + 2] = x;
            lines[base + 3] = r.bottom;
            lines[base + 4] = r.left;
            lines[base + 5] = y;
            lines[base + 6] = r.right;
            lines[base + 7] = y;
        }
        canvas.drawLines(lines, paint);
    }
}
