package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that keeps one selected position and reports selections to its
 * OnItemSelectListener (the colour type rows and the blend modes of the collage adjust panel).
 */
abstract class SelectableListAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    interface OnItemSelectListener {
        /** A row was selected (for the colour types: expanded). */
        fun onItemSelect(position: Int)

        /** A blend mode was picked. */
        fun onBlendTypeSelected(blend: BlendType, position: Int)
    }

    protected var itemSelectListener: OnItemSelectListener? = null

    /** -1 while nothing is selected. */
    var selectedPosition = -1
        protected set

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        itemSelectListener = listener
    }

    /** Moves the selection to position (or clears it with -1) and redraws the rows involved. */
    protected fun select(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        if (old >= 0) notifyItemChanged(old)
        if (position >= 0) notifyItemChanged(position)
    }
}
