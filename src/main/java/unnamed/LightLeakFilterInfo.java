/*
 * Fixes the blend type to LightLeak. The lists build their None entry with an empty texture path.
 */
package unnamed;

/** A light-leak texture, blended over the photo (screen-like modes). */
public class LightLeakFilterInfo extends FilterInfo {
    public LightLeakFilterInfo(String name, String texturePath, FilterLockType lockType) {
        super(name, BlendType2.LightLeak, texturePath, lockType);
    }
}
