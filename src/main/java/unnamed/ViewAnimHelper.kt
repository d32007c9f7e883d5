/*
 * Scale-and-fade animations that show or hide a view. animateShow and animateHide each return a
 * PanelAnimation, which is set up by chained setters and run by start(). start() first places the
 * view's pivot on the target, so the scale grows from the target or shrinks toward it. The object
 * holds no state; each PanelAnimation belongs to a single call.
 */
package unnamed

import android.view.View

/**
 * Shows or hides a panel by scaling it out of (or back into) a target view, so a panel seems to
 * grow from the button that opened it.
 */
object ViewAnimHelper {

    @JvmStatic
    fun animateShow(view: View): PanelAnimation = PanelAnimation(view, true)

    @JvmStatic
    fun animateHide(view: View): PanelAnimation = PanelAnimation(view, false)

    class PanelAnimation(private val view: View, private val show: Boolean) {
        private var targetView: View? = null
        // The duration is in milliseconds and stays at 300 unless setDuration is called before
        // start.
        private var duration = 300L

        fun setTargetView(target: View?): PanelAnimation {
            targetView = target
            return this
        }

        fun setDuration(duration: Long): PanelAnimation {
            this.duration = duration
            return this
        }

        /** A shown view is VISIBLE at once; a hidden one becomes GONE when the animation ends. */
        fun start() {
            // Cancels any running show or hide on this view first, so quick toggles do not
            // compete. A cancelled hide does not run its end action, because ViewPropertyAnimator
            // runs that action only on a normal end.
            view.animate().cancel()
            setPivotOnTarget()
            if (show) {
                view.visibility = View.VISIBLE
                // Starting from scale and alpha 0 makes the view grow out of the pivot. This also
                // overwrites any partial state left by a cancelled hide.
                view.scaleX = 0f
                view.scaleY = 0f
                view.alpha = 0f
                view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).start()
            } else {
                view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(duration)
                    .withEndAction {
                        view.visibility = View.GONE
                        view.scaleX = 1f
                        view.scaleY = 1f
                        view.alpha = 1f
                    }.start()
            }
        }

        /** The pivot is the target's centre in the view's own coordinates (the view's centre without one). */
        private fun setPivotOnTarget() {
            val target = targetView
            // With no target, or when the target is the view itself, the pivot falls back to the
            // view's centre.
            if (target == null || target === view) {
                // This uses the view's current size. Before the first layout that size is 0, which
                // puts the pivot at the top-left corner.
                view.pivotX = view.width / 2f
                view.pivotY = view.height / 2f
                return
            }
            val viewLoc = IntArray(2)
            val targetLoc = IntArray(2)
            // Both positions are window coordinates, so their difference is the target's offset
            // inside the view. For example, a view at (100, 200) and a 40x40 target at (140, 500)
            // give a pivot of (60, 320), which can lie outside the view.
            view.getLocationInWindow(viewLoc)
            target.getLocationInWindow(targetLoc)
            view.pivotX = (targetLoc[0] - viewLoc[0] + target.width / 2).toFloat()
            view.pivotY = (targetLoc[1] - viewLoc[1] + target.height / 2).toFloat()
        }
    }
}
