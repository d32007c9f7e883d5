/*
 * A LinearLayoutManager for a picker strip. It shrinks each child, and can fade it, by how far it
 * sits from the horizontal center, and reports the largest child once scrolling stops. The scale
 * is recomputed after every layout pass and every horizontal scroll, so scales always follow the
 * current child positions. The three public tuning fields and the listener are set from outside.
 * onScrollStateChanged reads the scales that updateChildScale left behind.
 */
package com.pelbezo.kunicam.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseSmoothScroller;

public class PickerLayoutManager extends LinearLayoutManager {

    public OnItemSnappedListener itemListener;
    /**
     * Fraction of half the width over which shrinking ramps up; children farther out all get the
     * minimum scale.
     */
    public float scaleRange;
    /**
     * Largest amount subtracted from a scale of 1; the farthest children end at 1 - scaleChildren.
     */
    public float scaleChildren;
    public boolean fadeEnabled;

    // Shrinks (and optionally fades) children by their distance from the horizontal center
    public final void updateChildScale() {
        float parentCenter = getWidth() / 2.0F;
        float stepRange = parentCenter * scaleRange;
        for (int i = 0; i < getChildCount(); i++) {
            View scaledView = getChildAt(i);
            float childCenter = (getDecoratedLeft(scaledView) + getDecoratedRight(scaledView)) / 2.0F;
            // Example: width 1000 gives parentCenter 500, and scaleRange 0.5 gives stepRange 250.
            // With scaleChildren 0.3, a child centered at 400 gets steps 100, factor -0.12 and
            // scale 0.88. A child at 900 is clamped to steps 250 and gets scale 0.7.
            float steps = Math.min(stepRange, Math.abs(parentCenter - childCenter));
            float factor = -1.0f * scaleChildren * steps / stepRange;
            float scale = 1.0f + factor;
            scaledView.setScaleX(scale);
            scaledView.setScaleY(scale);
            // When fading is on, alpha uses the same value as scale, so opacity falls in step with
            // size.
            if (fadeEnabled) scaledView.setAlpha(scale);
        }
    }

    @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        updateChildScale();
    }

    @Override public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns 0 before calling super in vertical orientation, so no horizontal scroll or
        // rescale happens.
        if (getOrientation() == VERTICAL) return 0;
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        updateChildScale();
        return scrolled;
    }

    @Override public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && itemListener != null) {
            // Picks the child with the largest scaleY, which after updateChildScale is the one
            // nearest the center. The strict comparison keeps the first of equal scales. With no
            // children, index 0 stays selected and getChildAt(0) gives null to the listener.
            float maxScale = 0.0F;
            int maxPosition = 0;
            for (int i = 0; i < getChildCount(); i++) {
                if (maxScale < getChildAt(i).getScaleY()) {
                    maxScale = getChildAt(i).getScaleY();
                    maxPosition = i;
                }
            }
            itemListener.onItemSnapped(getChildAt(maxPosition));
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PickerScroller scroller = new PickerScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Passes a null Context to super and keeps LinearLayoutManager's default vertical orientation.
     * A subclass must switch to horizontal, or scrollHorizontallyBy returns 0.
     */
    protected PickerLayoutManager() {
        super(null);
    }

    public interface OnItemSnappedListener {
        void onItemSnapped(View snappedView);
    }

    /**
     * An inner non-static class tied to a manager instance. It overrides only speed, so the
     * stopping point is the base scroller's; at 400 dpi, 200 / 400 = 0.5 ms per pixel.
     */
    public class PickerScroller extends BaseSmoothScroller {

        public PickerScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return 200F / displayMetrics.densityDpi;
        }
    }
}
