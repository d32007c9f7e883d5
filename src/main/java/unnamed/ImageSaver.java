/*
 * Starts a new named thread for every save and never returns to the main thread, so a callback
 * that touches views has to post back itself. A null File from BitmapSaver.save is reported as a
 * failure with an empty path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/** Saves edited pictures off the UI thread, as BitmapSaver writes them. */
public final class ImageSaver {

    public interface SaveCallback {
        /** Called on the saving thread with the file written ("" when it could not be written). */
        void onSaveFinished(boolean success, String filePath);
    }

    private ImageSaver() {
    }

    public static void saveBitmap(final Context context, final Bitmap bitmap, final boolean addToGallery,
                                  final String fileName, final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = BitmapSaver.save(context, bitmap, addToGallery, fileName);
                // With a null callback the save still runs, but nothing is notified.
                if (callback != null) {
                    callback.onSaveFinished(file != null, file != null ? file.getAbsolutePath() : "");
                }
            }
        }, "ImageSaver").start();
    }
}
