/*
 * Dust entries always carry the Grain layer type, so they belong in the Grain packs.
 */
package unnamed;

/** A dust/scratch texture, blended over the photo. */
public class DustFilterInfo extends FilterInfo {
    public DustFilterInfo(String name, String texturePath, FilterLockType lockType) {
        super(name, BlendType2.Grain, texturePath, lockType);
    }
}
