/*
 * Shared state of the request builders. Each setter stores one value, replacing any earlier one,
 * and returns this so calls chain. The getters return the stored values, which are null until set.
 */
package unnamed;

/**
 * Base of the request builders: holds the options and the transition of a request.
 *
 * @param <CHILD> The concrete builder, returned for chaining.
 * @param <T>     The type of the resource.
 */
@SuppressWarnings("unchecked")
public abstract class RequestBuilderBase<CHILD extends RequestBuilderBase<CHILD, T>, T> {
    private RequestOptions options;
    private TransitionOptions<T> transition;

    public CHILD applyOptions(RequestOptions options) {
        this.options = options;
        // This unchecked cast is correct only when the subclass declares itself as CHILD.
        return (CHILD) this;
    }

    public CHILD setTransition(TransitionOptions<T> transition) {
        this.transition = transition;
        return (CHILD) this;
    }

    public RequestOptions getOptions() {
        return options;
    }

    public TransitionOptions<T> getTransition() {
        return transition;
    }
}
