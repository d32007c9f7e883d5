package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes edited pictures as JPEG files into the app's pictures folder, off the UI thread, and
 * optionally adds them to the device gallery.
 */
public final class ImageSaver {

    public interface SaveCallback {
        /** Called on the saving thread. filePath is where the file was (to be) written. */
        void onSaveFinished(boolean success, String filePath);
    }

    static final int JPEG_QUALITY = 95;

    private ImageSaver() {
    }

    /**
     * Saves bitmap as fileName (a time-stamped name when null) in the app's pictures folder.
     * With addToGallery the picture is also published to the shared gallery.
     */
    public static void saveBitmap(final Context context, final Bitmap bitmap, final boolean addToGallery,
                                  String fileName, final SaveCallback callback) {
        final Context appContext = context.getApplicationContext();
        final File file = new File(picturesDir(appContext), fileName != null ? fileName : newFileName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = writeJpeg(bitmap, file);
                if (success && addToGallery) {
                    try {
                        publish(appContext, file);
                    } catch (Throwable t) {
                        // The file itself is saved; only the gallery entry is missing.
                        ErrorLogger.log(t);
                    }
                }
                if (callback != null) {
                    callback.onSaveFinished(success, file.getAbsolutePath());
                }
            }
        }, "ImageSaver").start();
    }

    static File picturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    static String newFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    static boolean writeJpeg(Bitmap bitmap, File file) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            ErrorLogger.log(e);
            file.delete();
            return false;
        }
    }

    /** Android 10 and later get a MediaStore copy under Pictures; older ones scan the file. */
    private static void publish(Context context, File file) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return;
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    return;
                }
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
        } else {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
    }
}
