/*
 * Holds a single colour int for one cell; the value never changes after construction.
 */
package unnamed;

/** One colour cell of a ColorScrollView. */
public class ColorItem {
    private final int color;

    public ColorItem(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
