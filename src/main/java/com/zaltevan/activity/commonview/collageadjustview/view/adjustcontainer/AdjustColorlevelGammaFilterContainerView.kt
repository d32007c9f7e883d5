/*
 * Edits three color-level settings, gamma, light and dark, each with its own seek bar. The
 * constructors inflate the layout via initView, which attaches this view as listener to all three
 * bars. refreshItems then resets each bar, applies min, max, default and step from its
 * AdjustConfig, sets the current value and tags the bar with that config. The callbacks use the
 * tag's type to call applyFilter, with false while sliding and true on release, so untagged bars
 * do nothing.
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

class AdjustColorlevelGammaFilterContainerView: AdjustFilterContainerBaseView {
    constructor(context: Context?) : super(context) {
        initView(ResLayout.collage_adjust_container_view_colorlevelgamma)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(ResLayout.collage_adjust_container_view_colorlevelgamma)
    }

    /**
     * Forwards the live value with false; bars without an AdjustConfig tag are skipped.
     */
    override fun onSeekChanged(seekBar: TwoLineSeekBar?, value: Float, step: Float) {
        super.onSeekChanged(seekBar, value, step)
        val param = seekBar?.tag
        if (param is AdjustConfig){
            applyFilter(param.type,value,false)
        }
    }

    /**
     * Forwards the final value with true once the user lets go.
     */
    override fun onSeekStopped(seekBar: TwoLineSeekBar?, value: Float, step: Float) {
        super.onSeekStopped(seekBar, value, step)
        val param = seekBar?.tag
        if (param is AdjustConfig){
            applyFilter(param.type,value,true)
        }
    }

    /**
     * Follows super.initView(layoutId); a light, dark or gamma id that is not found makes the cast
     * throw.
     */
    override fun initView(layoutId: Int) {
        super.initView(layoutId)
        (findCachedView(ResId.lightItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findCachedView(ResId.darkItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findCachedView(ResId.gammaItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
    }

    /**
     * Each bar goes through the same steps in order: reset, range, value, then tag, so setValue
     * always runs after that bar's new range is applied.
     */
    override fun refreshItems() {
        super.refreshItems()

        // Reused for gamma, light and dark in turn; each getFilterParam result is used as
        // non-null.
        var filterParam: AdjustConfig
        //gamma
        filterParam = getFilterParam(BlendType2.LEVEL_GAMMA)
        (findCachedView(ResId.gammaItemView) as AdjustItemView).seekbar.reset()
        (findCachedView(ResId.gammaItemView) as AdjustItemView).seekbar.setRange(filterParam.minValue, filterParam.maxValue, filterParam.defaultValue, filterParam.stepValue)
        (findCachedView(ResId.gammaItemView) as AdjustItemView).seekbar.setValue(filterParam.curValue)
        (findCachedView(ResId.gammaItemView) as AdjustItemView).seekbar.setTag(filterParam)
        //light
        filterParam = getFilterParam(BlendType2.LEVEL_Light)
        (findCachedView(ResId.lightItemView) as AdjustItemView).seekbar.reset()
        (findCachedView(ResId.lightItemView) as AdjustItemView).seekbar.setRange(filterParam.minValue, filterParam.maxValue, filterParam.defaultValue, filterParam.stepValue)
        (findCachedView(ResId.lightItemView) as AdjustItemView).seekbar.setValue(filterParam.curValue)
        (findCachedView(ResId.lightItemView) as AdjustItemView).seekbar.setTag(filterParam)
        //dark
        filterParam = getFilterParam(BlendType2.LEVEL_Dark)
        (findCachedView(ResId.darkItemView) as AdjustItemView).seekbar.reset()
        (findCachedView(ResId.darkItemView) as AdjustItemView).seekbar.setRange(filterParam.minValue, filterParam.maxValue, filterParam.defaultValue, filterParam.stepValue)
        (findCachedView(ResId.darkItemView) as AdjustItemView).seekbar.setValue(filterParam.curValue)
        (findCachedView(ResId.darkItemView) as AdjustItemView).seekbar.setTag(filterParam)


    }

    // Caches view lookups by id
    private var viewCache:HashMap<Int, View>?=null
    /**
     * A hit skips findViewById; a miss stores the lookup result, and a stored null is treated as a
     * miss on the next call.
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
