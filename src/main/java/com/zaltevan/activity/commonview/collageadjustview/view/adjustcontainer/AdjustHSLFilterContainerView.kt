/*
 * Lets the user set hue, saturation and luminance through three seek bars. The constructors
 * inflate the layout via initView, which registers this view on each bar. refreshItems loads each
 * bar's range and current value from getFilterParam and tags it with the AdjustConfig. The seek
 * callbacks read that tag and pass its type and value to applyFilter, with false while dragging
 * and true on release.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.content.Context
import android.util.AttributeSet
import android.view.View

import java.util.HashMap

import unnamed.AdjustConfig
import unnamed.BlendType2
import unnamed.ResId
import unnamed.ResLayout

import upink.camera.com.commonlib.TwoLineSeekBar

class AdjustHSLFilterContainerView: AdjustFilterContainerBaseView {
    constructor(context: Context?) : super(context) {
        initView(ResLayout.collage_adjust_container_view_hsl)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(ResLayout.collage_adjust_container_view_hsl)
    }

    /**
     * A tag other than an AdjustConfig means the bar has not been refreshed, and the event is
     * dropped.
     */
    override fun onSeekChanged(seekBar: TwoLineSeekBar?, value: Float, step: Float) {
        super.onSeekChanged(seekBar, value, step)
        val param = seekBar?.tag
        if (param is AdjustConfig){
            applyFilter(param.type,value,false)
        }
    }

    /**
     * Reports the released value with true; same tag check as onSeekChanged.
     */
    override fun onSeekStopped(seekBar: TwoLineSeekBar?, value: Float, step: Float) {
        super.onSeekStopped(seekBar, value, step)
        val param = seekBar?.tag
        if (param is AdjustConfig){
            applyFilter(param.type,value,true)
        }
    }
    /**
     * Registration follows super.initView(layoutId); a missing id makes the cast to AdjustItemView
     * throw.
     */
    override fun initView(layoutId: Int) {
        super.initView(layoutId)

        (findCachedView(ResId.luminaceItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findCachedView(ResId.hueItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findCachedView(ResId.saturationItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
    }

    /**
     * Each bar is reset, given its config's min, max, default and step, set to the current value
     * and then tagged. Because the tag comes last, a bar only starts driving applyFilter once the
     * whole sequence has run for it.
     */
    override fun refreshItems() {
        super.refreshItems()
        // Holds the hue, saturation and luminance configs in turn; each is used as non-null.
        var filterParam: AdjustConfig
        //hue
        filterParam = getFilterParam(BlendType2.HSL_HUE)
        (findCachedView(ResId.hueItemView) as AdjustItemView).seekbar.reset()
        (findCachedView(ResId.hueItemView) as AdjustItemView).seekbar.setRange(filterParam.minValue, filterParam.maxValue, filterParam.defaultValue, filterParam.stepValue)
        (findCachedView(ResId.hueItemView) as AdjustItemView).seekbar.setValue(filterParam.curValue)
        (findCachedView(ResId.hueItemView) as AdjustItemView).seekbar.setTag(filterParam)
        //saturation
        filterParam = getFilterParam(BlendType2.HSL_SATURATION)
        (findCachedView(ResId.saturationItemView) as AdjustItemView).seekbar.reset()
        (findCachedView(ResId.saturationItemView) as AdjustItemView).seekbar.setRange(filterParam.minValue, filterParam.maxValue, filterParam.defaultValue, filterParam.stepValue)
        (findCachedView(ResId.saturationItemView) as AdjustItemView).seekbar.setValue(filterParam.curValue)
        (findCachedView(ResId.saturationItemView) as AdjustItemView).seekbar.setTag(filterParam)
        //luminance
        filterParam = getFilterParam(BlendType2.HSL_LUMINANCE)
        (findCachedView(ResId.luminaceItemView) as AdjustItemView).seekbar.reset()
        (findCachedView(ResId.luminaceItemView) as AdjustItemView).seekbar.setRange(filterParam.minValue, filterParam.maxValue, filterParam.defaultValue, filterParam.stepValue)
        (findCachedView(ResId.luminaceItemView) as AdjustItemView).seekbar.setValue(filterParam.curValue)
        (findCachedView(ResId.luminaceItemView) as AdjustItemView).seekbar.setTag(filterParam)
    }

    // Caches view lookups by id
    private  var viewCache:HashMap<Int, View>?=null
    /**
     * The map is created lazily; ids whose lookup returns null are stored but looked up again on
     * the next call.
     */
    fun findCachedView(id:Int):View?{
        if (viewCache==null){
            viewCache= HashMap()
        }
        var view = viewCache!![id]
        if (view==null){
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
