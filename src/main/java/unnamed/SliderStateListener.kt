/*
 * Listener with two callbacks: one takes a nullable view, the other an integer state.
 */
package unnamed

import android.view.View

/** Toggles the strength bar of a panel. */
interface SliderStateListener {
    fun setCurSliderState(view: View?)

    fun onSliderPositionChanged(state: Int)
}
