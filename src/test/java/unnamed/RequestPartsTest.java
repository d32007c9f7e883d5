/*
 * Checks a two-request coordinator and a bounded pool only through their visible effects.
 * FakeRequest records each lifecycle call in order, so the first test can assert that the second
 * request begins only after the first one fails. The second test hands the pair a parent that
 * records failures. The pool test covers capacity, order, and the empty and duplicate cases.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The request coordinator and the pool. */
public class RequestPartsTest {

    /** Records what the coordinator does with a child request. */
    static class FakeRequest implements Request {
        /**
         * Kept in call order, so a repeated begin would show up as a second entry.
         */
        final List<String> calls = new ArrayList<>();
        boolean resourceSet;

        public void begin() { calls.add("begin"); }
        public void clear() { calls.add("clear"); }
        public void pause() { calls.add("pause"); }
        /**
         * Children never report running or complete, so the pair's completion asserted below can
         * only follow onRequestSuccess.
         */
        public boolean isRunning() { return false; }
        public boolean isComplete() { return false; }
        public boolean isCleared() { return false; }
        public boolean isAnyResourceSet() { return resourceSet; }
        public boolean isEquivalentTo(Request other) { return other == this; }
    }

    @Test
    public void thumbStartsOnlyAfterTheFullRequestFails() {
        FakeRequest full = new FakeRequest();
        FakeRequest thumb = new FakeRequest();
        PairRequestCoordinator pair = new PairRequestCoordinator(new Object(), null);
        pair.setRequests(full, thumb);

        pair.begin();
        // The second begin on a pair that has already started must not begin the full request
        // again.
        pair.begin();
        assertEquals(List.of("begin"), full.calls);
        assertTrue(thumb.calls.isEmpty());
        assertFalse(pair.canSetImage(thumb));

        // Only this failure starts the second request and lets it set the image.
        pair.onRequestFailed(full);
        assertEquals(List.of("begin"), thumb.calls);
        assertTrue(pair.canSetImage(thumb));
        assertFalse(pair.isComplete());

        pair.onRequestSuccess(thumb);
        assertTrue(pair.isComplete());
        pair.clear();
        assertEquals(List.of("begin", "clear"), thumb.calls);
        assertTrue(pair.isCleared());
    }

    @Test
    public void pairFailsToItsParentOnlyWhenBothFail() {
        List<Request> failed = new ArrayList<>();
        RequestCoordinator parent = new RequestCoordinator() {
            public boolean canSetImage(Request r) { return true; }
            public boolean canNotifyStatusChanged(Request r) { return true; }
            public boolean canNotifyCompleted(Request r) { return false; }
            public boolean isAnyResourceSet() { return false; }
            public void onRequestSuccess(Request r) { }
            public void onRequestFailed(Request r) { failed.add(r); }
            public RequestCoordinator getRoot() { return this; }
        };
        FakeRequest full = new FakeRequest();
        FakeRequest thumb = new FakeRequest();
        PairRequestCoordinator pair = new PairRequestCoordinator(new Object(), parent);
        pair.setRequests(full, thumb);

        // One child failing is kept inside the pair. The parent hears only once both have failed,
        // and it is told of the pair rather than the child.
        pair.onRequestFailed(full);
        assertTrue(failed.isEmpty());
        pair.onRequestFailed(thumb);
        assertEquals(List.of(pair), failed);
        assertSame(parent, pair.getRoot());
        assertFalse(pair.canNotifyCompleted(full));
    }

    @Test
    public void poolIsLastInFirstOutBoundedAndRefusesDuplicates() {
        SimplePool<String> pool = new SimplePool<>(2);
        String a = "a", b = "b";
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        // A full pool refuses by returning false rather than by throwing.
        assertFalse(pool.release("c"));
        // The last one released comes out first, and an empty pool then gives null.
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());

        pool.release(a);
        try {
            pool.release(a);
            throw new AssertionError("a duplicate was pooled");
        } catch (IllegalStateException expected) {
            // Size stays 1, so the refused duplicate was never stored.
            assertEquals(1, pool.size);
        }
    }
}
