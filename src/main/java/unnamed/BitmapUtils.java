/*
 * A single static method that scales a bitmap to an exact size without keeping its shape.
 */
package unnamed;

import android.graphics.Bitmap;

/** Bitmap scaling used for the collage filter previews. */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Scales the bitmap to exactly width x height. With recycleSource the source is recycled
     * once a new bitmap has been made.
     */
    public static Bitmap scaleBitmap(Bitmap source, boolean recycleSource, int width, int height) {
        // A null source or a non-positive size returns the source unchanged, not null.
        if (source == null || width <= 0 || height <= 0) return source;
        // A bitmap already at the right size comes back as the same object and nothing is
        // recycled, so compare result and source before recycling either.
        if (source.getWidth() == width && source.getHeight() == height) return source;
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (recycleSource && scaled != source) source.recycle();
        return scaled;
    }
}
