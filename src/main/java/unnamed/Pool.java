package unnamed;

/**
 * A pool of reusable objects.
 *
 * @param <T> The type of the pooled object.
 */
public interface Pool<T> {

    /** Returns a pooled object, or null when the pool is empty. */
    T acquire();

    /** Puts an object back; returns false when the pool keeps it no longer. */
    boolean release(T instance);
}
