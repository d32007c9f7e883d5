/*
 * Shows a single seek bar for whichever filter type setCurrentFilterInfo selects. That type is
 * applied while the bar is dragged and once more when the drag stops. The chosen type is kept in
 * currentFilter rather than in the bar's tag, so both seek callbacks use it directly without a
 * type check.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zaltevan.activity.commonview.NormalTwoLineSeekBar
import unnamed.BlendType2
import unnamed.DensityUtil
import unnamed.ResColor
import unnamed.ResId
import unnamed.ResLayout
import upink.camera.com.commonlib.TwoLineSeekBar

class AdjustNormalFilterContainerView : AdjustFilterContainerBaseView {

    /**
     * Stays FILTER_NONE until setCurrentFilterInfo runs. This class attaches its seek listener
     * only in that method, so the call must come before dragging here has any effect.
     */
    private var currentFilter = BlendType2.FILTER_NONE

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context?) : super(context) {
        initView(ResLayout.collage_adjust_container_view_nornalfilter)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(ResLayout.collage_adjust_container_view_nornalfilter)
    }

    override fun onSeekChanged(
        bar: TwoLineSeekBar?,
        progress: Float,
        step: Float
    ) {
        super.onSeekChanged(bar, progress, step)
        // false while dragging; onSeekStopped passes true for the final value.
        applyFilter(currentFilter, progress, false)
    }

    override fun onSeekStopped(
        bar: TwoLineSeekBar?,
        progress: Float,
        step: Float
    ) {
        super.onSeekStopped(bar, progress, step)
        applyFilter(currentFilter, progress, true)
    }

    override fun initView(layout: Int) {
        super.initView(layout)

    }

    /**
     * If getFilterParam returns null, the bar keeps its previous range and value but still takes
     * the new filter type. Later drags then apply the new type on the old scale.
     */
    fun setCurrentFilterInfo(filterType: BlendType2) {
        currentFilter = filterType

        val filterSeekBar = getCachedView(ResId.filterSeekBar) as NormalTwoLineSeekBar
        filterSeekBar.setOnSeekChangeListenerNew(this)

        val param = getFilterParam(currentFilter)
        if (param != null) {

            filterSeekBar.reset()
            filterSeekBar.setRange(
                param.minValue,
                param.maxValue,
                param.defaultValue,
                param.stepValue
            )
            filterSeekBar.setValue(param.curValue)
        }

        // These styling calls run on every call, whatever the parameter lookup returned.
        filterSeekBar.setLineColor(resources.getColor(ResColor.bgcolor)) // 大bar颜色
        filterSeekBar.setThumbColor(resources.getColor(ResColor.bgcolor)) // thumb颜色
        filterSeekBar.setBaseLineColor(resources.getColor(ResColor.ios7_gray)) // 自bar颜色
        filterSeekBar.setLineWidth(DensityUtil.dpToPx(context, 3f)) // 线条宽度
    }

    /**
     * Ids whose lookup returns null are searched again on each call, and callers cast the result
     * without checking it.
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
