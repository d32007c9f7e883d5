/*
 * Animates the next layout change under a given root. The caller starts a transition first, then
 * changes the views, and the framework animates from the old layout to the new one. Every overload
 * ends in the same method, which sets the duration to DURATION.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/**
 * Starts a delayed transition on a scene root, so the next layout change of its children
 * (a ConstraintSet applied, views shown or hidden) is animated.
 */
public final class TransitionHelper {

    /** Duration of the layout change animation, in ms. */
    public static final long DURATION = 300L;

    private TransitionHelper() {
    }

    public static void beginTransition(ViewGroup sceneRoot) {
        // AutoTransition fades views out, moves and resizes the remaining ones, then fades new
        // views in.
        beginTransition(sceneRoot, new AutoTransition());
    }

    public static void beginTransition(TransitionTarget target, Transition transition) {
        beginTransition(target.getSceneRoot(), transition);
    }

    public static void beginTransition(ViewGroup sceneRoot, Transition transition) {
        // This replaces any duration the given transition already had, changing the transition
        // object in place.
        transition.setDuration(DURATION);
        // This must run before the layout changes in the same frame; changes made before this call
        // are not animated.
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
