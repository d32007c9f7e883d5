package unnamed;

import android.graphics.Bitmap;

/**
 * One bitmap kept between screens. The splash screen resets it so a new run starts empty.
 */
public final class BitmapHolder {
    private static final BitmapHolder INSTANCE = new BitmapHolder();

    private Bitmap bitmap;

    private BitmapHolder() {
    }

    public static BitmapHolder getInstance() {
        return INSTANCE;
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Drops the held bitmap; it is not recycled, as a screen may still draw it. */
    public synchronized void reset() {
        bitmap = null;
    }
}
