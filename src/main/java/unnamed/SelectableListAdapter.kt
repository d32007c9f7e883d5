/*
 * Base adapter that tracks a single selected row in selectedPosition and redraws only the rows a
 * change touches. Subclasses either wire rows through selectOnClick or call select themselves. The
 * listener is stored here for subclasses to call.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that keeps one selected position: the filter lists, the watermark's colours and
 * fonts, and the colour type rows and blend modes of the collage adjust panel, which report
 * selections to its OnItemSelectListener.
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
    @JvmField
    protected var selectedPosition = -1

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        itemSelectListener = listener
    }

    /** Told the position a tap selected. */
    fun interface OnSelect {
        fun onSelect(position: Int)
    }

    /** A tap on view selects the holder's row (unless it has left the list), then tells onSelect. */
    protected fun selectOnClick(view: View, holder: RecyclerView.ViewHolder, onSelect: OnSelect) {
        view.setOnClickListener {
            // Read at tap time, because the row may have moved since it was bound.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            select(pos)
            onSelect.onSelect(pos)
        }
    }

    /** Moves the selection to position (or clears it with -1) and redraws the rows involved. */
    protected fun select(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        // Example: moving the selection from 2 to 5 redraws rows 2 and 5; clearing with -1 redraws
        // only the old row.
        if (old >= 0) notifyItemChanged(old)
        if (position >= 0) notifyItemChanged(position)
    }
}
