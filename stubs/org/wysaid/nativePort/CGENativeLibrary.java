// Stand-in for the CGE native renderer's Java entry (org.wysaid.nativePort.CGENativeLibrary).
// No GL and no native code: nothing loads images, so the image-load callback the app registers is
// not kept, and filterImage_MultipleEffects hands back a plain copy of the input bitmap.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {

    /** How the renderer asks the app for the images and texts a config string names. */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);

        String loadText(String text);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
    }

    /** Applies the effects of config at the given intensity; here a copy of the input. */
    public static Bitmap filterImage_MultipleEffects(Bitmap bmp, String config, float intensity) {
        if (bmp == null) {
            return null;
        }
        Bitmap.Config cfg = bmp.getConfig() != null ? bmp.getConfig() : Bitmap.Config.ARGB_8888;
        return bmp.copy(cfg, true);
    }
}
