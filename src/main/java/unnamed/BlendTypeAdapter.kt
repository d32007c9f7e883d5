/*
 * Shows the blend modes as a strip of text labels and keeps one marked as picked. Binding colours
 * the picked label and wires a tap that marks the row and passes the matching mode and its
 * position to the item-select listener.
 */
package unnamed

import com.nature.cam.edit.R
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The blend modes as a horizontal list; a tap picks one and reports it with its position. */
class BlendTypeAdapter(private val blendTypes: List<BlendType>) :
    SelectableListAdapter<BlendTypeAdapter.BlendHolder>() {

    class BlendHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    init {
        /**
         * Starts with the first mode marked, so the strip shows a pick before any config sets one.
         */
        selectedPosition = 0
    }

    /**
     * getOrNull gives null for a position outside the list instead of throwing.
     */
    fun getBlendType(position: Int): BlendType? = blendTypes.getOrNull(position)

    /** Marks a config's blend mode (none when it is not in the list). */
    fun setBlendType(blend: BlendType?) = select(blendTypes.indexOf(blend))

    override fun getItemCount(): Int = blendTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlendHolder {
        val textView = TextView(parent.context)
        val pad = DensityUtil.dpToPx(parent.context, 10f)
        textView.setPadding(pad, 0, pad, 0)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BlendHolder(textView)
    }

    override fun onBindViewHolder(holder: BlendHolder, position: Int) {
        holder.textView.text = blendTypes[position].displayName
        // The colour is decided only while binding, so a changed pick shows once the rows are
        // bound again.
        holder.textView.setTextColor(holder.textView.resources.getColor(if (position == selectedPosition) R.color.collage_item_selected else R.color.collage_text))
        selectOnClick(holder.textView, holder) { pos -> itemSelectListener?.onBlendTypeSelected(blendTypes[pos], pos) }
    }
}
