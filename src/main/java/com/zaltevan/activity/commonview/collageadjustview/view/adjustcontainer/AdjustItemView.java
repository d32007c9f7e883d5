/*
 * A horizontal row built in code: a fixed-width label read from the android:text attribute and a
 * TwoLineSeekBar that fills the rest. getSeekbar hands the bar out so its owner can configure it
 * and listen to it.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nature.cam.edit.R;

import unnamed.DensityUtil;
import upink.camera.com.commonlib.TwoLineSeekBar;

/**
 * One row of an adjust panel: its label (the layout's android:text) and its bar, with the collage
 * accent colour on the value line and thumb over a grey track. The panels tag the bar with the
 * FilterParam it edits.
 */
public class AdjustItemView extends LinearLayout {

    private final TwoLineSeekBar seekbar;

    public AdjustItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Reads only android:text from the inflating layout; the one-entry array puts it at index
        // 0, and the TypedArray is recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(context.getResources().getColor(R.color.collage_text));
        // Size 12 in scaled pixels, the unit setTextSize uses by default.
        titleView.setTextSize(12);
        int pad = DensityUtil.dpToPx(context, 12f);
        titleView.setPadding(pad, 0, 0, 0);
        // The label column is 96 dp wide with its padding included, so every bar starts at the
        // same x whatever the label's length.
        addView(titleView, new LayoutParams(DensityUtil.dpToPx(context, 96f), LayoutParams.WRAP_CONTENT));

        seekbar = new TwoLineSeekBar(context, null);
        int accent = context.getResources().getColor(R.color.collage_item_selected);
        seekbar.setLineColor(accent);
        seekbar.setThumbColor(accent);
        seekbar.setBaseLineColor(context.getResources().getColor(R.color.ios7_gray));
        // Zero width with weight 1 lets the bar take all the width left after the label.
        LayoutParams barParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        barParams.rightMargin = pad;
        addView(seekbar, barParams);
    }

    public TwoLineSeekBar getSeekbar() {
        return seekbar;
    }
}
