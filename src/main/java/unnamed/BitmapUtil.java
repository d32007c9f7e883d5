/*
 * Static helpers that decode a share preview and make a thumbnail at a percentage of the original
 * size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** Bitmap helpers of the share screen. */
public final class BitmapUtil {

    /** Longest side a decoded share preview may have. */
    private static final int MAX_DECODE_SIZE = 2048;

    private BitmapUtil() {
    }

    /** Decodes the image a uri string ("file://...", "content://...") names; null if unreadable. */
    public static Bitmap decodeFromUri(String uri, Context context) {
        // Fits the image into a 2048-pixel square while decoding.
        return BitmapLoader.loadBitmap(context, uri, MAX_DECODE_SIZE, MAX_DECODE_SIZE);
    }

    /** A copy scaled to the given percentage of the original size (at least 1 pixel a side). */
    public static Bitmap createThumbnail(Bitmap source, int percent) {
        if (source == null) return null;
        // Multiplies before dividing so integer division keeps small percentages: 1000x800 at 25
        // gives 250x200, and 0 gives 1x1.
        int w = Math.max(1, source.getWidth() * percent / 100);
        int h = Math.max(1, source.getHeight() * percent / 100);
        // The source is left as it is, and the caller owns both bitmaps.
        return Bitmap.createScaledBitmap(source, w, h, true);
    }
}
