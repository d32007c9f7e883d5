/*
 * Fixes the blend type to MASKILTER; the name, texture path and lock type pass to FilterInfo
 * unchanged.
 */
package unnamed;

/** A lomo mask texture (dark or coloured edges), blended over the photo. */
public class MaskFilterInfo extends FilterInfo {
    public MaskFilterInfo(String name, String texturePath, FilterLockType lockType) {
        super(name, BlendType2.MASKILTER, texturePath, lockType);
    }
}
