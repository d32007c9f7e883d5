// Replacement for the indicator seek bar's holder (com.warkiz.widget.IndicatorStayLayout): a
// vertical LinearLayout that wraps an IndicatorSeekBar, so showing or hiding it shows or hides
// the bar.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Draws no indicator, unlike the library's.
 */
public class IndicatorStayLayout extends LinearLayout {

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
