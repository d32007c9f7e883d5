/*
 * Runs a primary request and, only after it fails, a fallback request, presenting the pair to its
 * parent coordinator as one request. begin starts only the full request. A failure reported for it
 * marks it FAILED and begins the thumb request, and only a thumb failure is passed up to the
 * parent. All state is read and written under the caller-supplied lock, and the can* checks
 * combine the parent's permission with isValidRequest. This lets the fallback set an image or
 * notify only once the full request has failed. setRequests must be called before begin, clear or
 * any call that touches the requests.
 */
package unnamed;

/**
 * Coordinates two related {@link Request Requests}.
 *
 * <p> The second request is allowed to run only if the first request fails. </p>
 */
public final class PairRequestCoordinator implements RequestCoordinator, Request {
    /**
     * Every state read and change synchronizes on this object; it is supplied by the caller so it
     * can be shared with other coordinators.
     */
    public final Object lock;
    public final RequestCoordinator parent;
    public volatile Request fullRequest;
    public volatile Request thumbRequest;
    /**
     * Both states start as CLEARED, and isCleared is true only while both stay so.
     */
    public RequestCoordinator.RequestState fullState = RequestCoordinator.RequestState.CLEARED;
    public RequestCoordinator.RequestState thumbState = RequestCoordinator.RequestState.CLEARED;

    public PairRequestCoordinator(Object lock, RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    public void setRequests(Request fullRequest, Request thumbRequest) {
        this.fullRequest = fullRequest;
        this.thumbRequest = thumbRequest;
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            return fullState == RequestCoordinator.RequestState.CLEARED && thumbState == RequestCoordinator.RequestState.CLEARED;
        }
    }

    @Override
    public void begin() {
        synchronized (lock) {
            // A second begin while the full request runs is ignored, and the thumb request is
            // never started here.
            if (fullState != RequestCoordinator.RequestState.RUNNING) {
                fullState = RequestCoordinator.RequestState.RUNNING;
                fullRequest.begin();
            }
        }
    }

    public final boolean parentCanSetImage() {
        return parent == null || parent.canSetImage(this);
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (lock) {
            return parentCanSetImage() && isValidRequest(request);
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            fullState = RequestCoordinator.RequestState.CLEARED;
            // The full request is cleared unconditionally; the thumb request is cleared only if it
            // ever left CLEARED.
            fullRequest.clear();

            if (thumbState != RequestCoordinator.RequestState.CLEARED) {
                thumbState = RequestCoordinator.RequestState.CLEARED;
                thumbRequest.clear();
            }
        }
    }

    public final boolean parentCanNotifyStatusChanged() {
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (lock) {
            return parentCanNotifyStatusChanged() && isValidRequest(request);
        }
    }

    @Override
    public boolean canNotifyCompleted(Request request) {
        synchronized (lock) {
            return parentCanNotifyCompleted() && isValidRequest(request);
        }
    }

    public final boolean parentCanNotifyCompleted() {
        return parent == null || parent.canNotifyCompleted(this);
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (lock) {
            // A success from either request is passed up to the parent as a success of this pair.
            if (request.equals(fullRequest)) {
                fullState = RequestCoordinator.RequestState.SUCCESS;
            } else if (request.equals(thumbRequest)) {
                thumbState = RequestCoordinator.RequestState.SUCCESS;
            }

            if (parent != null) {
                parent.onRequestSuccess(this);
            }
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (lock) {
            // Any request other than thumbRequest is treated as the full one. Its failure starts
            // the fallback and returns without telling the parent, so the parent hears of a
            // failure only after both requests have failed.
            if (!request.equals(thumbRequest)) {
                fullState = RequestCoordinator.RequestState.FAILED;
                if (thumbState != RequestCoordinator.RequestState.RUNNING) {
                    thumbState = RequestCoordinator.RequestState.RUNNING;
                    thumbRequest.begin();
                }

                return;
            }

            thumbState = RequestCoordinator.RequestState.FAILED;
            if (parent != null) {
                parent.onRequestFailed(this);
            }
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (lock) {
            return parent != null ? parent.getRoot() : this;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            // The pair is complete when either request succeeded, so a successful fallback
            // completes it.
            return fullState == RequestCoordinator.RequestState.SUCCESS || thumbState == RequestCoordinator.RequestState.SUCCESS;
        }
    }

    public final boolean isValidRequest(Request request) {
        // The full request is always valid, but the thumb request only after fullState is FAILED.
        // For example, while the full request runs, canSetImage(thumbRequest) returns false.
        return request.equals(fullRequest) || (fullState == RequestCoordinator.RequestState.FAILED && request.equals(thumbRequest));
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            return fullState == RequestCoordinator.RequestState.RUNNING || thumbState == RequestCoordinator.RequestState.RUNNING;
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // Only running requests are paused; the others keep their state.
            if (fullState == RequestCoordinator.RequestState.RUNNING) {
                fullState = RequestCoordinator.RequestState.PAUSED;
                fullRequest.pause();
            }
            if (thumbState == RequestCoordinator.RequestState.RUNNING) {
                thumbState = RequestCoordinator.RequestState.PAUSED;
                thumbRequest.pause();
            }
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (lock) {
            return fullRequest.isAnyResourceSet() || thumbRequest.isAnyResourceSet();
        }
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        // Equivalent only to another pair whose full and thumb requests are each equivalent; these
        // reads are not done under the lock.
        if (request instanceof PairRequestCoordinator) {
            PairRequestCoordinator other = (PairRequestCoordinator) request;

            return fullRequest.isEquivalentTo(other.fullRequest)
                    && thumbRequest.isEquivalentTo(other.thumbRequest);
        }

        return false;
    }
}
