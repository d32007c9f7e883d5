/*
 * A plain holder with public mutable fields; only isChanged computes anything.
 */
package unnamed;

/**
 * One adjustable parameter of a {@link BlendFilterConfig}: the type it belongs to, the seek bar's
 * range (min, max, the default the bar starts from, step) and the current value. The collage adjust
 * panels tag their seek bars with it.
 */
public class AdjustConfig {
    public BlendType2 type;
    public float minValue;
    public float maxValue;
    public float defaultValue;
    public float stepValue;
    public float curValue;

    public AdjustConfig(BlendType2 type, float minValue, float maxValue, float defaultValue, float stepValue, float curValue) {
        this.type = type;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.stepValue = stepValue;
        this.curValue = curValue;
    }

    /** True when the value differs from the bar's default, i.e. the user changed it. */
    public boolean isChanged() {
        // Uses a 1e-4 tolerance instead of ==, so float rounding from the seek bar does not count
        // as a change. For example, with a default of 1, the value 1.00005 counts as unchanged and
        // 1.01 counts as changed.
        return Math.abs(curValue - defaultValue) > 1e-4f;
    }
}
