/*
 * An eager singleton with no state of its own; reset clears EditingSession.
 */
package unnamed;

/**
 * The bitmap kept between screens (the editing session's photo). The splash screen resets it so
 * a new run starts empty.
 */
public final class BitmapHolder {
    private static final BitmapHolder INSTANCE = new BitmapHolder();

    private BitmapHolder() {
    }

    public static BitmapHolder getInstance() {
        return INSTANCE;
    }

    /** Drops the held bitmap; it is not recycled, as a screen may still draw it. */
    public synchronized void reset() {
        // Synchronized on the holder, so two resets never run at once.
        EditingSession.getInstance().clear();
    }
}
