/*
 * Frame layout that, after drawing itself and its children, paints a filled rounded rectangle in
 * curColor over its whole measured area. The rectangle's size comes from onMeasure, and
 * setCurColor changes the fill and triggers a redraw.
 */
package com.lorsatec.updatealert;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.DensityUtil;

public class RoundedCornerLayout extends FrameLayout {

    public int curColor;

    public float cornerRadius;
    public float measuredWidth;
    public float measuredHeight;

    public Paint cornerPaint;


    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The corner radius is fixed at 4dp, converted to pixels for the current screen density.
        this.cornerRadius = DensityUtil.dpToPx(getContext(), 4);

        this.cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


        this.curColor = Color.BLACK;

        // A ViewGroup normally skips drawing itself, so this call is needed for the draw override
        // to run.
        this.setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A fresh anti-aliased fill paint is built on every draw, using whatever curColor holds at
        // that moment.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(curColor);
        int width = (int)measuredWidth;
        int height = (int)measuredHeight;

        RectF borderRect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, paint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the measured size, so the rect matches the view for any spec.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    /**
     * invalidate schedules a redraw, so the new color appears on the next frame.
     */
    public void setCurColor(int color) {
        this.curColor = color;
        invalidate();
    }
}
