package unnamed;

/**
 * The transition a request shows when its resource of type T is set.
 *
 * @param <T> The type of the resource.
 */
public class TransitionOptions<T> {
}
