/*
 * Hosts three color-balance seek bars (green, red and blue shift) and turns their movement into
 * filter updates. Each constructor inflates the same layout through initView, which registers this
 * view as listener on all three bars. refreshItems loads each bar's range and current value from
 * getFilterParam for its BlendType2, tags the bar with that AdjustConfig and gives it a gradient
 * track. The seek callbacks read the tag back and pass its type to applyFilter, so a bar drives
 * nothing until refreshItems has tagged it.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import java.util.HashMap

import unnamed.AdjustConfig
import unnamed.BlendType2
import unnamed.DensityUtil
import unnamed.ResId
import unnamed.ResLayout

import upink.camera.com.commonlib.TwoLineSeekBar

class AdjustColorBalanceFilterContainerView: AdjustFilterContainerBaseView {
    constructor(context: Context?) : super(context) {
        initView(ResLayout.collage_adjust_container_view_colorbalance)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(ResLayout.collage_adjust_container_view_colorbalance)
    }

    /**
     * Runs while the bar moves; applyFilter gets false here and true from onSeekStopped. A bar
     * whose tag is not an AdjustConfig, such as one not yet refreshed, is ignored.
     */
    override fun onSeekChanged(seekBar: TwoLineSeekBar?, value: Float, step: Float) {
        super.onSeekChanged(seekBar, value, step)
        val param = seekBar?.tag
        if (param is AdjustConfig){
            applyFilter(param.type,value,false)
        }
    }

    /**
     * Same tag lookup as onSeekChanged, but reports the released value with true.
     */
    override fun onSeekStopped(seekBar: TwoLineSeekBar?, value: Float, step: Float) {
        super.onSeekStopped(seekBar, value, step)
        val param = seekBar?.tag
        if (param is AdjustConfig){
            applyFilter(param.type,value,true)
        }
    }
    /**
     * Runs after super.initView(layoutId); if any of the three ids is not found, the cast to
     * AdjustItemView throws.
     */
    override fun initView(layoutId: Int) {
        super.initView(layoutId)
        (findCachedView(ResId.redshiftItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findCachedView(ResId.blueshiftItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
        (findCachedView(ResId.greenshiftItemView) as AdjustItemView).seekbar.setOnSeekChangeListenerNew(this)
    }

    /**
     * For green, red and blue in turn, the bar is reset, given min, max, default and step from its
     * AdjustConfig, set to the current value and then tagged with that config. The tag is what the
     * seek callbacks read. All three line colors then get zero alpha. Each track gets a three-stop
     * gradient from the complementary color through white to the channel color, for example cyan,
     * white, red for the red bar.
     */
    override fun refreshItems() {
        super.refreshItems()


        // Track length in pixels is screen width minus 140 dp; if dpToPx(140) gives 420, a
        // 1080-pixel-wide screen yields 660. The context must be an Activity or the cast throws.
        val lineLenght = DensityUtil.getDisplayMetrics(context as Activity).widthPixels - DensityUtil.dpToPx(context, 140f)
        // Reused for each channel; getFilterParam's result is used here as non-null.
        var filterParam: AdjustConfig
        filterParam = getFilterParam(BlendType2.COLORBALANCE_GREENSHIFT)
        (findCachedView(ResId.greenshiftItemView) as AdjustItemView).seekbar.reset()
        (findCachedView(ResId.greenshiftItemView) as AdjustItemView).seekbar.setRange(filterParam.minValue, filterParam.maxValue, filterParam.defaultValue, filterParam.stepValue)
        (findCachedView(ResId.greenshiftItemView) as AdjustItemView).seekbar.setValue(filterParam.curValue)
        (findCachedView(ResId.greenshiftItemView) as AdjustItemView).seekbar.setTag(filterParam)

        //red
        filterParam = getFilterParam(BlendType2.COLORBALANCE_REDSHIFT)
        (findCachedView(ResId.redshiftItemView) as AdjustItemView).seekbar.reset()
        (findCachedView(ResId.redshiftItemView) as AdjustItemView).seekbar.setRange(filterParam.minValue, filterParam.maxValue, filterParam.defaultValue, filterParam.stepValue)
        (findCachedView(ResId.redshiftItemView) as AdjustItemView).seekbar.setValue(filterParam.curValue)
        (findCachedView(ResId.redshiftItemView) as AdjustItemView).seekbar.setTag(filterParam)
        //blue
        filterParam = getFilterParam(BlendType2.COLORBALANCE_BLUESHIFT)
        (findCachedView(ResId.blueshiftItemView) as AdjustItemView).seekbar.reset()
        (findCachedView(ResId.blueshiftItemView) as AdjustItemView).seekbar.setRange(filterParam.minValue, filterParam.maxValue, filterParam.defaultValue, filterParam.stepValue)
        (findCachedView(ResId.blueshiftItemView) as AdjustItemView).seekbar.setValue(filterParam.curValue)
        (findCachedView(ResId.blueshiftItemView) as AdjustItemView).seekbar.setTag(filterParam)

        (findCachedView(ResId.redshiftItemView) as AdjustItemView).seekbar.setLineColor("#00000000")
        (findCachedView(ResId.greenshiftItemView) as AdjustItemView).seekbar.setLineColor("#00000000")
        (findCachedView(ResId.blueshiftItemView) as AdjustItemView).seekbar.setLineColor("#00000000")
        (findCachedView(ResId.redshiftItemView) as AdjustItemView).seekbar.setLineGradient(lineLenght, intArrayOf(Color.CYAN, Color.WHITE, Color.RED),null)
        (findCachedView(ResId.greenshiftItemView) as AdjustItemView).seekbar.setLineGradient(lineLenght, intArrayOf(Color.MAGENTA, Color.WHITE, Color.GREEN),null)
        (findCachedView(ResId.blueshiftItemView) as AdjustItemView).seekbar.setLineGradient(lineLenght, intArrayOf(Color.YELLOW, Color.WHITE, Color.BLUE),null)

    }

    // Caches view lookups by id
    private  var viewCache:HashMap<Int, View>?=null
    /**
     * A hit returns without calling findViewById. A miss stores whatever findViewById returns; a
     * stored null reads the same as an absent key, so ids that find nothing are looked up again on
     * every call.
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
