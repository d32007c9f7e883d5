/*
 * save makes the folder, picks a name, writes the JPEG at quality 100 and, when asked, has the
 * media scanner index the file. Each failure returns null, and a failed write also removes the
 * partial file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a photo as a JPEG file into the public Pictures folder, in a folder named after the
 * app, so it shows in the gallery. May be called off the UI thread.
 */
public final class BitmapSaver {

    private static final int JPEG_QUALITY = 100;

    private BitmapSaver() {
    }

    /**
     * @param addToGallery whether the media scanner is told about the new file
     * @param fileName     the file's name, or null for one made from the current time
     * @return the file written, or null when it could not be written
     */
    public static File save(Context context, Bitmap bitmap, boolean addToGallery, String fileName) {
        // Pictures under the external-storage root (on a device the public Pictures folder), so the
        // share screen's FileProvider (external-path in res/xml/file_paths.xml) can hand the file out.
        File dir = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES),
                folderName(context));
        // Returns null when the folder is missing and cannot be made.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        if (fileName == null) {
            // Milliseconds in the name keep two saves in the same second apart; Locale.US keeps
            // the digits ASCII whatever the device language.
            fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        }
        File file = new File(dir, fileName);
        // FileOutputStream replaces an existing file of the same name, and try-with-resources
        // closes the stream on every path.
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                file.delete();
                return null;
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        if (addToGallery) {
            // The scan runs in the background, so the file is returned before the gallery knows
            // about it; the application context keeps no screen alive.
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
        return file;
    }

    private static String folderName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // Keeps only letters, digits, underscore, space and hyphen, then trims: "My Cam: Pro"
        // becomes "My Cam Pro".
        return label.toString().replaceAll("[^A-Za-z0-9_ -]", "").trim();
    }
}
