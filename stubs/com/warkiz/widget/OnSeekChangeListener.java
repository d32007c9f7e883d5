package com.warkiz.widget;

/**
 * Listens to an IndicatorSeekBar: onSeeking gets each progress the user sets, the other two the
 * start and end of a drag.
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams params);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
