/*
 * Shows and hides views either at once, through visibility, or by animating their layout height
 * over 250 ms. Both animated forms use animateHeight. animateHeight writes the height into the
 * view's own layout params on every frame. When the animation ends, it sets the exact final
 * height, and also GONE for a hide. Every method accepts null and then does nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Showing and hiding views, optionally by animating their height. */
public final class ViewUtils {

    private static final long DURATION = 250L;

    private ViewUtils() {
    }

    public static void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    /** Makes the view visible and grows (or shrinks) its height to the given pixels. */
    public static void showView(View view, int height) {
        if (view == null) return;
        // A visible view grows from its current height, while a hidden one grows from 0, so it
        // unfolds from nothing.
        int from = view.getVisibility() == View.VISIBLE ? view.getHeight() : 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, from, height, false);
    }

    /** Animates the height to the given pixels, then hides the view. */
    public static void hideView(View view, int height) {
        if (view == null) return;
        // A view that is not visible is left alone: no animation runs and its height is unchanged.
        if (view.getVisibility() != View.VISIBLE) return;
        animateHeight(view, view.getHeight(), height, true);
    }

    private static void animateHeight(final View view, int from, final int to, final boolean hideAtEnd) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Without layout params there is nothing to animate. A hide still takes effect at once,
        // and a show leaves the view visible at its own height.
        if (lp == null) {
            if (hideAtEnd) view.setVisibility(View.GONE);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            lp.height = (Integer) a.getAnimatedValue();
            view.setLayoutParams(lp);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The exact target is written again because the last frame may not land on it.
                // ValueAnimator also calls onAnimationEnd after a cancel, so a cancelled animation
                // still ends at the target. After a hide, the layout height stays at the given
                // value.
                lp.height = to;
                view.setLayoutParams(lp);
                if (hideAtEnd) view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
}
