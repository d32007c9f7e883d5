/*
 * Shows a row of title texts, with the selected one in black and the rest in gray. A tap moves
 * selectedPos, rebinds only the old and new rows, then calls the listener with the tapped text and
 * position. No setter exists for the selection, so it starts at the first title and changes only
 * through taps.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The title strip of the collage filter panel: one text per page. A tap selects the title and
 * tells the listener its text and position.
 */
class TitleAdapter(private val titles: List<String>) : RecyclerView.Adapter<TitleAdapter.TitleHolder>() {

    interface Listener {
        fun onTitleClick(filterName: String, position: Int)
    }

    class TitleHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private var listener: Listener? = null
    /**
     * With no titles, nothing is drawn as selected; the index still reads 0.
     */
    private var selectedPos = 0

    fun setTitleClickListener(listener: Listener?) {
        this.listener = listener
    }

    fun getTitles(): List<String> = titles

    fun getTitle(position: Int): String = titles[position]

    override fun getItemCount(): Int = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleHolder {
        val textView = TextView(parent.context)
        // Uses 12 dp of side padding, converted to pixels by DensityUtil.
        val pad = DensityUtil.dpToPx(parent.context, 12f)
        textView.setPadding(pad, 0, pad, 0)
        textView.gravity = Gravity.CENTER
        // The width wraps the text and the height fills the strip, so each title is as wide as its
        // text plus the padding.
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return TitleHolder(textView)
    }

    override fun onBindViewHolder(holder: TitleHolder, position: Int) {
        holder.textView.text = titles[position]
        holder.textView.setTextColor(if (position == selectedPos) Color.BLACK else Color.GRAY)
        holder.textView.setOnClickListener {
            // The position is read when the click happens, not when the row was bound, because
            // rows may have moved since then. NO_POSITION means the row is being removed, so the
            // tap is ignored.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val old = selectedPos
            selectedPos = pos
            // Rebinding both rows recolours them. Tapping the title that is already selected
            // notifies the same row twice and still calls the listener.
            notifyItemChanged(old)
            notifyItemChanged(pos)
            listener?.onTitleClick(titles[pos], pos)
        }
    }
}
