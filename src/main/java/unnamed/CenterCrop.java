/*
 * Cuts a bitmap to its centred square, returning an already square one unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Centre crop to a square: keeps the largest centred square of the bitmap.
 */
public class CenterCrop implements RequestOptions.Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        if (source.getWidth() == side && source.getHeight() == side) {
            return source;
        }
        // For 400x300 the side is 300 and the left edge 50; an odd leftover, as in 401x300, leaves
        // the extra column on the right.
        return Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
    }
}
