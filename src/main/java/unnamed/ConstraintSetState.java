package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * A ConstraintSet held by a screen as one of its layout states (list shown, list hidden, ...).
 * The screens call it by short names: c = take the layout's current constraints, a = apply /
 * clear / connect / ratio / copy (by its arguments), d = visibility.
 */
public class ConstraintSetState extends ConstraintSet {

    /** Takes the current constraints of every child of the layout. */
    public void c(ConstraintLayout layout) {
        clone(layout);
    }

    /** Applies this state to the layout. */
    public void a(ConstraintLayout layout) {
        applyTo(layout);
    }

    /** Copies another state into this one. */
    public void a(ConstraintSetState other) {
        clone(other);
    }

    /** Clears one side (ConstraintSet.TOP, BOTTOM, ...) of a view's constraints. */
    public void a(int viewId, int side) {
        clear(viewId, side);
    }

    /** Connects a side of a view to a side of another view (or of the parent) with a margin. */
    public void a(int viewId, int side, int otherId, int otherSide, int margin) {
        connect(viewId, side, otherId, otherSide, margin);
    }

    /** Sets a view's dimension ratio, such as "1:1". */
    public void a(int viewId, String ratio) {
        setDimensionRatio(viewId, ratio);
    }

    /** Sets a view's visibility in this state. */
    public void d(int viewId, int visibility) {
        setVisibility(viewId, visibility);
    }
}
