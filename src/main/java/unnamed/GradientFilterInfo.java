/*
 * Fixes the blend type to Gradient. The lists build their None entry with an empty texture path.
 */
package unnamed;

/** A colour-gradient texture, blended over the photo. */
public class GradientFilterInfo extends FilterInfo {
    public GradientFilterInfo(String name, String texturePath, FilterLockType lockType) {
        super(name, BlendType2.Gradient, texturePath, lockType);
    }
}
