/*
 * Lists the layer blend modes, each pairing the label a user sees with the mode word written into
 * a blend rule. Constant order is list order, so positions reported by the blend strip index
 * straight into it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The blend modes a layer can use, each with the mode word of CGE's "@blend", "@krblend" and
 * "@pixblend" rules. The same list backs the collage blend strip and the colour/leak/mask/gradient
 * type cycles.
 */
public enum BlendType {
    OVERLAY("Overlay", "overlay"),
    SOFTLIGHT("Soft Light", "softlight"),
    COLOR("Color", "color"),
    MULTIPLY("Multiply", "multiply"),
    SCREEN("Screen", "screen"),
    HARDLIGHT("Hard Light", "hardlight"),
    LIGHTEN("Lighten", "lighten"),
    DARKEN("Darken", "darken"),
    LINEARDODGE("Add", "lineardodge"),
    HUE("Hue", "hue"),
    DIFFERENCE("Difference", "difference"),
    MIX("Normal", "mix");

    public final String displayName;
    public final String mode;

    BlendType(String displayName, String mode) {
        this.displayName = displayName;
        this.mode = mode;
    }

    /**
     * Builds a fresh mutable copy of values() on every call, so one caller can reorder or trim its
     * list without affecting another.
     */
    public static ArrayList<BlendType> getBlendTypeList() {
        return new ArrayList<>(Arrays.asList(values()));
    }
}
