/*
 * Builds the colour types by walking every pack FilterFactory gives for ColorBlend and sorting
 * each entry into a normal or a reversed type. Types left empty are dropped, so the returned list
 * can hold zero, one or two types, normal first.
 */
package unnamed

import android.content.Context
import com.nature.cam.edit.R

/**
 * The colour types of the collage adjust panel: the colour entries of FilterFactory split into the
 * normal ones and the reversed ones (which switch the layer to its alternate blend mode), each
 * type a pack with its own name.
 */
object ColorTypeProvider {

    @JvmStatic
    fun getColorTypes(context: Context): ArrayList<FilterItemData> {
        val normal = FilterItemData(context.getString(R.string.collage_colortype_normal), BlendType2.ColorBlend)
        val reversed = FilterItemData(context.getString(R.string.collage_colortype_reversed), BlendType2.ColorBlend)
        for (pack in FilterFactory.createFilterList(BlendType2.ColorBlend)) {
            for (info in pack.filterInfos) {
                // Entries that are not ColorBlendFilterInfo always land in the normal type.
                if (info is ColorBlendFilterInfo && info.isReversed) reversed.add(info) else normal.add(info)
            }
        }
        return arrayListOf(normal, reversed).filterTo(ArrayList()) { it.filterInfos.isNotEmpty() }
    }
}
