// Replacement for the indicator seek bar (com.warkiz.widget.IndicatorSeekBar): a platform SeekBar
// over a float range min..max in whole steps that reports each progress the user sets to its
// OnSeekChangeListener; progress set from code is shown but not reported.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private float min = 0f;
    private float max = 100f;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(Math.round(max - min));
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && listener != null) {
                    listener.onSeeking(new SeekParams(IndicatorSeekBar.this.min + progress));
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setMax(float max) {
        float current = getProgressFloat();
        this.max = Math.max(max, min);
        setMax(Math.round(this.max - min));
        setProgress(current);
    }

    public void setMin(float min) {
        float current = getProgressFloat();
        this.min = Math.min(min, max);
        setMax(Math.round(max - this.min));
        setProgress(current);
    }

    /** Shows the progress, clamped to min..max; not reported to the listener. */
    public void setProgress(float progress) {
        float clamped = Math.max(min, Math.min(max, progress));
        // Rounds to whole units from min, so with min 0 a progress of 2.6 shows and reads back as
        // 3. The library can keep fractions when set to float progress.
        setProgress(Math.round(clamped - min));
    }

    public float getProgressFloat() {
        return min + getProgress();
    }
}
