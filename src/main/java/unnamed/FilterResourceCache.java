/*
 * Keeps one process-wide instance whose methods are synchronized, so attach, resolve and clear
 * never interleave. resolve builds a key from the source name and the normalised transform and
 * returns the stored path while that file still exists. Otherwise it decodes the source, turns and
 * flips it with a Matrix, and redraws it through a hue colour filter into a PNG under the cache
 * directory. Every failure falls back to returning the source unchanged. clear deletes each file
 * it wrote and forgets the keys.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * Turned, flipped and hue-shifted copies of the blend textures. CGE's blend rules take a texture
 * as it is, so a layer the user turned or tinted is given a copy made here (a PNG in the cache
 * folder) and the config string names that copy. The editor clears it on entry and exit.
 */
public class FilterResourceCache {
    private static final FilterResourceCache INSTANCE = new FilterResourceCache();

    private Context appContext;
    /**
     * Maps each cache key to the absolute path of its PNG. Only resolve adds entries and only
     * clear empties the map.
     */
    private final HashMap<String, String> files = new HashMap<>();

    public static FilterResourceCache getInstance() {
        return INSTANCE;
    }

    /** Remembers the app context the copies are read and written with. */
    public synchronized void attach(Context context) {
        // Only the first non-null context is kept; later calls do nothing.
        if (context != null && appContext == null) appContext = context.getApplicationContext();
    }

    /**
     * The texture to name in a rule: the source itself when the param leaves it as it is, else
     * the path of the transformed copy (made on first use).
     */
    public synchronized String resolve(String source, FilterParam param) {
        if (source == null || source.isEmpty() || param == null || param.isIdentityTransform()) return source;
        // The same normalisation as isIdentityTransform, so -90 and 270 produce one key and one
        // file.
        int degree = ((param.degree % 360) + 360) % 360;
        // Non-alphanumeric characters become underscores so the key is a plain file name. For
        // example, "mask/mask_1.png" at 90 degrees with scaleX -1, scaleY 1 and hue 250 gives
        // "mask_mask_1_png_r90_x-1_y1_h250".
        String key = String.format(Locale.US, "%s_r%d_x%d_y%d_h%d", source.replaceAll("[^A-Za-z0-9]", "_"),
                degree, Math.round(param.scaleX), Math.round(param.scaleY), param.hue);
        String cached = files.get(key);
        // A path whose file has disappeared is rebuilt rather than returned.
        if (cached != null && new File(cached).exists()) return cached;
        // Before attach there is no context to load or write with, so the source is used as it is.
        if (appContext == null) return source;
        try {
            Bitmap src = BitmapLoader.loadBitmap(appContext, source, 0, 0);
            if (src == null) return source;
            Matrix m = new Matrix();
            // postRotate then postScale applies the turn first and the flip second, so the flip
            // acts on the axes of the already turned image.
            m.postRotate(degree);
            m.postScale(param.scaleX, param.scaleY);
            // With a matrix, createBitmap sizes the result to the transformed bounds, so a
            // 90-degree turn swaps width and height. The filter flag smooths the resampling.
            Bitmap turned = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
            // A fresh ARGB_8888 target is drawn into so the hue filter can be applied during the
            // draw.
            Bitmap out = Bitmap.createBitmap(turned.getWidth(), turned.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // The 0..1000 hue is mapped to degrees; for example, 250 becomes 250 * 360 / 1000 = 90
            // degrees.
            if (param.hue != 0) paint.setColorFilter(new ColorMatrixColorFilter(hueMatrix(param.hue * 360f / 1000f)));
            new Canvas(out).drawBitmap(turned, 0, 0, paint);
            File dir = new File(appContext.getCacheDir(), "filter_res");
            // If the folder cannot be created, no copy is made and the source is returned.
            if (!dir.exists() && !dir.mkdirs()) return source;
            File file = new File(dir, key + ".png");
            try (FileOutputStream os = new FileOutputStream(file)) {
                // PNG is lossless, and Bitmap.compress ignores the quality argument for PNG.
                out.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            // The path is recorded only after the write finished without throwing.
            files.put(key, file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (Throwable t) {
            t.printStackTrace();
            return source;
        }
    }

    /** Drops every copy. */
    public synchronized void clear() {
        // Delete results are ignored and the map is emptied anyway, so a later resolve makes a new
        // copy.
        for (String path : files.values()) {
            //noinspection ResultOfMethodCallIgnored
            new File(path).delete();
        }
        files.clear();
    }

    /** A luminance-keeping hue rotation by the given degrees. */
    static ColorMatrix hueMatrix(float degrees) {
        // The 3x3 fills the colour part of the 4x5 ColorMatrix, so alpha passes through unchanged
        // and no offsets are added.
        float[] m = hueRotation(degrees);
        return new ColorMatrix(new float[]{
                m[0], m[1], m[2], 0, 0,
                m[3], m[4], m[5], 0, 0,
                m[6], m[7], m[8], 0, 0,
                0, 0, 0, 1, 0});
    }

    /** The 3x3 rgb matrix (row-major) that turns hues by the given degrees. */
    static float[] hueRotation(float degrees) {
        double a = Math.toRadians(degrees);
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        // These weights sum to 1. At 0 degrees c is 1 and s is 0, so the first row becomes 0.213 +
        // 0.787, 0.715 - 0.715, 0.072 - 0.072, which is 1, 0, 0, and the whole matrix is the
        // identity.
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new float[]{
                lr + c * (1 - lr) + s * (-lr), lg + c * (-lg) + s * (-lg), lb + c * (-lb) + s * (1 - lb),
                lr + c * (-lr) + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * (-lb) + s * (-0.283f),
                lr + c * (-lr) + s * (-(1 - lr)), lg + c * (-lg) + s * lg, lb + c * (1 - lb) + s * lb};
    }
}
