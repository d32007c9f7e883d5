/*
 * A load request's contract: start, pause or clear it, ask its state, or compare it with another
 * request.
 */
package unnamed;

/**
 * A request that loads a resource into a target.
 */
public interface Request {
    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();

    boolean isAnyResourceSet();

    boolean isEquivalentTo(Request other);
}
