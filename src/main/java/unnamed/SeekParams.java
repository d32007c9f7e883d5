package unnamed;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * One progress report of an IndicatorSeekBar: the bar, the progress rounded to a whole number and
 * as set, and whether the user set it.
 */
public class SeekParams {

    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final float progressFloat;
    public final boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar, float progressFloat, boolean fromUser) {
        this.seekBar = seekBar;
        this.progressFloat = progressFloat;
        this.progress = Math.round(progressFloat);
        this.fromUser = fromUser;
    }
}
