/*
 * Builds a haze adjustment panel with five seek bars (red, green, blue, distance and slope) in two
 * containers, a colour group and an intensity group, which two tab buttons show and hide. initView
 * shows the colour group and wires the buttons. refreshItems binds each bar to its filter
 * parameter through setupItemView, which stores that parameter in the bar's tag. The seek
 * callbacks read the tag to apply the matching filter type. Views come from a lazily filled map
 * from view id to view.
 */
package com.zaltevan.activity.commonview.collageadjustview.view.adjustcontainer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zaltevan.activity.commonview.collageadjustview.view.AnimateButton
import unnamed.BlendType2
import unnamed.DensityUtil
import unnamed.FilterParam
import unnamed.ResId
import unnamed.ResLayout
import unnamed.ViewUtils
import upink.camera.com.commonlib.TwoLineSeekBar

class AdjustHazeFilterContainerView : AdjustFilterContainerBaseView {

    /**
     * Created on first use. Ids whose lookup returns null are searched again on each call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context?) : super(context) {
        initView(ResLayout.collage_adjust_container_view_haze)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(ResLayout.collage_adjust_container_view_haze)
    }


    override fun onSeekStopped(
        bar: TwoLineSeekBar?,
        progress: Float,
        step: Float
    ) {
        super.onSeekStopped(bar, progress, step)
        // Only bars that setupItemView has tagged with a FilterParam apply a filter; other bars do
        // nothing here.
        val barParam = bar?.tag
        if (barParam is FilterParam) {
            applyFilter(barParam.type, progress, true)
        }
    }

    override fun initView(layout: Int) {
        super.initView(layout)

        // Only the colour button is passed here, so the intensity container starts hidden and its
        // button deselected.
        selectButton(getCachedView(ResId.colorItemView) as AnimateButton)

        (getCachedView(ResId.intensityItemView) as AnimateButton).setOnClickListener {
            selectButton(getCachedView(ResId.intensityItemView) as AnimateButton)
        }

        (getCachedView(ResId.colorItemView) as AnimateButton).setOnClickListener {
            selectButton(getCachedView(ResId.colorItemView) as AnimateButton)
        }

    }

    /**
     * Rebinds all five bars on each call, resetting each one that has a parameter to that
     * parameter's range and current value.
     */
    override fun refreshItems() {
        super.refreshItems()

        setupItemView(getCachedView(ResId.redAdjustView) as AdjustItemView)
        setupItemView(getCachedView(ResId.greenAdjustView) as AdjustItemView)
        setupItemView(getCachedView(ResId.blueAdjustView) as AdjustItemView)

        setupItemView(getCachedView(ResId.distanceAdjustView) as AdjustItemView)
        setupItemView(getCachedView(ResId.slopeAdjustView) as AdjustItemView)
    }

    /**
     * A container is shown only when its own button is btn. Any other button hides both containers
     * and deselects both tab buttons before btn is marked selected.
     */
    fun selectButton(btn: AnimateButton) {
        if ((getCachedView(ResId.colorItemView) as AnimateButton) == btn) {
            ViewUtils.showView((getCachedView(ResId.colorSeekbarContainer) as LinearLayout))
        } else {
            ViewUtils.hideView((getCachedView(ResId.colorSeekbarContainer) as LinearLayout))
            (getCachedView(ResId.colorItemView) as AnimateButton).isSelected = false
        }

        if ((getCachedView(ResId.intensityItemView) as AnimateButton) == btn) {
            ViewUtils.showView((getCachedView(ResId.intensitySeekbarContainer) as LinearLayout))
        } else {
            ViewUtils.hideView((getCachedView(ResId.intensitySeekbarContainer) as LinearLayout))
            (getCachedView(ResId.intensityItemView) as AnimateButton).isSelected = false
        }
        btn.isSelected = true
    }

    /**
     * The red, green and blue bars get a two-stop gradient from transparent to their channel
     * colour. Distance and slope keep an empty colour array, so the gradient and transparent-line
     * steps below are skipped for them.
     */
    fun setupItemView(view: AdjustItemView) {
        var filterType = BlendType2.FILTER_NONE
        var lineColor = intArrayOf()

        if (view == (getCachedView(ResId.redAdjustView) as AdjustItemView)) {
            filterType = BlendType2.HAZE_R

            lineColor = intArrayOf(
                Color.TRANSPARENT,
                Color.RED
            )
        } else if (view == (getCachedView(ResId.greenAdjustView) as AdjustItemView)) {
            filterType = BlendType2.HAZE_G

            lineColor = intArrayOf(
                Color.TRANSPARENT,
                Color.GREEN
            )
        } else if (view == (getCachedView(ResId.blueAdjustView) as AdjustItemView)) {
            filterType = BlendType2.HAZE_B

            lineColor = intArrayOf(
                Color.TRANSPARENT,
                Color.BLUE
            )
        } else if (view == (getCachedView(ResId.distanceAdjustView) as AdjustItemView)) {
            filterType = BlendType2.HAZE_DISTANCE
        } else if (view == (getCachedView(ResId.slopeAdjustView) as AdjustItemView)) {
            filterType = BlendType2.HAZE_SLOPE
        }

        if (lineColor.size > 0) {
            // context must be an Activity or null for this cast. The gradient length is the screen
            // width less 130 converted by dpToPx. If that conversion gives 390 on a
            // 1080-pixel-wide screen, the length is 690.
            val screenWidth = DensityUtil.getDisplayMetrics(context as Activity?).widthPixels
            val padding = DensityUtil.dpToPx(context, 130f)

            view.seekbar.setLineGradient(
                screenWidth - padding,
                lineColor,
                null
            )

            view.seekbar.setLineColor("#00000000")
        }


        view.seekbar.setOnSeekChangeListenerNew(this)

        // With a null parameter the bar keeps its previous range, value and tag. Otherwise the bar
        // is reset, ranged, set to the current value and tagged, in that order.
        val param = getFilterParam(filterType)
        if (param != null) {
            view.seekbar.reset()
            view.seekbar.setRange(
                param.minValue,
                param.maxValue,
                param.defaultValue,
                param.stepValue
            )
            view.seekbar.setValue(param.curValue)
            view.seekbar.tag = param
        }
    }

    override fun onSeekChanged(
        bar: TwoLineSeekBar?,
        progress: Float,
        step: Float
    ) {
        super.onSeekChanged(bar, progress, step)
        val barParam = bar?.tag
        if (barParam is FilterParam) {
            // Applied with false on every change; onSeekStopped applies the final value with
            // true.
            applyFilter(barParam.type, progress, false)
        }
    }

    /**
     * Callers cast the result without a null check, so every id they pass must be present in the
     * haze layout.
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
