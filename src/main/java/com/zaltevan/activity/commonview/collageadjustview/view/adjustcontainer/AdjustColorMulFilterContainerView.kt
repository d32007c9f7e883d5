/*
 * Drives three color-multiply seek bars (red, green, blue) that feed applyFilter. All per-bar
 * setup lives in setupSeekBar, which refreshItems calls once per item view. setupSeekBar picks the
 * channel by comparing the passed view with the cached views, then sets the gradient, registers
 * the listener and loads range, value and tag from getFilterParam. The seek callbacks use the
 * tag's type, passing false while moving and true on release.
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

class AdjustColorMulFilterContainerView: AdjustFilterContainerBaseView {
    constructor(context: Context?) : super(context) {
        initView(ResLayout.collage_adjust_container_view_colormul)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(ResLayout.collage_adjust_container_view_colormul)

    }

    /**
     * Ignores bars whose tag is not an AdjustConfig; otherwise forwards the live value with false.
     */
    override fun onSeekChanged(seekBar: TwoLineSeekBar?, value: Float, step: Float) {
        super.onSeekChanged(seekBar, value, step)
        val param = seekBar?.tag
        if (param is AdjustConfig){
            applyFilter(param.type,value,false)
        }
    }

    /**
     * Same as onSeekChanged but forwards the released value with true.
     */
    override fun onSeekStopped(seekBar: TwoLineSeekBar?, value: Float, step: Float) {
        super.onSeekStopped(seekBar, value, step)
        val param = seekBar?.tag
        if (param is AdjustConfig){
            applyFilter(param.type,value,true)
        }
    }

    /**
     * Registers no listeners; that happens in setupSeekBar, so the bars report nothing until
     * refreshItems has run.
     */
    override fun initView(layoutId: Int) {
        super.initView(layoutId)

    }

    /**
     * Passes the cached red, green and blue views. setupSeekBar matches them against
     * findCachedView again, so the match relies on the cache returning the same objects.
     */
    override fun refreshItems() {
        super.refreshItems()
        var view = findCachedView(ResId.redItemView) as AdjustItemView
        setupSeekBar(view)
        view = findCachedView(ResId.greenItemView) as AdjustItemView
        setupSeekBar(view)
        view = findCachedView(ResId.blueItemView) as AdjustItemView
        setupSeekBar(view)
    }

    // Picks the color channel and gradient from which item view is passed in
    fun setupSeekBar(itemView : AdjustItemView){
        // Stays FILTER_NONE with an empty color array when the view matches none of the three ids.
        var type = BlendType2.FILTER_NONE
        var colors = intArrayOf()
        if (itemView == findCachedView(ResId.redItemView) as AdjustItemView?){
            type = BlendType2.COLORM_RED
            colors = intArrayOf(Color.CYAN, Color.WHITE, Color.RED)
        }else if (itemView == findCachedView(ResId.greenItemView) as AdjustItemView?){
            type = BlendType2.COLORM_GREEN
            colors = intArrayOf(Color.MAGENTA, Color.WHITE, Color.GREEN)
        }else if (itemView == findCachedView(ResId.blueItemView) as AdjustItemView?){
            type = BlendType2.COLORM_BLUE
            colors = intArrayOf(Color.YELLOW, Color.WHITE, Color.BLUE)
        }
        // Screen width minus 130 dp; with a 1080-pixel screen and dpToPx(130) equal to 390, the
        // track is 690 pixels. Requires an Activity context.
        val lineLenght = DensityUtil.getDisplayMetrics(context as Activity).widthPixels - DensityUtil.dpToPx(context, 130f)
        itemView.seekbar.setLineGradient(lineLenght, colors, null )
        itemView.seekbar.setLineColor("#00000000")
        itemView.seekbar.setOnSeekChangeListenerNew(this)

        // With no config the bar keeps its gradient and listener but gets no AdjustConfig tag, so
        // the seek callbacks ignore it.
        val param = this.getFilterParam(type)
        if (param!=null){
            itemView.seekbar.reset()
            itemView.seekbar.setRange(param.minValue, param.maxValue, param.defaultValue, param.stepValue)
            itemView.seekbar.setValue(param.curValue)
            itemView.seekbar.tag = param
        }

    }

    // Caches view lookups by id
    private var viewCache:HashMap<Int, View>?=null
    /**
     * A stored null reads as a miss, so ids that find nothing are passed to findViewById again
     * each call.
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
