/*
 * Contract between a parent and its child requests: permission checks before a child shows a
 * resource or notifies, callbacks for each outcome, and the root of a nested chain.
 */
package unnamed;

/**
 * Decides whether a child request may set its resource or notify, and hears how each child ends.
 */
public interface RequestCoordinator {

    enum RequestState {
        RUNNING,
        PAUSED,
        CLEARED,
        SUCCESS,
        FAILED
    }

    boolean canSetImage(Request request);

    boolean canNotifyStatusChanged(Request request);

    boolean canNotifyCompleted(Request request);

    boolean isAnyResourceSet();

    void onRequestSuccess(Request request);

    void onRequestFailed(Request request);

    RequestCoordinator getRoot();
}
