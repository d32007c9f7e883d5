/*
 * Stores the effect name as the FilterInfo name, so getEffectName and getFilterName always agree.
 * The third argument is the icon path.
 */
package unnamed;

/** A glitch effect of the store's glitch pack, known by its effect name (e.g. "Glitch VHS"). */
public class GlitchFilterInfo extends FilterInfo {
    public GlitchFilterInfo(String effectName, String iconPath, FilterLockType lockType) {
        super(effectName, BlendType2.GLITCH, iconPath, lockType);
    }

    public String getEffectName() {
        return getFilterName();
    }
}
