/*
 * A TextView button that changes its text colour with its selected state and scales up, or back
 * down, over a 200 ms animation.
 */
package com.zaltevan.activity.commonview.collageadjustview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A group button of the collage adjust panels (RGB / CMY, colour / intensity). Selecting it
 * grows it a little and shows it in the selected colour; deselecting shrinks it back.
 */
public class AnimateButton extends TextView {

    private static final float SELECTED_SCALE = 1.1f;
    private static final int NORMAL_COLOR = Color.parseColor("#9E9E9E");
    private static final int SELECTED_COLOR = Color.parseColor("#FF8A00");

    public AnimateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setGravity(Gravity.CENTER);
        setTextColor(NORMAL_COLOR);
    }

    @Override
    public void setSelected(boolean selected) {
        // Read before super changes the state, so only a real change animates, while the colour is
        // set on every call.
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        if (changed) {
            float scale = selected ? SELECTED_SCALE : 1f;
            // The scale is applied around the view's pivot, which defaults to its centre, and does
            // not change its layout size.
            animate().scaleX(scale).scaleY(scale).setDuration(200).start();
        }
    }
}
