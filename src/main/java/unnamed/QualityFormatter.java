/*
 * Reads the quality and auto-save settings from the app's default preferences file and holds two
 * static fields that carry a photo and its filter config from one screen to the next. Every reader
 * accepts a null context and falls back to BaseApplication.appContext.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import upink.camera.com.commonlib.BaseApplication;

/**
 * The image-quality setting and the hand-off between screens.
 *
 * The quality choice is stored (by the settings screen's quality preference) under
 * {@link #KEY_IMAGE_QUALITY} as the longest side in pixels, e.g. "2048"; it caps decoded
 * photos and sets the camera's picture size. The hand-off: the camera (or the crop screen)
 * leaves the photo in {@link #sourceBitmap} and a copy of its filter config in
 * {@link #sharedConfig}; the editor reads both and clears them when it closes, since a
 * full-size bitmap is too big for Intent extras.
 */
public final class QualityFormatter {

    public static final String KEY_IMAGE_QUALITY = "image_quality";
    public static final String KEY_AUTO_SAVE = "auto_save";
    public static final int DEFAULT_MAX_SIZE = 2048;

    /** The photo handed to the editor (and edited in place by the crop screen). */
    public static Bitmap sourceBitmap;

    /** The filter config handed to the editor with the photo. */
    public static BlendFilterConfig sharedConfig;

    private QualityFormatter() {
    }

    /** The app's default preferences, the store of the settings screen. */
    public static SharedPreferences prefs(Context context) {
        if (context == null) context = BaseApplication.appContext;
        // The name packageName + "_preferences" is the file PreferenceManager uses for default
        // preferences, so values saved by the settings screen are found here.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Longest side, in pixels, of photos the app loads and takes. */
    public static int getMaxImageSize(Context context) {
        // With no context at all prefs could not open a file, so the default is returned before it
        // is called.
        if (context == null && BaseApplication.appContext == null) return DEFAULT_MAX_SIZE;
        // Read as text; getString throws ClassCastException if this key holds a value of another
        // type.
        String value = prefs(context).getString(KEY_IMAGE_QUALITY, null);
        if (value == null) return DEFAULT_MAX_SIZE;
        try {
            int size = Integer.parseInt(value.trim());
            // For example " 1024 " gives 1024 after trim, while "0", "-5", "abc" or a missing key
            // all give 2048.
            return size > 0 ? size : DEFAULT_MAX_SIZE;
        } catch (NumberFormatException e) {
            return DEFAULT_MAX_SIZE;
        }
    }

    /** The size text shown beside the quality choice, e.g. "2048px". */
    public static String getQualityText(Context context) {
        return getMaxImageSize(context) + "px";
    }

    /** Whether the camera also saves a filtered copy of every photo it takes. */
    public static boolean isAutoSaveEnabled(Context context) {
        // Off unless the key has been set to true.
        return prefs(context).getBoolean(KEY_AUTO_SAVE, false);
    }
}
