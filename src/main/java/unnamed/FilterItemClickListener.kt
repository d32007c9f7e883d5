package unnamed

import android.view.View

/** Told by the filter lists when an item is picked, and when the picked item is tapped again. */
interface FilterItemClickListener {
    /** itemData is the list the item belongs to (its lock key and name), when it has one. */
    fun onFilterItemClick(itemData: FilterItemData?, filterInfo: FilterInfo, position: Int)

    /** The already picked item was tapped again: show or hide its strength bar, anchored on view. */
    fun setCurSliderState(view: View?)
}
