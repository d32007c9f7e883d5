package com.warkiz.widget;

/** One progress report of an IndicatorSeekBar: the progress the user set, rounded to a whole number. */
public class SeekParams {

    public final int progress;

    public SeekParams(float progress) {
        this.progress = Math.round(progress);
    }
}
