/*
 * A single shared instance with no fields of its own; its whole state is the two static
 * QualityFormatter fields that clear sets to null.
 */
package unnamed;

/**
 * The current editing session: the photo and filter config handed from the camera (or crop
 * screen) to the editor, kept in QualityFormatter. clear() ends the session, so the next edit
 * starts from a fresh photo.
 */
public final class EditingSession {

    private static final EditingSession INSTANCE = new EditingSession();

    private EditingSession() {
    }

    public static EditingSession getInstance() {
        return INSTANCE;
    }

    /** Drops the handed-off photo and its filter config. */
    public void clear() {
        // Only this reference is dropped; the bitmap itself is not recycled here.
        QualityFormatter.sourceBitmap = null;
        QualityFormatter.sharedConfig = null;
    }
}
