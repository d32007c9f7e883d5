/*
 * Fixes the blend type to FILTER_LOOKUP; the name, path and lock type pass to FilterInfo
 * unchanged.
 */
package unnamed;

/** A colour lookup table (512x512 PNG under assets/lookup), applied with "@adjust lut". */
public class LookupFilterInfo extends FilterInfo {
    public LookupFilterInfo(String name, String lutPath, FilterLockType lockType) {
        super(name, BlendType2.FILTER_LOOKUP, lutPath, lockType);
    }
}
