/*
 * Inflates a layout holding a color grid container and turns touches on it into color picks for a
 * registered listener. Down and move events record the touch point; if it falls inside the
 * container and the color list is not empty, it is mapped to a cell index and that entry's color
 * is reported. Press and release callbacks fire on down and on every other non-move action. The
 * cell size, column count and color list are set from outside and must be filled in before a touch
 * reaches the grid.
 */
package com.lorsatec.shareinstagram;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.List;

import unnamed.ColorItem;
import unnamed.Layouts;
import unnamed.ViewIds;

public class ColorScrollView extends FrameLayout {

    /**
     * cellWidth and cellHeight start at 0 but are divisors in onTouchEvent, so they must be
     * positive before a touch lands inside the container.
     */
    public int cellWidth = 0;
    public int columnCount = 0;
    public int cellHeight = 0;

    public FrameLayout colorContainer;

    public OnColorSelectListener listener;

    public List<ColorItem> colors;

    public ColorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }



    public ColorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(Layouts.view_color_scroll, this, true);
        colorContainer = findViewById(ViewIds.layout_color_container);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking strips the pointer index bits, so a second finger's down or up masks to a
        // pointer action and falls into the default branch.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        // -1 means no position; only down and move overwrite it, so up and other actions skip the
        // color lookup below.
        float touchX = -1;
        float touchY = -1;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                touchX = event.getX();
                touchY = event.getY();

                if (listener != null) {
                    listener.onTouchPressed();
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                touchX = event.getX();
                touchY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (listener != null) {
                    listener.onTouchReleased();
                }
                break;
            }
            // Cancel and the pointer actions of additional fingers end up here and are reported as
            // a release.
            default: {

                if (listener != null) {
                    listener.onTouchReleased();
                }

                break;
            }
        }

        int containerLeft = colorContainer.getLeft();
        int containerRight = colorContainer.getRight();
        int containerTop = colorContainer.getTop();
        int containerBottom = colorContainer.getBottom();

        boolean inRect = false;
        // getX and getY are relative to this view, and the container's bounds are relative to its
        // parent, which is this view.
        if (touchX >= 0) {
            inRect = touchX >= containerLeft && touchX <= containerRight && touchY >= containerTop && touchY <= containerBottom;
        }

        if (touchX >= 0 && inRect && colors.size() != 0) {
            // Map the touch point to a cell of the color grid
            int row = (int)touchY / cellHeight;
            int idx = (int) (touchX / cellWidth) + row * columnCount;
            // A touch past the last color in a partial final row steps back by the number of whole
            // cells between the touch and the container's right edge, then clamps to the last
            // color. Example: 10 colors, 6 columns, containerRight 300, touch x 280 in row 1 gives
            // 5 + 6 = 11, minus 0, then clamped to 9.
            if (idx >= colors.size()) {
                idx -= (int) (containerRight - touchX) / cellWidth;
                if (idx >= colors.size()) {
                    idx = colors.size() - 1;
                }
            }

            if (idx < colors.size()) {
                int color = colors.get(idx).getColor();

                if (listener != null) {
                    listener.onColorSelected(color);
                }
            }
        }

        // Returning true consumes the gesture, so this view keeps getting the move and up events
        // that follow a down.
        return true;
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * onTouchPressed fires on down, onTouchReleased on up, cancel or pointer actions, and
     * onColorSelected on each down or move inside the grid.
     */
    public interface OnColorSelectListener {
        void onColorSelected(int color);

        void onTouchPressed();

        void onTouchReleased();
    }
}
