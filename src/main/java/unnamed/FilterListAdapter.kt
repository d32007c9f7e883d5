/*
 * Flattens the packs into one list of (pack, entry) pairs at construction, so later changes to the
 * packs don't reach it, and tracks one picked index. setGroupFilter and setOriginBitmap are called
 * from outside, while taps change the pick directly. Look entries are rendered through
 * CGENativeLibrary during bind, on the main thread, and cached in FilterCache per origin bitmap
 * and entry. Texture entries go through SecondaryFilterAdapter.loadIcon.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nature.cam.edit.R
import org.wysaid.nativePort.CGENativeLibrary

/**
 * A horizontal list of the entries of some packs (FilterFactory.createFilterList). A tap on an
 * entry picks it and reports it with its pack; a tap on the picked entry again toggles the
 * strength bar. Lookups, rule looks and 3D entries are previewed on the origin bitmap through the
 * renderer; texture entries show their texture.
 */
class FilterListAdapter(packs: List<FilterItemData>, private val showName: Boolean) :
    RecyclerView.Adapter<FilterListAdapter.ItemHolder>() {

    class ItemHolder(val root: LinearLayout, val image: ImageView, val name: TextView) : RecyclerView.ViewHolder(root)

    /**
     * The pack is kept with each entry so a click can report it and the lock check can use its
     * key; an index into entries is the adapter position.
     */
    private val entries = packs.flatMap { pack -> pack.filterInfos.map { Pair(pack, it) } }
    private var listener: FilterItemClickListener? = null
    private var originBitmap: Bitmap? = null
    /**
     * -1 means that no entry is picked.
     */
    private var selectedPos = -1

    fun setItemClickListener(listener: FilterItemClickListener?) {
        this.listener = listener
    }

    /** The photo the previews are rendered on. */
    fun setOriginBitmap(bitmap: Bitmap?) {
        originBitmap = bitmap
        // Every preview depends on the bitmap, so all rows rebind; previews of the old bitmap stay
        // cached under that bitmap's key.
        notifyDataSetChanged()
    }

    /** Marks the entry the config has chosen for this list's type (none when it has none). */
    fun setGroupFilter(config: BlendFilterConfig?) {
        val old = selectedPos
        // indexOfFirst gives -1 when no entry matches, which clears the pick, and the first match
        // wins if several entries match.
        selectedPos = if (config == null) -1 else entries.indexOfFirst { isChosen(config, it.second) }
        // All rows rebind only when the pick actually moved.
        if (old != selectedPos) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val context = parent.context
        val size = DensityUtil.dpToPx(context, 56f)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        val pad = DensityUtil.dpToPx(context, 4f)
        root.setPadding(pad, pad, pad, pad)
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        root.addView(image, LinearLayout.LayoutParams(size, size))
        val name = TextView(context)
        name.textSize = 10f
        name.gravity = Gravity.CENTER
        root.addView(name, LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT))
        return ItemHolder(root, image, name)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val (pack, info) = entries[position]
        val context = holder.root.context
        holder.image.setImageBitmap(thumbnail(holder, info))
        holder.image.setBackgroundColor(if (info.isNone) Color.DKGRAY else Color.TRANSPARENT)
        // Only ad-locked entries are dimmed, and only while FilterLockUtil.isUnlocked, given the
        // pack key and the entry key, returns false.
        val locked = info.lockType == FilterLockType.LOCK_WATCHADVIDEO &&
            !FilterLockUtil.isUnlocked(context, pack.lockKey, info.lockKey)
        holder.image.alpha = if (locked) 0.5f else 1f
        // The none entry always shows its name, even with showName off, since it has no image.
        holder.name.text = if (showName || info.isNone) info.filterName else ""
        holder.name.setTextColor(context.resources.getColor(if (position == selectedPos) R.color.collage_item_selected else R.color.collage_text))
        holder.root.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // Tapping the picked entry again doesn't report it a second time; it only toggles the
            // strength bar anchored on this row.
            if (pos == selectedPos) {
                listener?.setCurSliderState(holder.root)
            } else {
                val old = selectedPos
                selectedPos = pos
                // Both the old and the new row are redrawn so only one shows the selected colour,
                // and the listener is told after the new pick is stored.
                if (old >= 0) notifyItemChanged(old)
                notifyItemChanged(pos)
                listener?.onFilterItemClick(entries[pos].first, entries[pos].second, pos)
            }
        }
    }

    /** The entry's look rendered on the origin bitmap (cached per entry), or its texture. */
    private fun thumbnail(holder: ItemHolder, info: FilterInfo): Bitmap? {
        // A none entry shows no image, only the dark background set in bind.
        if (info.isNone) return null
        // Entries with no look config fall back to their icon, while look entries need the origin
        // bitmap and show nothing until it is set.
        val previewRule = previewConfig(info) ?: return SecondaryFilterAdapter.loadIcon(holder.root.context, info.iconPath)
        val origin = originBitmap ?: return null
        // The key ties a preview to this exact bitmap object and the entry's lock key, so a new
        // photo misses the cache while the same entry on the same photo hits it.
        val key = "preview:" + System.identityHashCode(origin) + ":" + info.lockKey
        FilterCache.getInstance().get(key)?.let { return it }
        // The whole rule is applied at full strength, 1.0.
        val bitmap = CGENativeLibrary.filterImage_MultipleEffects(origin, previewRule, 1.0f)
        FilterCache.getInstance().put(key, bitmap)
        return bitmap
    }

    /** The config string that shows a look entry, null for texture entries. */
    private fun previewConfig(info: FilterInfo): String? {
        val config = BlendFilterConfig()
        when (info) {
            is LookupFilterInfo -> config.setLookupFilter(info.filterPath)
            is InstagramFilterInfo -> config.setInstagramFilter(info.filterName)
            is ThreeDFilterInfo -> {
                config.setThreeDFilter(info)
                // The 3D parameter is set to 1 so the preview shows the full effect whatever its
                // starting value.
                config.getFilterParam(BlendType2.ThreeD_Effect).curValue = 1f
            }
            else -> return null
        }
        return config.configString
    }

    private fun isChosen(config: BlendFilterConfig, info: FilterInfo): Boolean {
        // Rule looks are matched by name, and a none rule look also matches when the config has no
        // lookup name; other entries are left to BlendFilterConfig.holds.
        if (info is InstagramFilterInfo) return info.filterName == config.lookupName || (info.isNone && config.lookupName.isEmpty())
        return config.holds(info)
    }
}
