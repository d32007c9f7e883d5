package unnamed;

/** Which side of its anchor view a PopupListBuilder list opens on. */
public enum PopupPosition {
    Left,
    Right,
    Top,
    Bottom
}
