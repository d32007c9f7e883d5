/*
 * Mutable options for an image request. Each setter overwrites one public field and returns this
 * for chaining, so one instance is shared and changed in place. Fields keep the defaults below
 * until a setter runs.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.List;

/**
 * The options of an image request: target size, priority, placeholder, disk cache and transformations.
 */
public class RequestOptions {

    /** Changes a loaded bitmap before it is shown. */
    public interface Transformation {
        Bitmap transform(Bitmap source);
    }

    public int overrideWidth;
    public int overrideHeight;
    public Priority priority = Priority.NORMAL;
    public int placeholderId;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    /**
     * Starts as an empty fixed-size list; transform replaces the whole list rather than adding to
     * it.
     */
    public List<Transformation> transformations = Arrays.asList();

    public RequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public RequestOptions priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    /** The placeholder drawable shown while loading. */
    public RequestOptions placeholder(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions transform(Transformation... transformations) {
        // The list is fixed-size and backed by the varargs array; calling with no arguments gives
        // an empty list.
        this.transformations = Arrays.asList(transformations);
        return this;
    }
}
