/*
 * Vignette adjustment panel with a range bar and a low bar. initView registers this view as the
 * listener of both bars. refreshItems loads each bar's FilterParam, sets its range and current
 * value, and stores the param as the bar's tag. Seek callbacks read that tag's type and forward
 * the bar value to applyFilter, passing false while dragging and true when the drag stops. Bar
 * moves therefore have no effect until refreshItems has run.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.util.HashMap
import unnamed.BlendType2
import unnamed.FilterParam
import unnamed.ResId
import unnamed.ResLayout
import upink.camera.com.commonlib.TwoLineSeekBar

class AdjustVignetteFilterContainerView: AdjustFilterContainerBaseView {
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Both constructors inflate the same vignette layout through initView.
     */
    constructor(context: Context): super(context) {
        initView(ResLayout.collage_adjust_container_view_vignette)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        initView(ResLayout.collage_adjust_container_view_vignette)
    }

    /**
     * Only the value is forwarded; the step is not used here.
     */
    override fun onSeekChanged(seekBar: TwoLineSeekBar?, value: Float, step: Float) {
        super.onSeekChanged(seekBar, value, step)
        val tag = seekBar?.tag
        // Bars without a FilterParam tag, such as before the first refreshItems, push nothing.
        if(tag is FilterParam) {
            tag.let {
                // false marks an in-progress drag value; onSeekStopped sends the same value with
                // true once the drag ends.
                applyFilter(it.type, value, false)
            }
        }
    }

    /**
     * Sends the value the drag settled on, this time with true.
     */
    override fun onSeekStopped(seekBar: TwoLineSeekBar?, value: Float, step: Float) {
        super.onSeekStopped(seekBar, value, step)
        val tag = seekBar?.tag
        if(tag is FilterParam) {
            tag.let {
                applyFilter(it.type, value, true)
            }
        }
    }

    /**
     * Attaches the listeners after the base initView has run with layoutRes, so both bars report
     * to onSeekChanged and onSeekStopped.
     */
    override fun initView(layoutRes: Int) {
        super.initView(layoutRes)

        (findViewCached(ResId.rangeItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findViewCached(ResId.lowItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
    }

    /**
     * Each bar is reset, given its min, max, default and step, then moved to curValue and tagged
     * last. The tag is what lets later callbacks find the filter type.
     */
    override fun refreshItems() {
        super.refreshItems()
        var config = getFilterParam(BlendType2.VIGNETTE_RANGE)
        (findViewCached(ResId.rangeItemView) as AdjustItemView).seekbar.reset()
        (findViewCached(ResId.rangeItemView) as AdjustItemView).seekbar.setRange(config.minValue, config.maxValue, config.defaultValue, config.stepValue)
        (findViewCached(ResId.rangeItemView) as AdjustItemView).seekbar.value = config.curValue
        (findViewCached(ResId.rangeItemView) as AdjustItemView).seekbar.tag = config


        var config2 = getFilterParam(BlendType2.VIGNETTE_LOW)
        (findViewCached(ResId.lowItemView) as AdjustItemView).seekbar.reset()
        (findViewCached(ResId.lowItemView) as AdjustItemView).seekbar.setRange(config2.minValue, config2.maxValue, config2.defaultValue, config2.stepValue)
        (findViewCached(ResId.lowItemView) as AdjustItemView).seekbar.value = config2.curValue
        (findViewCached(ResId.lowItemView) as AdjustItemView).seekbar.tag = config2
    }

    /**
     * Only delegates to the base class.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }


    /**
     * Lazy per-id view cache; a null lookup is stored but searched again on the next call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
