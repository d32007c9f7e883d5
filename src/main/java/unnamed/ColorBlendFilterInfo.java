/*
 * Holds one colour layer: splits a packed RGB int into three 0..1 floats at construction and
 * rebuilds an opaque int for display.
 */
package unnamed;

/**
 * A solid colour blended over the photo with "@pixblend". Components are 0..1. A reversed entry
 * switches the layer from the normal blend mode to the alternate one.
 */
public class ColorBlendFilterInfo extends FilterInfo {
    private final float red;
    private final float green;
    private final float blue;
    private final boolean reversed;

    public ColorBlendFilterInfo(String name, int rgb, boolean reversed, FilterLockType lockType) {
        super(name, BlendType2.ColorBlend, "", lockType);
        // Only the low 24 bits are read, so any alpha in rgb is dropped.
        this.red = ((rgb >> 16) & 0xff) / 255f;
        this.green = ((rgb >> 8) & 0xff) / 255f;
        this.blue = (rgb & 0xff) / 255f;
        this.reversed = reversed;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public boolean isReversed() {
        return reversed;
    }

    /** The swatch colour a list shows. */
    public int getColor() {
        // Rounding undoes the division: 0x33 gives 51/255 = 0.2, and 0.2 * 255 rounds back to 51;
        // alpha is always forced to full.
        return 0xff000000 | (Math.round(red * 255) << 16) | (Math.round(green * 255) << 8) | Math.round(blue * 255);
    }

    @Override
    public boolean isNone() {
        return false;
    }
}
