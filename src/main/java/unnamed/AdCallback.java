/*
 * Every event has an empty default, so an implementer overrides only the ones it cares about.
 */
package unnamed;

/**
 * What AdManager tells its user about the interstitial: loaded, opened, clicked, closed, or every
 * configured network failed.
 */
public interface AdCallback {
    default void onLoaded() {
    }

    default void onOpened() {
    }

    default void onClicked() {
    }

    default void onClosed() {
    }

    default void onAllFailed() {
    }
}
