/*
 * loadBitmap decodes twice: once for the bounds only, to pick a power-of-two sample size, and once
 * for the pixels. Each pass opens its own stream through open(), which picks the content resolver,
 * the asset manager or a plain file from the name's scheme and form. The subsampled bitmap is then
 * fit into the box by BitmapScaler, which recycles it when it makes a smaller copy.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import upink.camera.com.commonlib.BaseApplication;

/**
 * Loads a bitmap by name, no larger than a given size. The name is a uri ("content://",
 * "file://", "android.resource://"), an asset path (the filter textures the renderer asks for)
 * or a file path. The image is subsampled while decoding and then scaled down to fit.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /** Returns null when nothing can be read under that name. A null context means the app's. */
    public static Bitmap loadBitmap(Context context, String name, int maxWidth, int maxHeight) {
        if (context == null) context = BaseApplication.appContext;
        if (context == null || name == null || name.isEmpty()) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A bounds-only decode returns no bitmap; a width of 0 or less means the stream held no
        // readable image.
        if (!decodeInto(context, name, bounds, new Bitmap[1]) || bounds.outWidth <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The second pass decodes each side at 1/sample of its size; a sample of 1 means full
        // size.
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, maxWidth, maxHeight);
        Bitmap[] out = new Bitmap[1];
        if (!decodeInto(context, name, options, out) || out[0] == null) return null;
        // A zero or negative size skips scaling and returns the subsampled image.
        return maxWidth <= 0 || maxHeight <= 0 ? out[0] : BitmapScaler.scale(out[0], true, maxWidth, maxHeight);
    }

    /** The largest power of two that keeps both sides at least the requested size. */
    static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        // The loop stops before any halving that would take either side below the box. For
        // 4000x3000 into 1000x1000, halving to a sample of 4 would give 1000x750, so the result is
        // 2: the image decodes at 2000x1500 and is later scaled to 1000x750.
        int sample = 1;
        if (maxWidth <= 0 || maxHeight <= 0) return sample;
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) sample *= 2;
        return sample;
    }

    private static boolean decodeInto(Context context, String name, BitmapFactory.Options options, Bitmap[] out) {
        InputStream in = null;
        try {
            in = open(context, name);
            if (in == null) return false;
            // True means the stream opened; the bitmap can still be null, as it always is in the
            // bounds pass.
            out[0] = BitmapFactory.decodeStream(in, null, options);
            return true;
        } catch (IOException | SecurityException e) {
            // SecurityException covers a content uri the app may not read; both failures return
            // false.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static InputStream open(Context context, String name) throws IOException {
        Uri uri = Uri.parse(name);
        String scheme = uri.getScheme();
        // android.resource uris also go through the content resolver, which opens them.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            return context.getContentResolver().openInputStream(uri);
        }
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            if (path != null && path.startsWith("/android_asset/")) {
                return context.getAssets().open(path.substring("/android_asset/".length()));
            }
            return path == null ? null : new FileInputStream(path);
        }
        File file = new File(name);
        // A name without a scheme counts as a file only when it is an absolute path that exists.
        // Anything else is tried as an asset path, and a missing asset gives null.
        if (file.isAbsolute() && file.exists()) return new FileInputStream(file);
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }
}
