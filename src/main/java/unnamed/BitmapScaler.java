/*
 * A single static method that fits a bitmap into a box using one ratio for both sides.
 */
package unnamed;

import android.graphics.Bitmap;

/** Scales bitmaps for thumbnails. */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    /**
     * Scales src to fit inside maxWidth x maxHeight, keeping its shape (never upscaling). With
     * recycleSource the source is recycled once a new bitmap was made; otherwise it is left as it is.
     */
    public static Bitmap scale(Bitmap src, boolean recycleSource, int maxWidth, int maxHeight) {
        // Throws rather than returning the source, so callers must pass a bitmap and a positive
        // box.
        if (src == null || maxWidth <= 0 || maxHeight <= 0) {
            throw new IllegalArgumentException("no bitmap or no size to scale to");
        }
        // For 4000x3000 into 1000x1000, the ratio is min(0.25, 0.333) = 0.25, giving 1000x750. The
        // cap at 1 keeps smaller images at their size.
        float ratio = Math.min(1f, Math.min(maxWidth / (float) src.getWidth(), maxHeight / (float) src.getHeight()));
        int w = Math.max(1, Math.round(src.getWidth() * ratio));
        int h = Math.max(1, Math.round(src.getHeight() * ratio));
        Bitmap scaled = Bitmap.createScaledBitmap(src, w, h, true);
        // createScaledBitmap can return the source itself when the size is unchanged, and
        // recycling it then would destroy the result.
        if (recycleSource && scaled != src) {
            src.recycle();
        }
        return scaled;
    }
}
