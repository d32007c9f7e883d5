package unnamed

import android.view.ViewGroup

/** The scene root a layout transition animates (the panel's ConstraintLayout). */
class TransitionTarget(val sceneRoot: ViewGroup)
