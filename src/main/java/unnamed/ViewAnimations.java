/*
 * Collects property animators for one view into a single AnimatorSet that plays them together,
 * then starts the set with one duration. Every builder call returns the same object. start()
 * belongs at the end of the chain, after the animators are added.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A small builder for view property animations: ViewAnimations.animate(view).scale(from, to)
 * .duration(ms).start().
 */
public final class ViewAnimations {

    private final View view;
    private final AnimatorSet set = new AnimatorSet();
    private AnimatorSet.Builder builder;
    private long durationMs = 300L;

    private ViewAnimations(View view) {
        this.view = view;
    }

    public static ViewAnimations animate(View view) {
        return new ViewAnimations(view);
    }

    /** Scales the view on both axes from one factor to another. */
    public ViewAnimations scale(float from, float to) {
        add(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to));
        add(ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        return this;
    }

    public ViewAnimations duration(long ms) {
        durationMs = ms;
        return this;
    }

    public AnimatorSet start() {
        // A duration set on the AnimatorSet overrides each child animator's own duration.
        set.setDuration(durationMs);
        set.start();
        return set;
    }

    private void add(ObjectAnimator animator) {
        // The first animator anchors the set through play(). Each later one joins through with(),
        // so all of them start at the same moment.
        if (builder == null) {
            builder = set.play(animator);
        } else {
            builder.with(animator);
        }
    }
}
