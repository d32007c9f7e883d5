/*
 * Shows two seek bars, shadow and highlight, each bound to its own filter parameter. initView
 * makes this view the listener of both bars. refreshItems loads each bar's range and value and
 * tags the bar with its FilterParam. The seek callbacks read that tag and apply the filter,
 * passing false while the bar is dragged and true when the drag ends. Views are fetched through a
 * lazily filled map from view id to view.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import unnamed.BlendType2
import unnamed.FilterParam
import unnamed.ResId
import unnamed.ResLayout
import upink.camera.com.commonlib.TwoLineSeekBar

class AdjustShadowHighlightFilterContainerView : AdjustFilterContainerBaseView {

    /**
     * Created on first use in getCachedView. An id whose lookup returns null is not effectively
     * cached.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context?) : super(context) {
        initView(ResLayout.collage_adjust_container_view_shadowhightlight)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(ResLayout.collage_adjust_container_view_shadowhightlight)
    }

    override fun onSeekChanged(
        bar: TwoLineSeekBar?,
        progress: Float,
        step: Float
    ) {
        super.onSeekChanged(bar, progress, step)
        // The tag is set in refreshItems. Until then, events from these bars are ignored.
        val barParam = bar?.tag
        if (barParam is FilterParam) {
            applyFilter(barParam.type, progress, false)
        }
    }

    override fun onSeekStopped(
        bar: TwoLineSeekBar?,
        progress: Float,
        step: Float
    ) {
        super.onSeekStopped(bar, progress, step)
        // Same tag check as onSeekChanged, so the final value is applied only for a bar that
        // refreshItems has tagged.
        val barParam = bar?.tag
        if (barParam is FilterParam) {
            applyFilter(barParam.type, progress, true)
        }
    }

    /**
     * Listeners are attached only here; refreshItems sets just the range, value and tag of each bar.
     */
    override fun initView(layout: Int) {
        super.initView(layout)

        (getCachedView(ResId.shadowItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (getCachedView(ResId.highlightItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
    }

    override fun refreshItems() {
        super.refreshItems()

        // Both parameters must be non-null. Each is dereferenced with !!, so a missing one throws
        // before its bar is touched. For each bar the steps run in order: reset, range, current
        // value, then tag.
        val paramShadow = getFilterParam(BlendType2.Shadowhighlight_Shadow)
        (getCachedView(ResId.shadowItemView) as AdjustItemView).seekbar.reset()
        (getCachedView(ResId.shadowItemView) as AdjustItemView).seekbar.setRange(
            paramShadow!!.minValue,
            paramShadow!!.maxValue,
            paramShadow!!.defaultValue,
            paramShadow!!.stepValue
        )
        (getCachedView(ResId.shadowItemView) as AdjustItemView).seekbar.setValue(paramShadow!!.curValue)
        (getCachedView(ResId.shadowItemView) as AdjustItemView).seekbar.tag = paramShadow!!

        // The highlight bar goes through the same steps with its own parameter. A null here throws
        // after the shadow bar has already been updated.
        val paramHightlight = getFilterParam(BlendType2.Shadowhighlight_Hightlight)
        (getCachedView(ResId.highlightItemView) as AdjustItemView).seekbar.reset()
        (getCachedView(ResId.highlightItemView) as AdjustItemView).seekbar.setRange(
            paramHightlight!!.minValue,
            paramHightlight!!.maxValue,
            paramHightlight!!.defaultValue,
            paramHightlight!!.stepValue
        )
        (getCachedView(ResId.highlightItemView) as AdjustItemView).seekbar.setValue(paramHightlight!!.curValue)
        (getCachedView(ResId.highlightItemView) as AdjustItemView).seekbar.tag = paramHightlight
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    /**
     * Callers cast the result to AdjustItemView without a null check, so both item ids must exist
     * in the inflated layout.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view = viewCache?.get(viewId)
        if (view == null) {
            view = findViewById(viewId)
            viewCache!!.put(viewId, view)
        }
        return view
    }
}
