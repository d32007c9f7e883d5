/*
 * White balance panel with a tint bar and a temperature bar, built the same way as the vignette
 * container. initView registers this view as each bar's listener. refreshItems gives each bar its
 * FilterParam range, current value and tag. Seek callbacks pass the tagged param's type and the
 * bar value to applyFilter, with false during a drag and true once it stops.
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

class AdjustWhitebalanceFilterContainerView: AdjustFilterContainerBaseView {
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Both constructors inflate the white balance layout.
     */
    constructor(context: Context): super(context) {
        initView(ResLayout.collage_adjust_container_view_whitebalance)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        initView(ResLayout.collage_adjust_container_view_whitebalance)
    }

    /**
     * Only the value becomes the adjustment value; the step is ignored.
     */
    override fun onSeekChanged(seekBar: TwoLineSeekBar?, value: Float, step: Float) {
        super.onSeekChanged(seekBar, value, step)
        val tag = seekBar?.tag
        // Nothing is updated until refreshItems has tagged the bar with its config.
        if(tag is FilterParam) {
            tag.let {
                applyFilter(it.type, value, false)
            }
        }
    }

    /**
     * Repeats the last value with true once the drag is over.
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
     * Registers this view with both bars after the base initView runs.
     */
    override fun initView(layoutRes: Int) {
        super.initView(layoutRes)

        (findViewCached(ResId.tintItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findViewCached(ResId.temptureItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
    }

    /**
     * Tint and temperature are loaded the same way: reset, set the range with min, max, default
     * and step, move to curValue, then tag the bar with its param. The tag tells the callbacks
     * which type to update.
     */
    override fun refreshItems() {
        super.refreshItems()
        var config = getFilterParam(BlendType2.Whitebalance_Tint)
        (findViewCached(ResId.tintItemView) as AdjustItemView).seekbar.reset()
        (findViewCached(ResId.tintItemView) as AdjustItemView).seekbar.setRange(config.minValue, config.maxValue, config.defaultValue, config.stepValue)
        (findViewCached(ResId.tintItemView) as AdjustItemView).seekbar.value = config.curValue
        (findViewCached(ResId.tintItemView) as AdjustItemView).seekbar.tag = config


        var config2 = getFilterParam(BlendType2.Whitebalance_Temp)
        (findViewCached(ResId.temptureItemView) as AdjustItemView).seekbar.reset()
        (findViewCached(ResId.temptureItemView) as AdjustItemView).seekbar.setRange(config2.minValue, config2.maxValue, config2.defaultValue, config2.stepValue)
        (findViewCached(ResId.temptureItemView) as AdjustItemView).seekbar.value = config2.curValue
        (findViewCached(ResId.temptureItemView) as AdjustItemView).seekbar.tag = config2
    }

    /**
     * Caches each view by id; null results are stored yet looked up again on the next call.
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
