package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer;

import android.content.Context;

import com.nature.cam.edit.R;

import upink.camera.com.commonlib.TwoLineSeekBar;

/**
 * The bar of one adjust row (AdjustItemView): a TwoLineSeekBar with the collage accent colour on
 * the value line and thumb, over a grey track. The panels give colour rows a gradient track instead of the plain line.
 */
public class GLameSeekBarNew extends TwoLineSeekBar {

    public GLameSeekBarNew(Context context) {
        super(context, null);
        int accent = context.getResources().getColor(R.color.collage_item_selected);
        setLineColor(accent);
        setThumbColor(accent);
        setBaseLineColor(context.getResources().getColor(R.color.ios7_gray));
    }
}
