/*
 * One shared LruCache bounded by bitmap bytes rather than by entry count; when a put goes over the
 * bound, the least recently used previews are evicted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The rendered previews of list entries (an entry's look on the current photo's thumbnail), by
 * key. Cleared when the photo changes.
 */
public class FilterCache {
    private static final FilterCache INSTANCE = new FilterCache();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Size is counted with getByteCount, so a 200x200 ARGB_8888 preview costs 160,000
            // bytes and about 52 of them fit in the 8 MiB bound.
            return value.getByteCount();
        }
    };

    public static FilterCache getInstance() {
        return INSTANCE;
    }

    public Bitmap get(String key) {
        // Null keys and null bitmaps are ignored, since LruCache does not accept nulls.
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) cache.put(key, bitmap);
    }

    public void clear() {
        cache.evictAll();
    }
}
