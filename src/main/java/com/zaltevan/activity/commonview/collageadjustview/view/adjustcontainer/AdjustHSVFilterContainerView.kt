/*
 * Builds a panel of six colour seek bars (red, green, blue, cyan, magenta and yellow) in two
 * groups, an RGB container and a CMY container, which two tab buttons show and hide. The
 * constructors inflate the layout through initView. refreshItems then binds each bar to its filter
 * parameter through setupItemView, which stores that parameter in the bar's tag. The seek
 * callbacks read the tag to know which filter type to apply. Every view is fetched through
 * getCachedView, which keeps a lazily created map from view id to view.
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

class AdjustHSVFilterContainerView : AdjustFilterContainerBaseView {

    /**
     * Created on first use in getCachedView. A null lookup result is stored too, but get then
     * returns null again, so such an id is searched anew on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context?) : super(context) {
        // Both constructors inflate the same layout, so either path ends with the same view tree
        // and the same button wiring.
        initView(ResLayout.collage_adjust_container_view_hsv)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(ResLayout.collage_adjust_container_view_hsv)
    }


    override fun onSeekStopped(
        bar: TwoLineSeekBar?,
        progress: Float,
        step: Float
    ) {
        super.onSeekStopped(bar, progress, step)
        // The tag check skips any bar that setupItemView has not tagged, for example when
        // getFilterParam returned null for its type.
        val barParam = bar?.tag
        if (barParam is FilterParam) {
            applyFilter(barParam.type, progress, true)
        }
    }

    override fun initView(layout: Int) {
        super.initView(layout)

        // The RGB group is shown first. The click listeners only re-run selectButton, which also
        // hides the other group.
        selectButton(getCachedView(ResId.rgbItemView) as AnimateButton)

        (getCachedView(ResId.rgbItemView) as AnimateButton).setOnClickListener {
            selectButton(getCachedView(ResId.rgbItemView) as AnimateButton)
        }

        (getCachedView(ResId.cmyItemView) as AnimateButton).setOnClickListener {
            selectButton(getCachedView(ResId.cmyItemView) as AnimateButton)
        }

    }

    /**
     * Each call resets all six bars and reloads their range and current value, so the bars reflect
     * whatever getFilterParam returns at the time of the call.
     */
    override fun refreshItems() {
        super.refreshItems()

        setupItemView(getCachedView(ResId.redAdjustView) as AdjustItemView)
        setupItemView(getCachedView(ResId.greenAdjustView) as AdjustItemView)
        setupItemView(getCachedView(ResId.blueAdjustView) as AdjustItemView)

        setupItemView(getCachedView(ResId.cyanAdjustView) as AdjustItemView)
        setupItemView(getCachedView(ResId.magentaAdjustView) as AdjustItemView)
        setupItemView(getCachedView(ResId.yellowAdjustView) as AdjustItemView)
    }

    /**
     * Each group is shown only when its own button is btn; otherwise it is hidden and its button
     * deselected. Passing rgbItemView shows the RGB container, hides the CMY one and clears
     * cmyItemView's selection. Passing any other button hides both groups.
     */
    fun selectButton(btn: AnimateButton) {
        if ((getCachedView(ResId.rgbItemView) as AnimateButton) == btn) {
            ViewUtils.showView((getCachedView(ResId.rgbSeekbarContainer) as LinearLayout))
        } else {
            ViewUtils.hideView((getCachedView(ResId.rgbSeekbarContainer) as LinearLayout))
            (getCachedView(ResId.rgbItemView) as AnimateButton).isSelected = false
        }

        if ((getCachedView(ResId.cmyItemView) as AnimateButton) == btn) {
            ViewUtils.showView((getCachedView(ResId.cmySeekbarContainer) as LinearLayout))
        } else {
            ViewUtils.hideView((getCachedView(ResId.cmySeekbarContainer) as LinearLayout))
            (getCachedView(ResId.cmyItemView) as AnimateButton).isSelected = false
        }
        btn.isSelected = true
    }

    /**
     * Finds which of the six cached item views this is by equality, then picks the filter type and
     * a three-stop gradient ending in that channel's colour. A view that matches none keeps
     * FILTER_NONE and an empty colour array.
     */
    fun setupItemView(view: AdjustItemView) {
        var filterType = BlendType2.FILTER_NONE
        var lineColor = intArrayOf()

        if (view == (getCachedView(ResId.redAdjustView) as AdjustItemView)) {
            filterType = BlendType2.HSV_RED

            lineColor = intArrayOf(
                Color.parseColor("#e8e8e8"),
                Color.WHITE,
                Color.RED
            )
        } else if (view == (getCachedView(ResId.greenAdjustView) as AdjustItemView)) {
            filterType = BlendType2.HSV_GREEN

            lineColor = intArrayOf(
                Color.parseColor("#e8e8e8"),
                Color.WHITE,
                Color.GREEN
            )
        } else if (view == (getCachedView(ResId.blueAdjustView) as AdjustItemView)) {
            filterType = BlendType2.HSV_BLUE

            lineColor = intArrayOf(
                Color.parseColor("#e8e8e8"),
                Color.WHITE,
                Color.BLUE
            )
        } else if (view == (getCachedView(ResId.cyanAdjustView) as AdjustItemView)) {
            filterType = BlendType2.HSV_CYAN

            lineColor = intArrayOf(
                Color.parseColor("#e8e8e8"),
                Color.WHITE,
                Color.CYAN
            )
        } else if (view == (getCachedView(ResId.yellowAdjustView) as AdjustItemView)) {
            filterType = BlendType2.HSV_YELLOW

            lineColor = intArrayOf(
                Color.parseColor("#e8e8e8"),
                Color.WHITE,
                Color.YELLOW
            )
        } else if (view == (getCachedView(ResId.magentaAdjustView) as AdjustItemView)) {
            filterType = BlendType2.HSV_MEGENTA

            lineColor = intArrayOf(
                Color.parseColor("#e8e8e8"),
                Color.WHITE,
                Color.MAGENTA
            )
        }

        // context must be an Activity or null, or the cast throws. The gradient length is the
        // screen width less the 140 value converted by dpToPx. If that conversion gives 420 on a
        // 1080-pixel-wide screen, the gradient spans 660.
        val screenWidth = DensityUtil.getDisplayMetrics(context as Activity?).widthPixels
        val padding = DensityUtil.dpToPx(context, 140f)

        view.seekbar.setLineGradient(
            screenWidth - padding,
            lineColor,
            null
        )

        view.seekbar.setLineColor("#00000000")

        view.seekbar.setOnSeekChangeListenerNew(this)

        // When getFilterParam returns null, the bar keeps its earlier range, value and tag.
        // Otherwise it is reset, given the parameter's range, default and step, and moved to its
        // current value. It is then tagged with the parameter that the seek callbacks read.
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
     * Returns the cached view, or finds it under this view and stores it. Callers cast the result
     * without a null check, so every id they pass must exist in the inflated layout.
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
