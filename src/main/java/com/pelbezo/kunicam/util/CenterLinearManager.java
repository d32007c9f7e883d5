/*
 * Makes smooth scrolls end with the target item centered in the RecyclerView instead of merely
 * brought into view. smoothScrollToPosition creates a new CenterScroller for each request, gives
 * it the target position and hands it to the layout manager. The scroller changes only how fast it
 * moves and where it stops; the direction comes from its base class.
 */
package com.pelbezo.kunicam.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseSmoothScroller;

public class CenterLinearManager extends LinearLayoutManager {

    public CenterLinearManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public CenterLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterScroller scroller = new CenterScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public static class CenterScroller extends BaseSmoothScroller {

        public CenterScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel fall as screen density rises. For example, at 480 dpi this is
            // 150 / 480 = 0.3125 ms per pixel, so a 1000 px run takes about 312 ms.
            return 150F / displayMetrics.densityDpi;
        }

        // Scrolls so that the center of the view lines up with the center of the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference is ignored, and the half-lengths use integer division. Example: a box
            // of 0–1080 has its center at 540 and a view of 100–300 has its center at 200, giving
            // 340. A view that sits left of the center gives a positive value and one that sits
            // right of it gives a negative value.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
