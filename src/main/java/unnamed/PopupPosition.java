/*
 * Top is the only constant, and show always places lists above.
 */
package unnamed;

/** Which side of its anchor view a PopupListBuilder list opens on (above it). */
public enum PopupPosition {
    Top
}
