/*
 * Extends AdjustConfig with texture transform fields. copy duplicates the inherited values and all
 * four extras, so editing the copy leaves the source untouched. FilterResourceCache calls
 * isIdentityTransform to decide whether a transformed texture has to be made at all.
 */
package unnamed;

/**
 * A parameter with the extras a blend layer has: a hue shift (0..1000, 1000 = a full turn), and a
 * rotation in degrees and flips (scale -1) for the layer's texture. Plain adjustments leave the
 * extras at rest.
 */
public class FilterParam extends AdjustConfig {
    public int hue = 0;
    public int degree = 0;
    public float scaleX = 1f;
    public float scaleY = 1f;

    public FilterParam(BlendType2 type, float minValue, float maxValue, float defaultValue, float stepValue, float curValue) {
        super(type, minValue, maxValue, defaultValue, stepValue, curValue);
    }

    public FilterParam copy() {
        FilterParam p = new FilterParam(type, minValue, maxValue, defaultValue, stepValue, curValue);
        p.hue = hue;
        p.degree = degree;
        p.scaleX = scaleX;
        p.scaleY = scaleY;
        return p;
    }

    /** True when the texture is shown as it is (no turn, flip or hue shift). */
    public boolean isIdentityTransform() {
        // The double modulo normalises negative and whole turns. For -90, -90 % 360 is -90, adding
        // 360 gives 270, and 270 % 360 is 270. For -360 the result is 0, so it counts as no turn.
        return hue == 0 && (((degree % 360) + 360) % 360) == 0 && scaleX == 1f && scaleY == 1f;
    }
}
