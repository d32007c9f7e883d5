/*
 * Singleton that locates a temp folder under the app cache and clears it. getTempDir only builds
 * the path. prepare deletes the plain files inside, leaving subfolders as they are, and then
 * creates the folder, so call prepare before writing there.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's working folder for temporary images (cache/temp). prepare() empties what an earlier
 * run left there and makes sure the folder exists.
 */
public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    private ResourceManager() {
    }

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public File getTempDir() {
        Context context = AppContextHelper.getContext();
        return new File(context.getCacheDir(), "temp");
    }

    public void prepare() {
        File dir = getTempDir();
        // This is null while the folder does not exist yet, as on first run, so there is nothing
        // to delete.
        File[] old = dir.listFiles();
        if (old != null) {
            for (File f : old) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
        dir.mkdirs();
    }
}
