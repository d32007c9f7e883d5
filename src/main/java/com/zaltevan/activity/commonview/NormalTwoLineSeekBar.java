/*
 * Sets its base line, value line and thumb colours once at construction from fixed hex strings; a
 * later set call on any of them replaces the value chosen here.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import upink.camera.com.commonlib.TwoLineSeekBar;

/**
 * The seek bar of the light panels (editor, camera, collage, stamp): a TwoLineSeekBar whose
 * starting colours suit a light background; callers may recolour it.
 */
public class NormalTwoLineSeekBar extends TwoLineSeekBar {

    public NormalTwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBaseLineColor(Color.parseColor("#D0D0D0"));
        setLineColor(Color.parseColor("#FF8A00"));
        setThumbColor(Color.parseColor("#FF8A00"));
    }
}
