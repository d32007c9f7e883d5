/*
 * Shows each colour type as a row whose first child is the type's name label, and an open row
 * appends one swatch per colour after that label. Whether a row is open comes from
 * selectedPosition, which the name's click listener changes through select before telling
 * itemSelectListener. Colour taps go to filterItemClickListener with the type and the colour's
 * index within it. Rows are built in code rather than inflated from a layout.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nature.cam.edit.R

/**
 * The colour types as rows of a horizontal list: a tap on a type's name opens it (closing it again
 * on a second tap) and tells the OnItemSelectListener, which then has the row opened before
 * redrawn with updateSelection; an open type shows its colours, and a tap on a colour reports it
 * with its type to the FilterItemClickListener.
 */
class ColorTypeAdapter(
    private val context: Context,
    private val colorTypes: List<FilterItemData>,
    private val showTypeName: Boolean
) : SelectableListAdapter<ColorTypeAdapter.TypeHolder>() {

    /**
     * row is the whole item and name is always its child 0, which onBindViewHolder relies on when
     * it strips old swatches.
     */
    class TypeHolder(val row: LinearLayout, val name: TextView) : RecyclerView.ViewHolder(row)

    private var filterItemClickListener: FilterItemClickListener? = null

    fun setFilterItemClickListener(listener: FilterItemClickListener?) {
        filterItemClickListener = listener
    }

    /** Redraws a row (the one opened before), so it shows closed. */
    fun updateSelection(position: Int) {
        // Positions outside the list, such as -1 for no open row, are ignored, so callers may pass
        // an empty selection without a check.
        if (position in colorTypes.indices) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = colorTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val name = TextView(context)
        val pad = DensityUtil.dpToPx(context, 10f)
        name.setPadding(pad, 0, pad, 0)
        name.gravity = Gravity.CENTER
        row.addView(name, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return TypeHolder(row, name)
    }

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        val type = colorTypes[position]
        // A row counts as open only when it is the selected position; every other row binds
        // closed.
        val open = position == selectedPosition
        // With showTypeName off the label is blank but stays in place, so its padding still gives
        // the row a tap target.
        holder.name.text = if (showTypeName) type.infoName.uppercase() else ""
        holder.name.setTextColor(context.resources.getColor(if (open) R.color.collage_item_selected else R.color.collage_text))
        holder.name.setOnClickListener {
            // The position is read at tap time, since the position bound earlier can be stale
            // after inserts or removals.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // Tapping the open row passes -1, closing it; tapping any other row makes that row the
            // open one.
            select(if (pos == selectedPosition) -1 else pos)
            itemSelectListener?.onItemSelect(pos)
        }
        // the colours of an open type follow its name
        while (holder.row.childCount > 1) holder.row.removeViewAt(1)
        if (!open) return
        val size = DensityUtil.dpToPx(context, 36f)
        val margin = DensityUtil.dpToPx(context, 4f)
        type.filterInfos.forEachIndexed { index, info ->
            val swatch = TextView(context)
            // Only ColorBlendFilterInfo entries get their colour painted; other entries keep a
            // plain background.
            if (info is ColorBlendFilterInfo) swatch.setBackgroundColor(info.color)
            swatch.contentDescription = info.filterName
            // index is the colour's place in this type's filterInfos, not the adapter position of
            // the row.
            swatch.setOnClickListener { filterItemClickListener?.onFilterItemClick(type, info, index) }
            val params = LinearLayout.LayoutParams(size, size)
            params.setMargins(margin, 0, margin, 0)
            holder.row.addView(swatch, params)
        }
    }
}
